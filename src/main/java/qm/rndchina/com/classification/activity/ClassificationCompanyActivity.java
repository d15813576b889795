/*
 * Lists companies for one sub-type, with the sibling sub-types on the left and a banner carousel
 * on top. initView reads the type and child ids from the intent and the city id from the "User"
 * preferences, then requests the sub-type list. No company request is sent from initView itself:
 * the location callback, pull-to-refresh, load-more and left-row taps each call
 * getApiCompanyListInfo. These calls share page, isLoad, childId and lat/lng. onResponsed uses
 * isLoad to decide whether a company reply replaces the list or is appended to it.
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

import com.amap.api.location.AMapLocation;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.classification.adapter.ClassificationClassListAdapter;
import qm.rndchina.com.classification.adapter.CompanyAdapter;
import qm.rndchina.com.classification.bean.CompanyListBean;
import qm.rndchina.com.classification.bean.CompanyListInfoBean;
import qm.rndchina.com.classification.bean.GoodsTypeListInfoBean;
import qm.rndchina.com.classification.interfaces.CompanyListItemOnClickListener;
import qm.rndchina.com.home.activity.SearchActivity;
import qm.rndchina.com.home.adapter.ListRightAdapter;
import qm.rndchina.com.home.bean.BannerListBean;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.DensityUtil;
import qm.rndchina.com.util.LocationSuccessListener;
import qm.rndchina.com.util.LocationUtil;
import qm.rndchina.com.util.PreferenceUtil;
import qm.rndchina.com.util.SpaceItemDecoration;

public class ClassificationCompanyActivity extends BaseActivity implements CompanyListItemOnClickListener, LocationSuccessListener {
    @BindView(R.id.title_layout_back)
    ImageView title_layout_back;
    /**
     * GroupTypeId drives the sub-type list request; childId is the sub-type whose companies are
     * fetched, and it changes when a left row is tapped.
     */
    private String GroupTypeId, childId, childName, typeName;
    private GoodsTypeListInfoBean goodsTypeListInfoBean;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.lv_class_ifi_cation_qm_list)
    ListView lvClassIfiCationQmList;
    @BindView(R.id.classification_company_refresh)
    TwinklingRefreshLayout classification_company_refresh;
    private List<BannerListBean> bannerListBeans = new ArrayList<BannerListBean>();
    @BindView(R.id.home_viewPager_image)
    RollPagerView homeViewPagerImage;
    @BindView(R.id.rv_class_ifi_cation_company_list)
    RecyclerView rv_class_ifi_cation_company_list;
    private CompanyAdapter companyAdapter;
    private List<CompanyListBean> companyListBeanList = new ArrayList<>();
    LocationUtil locationUtil;
    /**
     * lat and lng stay empty strings until the location callback supplies coordinates; cityId
     * comes from preferences.
     */
    private String lat = "", lng = "", cityId;
    /**
     * page is 1-based and only reset to 1 by refresh or a row tap. For example, two load-mores
     * send page 2 and then page 3.
     */
    int page = 1;
    /**
     * true while the pending reply belongs to a load-more, false for the first page.
     */
    private boolean isLoad = false;
    PreferenceUtil preferenceUtil = new PreferenceUtil();

    @Override
    public void initView() {
        typeName = getIntent().getStringExtra("name");
        GroupTypeId = getIntent().getStringExtra("typeId");
        childId = getIntent().getStringExtra("childId");
        childName = getIntent().getStringExtra("childName");
        preferenceUtil.init(mContext, "User");
        // If no city was stored, "0" is used as the city id.
        cityId = preferenceUtil.getString("cityId", "0");
        tvClassName.setText(typeName);
        showProgressDialog();
        getApiGoodsTypeListInfo();
        title_layout_back.setVisibility(View.VISIBLE);
        // Passing this registers LocationSuccessListener, which sends the first company request.
        locationUtil = new LocationUtil(mContext, this);
        initRefreshView();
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
                intent.setClass(ClassificationCompanyActivity.this, SearchActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onResponsed(Request request) {
        if (request.getApi().equals(ApiType.getApiGoodsTypeListInfo)) {
            goodsTypeListInfoBean = (GoodsTypeListInfoBean) request.getData();
            // Only the left list is built here; the dialog stays open until a company reply
            // arrives.
            initClassIfiCationList();

        } else if (request.getApi().equals(ApiType.getApiCompanyListInfo)) {
            disMissDialog();
            CompanyListInfoBean companyListInfoBean = (CompanyListInfoBean) request.getData();
            // Banners are read on every company reply but are shown only on a first-page reply.
            bannerListBeans = companyListInfoBean.getData().getBanerList();
            List<CompanyListBean> companyList = companyListInfoBean.getData().getCompanyList();
            // Stops both the refresh and load-more animations, whichever one started this request.
            classification_company_refresh.finishLoadmore();
            classification_company_refresh.finishRefreshing();
            if ((companyList != null) && (companyList.size() > 0)) {
                if (isLoad) {
                    // Load-more appends into the current list object.
                    companyListBeanList.addAll(companyList);
                } else {
                    if (companyListBeanList != null) {
                        companyListBeanList.clear();
                    }
                    // After a first-page reply the field is the reply's own list, so later pages
                    // are appended into that list.
                    companyListBeanList = companyListInfoBean.getData().getCompanyList();
                }
            } else {
                // On an empty reply, page is not rolled back. For example, if page 3 comes back
                // empty, the next load-more asks for page 4.
                if (isLoad) {
                    ShowToast("没有更多厂家了");
                } else {
                    ShowToast("暂无厂家");
                    // An empty first page clears the list, so the adapter below shows nothing.
                    if (companyListBeanList != null) {
                        companyListBeanList.clear();
                    }
                }
            }
            if (companyAdapter != null) {
                if (isLoad) {
                    companyAdapter.setDataList(companyListBeanList);
                    companyAdapter.notifyDataSetChanged();
                } else {
                    companyAdapter.setDataList(companyListBeanList);
                    // For a first page, the adapter is attached again rather than notified, which
                    // redraws the list from the top.
                    rv_class_ifi_cation_company_list.setAdapter(companyAdapter);
                }
            } else {
                initShopList();
            }
            if (!isLoad) {
                initpagerImage();
            }
        }

    }

    private void initRefreshView() {
        // Limits how far the pull-down header can stretch and hides the over-scroll effect at the
        // bottom.
        classification_company_refresh.setMaxHeadHeight(140);
        classification_company_refresh.setOverScrollBottomShow(false);
        classification_company_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Refresh restarts at page 1; isLoad is set after the request is issued, and
                // onResponsed reads it.
                page = 1;
                getApiCompanyListInfo();
                isLoad = false;
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

                // The page is advanced before the request, so the form carries the next page
                // number.
                page++;
                getApiCompanyListInfo();
                isLoad = true;
            }

        });
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    private void initShopList() {
        companyAdapter = new CompanyAdapter();
        companyAdapter.setCityId(cityId);
        companyAdapter.setDataList(companyListBeanList);
        companyAdapter.setListItemOnClickListener(this);
        rv_class_ifi_cation_company_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_class_ifi_cation_company_list.addItemDecoration(new SpaceItemDecoration(0, 0, 10, 10));
        rv_class_ifi_cation_company_list.setAdapter(companyAdapter);
    }

    private void initClassIfiCationList() {
        final ClassificationClassListAdapter adapter = new ClassificationClassListAdapter();
        adapter.setGoodsTypeListInfoBeans(goodsTypeListInfoBean.getData());
        // Preselects the row whose name equals the childName extra; if several match, the last one
        // stays selected.
        for (int i = 0; i < goodsTypeListInfoBean.getData().size(); i++) {
            if (childName.equals(goodsTypeListInfoBean.getData().get(i).getType_name())) {
                adapter.setSelectPostion(i);
            }
        }
        lvClassIfiCationQmList.setAdapter(adapter);
        lvClassIfiCationQmList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long id) {
                adapter.setSelectPostion(postion);
                adapter.notifyDataSetChanged();
                // Later refreshes and load-mores reuse this childId; page and isLoad are reset
                // before the request so the reply replaces the list.
                childId = goodsTypeListInfoBean.getData().get(postion).getTypeid();
                isLoad = false;
                page = 1;
                showProgressDialog();
                getApiCompanyListInfo();
            }
        });

    }

    private void initpagerImage() {
        // Advances every 4000 ms with a 500 ms slide, and uses 20 dp hint icons.
        homeViewPagerImage.setPlayDelay(4 * 1000);//设置时间
        homeViewPagerImage.setAnimationDurtion(4 * 125);
        homeViewPagerImage.setHintView(new IconHintView(mContext, R.mipmap.pager_index_witer, R.mipmap.pager_index_biue, DensityUtil.dip2px(mContext, 20)));
        homeViewPagerImage.setAdapter(new ListRightAdapter(bannerListBeans, mContext));
    }


    private void getApiGoodsTypeListInfo() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("typeid", GroupTypeId);
        FormBody formBody = builder.build();
        execApi(ApiType.getApiGoodsTypeListInfo, formBody);

    }

    /**
     * Form fields: typeoneid = childId, page as a decimal string, lat/lng (possibly empty), and
     * city_id.
     */
    private void getApiCompanyListInfo() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("typeoneid", childId);
        builder.add("page", page + "");
        builder.add("lat", lat);
        builder.add("lng", lng);
        builder.add("city_id", cityId);
        FormBody formBody = builder.build();
        execApi(ApiType.getApiCompanyListInfo, formBody);

    }

    @Override
    public int getLayout() {
        return R.layout.activity_classification_company_layout;
    }

    @Override
    public void onItemClickListener(String companyId) {
        Intent intent = new Intent();
        intent.setClass(mContext, CompanyInfoActivity.class);
        intent.putExtra("companyId", companyId);
        startActivity(intent);
    }

    @Override
    public void LocationSuccessListener(AMapLocation mapLocation, boolean isSuccess) {
        // On success the coordinates are sent as decimal strings, for example 31.23 becomes
        // "31.23"; on failure they fall back to empty strings.
        if (isSuccess) {
            lat = mapLocation.getLatitude() + "";
            lng = mapLocation.getLongitude() + "";
        } else {
            lat = "";
            lng = "";
        }
        // Each location result sends a company request with the current page and isLoad values.
        getApiCompanyListInfo();
    }
}
