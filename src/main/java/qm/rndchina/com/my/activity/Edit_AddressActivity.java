/*
 * Edits an existing shipping address or adds a new one. initView reads the intent's "state" and,
 * when editing, fills the form and the six region id and name fields from the passed DataBean.
 * Tapping the region row opens a bottom popup with three linked wheels for province, city and
 * area. Their scroll listener keeps those shared fields in step with the wheels, and the popup's
 * dismiss listener can put them back. Save checks the form, sends the text fields plus the shared
 * region fields and ID to UPDATAADDRESS, then posts an AddressMesses event and closes.
 */
package qm.rndchina.com.my.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.my.bean.AddressMesses;
import qm.rndchina.com.my.bean.AddressesList;
import qm.rndchina.com.my.bean.CityBean;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.PopupWindowUtils;
import qm.rndchina.com.util.Util;
import qm.rndchina.com.view.wheelview.OnWheelScrollListener;
import qm.rndchina.com.view.wheelview.WheelView;
import qm.rndchina.com.view.wheelview.adapter.WheelTextAdpater;

/**
 * 编辑收货地址
 */
public class Edit_AddressActivity extends BaseActivity {
    @BindView(R.id.edit_address_region)
    TextView region;
    @BindView(R.id.edit_address_regionView)
    RelativeLayout regionView;
    @BindView(R.id.edit_address_name)
    EditText name;
    @BindView(R.id.edit_address_phone)
    EditText phone;
    @BindView(R.id.edit_address_code)
    EditText code;
    @BindView(R.id.edit_address_detailed)
    EditText detailed;
    private String token;
    /**
     * Trimmed copies of the form taken on each save tap; userRegin is the shown region text, not
     * the ids sent to the server.
     */
    private String userName, userPhone, userCode, userRegin, userDetailed;
    private PopupWindow selectCityPopup;
    private View selectCityView;
    /**
     * Province, city and area wheels; all three share mScrollListener and are built once by
     * CreateSelectCityView.
     */
    private WheelView wv_select_city_one, wv_select_city_two, wv_select_city_three;
    private WheelTextAdpater wheelTextCityAdapterOne, wheelTextCityAdapterTwo, wheelTextCityAdapterThree;
    private CityBean cityBean;
    /**
     * The three levels of the region tree: cityList is all provinces, cityListTwo the cities of
     * the chosen province, cityListThree the areas of the chosen city.
     */
    private List<CityBean.DataBean> cityList;
    private List<CityBean.DataBean.CityArrBean> cityListTwo;
    private List<CityBean.DataBean.CityArrBean.AreaArrBean> cityListThree;
    /**
     * Labels for each wheel, index-aligned with the matching list above, so a wheel's current item
     * indexes both.
     */
    private List<String> cityOneStr = new ArrayList<>();
    private List<String> cityTwoStr = new ArrayList<>();
    private List<String> cityThreeStr = new ArrayList<>();
    /**
     * The region that will be saved: set from the stored address, from getCityList's defaults, or
     * by wheel scrolls, and read by the save request and the event.
     */
    private String cityOneName = "";
    private String cityTwoName = "";
    private String cityThreeName = "";
    private String cityOneId = "";
    private String cityTwoId = "";
    private String cityThreeId = "";
    /**
     * The ids and names of the region shown while the picker is open; null once 完成 is tapped.
     */
    private String[] cityBefore;

    /* 接受数据 */
    private AddressesList.DataBean dataBean;
    /**
     * Sent as addressid; stays "" when adding an address.
     */
    private String ID = "";

