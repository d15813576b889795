/*
 * Shows branch offices on a map and starts driving navigation to one of them. A location result
 * from LocationUtil, or a tap on an address suggestion, sets SearchLatlng and requests the office
 * list. onResponsed then clears the map and draws one marker per office, titled with the office's
 * index in data, and getInfoContents reads that index back to fill the info window. The search box
 * feeds an asynchronous input-tips query whose results fill map_address_lv, and the MapView
 * lifecycle calls are forwarded from the activity's own callbacks.
 */
package qm.rndchina.com.home.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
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
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviTheme;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.home.adapter.PoiAddressAdapter;
import qm.rndchina.com.home.bean.BranchOfficeLocationList;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.LocationSuccessListener;
import qm.rndchina.com.util.LocationUtil;

public class CampaignActivity extends BaseActivity implements AMap.InfoWindowAdapter, INaviInfoCallback, LocationSuccessListener {

    @BindView(R.id.map_campaign)
    MapView map_campaign;//地图控件
    @BindView(R.id.map_address_lv)
    ListView map_address_lv;
    @BindView(R.id.map_search_et)
    EditText map_search_et;//搜索框

    /**
     * Fetched once from the MapView in initView; every map call below expects it to be set.
     */
    private AMap aMap;
    private PoiAddressAdapter mAdapter;
    private LocationUtil locationUtil;
    /**
     * Label for the navigation start point, reset to the same text on each successful location
     * result.
     */
    private String mStartName = "我的位置";
    private String mEndName;
    /**
     * Set only by a successful location result; navigation refuses to start while it is null.
     */
    protected LatLng mStartLatlng;
    /**
     * mEndName and mEndLatlng are filled from the chosen office just before navigation starts.
     */
    protected LatLng mEndLatlng;


    MyLocationStyle myLocationStyle;

    /**
     * The markers DrawMarker added for the last office reply, kept so a map tap can hide all info
     * windows.
     */
    List<Marker> markers = new ArrayList<>();

