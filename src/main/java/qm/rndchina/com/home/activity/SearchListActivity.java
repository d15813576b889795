/*
 * Shows companies matching a search keyword, with paged loading and a popup of suggestions that
 * appears while the user types. initView reads the keyword from the intent and the saved city id,
 * then starts location. When the location callback arrives, it fills lat and lng and sends the
 * first company-list request. onResponsed handles two API replies: company pages either replace or
 * extend companyListBeanList depending on isLoad, and suggestion lists fill the open popup or open
 * a new one. page, isLoad, searchCode and isAssociate are shared state that each search path sets
 * before calling getApiCompanyListInfo.
 */
package qm.rndchina.com.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.classification.activity.CompanyInfoActivity;
import qm.rndchina.com.classification.adapter.CompanyAdapter;
import qm.rndchina.com.classification.bean.CompanyListBean;
import qm.rndchina.com.classification.bean.CompanyListInfoBean;
import qm.rndchina.com.classification.interfaces.CompanyListItemOnClickListener;
import qm.rndchina.com.home.adapter.SearchAssociateAdapter;
import qm.rndchina.com.home.bean.SearchAssociateBean;
import qm.rndchina.com.home.interfaces.SearchAssociateListener;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.LocationSuccessListener;
import qm.rndchina.com.util.LocationUtil;
import qm.rndchina.com.util.PopupWindowUtils;
import qm.rndchina.com.util.PreferenceUtil;
import qm.rndchina.com.util.SpaceItemDecoration;

public class SearchListActivity extends BaseActivity implements LocationSuccessListener, CompanyListItemOnClickListener, SearchAssociateListener{
    @BindView(R.id.title_layout_back)
    ImageView back;
    @BindView(R.id.title_search)
    EditText search;
    @BindView(R.id.title_search_layout)
    RelativeLayout search_layout;
    @BindView(R.id.title_right_text)
    TextView search_text;
    @BindView(R.id.search_list_view)
    RecyclerView searchListView;
    @BindView(R.id.search_list_refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.search_list_null)
    TextView list_null;
    /**
     * Suggestion popup; it is non-null only while showing, because its dismiss listener sets it
     * back to null.
     */
    private PopupWindow mPopupWindow;
    /**
     * Read from the "User" preferences with "0" as the default; sent as city_id and also handed to
     * the company adapter.
     */
    private String cityId;
    /**
     * Keyword sent as q: it starts from the intent extra "text" and is replaced by the trimmed box
     * text on search, or by a picked suggestion.
     */
    private String searchCode;
    /**
     * Both stay empty strings until a location succeeds, and are emptied again when a location
     * fails, so the request then carries empty lat and lng.
     */
    private String lat = "", lng = "";
    private CompanyAdapter companyAdapter;
    LocationUtil locationUtil;
    /**
     * Page number starting at 1; it is reset to 1 on refresh or a new search and incremented on
     * load more.
     */
    int page = 1;
    /**
     * The list the adapter shows; a first-page reply replaces this reference with the reply's own
     * list instead of copying into it.
     */
    private List<CompanyListBean> companyListBeanList = new ArrayList<>();
    /**
     * True when the reply being waited for is a load-more page, so onResponsed appends it instead
     * of replacing the list.
     */
    private boolean isLoad = false;
    Handler handler = new Handler();
    private SearchAssociateAdapter searchAssociateAdapter;
    /**
     * Set false only when a suggestion is picked; the next delayed check that sees it false sets
     * it back to true without sending a request.
     */
    private boolean isAssociate = true;
    PreferenceUtil preferenceUtil = new PreferenceUtil();