    @Override
    public void initView() {
        token = Util.getToken(this);
        setViewClick(R.id.tv_title_layout_right);
        setLeftIamgeBack();
        setRightText("保存");
        // Defaults to 1 (edit) when the extra is absent; 2 means add, and any other value leaves
        // the title empty.
        int state = getIntent().getIntExtra("state", 1);
        String title = "";
        if (state == 1) {
            title = "编辑收货地址";
            // Edit mode needs a "data" bundle extra holding a serialized DataBean under the key
            // "data".
            dataBean = (AddressesList.DataBean) getIntent().getBundleExtra("data").getSerializable("data");
            ID = dataBean.getAddressid();
            // Concatenating with "" turns each value into text; a null value shows as the word
            // null.
            name.setText("" + dataBean.getAddr_name());
            phone.setText("" + dataBean.getAddr_mobile());
            code.setText("" + dataBean.getAddr_postcode());
            detailed.setText("" + dataBean.getAddr_detail());

            region.setText(dataBean.getProvince_name() + " " + dataBean.getCity_name() + " " + dataBean.getArea_name());

            // Seeding the region fields lets a save that never opens the picker send the stored
            // ids and names unchanged.
            cityOneId = dataBean.getProvince_id();
            cityTwoId = dataBean.getCity_id();
            cityThreeId = dataBean.getArea_id();
            cityOneName = dataBean.getProvince_name();
            cityTwoName = dataBean.getCity_name();
            cityThreeName = dataBean.getArea_name();

        } else if (state == 2) {
            title = "添加收货地址";
        }
        setTitle(title);
        setViewClick(R.id.edit_address_regionView);
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Fills the @BindView fields region, regionView, name, phone, code and detailed from the
        // activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void OnViewClick(View view) {
        // One dispatcher for the region row, the title's save text and the popup's cancel and
        // confirm buttons, which CreateSelectCityView points at this activity.
        switch (view.getId()) {
            case R.id.edit_address_regionView:
                /* 隐藏软键盘 */
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // Taken before getCityList runs, because its first load overwrites all six fields
                // with the file's first province, city and area. For example, when editing an
                // address in a later province, cancelling the first open restores that province's
                // ids and names.
                cityBefore = new String[]{cityOneId, cityTwoId, cityThreeId, cityOneName, cityTwoName, cityThreeName};
                // Reloads only while no list is held, so a failed asset read is retried on the
                // next tap.
                if (cityList == null || cityList.size() <= 0) {
                    getCityList();
                }
                // The popup view and wheels are built on the first open only; later opens just
                // show the same popup again.
                if (selectCityView == null) {
                    CreateSelectCityView();
                } else {
                    createSelectCityPopup();
                }
                break;
            case R.id.tv_title_layout_right:
                // Checks run in order: name, phone empty, phone format, postcode, detail, region.
                // The first failure shows its toast and returns before any request is made.
                userName = name.getText().toString().trim();
                userPhone = phone.getText().toString().trim();
                userCode = code.getText().toString().trim();
                userDetailed = detailed.getText().toString().trim();
                userRegin = region.getText().toString().trim();
                if (Util.isEmpty(userName)) {
                    ShowToast("收货人不能为空");
                    return;
                }
                if (Util.isEmpty(userPhone)) {
                    ShowToast("手机号不能为空");
                    return;
                }
                if (!Util.isMobile(userPhone)) {
                    ShowToast("手机号不正确");
                    return;
                }
                if (Util.isEmpty(userCode)) {
                    ShowToast("邮编不能为空");
                    return;
                }
                if (Util.isEmpty(userDetailed)) {
                    ShowToast("地址不能为空");
                    return;
                }
                if (Util.isEmpty(userRegin)) {
                    ShowToast("地区不能为空");
                    return;
                }
                showProgressDialog();
                // The region ids and names come from the shared fields, not from the shown region
                // text.
                FormBody requestBody = new FormBody.Builder()
                        .add("token", token)
                        .add("addr_name", userName)
                        .add("addr_mobile", userPhone)
                        .add("addr_detail", userDetailed)
                        .add("province_id", cityOneId)
                        .add("province_name", cityOneName)
                        .add("city_id", cityTwoId)
                        .add("city_name", cityTwoName)
                        .add("area_id", cityThreeId)
                        .add("area_name", cityThreeName)
                        .add("addr_postcode", userCode)
                        .add("addressid", ID)
                        .build();
                // onResponsed picks this reply out by ApiType.UPDATAADDRESS.
                execApi(ApiType.UPDATAADDRESS, requestBody);
                break;
            case R.id.tv_select_city_cancel:
                // Cancel leaves cityBefore set, so the dismiss listener restores the region from
                // before the popup opened.
                selectCityPopup.dismiss();
                break;
            case R.id.tv_select_city_accomplish:
                // Confirm copies the current wheel selection into the visible text. Closing the
                // popup otherwise (cancel, Back, a tap outside) puts back the ids and names of the
                // region shown.
                region.setText(cityOneName + " " + cityTwoName + " " + cityThreeName);
                // Must be cleared before dismiss(), because PopupWindow calls the dismiss listener
                // during dismiss() and a non-null snapshot would undo the choice just shown.
                cityBefore = null;
                selectCityPopup.dismiss();
                break;
        }
    }