    @Override
    public void initView() {
        if (aMap == null) {
            aMap = map_campaign.getMap();
        }
        //地图状态
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // Passing this as the listener routes each location result to LocationSuccessListener
        // below.
        locationUtil = new LocationUtil(aMap, mContext, this);//开启定位
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//隐藏定位按钮
        // OnViewClick has cases only for the locate button and the search icon.
        setViewClick(R.id.tv_title_layout_right);
        setViewClick(R.id.iv_map_dingwei);
        setViewClick(R.id.search_address_iv);
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping the map closes any open office info window.
                for (int i = 0; i < markers.size(); i++) {
                    markers.get(i).hideInfoWindow();
                }
            }
        });
        map_address_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's current tip list, which addressList replaces
                // on each search.
                LatLonPoint latLonPoint = mAdapter.getmList().get(position).getPoint();
                // The zoom is applied even when the tip has no point; in that case the centre
                // stays where it was and the list is just hidden.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                if (latLonPoint != null) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude())));//定位中心改变
                    // Becomes the centre of the next office query, replacing the last location
                    // result.
                    SearchLatlng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                    getBranchOfficeList();//获取该点附近的分公司
                    map_address_lv.setVisibility(View.GONE);
                } else {
                    map_address_lv.setVisibility(View.GONE);
                }
            }
        });

        showContacts();
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_map_dingwei:
                // A new location result reaches LocationSuccessListener again, which resets
                // SearchLatlng to the device and fetches offices again.
                locationUtil.startLocation();//重新开启定位
                break;
            //搜索
            case R.id.search_address_iv:
                poisearch();
                break;
        }
    }

    @Override
    public void onResponsed(Request request) {
        if (request.getApi().equals(ApiType.BRANCHOFFICELIST)) {
            // Replaces data and the markers drawn from the last reply, since marker titles index
            // into this list.
            data = ((BranchOfficeLocationList) request.getData()).getData();
            // Clearing the map removes the old markers before the redraw. markers is emptied too,
            // so map taps never reach removed markers.
            aMap.clear();
            markers.clear();
            //标记点位
            if(data!=null&&data.size()>0){
                // Each marker's title is its loop index, which is how getInfoContents finds the
                // office again.
                for (int i = 0; i < data.size(); i++) {
                    DrawMarker(data.get(i).getCompany_lng_lat(),i);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //地图
        map_campaign.onDestroy();
    }

    public void showContacts() {
        int permission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_SETTINGS);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_SETTINGS}, 100);
        }
    }

    /**
     * 绘制marker
     * @param company_lng_lat
     * @param index
     */
    private void DrawMarker(String company_lng_lat,int index) {
        //设置infoWindow
        aMap.setInfoWindowAdapter(this);
        //分割得到经纬度
        String substringlng = company_lng_lat.substring(0, company_lng_lat.indexOf(","));
        // company_lng_lat holds longitude first: for "120.5,30.2" the part before the comma is
        // 120.5 (longitude) and the part after it is 30.2 (latitude), giving LatLng(30.2, 120.5).
        // A string with no comma makes indexOf return -1, and substring throws.
        String substringlat = company_lng_lat.substring((company_lng_lat.indexOf(",")) + 1, company_lng_lat.length());
        //实例化位置对象
        LatLng latLng = new LatLng(Double.parseDouble(substringlat), Double.parseDouble(substringlng));
        MarkerOptions markerOption = new MarkerOptions();
        //设置infoWindow标题
        markerOption.title(index+"");
        //设置定位
        markerOption.position(latLng);
        //标记图标样式
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.marker_icon)));

        markers.add(aMap.addMarker(markerOption));
    }

    @Override
    protected void onPause() {
        super.onPause();
        //地图
        map_campaign.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //地图
        map_address_lv.setVisibility(View.GONE);
        // Returning to the screen hides any old suggestions and empties the search box.
        map_search_et.setText("");
        // The MapView needs its lifecycle calls forwarded, as done here and in onCreate, onPause,
        // onSaveInstanceState and onDestroy.
        map_campaign.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //地图
        map_campaign.onSaveInstanceState(outState);
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Fields are bound here, before map_campaign.onCreate uses the view.
        ButterKnife.bind(this);
        //地图
        map_campaign.onCreate(savedInstanceState);
        //titlebar
        setLeftIamgeBack();
        setTitle("分公司");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_campaign;
    }

    List<BranchOfficeLocationList.DataBean> data;
    private LatLng SearchLatlng;

    /**
     * Requires SearchLatlng to be set first, either by a location result or by a tapped
     * suggestion. The reply is handled by onResponsed under the same ApiType.
     */
    public void getBranchOfficeList() {
        // Coordinates are sent as decimal strings through concatenation; for example, latitude
        // 30.2 becomes "30.2".
        FormBody formbody = new FormBody.Builder()
                .add("lat", SearchLatlng.latitude + "")
                .add("lng", SearchLatlng.longitude + "")
                .build();
        execApi(ApiType.BRANCHOFFICELIST, formbody);
    }




    /*************************poi 搜索框具体实现************************************/
    private void poisearch() {
        // An empty box hides the list without querying.
        if (map_search_et == null || TextUtils.isEmpty(map_search_et.getText().toString())) {
            map_address_lv.setVisibility(View.GONE);
            return;
        }
        // The second argument is the city. With an empty city and setCityLimit(false), tips are
        // not restricted to one city.
        InputtipsQuery query = new InputtipsQuery(map_search_et.getText().toString(), "");
        query.setCityLimit(false);
        Inputtips inputtips = new Inputtips(mContext, query);
        inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
            /**
             * 输入提示结果的回调
             *
             * @param tipList
             * @param rCode
             */
            @Override
            public void onGetInputtips(List<Tip> tipList, int rCode) {
                // Only rCode 1000 reaches addressList; any other code leaves the list as it was
                // and shows nothing.
                if (rCode == 1000) {
                    for (Tip tip : tipList) {
                    }
                    addressList(tipList);
                }
            }
        });
        // Returns at once; the listener runs when results arrive.
        inputtips.requestInputtipsAsyn();
    }


    /**
     * poi搜索后的列表展示
     *
     * @param tipList
     */
    private void addressList(List<Tip> tipList) {
        if (tipList != null && tipList.size() > 0) {
            //将搜索的结果展示
            if (tipList == null) {
                map_address_lv.setVisibility(View.GONE);
            } else {
                map_address_lv.setVisibility(View.VISIBLE);
            }
            // The adapter is created on the first search with results and afterwards only handed
            // the new list.
            if (mAdapter == null) {
                mAdapter = new PoiAddressAdapter(mContext, tipList);
                map_address_lv.setAdapter(mAdapter);
            } else {
                mAdapter.setmList(tipList);
                map_address_lv.setAdapter(mAdapter);
            }
        } else {
            // An empty or null result leaves the list's visibility unchanged and only shows a
            // message.
            ShowToast("很抱歉,未找到结果,您可以换个词试试");
        }
    }



    /********************************infowindow************************************/
    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the map's default window frame, with getInfoContents supplying the
        // body.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // infoWindow界面
        View infowindow = getLayoutInflater().inflate(R.layout.marker_infowindow_layout, null);

        String title = marker.getTitle();
        // Titles come only from DrawMarker as decimal indices, so the parsed number is an index
        // into data.
        int index = Integer.parseInt(title);

        // data and the markers are replaced together in onResponsed, so the index refers to the
        // list the marker was drawn from.
        final BranchOfficeLocationList.DataBean result = data.get(index);

        //获取地址、名称和电话控件
        TextView tv_marker_infowindow_address = (TextView) infowindow.findViewById(R.id.tv_marker_infowindow_address);
        TextView tv_marker_infowindow_name = (TextView) infowindow.findViewById(R.id.tv_marker_infowindow_name);
        TextView tv_marker_infowindow_phone = (TextView) infowindow.findViewById(R.id.tv_marker_infowindow_phone);
        TextView tv_marker_info_Navigation = (TextView) infowindow.findViewById(R.id.tv_marker_info_Navigation);

        tv_marker_info_Navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The destination is parsed the same way as in DrawMarker, with longitude before
                // the comma.
                mEndName = result.getCompany_addresss();
                String substringlng = result.getCompany_lng_lat().substring(0, result.getCompany_lng_lat().indexOf(","));
                String substringlat = result.getCompany_lng_lat().substring((result.getCompany_lng_lat().indexOf(",")) + 1, result.getCompany_lng_lat().length());
                mEndLatlng = new LatLng(Double.parseDouble(substringlat), Double.parseDouble(substringlng));
                // Without a location result there is no start point, so a message is shown
                // instead.
                if (mStartLatlng != null) {
                    // null is the waypoint list; DRIVER selects driving navigation, which runs
                    // with the built-in voice and the white theme.
                    AmapNaviParams amapNaviParams = new AmapNaviParams(new Poi(mStartName, mStartLatlng, ""), null, new Poi(mEndName, mEndLatlng, ""), AmapNaviType.DRIVER);
                    amapNaviParams.setUseInnerVoice(true);
                    amapNaviParams.setTheme(AmapNaviTheme.WHITE);
                    // This activity receives the navigation callbacks, all of which are left empty
                    // below.
                    AmapNaviPage.getInstance()
                            .showRouteActivity(getApplicationContext(), amapNaviParams,
                                    CampaignActivity.this);
                } else {
                    ShowToast("定位失败");
                }
            }
        });

        tv_marker_infowindow_address.setText(result.getCompany_addresss());
        tv_marker_infowindow_name.setText(result.getCompany_names());
        tv_marker_infowindow_phone.setText(result.getCompany_tel());

        return infowindow;
    }

    @Override
    public void LocationSuccessListener(AMapLocation location, boolean onLocationSuccess) {
        // Error code 0 marks success. Both the start point and the search centre move to the new
        // position, and offices are fetched again.
        if (location.getErrorCode() == 0) {
            mStartLatlng = new LatLng(location.getLatitude(), location.getLongitude());
            SearchLatlng = new LatLng(location.getLatitude(), location.getLongitude());
            mStartName = "我的位置";
            getBranchOfficeList();
        } else {
            // A failed location result is only logged, leaving any earlier start point in place.
            Log.e("AmapError", "location Error, ErrCode:"
                    + location.getErrorCode() + ", errInfo:"
                    + location.getErrorInfo());
        }
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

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