    @Override
    public int getLayout() {
        return R.layout.activity_search_list;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        searchCode = getIntent().getStringExtra("text");
        preferenceUtil.init(mContext,"User");
        // "0" is the city id used when no city was ever chosen.
        cityId = preferenceUtil.getString("cityId","0");
        locationUtil = new LocationUtil(mContext, this);
        back.setVisibility(View.VISIBLE);
        search_text.setVisibility(View.VISIBLE);
        // The right-hand title text acts as the search button, handled in OnViewClick under
        // title_right_text.
        search_text.setText("搜索");
        search.setText(searchCode);
        setViewClick(R.id.title_layout_back);
        setViewClick(R.id.title_right_text);
        search_layout.setVisibility(View.GONE);
        searchListView.setLayoutManager(new LinearLayoutManager(this));
        initRefreshView();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Posted runnables are cancelled only when a suggestion is picked, so each edit gets
                // its own check one second later. The check reads the Editable as it is at that
                // moment, not as it was when typed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Empty text, or the change caused by a picked suggestion, resets
                        // isAssociate instead of requesting suggestions.
                        if (!TextUtils.isEmpty(s.toString()) && isAssociate) {
                            getSearchAssociate(s.toString());
                        }else{
                            isAssociate = true;
                        }
                    }
                },1000);
            }
        });
    }

    @Override
    public void onResponsed(Request request) {
        if (request.getApi().equals(ApiType.getApiCompanyListInfo)) {
            // Closes the progress dialog opened by the search button or the location callback.
            disMissDialog();
            if(mPopupWindow!=null){
                mPopupWindow.dismiss();
            }
            CompanyListInfoBean infoBean = (CompanyListInfoBean) request.getData();
            List<CompanyListBean> beanList = infoBean.getData().getCompanyList();
            // Both indicators are stopped because the reply does not record whether a pull-down or
            // a pull-up started it.
            refresh.finishLoadmore();
            refresh.finishRefreshing();
            if (beanList != null && beanList.size() > 0) {
                list_null.setVisibility(View.GONE);
                // For example, a page 2 reply of 10 items after 10 shown leaves 20 in the list.
                if (isLoad) {
                    companyListBeanList.addAll(beanList);
                } else {
                    // Clearing first also empties the old list object the adapter still holds,
                    // until setDataList below hands it the new one.
                    if(companyListBeanList != null)
                    companyListBeanList.clear();
                    // From here the field is the reply's list, so later load-more pages are
                    // appended into that same object.
                    companyListBeanList = infoBean.getData().getCompanyList();
                }
            } else {
                // An empty load-more reply keeps the items already shown and only shows a toast.
                if (isLoad) {
                    ShowToast("没有更多厂家了");
                }else {
                    // An empty first page clears the list and shows the empty-state text.
                    if(companyListBeanList != null)
                        companyListBeanList.clear();
                    list_null.setVisibility(View.VISIBLE);
                }
            }
            // The adapter is built lazily on the first company reply, through initShopList.
            if (companyAdapter != null) {
                companyAdapter.setDataList(companyListBeanList);
                companyAdapter.notifyDataSetChanged();
            } else {
                initShopList();
            }
        } else if(request.getApi().equals(ApiType.getAssociate)){
            SearchAssociateBean searchAssociateBean = (SearchAssociateBean) request.getData();
            List<SearchAssociateBean.DataBean> associateList = searchAssociateBean.getData();
            if(associateList != null && associateList.size() >0){
                // An open popup reuses its adapter; otherwise a new popup is built around the
                // list.
                if(mPopupWindow != null && mPopupWindow.isShowing()){
                    if(searchAssociateAdapter != null){
                        searchAssociateAdapter.setDataList(associateList);
                        searchAssociateAdapter.notifyDataSetChanged();
                    }
                }else{
                    crateSearchAssociateDialog(associateList);
                }
            }else{
                // No suggestions closes the popup, and its dismiss listener then clears
                // mPopupWindow.
                if(mPopupWindow != null){
                    mPopupWindow.dismiss();
                }
            }
        }
    }

    /**
     * Pull-down resets page to 1 and reloads; pull-up asks for the next page. isLoad is assigned
     * after getApiCompanyListInfo returns, and onResponsed reads it when the reply arrives.
     */
    private void initRefreshView() {
        refresh.setMaxHeadHeight(140);
        refresh.setOverScrollBottomShow(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getApiCompanyListInfo();
                isLoad = false;
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getApiCompanyListInfo();
                isLoad = true;
            }
        });
    }

    /**
     * Both buttons hide the soft keyboard first. The back button finishes the activity; the search
     * button starts a fresh first-page search.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_back:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                finish();
                break;
            case R.id.title_right_text:
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(search.getWindowToken(), 0);
                // The text is trimmed, so a box holding only spaces counts as empty and only shows
                // a toast.
                searchCode = search.getText().toString().trim();
                if (TextUtils.isEmpty(searchCode)) {
                    ShowToast("请输入关键字");
                } else {
                    showProgressDialog();
                    // a new search starts again from the first page
                    page = 1;
                    isLoad = false;
                    getApiCompanyListInfo();
                    // The suggestion popup is closed so it does not cover the results.
                    if(mPopupWindow != null){
                        mPopupWindow.dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Sends only the typed text as q; the reply is handled under ApiType.getAssociate in
     * onResponsed.
     */
    private void getSearchAssociate(String searchCode) {
        FormBody formBody = new FormBody.Builder()
                .add("q",searchCode)
                .build();
        execApi(ApiType.getAssociate,formBody);
    }

    /**
     * Inflates a new content view each time, but reuses one adapter across popups by attaching it
     * to the new RecyclerView. The item listener is set only when the adapter is first made. The
     * popup fills the screen, is anchored below the search box, and clears mPopupWindow when
     * dismissed, so a null field means no popup is showing.
     */
    private void crateSearchAssociateDialog(List<SearchAssociateBean.DataBean> associateList) {
        View menuView = View.inflate(mContext, R.layout.dialog_search_associate_layout, null);
        RecyclerView rv_dialog_search_associate = menuView.findViewById(R.id.rv_dialog_search_associate);
        rv_dialog_search_associate.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        if (searchAssociateAdapter == null) {
            searchAssociateAdapter = new SearchAssociateAdapter();
            searchAssociateAdapter.setDataList(associateList);
            searchAssociateAdapter.setListener(this);
            rv_dialog_search_associate.setAdapter(searchAssociateAdapter);
        } else {
            searchAssociateAdapter.setDataList(associateList);
            rv_dialog_search_associate.setAdapter(searchAssociateAdapter);
        }
        mPopupWindow = PopupWindowUtils.showPopupWindow(menuView, true,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.showAsDropDown(search);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mPopupWindow = null;
            }
        });
    }

    /**
     * Builds the company-list form from the shared state. For example, page 3 with city "0" and no
     * location sends q, page=3, city_id=0, lat= and lng=.
     */
    private void getApiCompanyListInfo() {
        FormBody formBody = new FormBody.Builder()
                .add("q", searchCode)
                .add("page", page + "")
                .add("city_id", cityId)
                .add("lat", lat)
                .add("lng", lng)
                .build();
        execApi(ApiType.getApiCompanyListInfo, formBody);
    }

    /**
     * Runs only while companyAdapter is null, so the spacing decoration is added once and does not
     * pile up.
     */
    private void initShopList() {
        companyAdapter = new CompanyAdapter();
        companyAdapter.setCityId(cityId);
        companyAdapter.setDataList(companyListBeanList);
        companyAdapter.setListItemOnClickListener(this);
        // Replaces the layout manager that initView set.
        searchListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchListView.addItemDecoration(new SpaceItemDecoration(0, 0, 10, 10));
        searchListView.setAdapter(companyAdapter);
    }

    @Override
    public void onItemClickListener(String companyId) {
        Intent intent = new Intent();
        intent.setClass(mContext, CompanyInfoActivity.class);
        intent.putExtra("companyId",companyId);
        startActivity(intent);
    }

    @Override
    public void LocationSuccessListener(AMapLocation aMapLocation, boolean issuccess) {
        if (issuccess) {
            lat = aMapLocation.getLatitude() + "";
            lng = aMapLocation.getLongitude() + "";
        } else {
            lat = "";
            lng = "";
        }
        showProgressDialog();
        getApiCompanyListInfo();
    }

    @Override
    public void itemAssociateListener(String title) {
        // This must be set before setText, so the watcher's delayed check skips a suggestion
        // request for the picked title; older checks still pending are dropped first.
        handler.removeCallbacksAndMessages(null);
        isAssociate = false;
        search.setText(title);
        // searchCode takes the suggestion text as given, without the trim the search button
        // applies.
        searchCode = title;
        // A picked suggestion starts a new first-page search, replacing the current results.
        page = 1;
        isLoad = false;
        if(mPopupWindow != null){
            mPopupWindow.dismiss();
        }
        getApiCompanyListInfo();
    }
}