    @Override
    public void onResponsed(Request response) {
        // Closes the progress dialog opened by save.
        disMissDialog();
        if (response.getApi() == ApiType.UPDATAADDRESS) {
            ShowToast(response.getData().getMessage());
            // The address is the three region names and the detail joined with no spaces: names A,
            // B, C and detail "D 1" give "ABCD 1". Name and phone are read from the fields again;
            // the last argument is "".
            EventBus.getDefault().post(new AddressMesses(name.getText().toString() , phone.getText().toString() , cityOneName + cityTwoName + cityThreeName + userDetailed , ""));
            finish();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_edit_address;
    }

    /**
     * Loads assets/city.txt as JSON into three levels: province, city, area. The text is decoded
     * with the platform default charset. It then sets the selection to the first province, its
     * first city and that city's first area ("" when it has none), matching the wheels' start at
     * index 0.
     */
    private void getCityList() {
        try {
            InputStream inputStream = getAssets().open("city.txt");
            // The buffer is sized from available() and filled by a single read call; the bytes are
            // then decoded with the platform default charset.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String ListJson = new String(buffer);
            cityBean = new Gson().fromJson(ListJson, CityBean.class);
            cityList = cityBean.getData();
            if (cityList != null && cityList.size() > 0) {
                cityOneName = cityList.get(0).getCity_name();
                cityOneId = cityList.get(0).getCity_id();
            }
            // Labels are added in file order, so index i on the first wheel matches
            // cityList.get(i) in the scroll listener.
            for (int i = 0; i < cityList.size(); i++) {
                cityOneStr.add(cityList.get(i).getCity_name());
            }

            if (cityList != null && cityList.size() > 0) {
                // The second and third levels start from the first province and its first city,
                // where the wheels sit at index 0.
                cityListTwo = cityList.get(0).getCityArr();
                cityTwoName = cityListTwo.get(0).getCity_name();
                cityTwoId = cityListTwo.get(0).getCity_id();
                for (int i = 0; i < cityListTwo.size(); i++) {
                    cityTwoStr.add(cityListTwo.get(i).getCity_name());
                }
            }
            if (cityListTwo != null && cityListTwo.size() > 0) {
                cityListThree = cityListTwo.get(0).getAreaArr();
                cityThreeId = cityListThree.size() > 0 ? cityListThree.get(0).getCity_id() : "";
                cityThreeName = cityListThree.size() > 0 ? cityListThree.get(0).getCity_name() : "";
                for (int i = 0; i < cityListThree.size(); i++) {
                    cityThreeStr.add(cityListThree.get(i).getCity_name());
                }
            }
            Log.e("城市json", ListJson);
        } catch (IOException execption) {
            execption.printStackTrace();
            Log.e("解析异常", execption.getMessage());
        }
    }

    /**
     * Inflates the picker and points its cancel and confirm buttons at this activity's
     * OnViewClick. Each wheel gets an adapter over its label list (cityOneStr, cityTwoStr,
     * cityThreeStr) showing 5 rows, non-cyclic, with mScrollListener attached. The method ends by
     * showing the popup.
     */
    private void CreateSelectCityView() {
        selectCityView = View.inflate(mContext, R.layout.select_city_layout, null);
        wv_select_city_one = (WheelView) selectCityView.findViewById(R.id.wv_select_city_one);
        wv_select_city_two = (WheelView) selectCityView.findViewById(R.id.wv_select_city_two);
        wv_select_city_three = (WheelView) selectCityView.findViewById(R.id.wv_select_city_three);
        TextView tv_select_city_cancel = (TextView) selectCityView.findViewById(R.id.tv_select_city_cancel);
        TextView tv_select_city_accomplish = (TextView) selectCityView.findViewById(R.id.tv_select_city_accomplish);

        tv_select_city_cancel.setOnClickListener(this);
        tv_select_city_accomplish.setOnClickListener(this);

        // The adapter is created only while null; both branches then set up the wheel in the same
        // way.
        if (wheelTextCityAdapterOne == null) {
            wheelTextCityAdapterOne = new WheelTextAdpater(mContext);
            // When the scroll listener refills a label list, it passes that list to the adapter
            // again and resets the wheel's adapter.
            wheelTextCityAdapterOne.setTextList(cityOneStr);
            wheelTextCityAdapterOne.setTextColor(Color.parseColor("#000000"));//设置字体颜色
            wheelTextCityAdapterOne.setTextSize(18);//设置字大小
            wv_select_city_one.setViewAdapter(wheelTextCityAdapterOne);
            wv_select_city_one.setCyclic(false);
            wv_select_city_one.setVisibleItems(5);
            wv_select_city_one.addScrollingListener(mScrollListener);
        } else {
            wv_select_city_one.setViewAdapter(wheelTextCityAdapterOne);
            wv_select_city_one.setCyclic(false);
            wv_select_city_one.setVisibleItems(5);
            wv_select_city_one.addScrollingListener(mScrollListener);
        }
        if (wheelTextCityAdapterTwo == null) {
            wheelTextCityAdapterTwo = new WheelTextAdpater(mContext);
            wheelTextCityAdapterTwo.setTextList(cityTwoStr);
            wheelTextCityAdapterTwo.setTextColor(Color.parseColor("#000000"));//设置字体颜色
            wheelTextCityAdapterTwo.setTextSize(18);//设置字大小
            wv_select_city_two.setViewAdapter(wheelTextCityAdapterTwo);
            wv_select_city_two.setCyclic(false);
            wv_select_city_two.setVisibleItems(5);
            wv_select_city_two.addScrollingListener(mScrollListener);
        } else {
            wv_select_city_two.setViewAdapter(wheelTextCityAdapterTwo);
            wv_select_city_two.setCyclic(false);
            wv_select_city_two.setVisibleItems(5);
            wv_select_city_two.addScrollingListener(mScrollListener);
        }
        if (wheelTextCityAdapterThree == null) {
            wheelTextCityAdapterThree = new WheelTextAdpater(mContext);
            wheelTextCityAdapterThree.setTextList(cityThreeStr);
            wheelTextCityAdapterThree.setTextColor(Color.parseColor("#000000"));//设置字体颜色
            wheelTextCityAdapterThree.setTextSize(18);//设置字大小
            wv_select_city_three.setViewAdapter(wheelTextCityAdapterThree);
            wv_select_city_three.setCyclic(false);
            wv_select_city_three.setVisibleItems(5);
            wv_select_city_three.addScrollingListener(mScrollListener);
        } else {
            wv_select_city_three.setViewAdapter(wheelTextCityAdapterThree);
            wv_select_city_three.setCyclic(false);
            wv_select_city_three.setVisibleItems(5);
            wv_select_city_three.addScrollingListener(mScrollListener);
        }
        createSelectCityPopup();
    }

    /**
     * The first call builds the popup through PopupWindowUtils with the picker view and attaches
     * the dismiss listener. Later calls show the same popup at the bottom of the decor view.
     */
    private void createSelectCityPopup() {
        if (selectCityPopup == null) {
            selectCityPopup = PopupWindowUtils.showPopupWindowsBottom(selectCityView, R.layout.activity_edit_address, this);
            selectCityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The array holds three ids, then three names, in the order OnViewClick builds
                    // it.
                    if (cityBefore != null) {
                        cityOneId = cityBefore[0];
                        cityTwoId = cityBefore[1];
                        cityThreeId = cityBefore[2];
                        cityOneName = cityBefore[3];
                        cityTwoName = cityBefore[4];
                        cityThreeName = cityBefore[5];
                    }
                }
            });
        } else {
            selectCityPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Only a finished scroll acts. It refreshes the wheels below the one scrolled and rewrites the
     * shared id and name fields for that level and each lower level.
     */
    OnWheelScrollListener mScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            switch (wheel.getId()) {
                case R.id.wv_select_city_one:
                    // A province change rebuilds the city labels from the chosen province and the
                    // area labels from its first city. For example, a province at index 3 with
                    // cities P and Q gives the labels P and Q, and the areas of P.
                    cityListTwo = cityList.get(wv_select_city_one.getCurrentItem()).getCityArr();
                    cityTwoStr.clear();
                    for (int i = 0; i < cityListTwo.size(); i++) {
                        cityTwoStr.add(cityListTwo.get(i).getCity_name());
                    }
                    // When the chosen province has no cities, the area labels are left as they
                    // were.
                    if (cityListTwo != null && cityListTwo.size() > 0) {
                        cityListThree = cityListTwo.get(0).getAreaArr();
                        cityThreeStr.clear();
                        for (int i = 0; i < cityListThree.size(); i++) {
                            cityThreeStr.add(cityListThree.get(i).getCity_name());
                        }
                    }

                    // Both lower wheels go back to index 0 so their positions match the freshly
                    // built lists.
                    wheelTextCityAdapterTwo.setTextList(cityTwoStr);
                    wv_select_city_two.setViewAdapter(wheelTextCityAdapterTwo);
                    wv_select_city_two.setCurrentItem(0);

                    wheelTextCityAdapterThree.setTextList(cityThreeStr);
                    wv_select_city_three.setViewAdapter(wheelTextCityAdapterThree);
                    wv_select_city_three.setCurrentItem(0);

                    // Read after setCurrentItem(0), so the city and area values come from index 0
                    // of the refilled lists. A city with no areas gives "" for the area.
                    cityOneId = cityList.get(wv_select_city_one.getCurrentItem()).getCity_id();
                    cityTwoId = cityListTwo.get(wv_select_city_two.getCurrentItem()).getCity_id();
                    cityThreeId = cityListThree.size() > 0 ? cityListThree.get(wv_select_city_three.getCurrentItem()).getCity_id() : "";
                    cityOneName = cityList.get(wv_select_city_one.getCurrentItem()).getCity_name();
                    cityTwoName = cityListTwo.get(wv_select_city_two.getCurrentItem()).getCity_name();
                    cityThreeName = cityListThree.size() > 0 ? cityListThree.get(wv_select_city_three.getCurrentItem()).getCity_name() : "";
                    break;

                case R.id.wv_select_city_two:
                    // A city change rebuilds only the area labels and resets the area wheel to 0;
                    // the province fields are untouched.
                    cityListThree = cityListTwo.get(wv_select_city_two.getCurrentItem()).getAreaArr();
                    cityThreeStr.clear();
                    for (int i = 0; i < cityListThree.size(); i++) {
                        cityThreeStr.add(cityListThree.get(i).getCity_name());
                    }

                    wheelTextCityAdapterThree.setTextList(cityThreeStr);
                    wv_select_city_three.setViewAdapter(wheelTextCityAdapterThree);
                    wv_select_city_three.setCurrentItem(0);

                    cityTwoId = cityListTwo.get(wv_select_city_two.getCurrentItem()).getCity_id();
                    cityTwoName = cityListTwo.get(wv_select_city_two.getCurrentItem()).getCity_name();
                    // A city with no areas gives "" for the area id and name.
                    if (cityListThree != null && cityListThree.size() > 0) {
                        cityThreeId = cityListThree.get(wv_select_city_three.getCurrentItem()).getCity_id();
                        cityThreeName = cityListThree.get(wv_select_city_three.getCurrentItem()).getCity_name();
                    } else {
                        cityThreeId = "";
                        cityThreeName = "";
                    }
                    break;

                case R.id.wv_select_city_three:
                    // An area change updates only the area fields.
                    cityThreeId = cityListThree.get(wv_select_city_three.getCurrentItem()).getCity_id();
                    cityThreeName = cityListThree.get(wv_select_city_three.getCurrentItem()).getCity_name();
                    break;
            }

        }
    };

    /**
     * While the popup is showing, returning false drops every touch on the activity's own window,
     * so the form behind it cannot be edited. The popup has its own window, so its touches still
     * arrive.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (selectCityPopup != null && selectCityPopup.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

}
