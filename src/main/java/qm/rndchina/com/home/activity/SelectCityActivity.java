/*
 * Lets the user pick a city from a list grouped by first letter and loaded by Util.getCityList,
 * with a header row showing the located city. A choice is saved to the "User" preferences as
 * cityId and cityName, and the activity then finishes. The located city is always saved with
 * cityId "0" instead of its own id. alphaIndexer maps each letter to the first row with that
 * letter, and the SideBar uses it to scroll the list. The location callback fills loactionName,
 * which the header click, the row tap and the checkmarks all compare against.
 */
package qm.rndchina.com.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;

import java.util.HashMap;
import java.util.List;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.home.bean.CityModel;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.LocationSuccessListener;
import qm.rndchina.com.util.LocationUtil;
import qm.rndchina.com.util.PreferenceUtil;
import qm.rndchina.com.util.Util;
import qm.rndchina.com.view.SideBar;

public class SelectCityActivity extends BaseActivity implements LocationSuccessListener {

    @BindView(R.id.city_letter_listview)
    SideBar cityLetterListview;
    @BindView(R.id.public_allcity_list)
    ListView publicAllcityList;

    private List<CityModel> cityList;
    private ListAdapter adapter;
    private OverlayThread overlayThread;
    /**
     * Maps a letter to the index of its first city in the adapter's list, not counting header
     * rows; the adapter constructor rebuilds it.
     */
    private HashMap<String, Integer> alphaIndexer;
    private Handler handler;

    private TextView city_locate_state;
    /**
     * Same length as the list; holds a letter only at the start of each letter group and null
     * elsewhere.
     */
    private String[] sections;
    private LocationUtil locationUtil;
    /**
     * Empty until a location succeeds; then it holds AMapLocation.getCity().
     */
    private String loactionName = "";
    private ImageView iv_location_select_city;
    /**
     * The saved cityName; when it is empty, the located city becomes the selection.
     */
    private String selectCity;
    PreferenceUtil preferenceUtil = new PreferenceUtil();


    @Override
    public int getLayout() {
        return R.layout.activity_select_city_layout;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setLeftIamgeBack();
        setTitle("选择城市");
        preferenceUtil.init(mContext, "User");
        selectCity = preferenceUtil.getString("cityName", "");
        // Two headers sit above the cities: a padding row that cannot be selected and the location
        // row. List positions are therefore offset by getHeaderViewsCount.
        View paddingHeader = getLayoutInflater().inflate(R.layout.cityhot_header_padding_blank, publicAllcityList, false);
        publicAllcityList.addHeaderView(paddingHeader, null, false);
        View locateHeader = getLayoutInflater().inflate(R.layout.city_locate_layout, publicAllcityList, false);
        city_locate_state = locateHeader.findViewById(R.id.city_locate_state);
        iv_location_select_city = locateHeader.findViewById(R.id.iv_location_select_city);
        publicAllcityList.addHeaderView(locateHeader);
        // 选择当前城市
        locateHeader.findViewById(R.id.currentcity_layout).setOnClickListener(this);
        cityLetterListview.setOnTouchingLetterChangedListener(new LetterListViewListener());
        alphaIndexer = new HashMap<String, Integer>();
        handler = new Handler();
        overlayThread = new OverlayThread();
        publicAllcityList.setOnItemClickListener(new CityListOnItemClick());
        // If no city list comes back, no adapter is set and the list stays empty.
        cityList = Util.getCityList(mContext);
        if (cityList != null) {
            setAdapter(cityList);
        }
        locationUtil = new LocationUtil(mContext, this);
    }

