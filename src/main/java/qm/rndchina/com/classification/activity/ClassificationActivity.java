/*
 * Shows a two-pane category screen: a list of types on the left, and a banner carousel with a
 * goods list for the selected type. initView sends the type-list request for the type id from the
 * intent. onResponsed handles both API replies: the type-list reply fills the left list and then
 * requests banner/goods data for the first entry, and that second reply updates the pager and the
 * goods list. Tapping a left row repeats the second request for that row's type. Tapping a goods
 * item opens ClassificationCompanyActivity with the ids and names the goods adapter passes back.
 */
package qm.rndchina.com.classification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.classification.adapter.ClassificationClassGoodsListAdapter;
import qm.rndchina.com.classification.adapter.ClassificationClassListAdapter;
import qm.rndchina.com.classification.bean.GoodsTypeListInfoBean;
import qm.rndchina.com.classification.bean.GoodsTypeOrBeannerListInfo;
import qm.rndchina.com.classification.interfaces.GoodsOnclickListener;
import qm.rndchina.com.home.activity.SearchActivity;
import qm.rndchina.com.home.adapter.ListRightAdapter;
import qm.rndchina.com.home.bean.BannerListBean;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.DensityUtil;
import qm.rndchina.com.util.SpaceItemDecoration;

public class ClassificationActivity extends BaseActivity implements GoodsOnclickListener {
    @BindView(R.id.title_layout_back)
    ImageView title_layout_back;
    /**
     * Last type-list reply; the row click handler maps a list position to its typeid through this.
     */
    private GoodsTypeListInfoBean goodsTypeListInfoBean;
    private GoodsTypeOrBeannerListInfo goodsTypeOrBeannerListInfo;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.lv_class_ifi_cation_qm_list)
    ListView lvClassIfiCationQmList;
    /**
     * Replaced by each banner/goods reply and handed to a new pager adapter in initpagerImage.
     */
    private List<BannerListBean> bannerListBeans = new ArrayList<BannerListBean>();
    @BindView(R.id.home_viewPager_image)
    RollPagerView homeViewPagerImage;
    /**
     * typeId starts as the "typeId" intent extra, then is overwritten with the first type's typeid
     * once the type list arrives.
     */
    private String typeId, typeName;
    @BindView(R.id.rv_class_ifi_cation_good_list)
    RecyclerView rvClassIfiCationGoodList;
    /**
     * Created on the first banner/goods reply only; later replies reuse it.
     */
    private ClassificationClassGoodsListAdapter GoodsListAdapter;

    @Override
    public void initView() {
        // The keys "name" and "typeId" match the extras this class and others put when starting
        // this screen.
        typeName = getIntent().getStringExtra("name");
        typeId = getIntent().getStringExtra("typeId");
        tvClassName.setText(typeName);
        // The progress dialog stays up across both chained requests and is dismissed only in
        // onResponsed.
        showProgressDialog();
        getApiGoodsTypeListInfo();
        title_layout_back.setVisibility(View.VISIBLE);
        setViewClick(R.id.title_layout_back);
        setViewClick(R.id.title_search_layout);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.title_search_layout:
                Intent intent = new Intent();
                intent.setClass(ClassificationActivity.this, SearchActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onResponsed(Request request) {
        // Replies are told apart by their ApiType, so each branch casts getData() to the bean type
        // of that API.
        if (request.getApi().equals(ApiType.getApiGoodsTypeListInfo)) {
            goodsTypeListInfoBean = (GoodsTypeListInfoBean) request.getData();
            initClassIfiCationList();
            // With a null or empty type list, the chain ends here: the dialog is closed and a
            // toast is shown, and no banner request is made.
            if (goodsTypeListInfoBean != null && goodsTypeListInfoBean.getData() != null && goodsTypeListInfoBean.getData().size() > 0) {
                typeId = goodsTypeListInfoBean.getData().get(0).getTypeid();
                getApiGoodsTypeOrBannerListInfo(typeId);
            } else {
                disMissDialog();
                ShowToast("暂无数据");
            }
        } else if (request.getApi().equals(ApiType.getApiGoodsTypeOrBannerListInfo)) {
            disMissDialog();
            goodsTypeOrBeannerListInfo = (GoodsTypeOrBeannerListInfo) request.getData();
            // Empties the old list object before the field is pointed at the list from this reply.
            bannerListBeans.clear();
            bannerListBeans = goodsTypeOrBeannerListInfo.getData().getBanerList();
            // The first reply builds the RecyclerView setup; later replies (row taps) only swap
            // data and redraw.
            if (GoodsListAdapter != null) {
                GoodsListAdapter.setDataList(goodsTypeOrBeannerListInfo.getData().getCateList());
                GoodsListAdapter.notifyDataSetChanged();
            } else {
                initGoodsTypeOrChildList();
            }
            // The pager gets a new adapter and hint view on every banner/goods reply, so it always
            // shows the latest bannerListBeans.
            initpagerImage();
        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields through ClassificationActivity_ViewBinding; those
        // views are null until this runs.
        ButterKnife.bind(this);
    }

    private void initClassIfiCationList() {
        final ClassificationClassListAdapter adapter = new ClassificationClassListAdapter();
        adapter.setGoodsTypeListInfoBeans(goodsTypeListInfoBean.getData());
        lvClassIfiCationQmList.setAdapter(adapter);
        lvClassIfiCationQmList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long id) {
                // Marks the tapped row as selected and redraws the list before the new data is
                // requested.
                adapter.setSelectPostion(postion);
                adapter.notifyDataSetChanged();
                showProgressDialog();
                getApiGoodsTypeOrBannerListInfo(goodsTypeListInfoBean.getData().get(postion).getTypeid());
            }
        });

    }

    private void initpagerImage() {
        // The carousel advances every 4 * 1000 = 4000 ms, with a 4 * 125 = 500 ms slide animation.
        homeViewPagerImage.setPlayDelay(4 * 1000);//设置时间
        homeViewPagerImage.setAnimationDurtion(4 * 125);
        // The 20 dp size for the hint icons is converted to pixels for the current screen density.
        homeViewPagerImage.setHintView(new IconHintView(mContext, R.mipmap.pager_index_witer, R.mipmap.pager_index_biue, DensityUtil.dip2px(mContext, 20)));
        homeViewPagerImage.setAdapter(new ListRightAdapter(bannerListBeans, mContext));
    }

    private void initGoodsTypeOrChildList() {
        // Runs once; the activity registers itself as the item listener so that
        // onItemClickListener receives goods taps.
        GoodsListAdapter = new ClassificationClassGoodsListAdapter();
        rvClassIfiCationGoodList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvClassIfiCationGoodList.addItemDecoration(new SpaceItemDecoration(0, 0, 20, 20));
        rvClassIfiCationGoodList.setAdapter(GoodsListAdapter);
        GoodsListAdapter.setDataList(goodsTypeOrBeannerListInfo.getData().getCateList());
        GoodsListAdapter.setListener(this);
    }

    /**
     * Sends the chosen type id as form field "typeid"; the reply comes back through onResponsed.
     */
    private void getApiGoodsTypeOrBannerListInfo(String typeId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("typeid", typeId);
        FormBody formBody = builder.build();
        execApi(ApiType.getApiGoodsTypeOrBannerListInfo, formBody);
    }

    /**
     * Uses the typeId field, which at this point still holds the intent extra.
     */
    private void getApiGoodsTypeListInfo() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("typeid", typeId);
        FormBody formBody = builder.build();
        execApi(ApiType.getApiGoodsTypeListInfo, formBody);

    }


    @Override
    public int getLayout() {
        return R.layout.activity_classification_qm;
    }

    @Override
    public void onItemClickListener(String typeId, String name, String childId, String childName) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("typeId", typeId);
        intent.putExtra("childId", childId);
        intent.putExtra("childName", childName);
        intent.setClass(mContext, ClassificationCompanyActivity.class);
        startActivity(intent);
    }
}
