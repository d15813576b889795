package qm.rndchina.com.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import qm.rndchina.com.BaseFragment;
import qm.rndchina.com.MyApplication;
import qm.rndchina.com.R;
import qm.rndchina.com.backBean.MessageOtherId;
import qm.rndchina.com.classification.activity.ClassificationActivity;
import qm.rndchina.com.home.activity.CampaignActivity;
import qm.rndchina.com.home.activity.NoticeInfoActivity;
import qm.rndchina.com.home.activity.SearchActivity;
import qm.rndchina.com.home.activity.SelectCityActivity;
import qm.rndchina.com.home.adapter.HomeCompanyAdapter;
import qm.rndchina.com.home.adapter.HomeServiceAdapter;
import qm.rndchina.com.home.adapter.Home_ption_GridAdapter;
import qm.rndchina.com.home.adapter.NormalAdapter;
import qm.rndchina.com.home.adapter.ViewPagerAdapter;
import qm.rndchina.com.home.bean.BannerListBean;
import qm.rndchina.com.home.bean.CityModel;
import qm.rndchina.com.home.bean.CompanyItemInfoBean;
import qm.rndchina.com.home.bean.CompanyListBean;
import qm.rndchina.com.home.bean.HomeBean;
import qm.rndchina.com.home.bean.HomeContextBean;
import qm.rndchina.com.home.bean.UserNoticInfoBean;
import qm.rndchina.com.home.interfaces.HomeRerviceItemInterface;
import qm.rndchina.com.http.Https;
import qm.rndchina.com.http.OkCallBack;
import qm.rndchina.com.http.OkHttpUtils;
import qm.rndchina.com.my.activity.MessageListActivity;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.DensityUtil;
import qm.rndchina.com.util.LocationSuccessListener;
import qm.rndchina.com.util.LocationUtil;
import qm.rndchina.com.util.PreferenceUtil;
import qm.rndchina.com.util.SpaceItemDecoration;
import qm.rndchina.com.util.Util;
import qm.rndchina.com.view.TextBannerView;

public class HomeFragment extends BaseFragment  implements HomeRerviceItemInterface, LocationSuccessListener {

    @BindView(R.id.home_recommend)
    RecyclerView recommend;
    @BindView(R.id.home_viewPager_image)
    RollPagerView pagerImage;
    @BindView(R.id.home_viewPager_option)
    RecyclerView pagerOption;
    @BindView(R.id.home_title_search)
    View title;
    @BindView(R.id.title_right_image)
    ImageView title_right;
    @BindView(R.id.home_refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.title_layout_text)
    TextView title_text;
    @BindView(R.id.title_layout_back)
    ImageView back;
    @BindView(R.id.tbv_notice_banner)
    TextBannerView tbv_notice_banner;
    @BindView(R.id.iv_home_activity_left)
    ImageView ivHomeActivityLeft;
    @BindView(R.id.iv_home_activity_center)
    ImageView ivHomeActivityCenter;
    @BindView(R.id.iv_home_activity_right_top)
    ImageView ivHomeActivityRightTop;
    @BindView(R.id.iv_home_activity_right_bottom)
    ImageView ivHomeActivityRightBottom;
    @BindView(R.id.title_right_message)
    ImageView title_right_message;

    private LocationUtil locationUtil;

    private List<BannerListBean> banerList;
    private List<HomeContextBean.CategoryListBean> categoryList;
    private List<CompanyItemInfoBean> companyList;
    private List<String> noticeStrList=new ArrayList<>();
    private List<HomeContextBean.NoticeListBean> noticeList;
    private String selectName;
    private String locationName;
    Unbinder unbinder;
    private boolean isShow = true;
    List<HomeContextBean.ActivityListBean> activityLists;

    @BindView(R.id.dot_layout)LinearLayout dot_layout;
    @BindView(R.id.iv_home_activity_right) ImageView iv_home_activity_right;
    private ImageView[] dotViews;
    private int page;


