/*
 * Shows one company's details, chosen by the "companyId" intent extra, with a map marker, a QR
 * code, a banner and a call option. initView prepares the map and creates a LocationUtil with this
 * activity as listener; the location callback stores the user's position when it succeeds and then
 * always requests the company info, adding coordinates only when a position exists. onResponsed
 * fills the views from that reply, draws the marker from the "lng,lat" string and builds the
 * banner. The marker's info window offers driving navigation from the stored position to the
 * company. The collect button and the call popup also report their results through onResponsed and
 * OnViewClick, and the MapView is driven by the activity's lifecycle methods.
 */
package qm.rndchina.com.classification.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviTheme;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;
import com.evrevex.imagezoom.util.ImageZoom;
import com.squareup.picasso.Picasso;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.classification.adapter.CompanyInfoBannerAdapter;
import qm.rndchina.com.classification.bean.CollectBean;
import qm.rndchina.com.classification.bean.CompanyInfoBannerListBean;
import qm.rndchina.com.classification.bean.CompanyInfoBean;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.DensityUtil;
import qm.rndchina.com.util.LocationSuccessListener;
import qm.rndchina.com.util.LocationUtil;
import qm.rndchina.com.util.PopupWindowUtils;
import qm.rndchina.com.util.Util;

/**
 * Serves as its own location listener, info-window adapter and navigation callback, which is why
 * those interface methods appear below.
 */
public class CompanyInfoActivity extends BaseActivity implements LocationSuccessListener, AMap.InfoWindowAdapter, INaviInfoCallback {
    @BindView(R.id.tv_company_brand_content)
    TextView tvCompanyBrandContent;
    @BindView(R.id.tv_company_name_content)
    TextView tvCompanyNameContent;
    @BindView(R.id.tv_company_desc_content)
    TextView tvCompanyDescContent;
    @BindView(R.id.iv_company_QR_code)
    ImageView ivCompanyQRCode;
    @BindView(R.id.tv_company_phone_content)
    TextView tvCompanyPhoneContent;
    @BindView(R.id.tv_company_we_chat_content)
    TextView tvCompanyWeChatContent;
    @BindView(R.id.tv_company_address_content)
    TextView tvCompanyAddressContent;
    @BindView(R.id.mv_company_info_map)
    MapView mv_company_info_map;
    @BindView(R.id.tv_company_product_content)
    TextView tv_company_product_content;
    @BindView(R.id.sv_company_info)
    ScrollView sv_company_info;
    @BindView(R.id.rp_company_info_banner)
    RollPagerView rp_company_info_banner;
    @BindView(R.id.iv_company_collection)
    ImageView iv_company_collection;
    @BindView(R.id.tv_look_company_desc_all)
    TextView tv_look_company_desc_all;
    @BindView(R.id.tv_company_contact_person_content)
    TextView tv_company_contact_person_content;
    @BindView(R.id.tv_company_distance)
    TextView tv_company_distance;
    /**
     * Set from the info reply and read by initpagerImage; null or empty hides the banner.
     */
    private List<CompanyInfoBannerListBean> bannerList;
    private AMap aMap;
    /**
     * Null until a location callback succeeds. getCompanyInfo only sends coordinates when it is
     * set, and navigation refuses to start without it.
     */
    protected LatLng mStartLatlng;
    protected LatLng mEndLatlng;
    /**
     * The single company marker; null until DrawMarker runs, so the map click handler must check
     * it.
     */
    private Marker marker;
    /**
     * Null until the info reply arrives. getInfoContents reads it, which only happens after
     * DrawMarker has created the marker from this same reply.
     */
    private CompanyInfoBean.DataBean.CompanyListBean info;
    /**
     * The company mobile number, shown in the call popup and dialed by showContacts.
     */
    private String Phone;
    /**
     * Non-null only while the call popup is showing; every close path sets it back to null.
     */
    private PopupWindow mPopupWindow;
    private View mPopuView;
    private LocationUtil locationUtil;
    private String mEndName;
    /**
     * Whether the description is expanded; false means it is limited to three lines.
     */
    private boolean descShowAll = false;
    private String companyId;
    /**
     * 二维码图片地址集合
     */
    private List<String> QR_code = new ArrayList<>();