    @Override
    public void onResponsed(Request request) {

    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.currentcity_layout:
                // Ignores the click after a failed location, by checking the header text that the
                // failure branch writes.
                if (city_locate_state.getText().toString().equals("定位失败")) {
                    return;
                }
                iv_location_select_city.setVisibility(View.VISIBLE);
                if (cityList != null) {
                    for (int i = 0; i < cityList.size(); i++) {
                        // Only a city whose name equals the located name is saved, with cityId
                        // "0"; with no match nothing is saved and the activity stays open.
                        if (cityList.get(i).getName().equals(loactionName)) {
                            preferenceUtil.putString("cityId", "0");
                            preferenceUtil.putString("cityName", cityList.get(i).getName());
                            finish();
                        }
                    }
                }
                break;
        }

    }

    // 设置适配器
    private void setAdapter(List<CityModel> list) {
        if (list != null) {
            adapter = new ListAdapter(mContext, list);
            adapter.setSelectCityName(selectCity);
            publicAllcityList.setAdapter(adapter);
        }
    }

    /**
     * The constructor indexes the list by first letter. getView shows a letter heading on the
     * first row of each group, and a checkmark on the saved city or, while none is saved, on the
     * located city.
     */
    private class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<CityModel> list;
        private String selectCityName = "";

        public String getSelectCityName() {
            return selectCityName;
        }

        public void setSelectCityName(String selectCityName) {
            this.selectCityName = selectCityName;
        }

        public ListAdapter(Context context, List<CityModel> list) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = list.get(i).getLetter();
                // 上一个汉语拼音首字母，如果不存在为" "
                String previewStr = (i - 1) >= 0 ? list.get(i - 1).getLetter() : " ";
                // Example: letters A, A, B give alphaIndexer {A:0, B:2} and sections [A, null, B].
                if (!previewStr.equals(currentStr)) {
                    String letter = list.get(i).getLetter();
                    alphaIndexer.put(letter, i);
                    sections[i] = letter;
                }
            }
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return this.list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.cityhot_item, null);
                holder = new ViewHolder();
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.public_cityhot_item_textview);
                holder.letter_layout = convertView.findViewById(R.id.letter_layout);
                holder.iv_select_city = convertView.findViewById(R.id.iv_select_city);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(this.list.get(position).getName());
            String currentStr = this.list.get(position).getLetter();
            String previewStr = (position - 1) >= 0 ? this.list.get(position - 1).letter : " ";
            // The saved city wins; the located city is marked only when no city is saved, and that
            // case also marks the header row.
            if (selectCityName.equals(list.get(position).name)) {
                holder.iv_select_city.setVisibility(View.VISIBLE);
            } else if (TextUtils.isEmpty(selectCity) && loactionName.equals(list.get(position).name)) {
                holder.iv_select_city.setVisibility(View.VISIBLE);
                iv_location_select_city.setVisibility(View.VISIBLE);
            } else {
                holder.iv_select_city.setVisibility(View.GONE);
            }
            // Row 0 is compared against " ", so it shows a heading for any other letter.
            if (!previewStr.equals(currentStr)) {
                holder.letter_layout.setVisibility(View.VISIBLE);
                holder.alpha.setText(currentStr);
            } else {
                holder.letter_layout.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class ViewHolder {
            LinearLayout letter_layout;
            TextView alpha;// 首字母标题
            TextView name;// 城市名字
            ImageView iv_select_city;
        }

    }

    /**
     * Positions include the headers, and the ListView's wrapping adapter maps them back. Header
     * rows were added with null data, so the null check ignores taps on them.
     */
    class CityListOnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CityModel city = (CityModel) publicAllcityList.getAdapter().getItem(position);
            if (city != null) {
                // The located city is saved with cityId "0", and any other city with its linkage
                // id.
                if (city.getName().equals(loactionName)) {
                    preferenceUtil.putString("cityId", "0");
                    preferenceUtil.putString("cityName", city.getName());
                } else {
                    preferenceUtil.putString("cityId", city.getLinkageid());
                    preferenceUtil.putString("cityName", city.getName());
                }
                finish();
            }
        }
    }

    /**
     * Scrolls to the first row of the touched letter, offset by the headers; for example, B at
     * index 2 with two headers selects position 4. Removing the pending overlay task first means
     * only the last touch schedules it, 1500 ms later.
     */
    private class LetterListViewListener implements SideBar.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                publicAllcityList.setSelection(position + publicAllcityList.getHeaderViewsCount());
                handler.removeCallbacks(overlayThread);
                handler.postDelayed(overlayThread, 1500);

            }
        }
    }

    private class OverlayThread implements Runnable {

        @Override
        public void run() {

        }

    }

    @Override
    public void LocationSuccessListener(AMapLocation aMapLocation, boolean issuccess) {
        if (issuccess) {
            loactionName = aMapLocation.getCity();
            city_locate_state.setText(loactionName);
            if (TextUtils.isEmpty(selectCity)) {
                selectCity = loactionName;
                if (adapter != null) {
                    adapter.setSelectCityName(loactionName);
                    adapter.notifyDataSetChanged();
                }
                iv_location_select_city.setVisibility(View.VISIBLE);
            } else if (selectCity.equals(loactionName)) {
                iv_location_select_city.setVisibility(View.VISIBLE);
            }
        } else {
            city_locate_state.setText("定位失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