    @Override
    public void initView() {
        title_text.setVisibility(View.VISIBLE);
        title_text.setText("定位中");
        setViewClick(R.id.iv_home_activity_center);
        setViewClick(R.id.iv_home_activity_left);
        setViewClick(R.id.iv_home_activity_right_bottom);
        setViewClick(R.id.iv_home_activity_right_top);
        setViewClick(R.id.title_layout_text);
        recommend.addItemDecoration(new SpaceItemDecoration(15, 15, 0, 30));
        vp_viwepage_service.addItemDecoration(new SpaceItemDecoration(10,10,0,0));
        preferenceUtil.init(mContext, "User");
        selectName = preferenceUtil.getString("cityName", "");
        if (TextUtils.isEmpty(selectName)) {
            locationUtil = new LocationUtil(mContext, this);
        }
        initRefreshView();
        initTitleVIew();
    }

    @Override
    public void OnActCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showProgressDialog();
        ButterKnife.bind(R.layout.fragment_home_layout, container);
        FormBody body = new FormBody.Builder()
                .build();
        execApi(ApiType.HOME.setMethod(ApiType.RequestMethod.POST), body);
        page = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        selectName = preferenceUtil.getString("cityName", "");
        if (!TextUtils.isEmpty(selectName)) {
            title_text.setText(selectName);
        }
        getUnReadCount();
    }

    /**
     * 初始化底部小圆点
     */
    private void initDots() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 10, 0);
        //根据viewPage的下标数设置底部要展示几个小白点
        this.dotViews = new ImageView[this.pageCount];
        for (int i = 0; i < this.pageCount; i++) {
            ImageView dotView = new ImageView(getActivity());
            dotView.setLayoutParams(params);
            dotView.setImageResource(R.drawable.dot_select);
            if (i == 0) {
                //默认选中的是第一张图片，此时第一个小白点就是选中状态
                dotView.setSelected(true);
            } else {
                dotView.setSelected(false);
            }
            this.dotViews[i] = dotView;
            this.dot_layout.addView(dotViews[i]);
        }
    }

    @Override
    public void OnViewClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_home_activity_left:
                if (activityLists != null && activityLists.size() >= 1) {
                    intent.putExtra("typeId", activityLists.get(0).getNews_minxid());
                    intent.putExtra("name", activityLists.get(0).getNews_title());
                    intent.setClass(mContext, ClassificationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_home_activity_center:
                if (activityLists != null && activityLists.size() >= 2) {
                    intent.putExtra("typeId", activityLists.get(1).getNews_minxid());
                    intent.putExtra("name", activityLists.get(1).getNews_title());
                    intent.setClass(mContext, ClassificationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_home_activity_right_top:
                if (activityLists != null && activityLists.size() >= 3) {
                    intent.putExtra("typeId", activityLists.get(2).getNews_minxid());
                    intent.putExtra("name", activityLists.get(2).getNews_title());
                    intent.setClass(mContext, ClassificationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_home_activity_right_bottom:
                if (activityLists != null && activityLists.size() >= 4) {
                    intent.putExtra("typeId", activityLists.get(3).getNews_minxid());
                    intent.putExtra("name", activityLists.get(3).getNews_title());
                    intent.setClass(mContext, ClassificationActivity.class);
                    startActivity(intent);
                }
                break;
                case R.id.title_search_layout:
                    if (intent == null) {
                        intent=new Intent();
                    }
                    intent.setClass(getContext(), SearchActivity.class);
                    startActivity(intent);
                    break;
                case R.id.title_right_image:
                    if (intent == null) {
                        intent = new Intent();
                    }
                    intent.setClass(getContext(), MessageListActivity.class);
                    startActivity(intent);
                    break;
            case R.id.title_layout_text:
                intent.setClass(mContext, SelectCityActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResponsed(Request request) {
        disMissDialog();
        if (!isShow) return;
        if (request.getApi() == ApiType.HOME) {
            HomeBean bean = (HomeBean) request.getData();
            banerList = bean.getData().getBanerList();
            categoryList = bean.getData().getCategoryList();
            companyList = bean.getData().getCompanyList();
            noticeList = bean.getData().getNoticeList();
            activityLists = bean.getData().getActivityList();
            if (activityLists != null && activityLists.size() > 0) {
                initService();  // 设置首页服务
            }
            initpagerImage(); //设置轮播图
            noticeStrList.clear();
            for (HomeContextBean.NoticeListBean noticeListBean : noticeList) {
                noticeStrList.add(noticeListBean.getNews_title());
            }
            initTextBanner();
            try {
                initpagerOption();
            } catch (Exception Ex) {
                Log.e("错误", Ex.getMessage());
            }
            initRemmodList();
        } else if (request.getApi() == ApiType.getRecommendListInfo) {
            CompanyListBean companyListBean = (CompanyListBean) request.getData();
            // With no home answer yet there is no list to add a page to.
            if (adapter != null && companyListBean.getData() != null && companyListBean.getData().size() > 0) {
                adapter.addItems(companyListBean.getData());
            }
        }
        else if (request.getApi().equals(ApiType.getUserNoticInfo))
        {
            UserNoticInfoBean noticInfoBean=(UserNoticInfoBean)request.getData();
            if (noticInfoBean.getData().getNotic_1()>0)
            {
                title_right_message.setVisibility(View.VISIBLE);
            }else
            {
                title_right_message.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 设置首页活动服务
     */
    private void initService() {
        vp_viwepage_service.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        HomeServiceAdapter serviceAdapter=new HomeServiceAdapter();
        serviceAdapter.setListener(this);
        serviceAdapter.setDataList(activityLists);
        vp_viwepage_service.setAdapter(serviceAdapter);
    }
    private void initTextBanner() {
        tbv_notice_banner.setDatas(noticeStrList);
        tbv_notice_banner.setItemOnClickListener(new ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String text, int position) {
                Intent intent=new Intent();
                intent.setClass(getActivity(), NoticeInfoActivity.class);
                intent.putExtra("title",noticeList.get(position).getNews_title());
                intent.putExtra("url",noticeList.get(position).getWebview_url());
                startActivity(intent);
            }
        });
    }

    //获得用户消息
    private void getUserNoticInfo()
    {
        FormBody body=new FormBody.Builder()
                .add("token", Util.getToken(mContext))
                .build();
        execApi(ApiType.getUserNoticInfo,body);
    }
    /**
     * 初始化滚动图
     */
    private void initpagerImage() {
        pagerImage.setPlayDelay(4000);
        pagerImage.setAnimationDurtion(500);
        pagerImage.setHintView(new IconHintView(mContext, R.mipmap.pager_index_witer, R.mipmap.pager_index_biue, DensityUtil.dip2px(mContext, 20)));
        pagerImage.setAdapter(new NormalAdapter(banerList, mContext));
    }

    @BindView(R.id.vp_viwepage_service)RecyclerView vp_viwepage_service;
    @BindView(R.id.vp_viwepage_option)ViewPager vp_viwepage_option;
    private List<View> mPagerList;
    private int pageCount;
    private int pageSize = 10;
    private int curIndex = 0;
    private LayoutInflater inflater;

    PreferenceUtil preferenceUtil = new PreferenceUtil();

    /**
     * 初始化首页行业信息
     */
    private void initpagerOption() {
        inflater = LayoutInflater.from(getActivity());
        pageCount = (int) Math.ceil(categoryList.size() * 1.0 / pageSize);
        mPagerList = new ArrayList<>();
        curIndex = 0;
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = (GridView) inflater.inflate(R.layout.home_grid_view, vp_viwepage_option, false);
            gridView.setAdapter(new Home_ption_GridAdapter(categoryList, i, pageSize));
            mPagerList.add(gridView);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    position = position + curIndex * pageSize;
                    Intent intent = new Intent();
                    intent.putExtra("typeId", categoryList.get(position).getTypeid());
                    intent.putExtra("name", categoryList.get(position).getType_name());
                    intent.setClass(mContext, ClassificationActivity.class);
                    startActivity(intent);
                }
            });
        }
        vp_viwepage_option.setAdapter(new ViewPagerAdapter(mPagerList));
        vp_viwepage_option.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                curIndex = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }



    /**
     * 初始化推荐公司
     */
    private HomeCompanyAdapter adapter;

    private void initRemmodList() {
        recommend.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new HomeCompanyAdapter(Util.getWidth(getActivity()));
        recommend.setAdapter(adapter);
        adapter.setDataList(companyList);
    }

    /**
     * 设置头部
     */
    private void initTitleVIew() {
        title_right.setVisibility(View.VISIBLE);
        setViewClick(R.id.title_search_layout);//搜索框
        setViewClick(R.id.title_right_image);
        back.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(selectName)) {
            title_text.setText(selectName);
        }
        title_text.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.home_location_icon),null,null,null);
        title_text.setCompoundDrawablePadding(10);
    }

    private void initRefreshView() {
        BezierLayout headerView = new BezierLayout(mContext);
        refresh.setHeaderView(headerView);
        refresh.setMaxHeadHeight(140);
        refresh.setOverScrollBottomShow(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        FormBody body = new FormBody.Builder()
                                .build();
                        execApi(ApiType.HOME, body);
                        /**
                         * -- 完成刷新 --
                         */
                        refreshLayout.finishRefreshing();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        FormBody body = new FormBody.Builder()
                                .add("page", page + "")
                                .build();
                        execApi(ApiType.getRecommendListInfo, body);

                        /**
                         * -- 完成加载 --
                         */
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (categoryList != null) {
            disMissDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_home_layout;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isShow = false;
        unbinder.unbind();
    }

    @Override
    public void reviceItemClick(String typeId, String name, String type) {
        Intent intent = new Intent();
        if (type.equals("1")) {
            intent.setClass(mContext, CampaignActivity.class);
            startActivity(intent);
        } else {
            intent.putExtra("typeId", typeId);
            intent.putExtra("name", name);
            intent.setClass(mContext, ClassificationActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void LocationSuccessListener(AMapLocation aMapLocation, boolean isSucess) {

        if (isSucess) {
            locationName = aMapLocation.getCity();
            title_text.setText(locationName);
            List<CityModel> cityList = Util.getCityList(mContext);
            if (cityList != null) {
                for (int i = 0; i < cityList.size(); i++) {
                    if (cityList.get(i).getName().equals(locationName)) {
                        preferenceUtil.putString("cityId", "0");
                        preferenceUtil.putString("cityName", cityList.get(i).getName());
                    }
                }
            }
        } else {
            locationName = "北京市";
            title_text.setText(locationName);
        }
    }

    /**
     * 获取未读消息数
     */
    private void getUnReadCount() {
        if (MyApplication.preferenceUtil.getString("userid", "").length() > 0) {
            MessageOtherId messageOtherId = new MessageOtherId();
            messageOtherId.id = MyApplication.preferenceUtil.getString("userid", "");
            OkHttpUtils.post(new OkCallBack() {
                @Override
                public void onResponse(int type, String json) throws JSONException, Exception {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code").equals("1")) {
                        if (jsonObject.optInt("data") > 0) {
                            title_right_message.setVisibility(View.VISIBLE);
                        } else {
                            title_right_message.setVisibility(View.GONE);
                        }
                    } else {
                        title_right_message.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(int type, String msg) {
                }
            }, 0, Https.URL_MESSAGE_GETUNREADCOUNT, messageOtherId);
        }
    }
}