    /**
     * Gets the map before attaching listeners to it. The progress dialog shown here stays up until
     * the info reply, which is sent only after the location callback.
     */
    @Override
    public void initView() {
        setTitle("企业信息");
        setLeftIamgeBack();
        // Null if the caller passed no extra; it is then sent as the company id in every request.
        companyId = getIntent().getStringExtra("companyId");
        if (aMap == null) {
            aMap = mv_company_info_map.getMap();
        }
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (marker != null) {
                    marker.hideInfoWindow();
                }
            }
        });
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        showProgressDialog();
        // Passes this activity as the listener, so the info request waits for
        // LocationSuccessListener.
        locationUtil = new LocationUtil(mContext, this);

        // While a finger is on the map the ScrollView is told not to intercept, so dragging pans
        // the map instead of scrolling the page; ACTION_UP hands scrolling back.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_UP) {  //触摸结束
                    sv_company_info.requestDisallowInterceptTouchEvent(false);
                } else {  //触摸中
                    sv_company_info.requestDisallowInterceptTouchEvent(true);
                }


            }
        });
        // Each of these ids has a case in OnViewClick.
        setViewClick(R.id.iv_company_collection);
        setViewClick(R.id.tv_look_company_desc_all);
        setViewClick(R.id.iv_company_QR_code);
        setViewClick(R.id.iv_comment_call_phone);
    }

    @Override
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_company_collection:
                // An empty token means no login: the user gets a toast and no request is sent.
                if (TextUtils.isEmpty(Util.getToken(mContext))) {
                    ShowToast("请先登录");
                } else {
                    // The dialog is dismissed in onResponsed when the reply status is 0 or 1.
                    showProgressDialog();
                    addCollect();
                }
                break;
            case R.id.tv_look_company_desc_all:
                // Collapsing restores the three-line limit with an end ellipsis.
                if (descShowAll) {
                    descShowAll = false;
                    tvCompanyDescContent.setMaxLines(3);
                    tvCompanyDescContent.setEllipsize(TextUtils.TruncateAt.END);
                    tv_look_company_desc_all.setText("[查看全部]");
                } else {
                    // Expanding removes the line limit and the ellipsis and hides the toggle view
                    // itself.
                    descShowAll = true;
                    tvCompanyDescContent.setMaxLines(Integer.MAX_VALUE);
                    tvCompanyDescContent.setEllipsize(null);
                    tv_look_company_desc_all.setVisibility(View.GONE);
                    tv_look_company_desc_all.setText("[收起]");
                }
                break;
            case R.id.iv_company_QR_code:
                if (QR_code != null && QR_code.size() > 0) {
                    ImageZoom.show(mContext, 0, QR_code);
                }
                break;
            case R.id.iv_comment_call_phone:
                createCallPhonePopupwindow();
                break;
            // The popup's cancel and call views get this activity as their click listener in
            // createCallPhonePopupwindow, so their ids land here.
            case R.id.tv_call_phone_cancel:
                if (null != mPopupWindow) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                break;
            case R.id.tv_call_phone_call:
                // Dials, or asks for permission, before closing the popup; the popup's dismiss
                // listener also restores the screen brightness.
                showContacts();
                if (null != mPopupWindow) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                break;
        }
    }

    /**
     * Needs both phone-state and call permissions. If either is missing it requests both with code
     * 100 and returns without dialing. Otherwise ACTION_CALL starts the call to "tel:" plus Phone
     * directly.
     */
    public void showContacts() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ShowToast("没有权限,请手动开启拨打电话权限");
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, 100);
            return;
        }
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Phone)));
    }

    @Override
    public void onResponsed(Request request) {
        // Replies are told apart by their ApiType: the company info reply fills the page, the
        // collect reply updates the star.
        if (request.getApi().equals(ApiType.getApiCompanyOneInfo)) {
            disMissDialog();
            CompanyInfoBean companyInfoBean = (CompanyInfoBean) request.getData();
            bannerList = companyInfoBean.getData().getBanerList();
            info = companyInfoBean.getData().getCompanyList();
            tvCompanyAddressContent.setText(info.getCompany_addresss());
            tvCompanyBrandContent.setText(info.getCompany_brand());
            tvCompanyDescContent.setText(info.getCompany_desc());
            tvCompanyPhoneContent.setText(info.getCompany_mobile());
            Phone = info.getCompany_mobile();
            tvCompanyWeChatContent.setText(info.getCompany_weixin());
            tvCompanyNameContent.setText(info.getCompany_names());
            tv_company_contact_person_content.setText(info.getCompany_username1());
            tv_company_product_content.setText(info.getCompany_product_1());

            // Hides the expand toggle when the line height is under 4 pixels.
            if (tvCompanyDescContent.getLineHeight() < 4) {
                tv_look_company_desc_all.setVisibility(View.GONE);
            }
            // Only 0 shows the icon as not collected; any other value shows it as collected.
            if (info.getIscollect() == 0) {
                iv_company_collection.setImageResource(R.mipmap.collection_no);
            } else {
                iv_company_collection.setImageResource(R.mipmap.collection_yes);
            }
            // The marker is drawn only when coordinates exist, so without them getInfoContents and
            // navigation are never reached.
            if (!TextUtils.isEmpty(info.getCompany_lng_lat())) {
                DrawMarker(info.getCompany_lng_lat());
            }
            if (!TextUtils.isEmpty(info.getCompany_qrcode())) {  //二维码显示
                // Stored with the Util.getHTTPS() prefix so the zoom viewer gets a full URL.
                QR_code.add(Util.getHTTPS() + info.getCompany_qrcode());
            }
            Picasso.with(mContext).load(Util.getHTTPS() + info.getCompany_qrcode()).placeholder(R.mipmap.no_qr_code).into(ivCompanyQRCode);
            // Runs after bannerList has been assigned above.
            initpagerImage();
        } else if (request.getApi().equals(ApiType.addUserCollect)) {
            CollectBean collectBean = (CollectBean) request.getData();
            // Status 0 means the company is no longer collected and 1 means it is. Any other
            // status changes nothing and leaves the progress dialog showing.
            switch (collectBean.getData().getStatus()) {
                case 0:
                    ShowToast("取消收藏成功");
                    disMissDialog();
                    iv_company_collection.setImageResource(R.mipmap.collection_no);
                    break;
                case 1:
                    ShowToast("收藏成功");
                    disMissDialog();
                    iv_company_collection.setImageResource(R.mipmap.collection_yes);
                    break;
            }
        }
    }

    /**
     * Expects "lng,lat", with longitude before the comma, and swaps the order for LatLng. For
     * example "120.15,30.28" gives LatLng(30.28, 120.15). Without a comma or with non-numeric
     * parts, substring or parseDouble throws.
     */
    private void DrawMarker(String companyLngLat) {
        // Registers this activity so the marker's info window is built by getInfoContents.
        aMap.setInfoWindowAdapter(this);
        String lngStr = companyLngLat.substring(0, companyLngLat.indexOf(","));
        String latStr = companyLngLat.substring(companyLngLat.indexOf(",") + 1, companyLngLat.length());
        LatLng latLng = new LatLng(Double.parseDouble(latStr), Double.parseDouble(lngStr));
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.marker_icon)));
        marker = aMap.addMarker(markerOption);
        // changeLatLng recenters the map on the company without changing the zoom level.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    /**
     * Sends the same form whether or not the company is already collected; the reply's status
     * tells which state resulted. The token is known to be non-empty because OnViewClick checks it
     * first.
     */
    private void addCollect() {
        FormBody form = new FormBody.Builder().
                add("token", Util.getToken(mContext)).
                add("type", "1").
                add("mixid", companyId).
                build();
        execApi(ApiType.addUserCollect, form);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_company_info_layout;
    }

    /**
     * Binding must come first, because mv_company_info_map is null until ButterKnife sets it. The
     * MapView must also receive onCreate with the saved state before it can be used.
     */
    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mv_company_info_map.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases any video player when the page is no longer visible.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // If the video player consumes the back press, for example to leave full screen, the
        // activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView is given onDestroy, onPause, onResume and onSaveInstanceState, so it follows
        // the activity's lifecycle.
        mv_company_info_map.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mv_company_info_map.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mv_company_info_map.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mv_company_info_map.onSaveInstanceState(outState);
    }

    /**
     * With a position the form carries lng and lat as decimal strings (for example "120.15" and
     * "30.28") along with token and companyid; without one only token and companyid are sent.
     */
    private void getCompanyInfo() {
        FormBody form;
        if (null != mStartLatlng) {
            form = new FormBody.Builder().add("token", Util.getToken(mContext)).add("lng", "" + mStartLatlng.longitude).add("lat", "" + mStartLatlng.latitude).add("companyid", companyId).build();
        } else {
            form = new FormBody.Builder().add("token", Util.getToken(mContext)).add("companyid", companyId).build();
        }
        execApi(ApiType.getApiCompanyOneInfo, form);
    }

    /**
     * 初始化轮播图
     */
    private void initpagerImage() {
        // No banners hides the pager and skips the adapter setup.
        if (null == bannerList || bannerList.size() <= 0) {
            rp_company_info_banner.setVisibility(View.GONE);
            return;
        }
        // Sets the banner height to the width times 350/450 in integer math; a width of 1080 gives
        // 1080*350/450 = 840.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getWidth(this) * 350 / 450);
        rp_company_info_banner.setLayoutParams(linearParams);

        //设置播放间隔时间
        rp_company_info_banner.setPlayDelay(4000);
        //设置动画时长
        rp_company_info_banner.setAnimationDurtion(500);
        //设置指示器和适配器
        rp_company_info_banner.setHintView(new IconHintView(mContext, R.mipmap.pager_index_witer, R.mipmap.pager_index_biue, DensityUtil.dip2px(mContext, 20)));
        rp_company_info_banner.setAdapter(new CompanyInfoBannerAdapter(bannerList, mContext));
        // Halts the autoplay that the settings above configure.
        rp_company_info_banner.stopPlay();
    }

    /**
     * 电话弹出框
     */
    private void createCallPhonePopupwindow() {
        // Dims the screen before anything else. The inflated view's cancel and call buttons route
        // back to OnViewClick.
        showScreenDark();
        mPopuView = View.inflate(mContext, R.layout.popupwindow_call_phone_layout, null);
        TextView tv_call_phone_cancel = (TextView) mPopuView.findViewById(R.id.tv_call_phone_cancel);
        TextView tv_call_phone_phone = (TextView) mPopuView.findViewById(R.id.tv_call_phone_phone);
        TextView tv_call_phone_call = (TextView) mPopuView.findViewById(R.id.tv_call_phone_call);
        tv_call_phone_cancel.setOnClickListener(this);
        tv_call_phone_call.setOnClickListener(this);
        tv_call_phone_phone.setText(Phone);

        // An open popup acts as a toggle: it is dismissed and the method returns, and the dismiss
        // listener undims the screen.
        if (null != mPopupWindow) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
            return;
        }
        mPopupWindow = PopupWindowUtils.showPopupWindows(mPopuView, R.layout.activity_company_info_layout, mContext, this);
        // Every way of closing the popup (cancel, call, or outside dismissal) passes through here,
        // which clears the field and restores the brightness.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow = null;
                showScreenLight();
            }
        });
    }

    /**
     * Returning null keeps the map's default window frame and fills it from getInfoContents.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    /**
     * Builds a fresh view each time the info window opens. The navigation handler parses the same
     * "lng,lat" string as DrawMarker and needs mStartLatlng; without it the user gets a failure
     * toast instead of navigation.
     */
    @Override
    public View getInfoContents(final Marker marker) {
        View infoContent = getLayoutInflater().inflate(R.layout.marker_infowindow_layout, null);
        TextView tv_marker_infowindow_address = (TextView) infoContent.findViewById(R.id.tv_marker_infowindow_address);
        TextView tv_marker_infowindow_name = (TextView) infoContent.findViewById(R.id.tv_marker_infowindow_name);
        TextView tv_marker_infowindow_phone = (TextView) infoContent.findViewById(R.id.tv_marker_infowindow_phone);
        TextView tv_marker_info_Navigation = (TextView) infoContent.findViewById(R.id.tv_marker_info_Navigation);

        tv_marker_info_Navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEndName = info.getCompany_addresss();
                String lngLat = info.getCompany_lng_lat();
                String lngStr = lngLat.substring(0, lngLat.indexOf(","));
                String latStr = lngLat.substring(lngLat.indexOf(",") + 1, lngLat.length());
                mEndLatlng = new LatLng(Double.parseDouble(latStr), Double.parseDouble(lngStr));

                if (mStartLatlng != null) {
                    if (marker != null) {
                        marker.hideInfoWindow();
                    }
                    // Driving route from the user's position to the company address; the null
                    // second argument passes no waypoint list.
                    AmapNaviParams params = new AmapNaviParams(
                            new Poi("我的位置", mStartLatlng, ""),
                            null,
                            new Poi(mEndName, mEndLatlng, ""),
                            AmapNaviType.DRIVER);
                    // 使用内置语音
                    params.setUseInnerVoice(true);
                    // 设置导航主题
                    params.setTheme(AmapNaviTheme.WHITE);

                    // Passes this activity as the navigation callback; its callback methods below
                    // do nothing.
                    AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, CompanyInfoActivity.this);
                } else {
                    ShowToast("定位失败");
                }
            }
        });
        tv_marker_infowindow_address.setText(info.getCompany_addresss());
        tv_marker_infowindow_name.setText(info.getCompany_names());
        // Shows the company's tel field, not the mobile number used for dialing.
        tv_marker_infowindow_phone.setText(info.getCompany_tel());
        return infoContent;
    }


    /**
     * On success the position is stored before the fetch. On failure the toast is shown and the
     * fetch still runs, just without coordinates, so the page loads either way.
     */
    @Override
    public void LocationSuccessListener(AMapLocation location, boolean success) {
        if (success) {
            mStartLatlng = new LatLng(location.getLatitude(), location.getLongitude());
        } else {
            ShowToast("定位失败");
        }
        getCompanyInfo();
    }

    /**
     * The navigation callbacks from here on are required by INaviInfoCallback and are left empty.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String text) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {

    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    /**
     * Null for both custom views leaves the navigation page with its default layout.
     */
    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onArrivedWayPoint(int i) {
    }

}
