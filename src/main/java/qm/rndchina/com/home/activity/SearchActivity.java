/*
 * Runs the home search screen, which has a text field with a popup of suggestions as the user
 * types, a web page of suggested keywords from the SEARCH API, and a web page of stored search
 * history. Both WebViews read the current lists through a JsInterface bridge that turns `list` or
 * `historyList` into a JSON array of {"title": …} objects. Server replies arrive in `onResponsed`
 * and replace `list` or refresh the suggestion popup. Every route to a search opens
 * SearchListActivity with the keyword in the "text" extra. `initView` must create `dao` before
 * `onStart` queries it.
 */
package qm.rndchina.com.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.dao.DBDao;
import qm.rndchina.com.home.adapter.SearchAssociateAdapter;
import qm.rndchina.com.home.bean.Search;
import qm.rndchina.com.home.bean.SearchAssociateBean;
import qm.rndchina.com.home.interfaces.SearchAssociateListener;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.LogUtil;
import qm.rndchina.com.util.PopupWindowUtils;
import qm.rndchina.com.util.Util;

/**
 * 首页搜索界面
 */

public class SearchActivity extends BaseActivity implements SearchAssociateListener {

    @BindView(R.id.title_layout_back)
    ImageView titleLayoutBack;
    @BindView(R.id.title_search)
    EditText titleSearch;
    @BindView(R.id.title_search_layout)
    RelativeLayout titleSearchLayout;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.search_histor_view)
    WebView histor;
    @BindView(R.id.search_clear)
    ImageView clear;

    Handler handler = new Handler();
    @BindView(R.id.search_webview)
    WebView webview;

    private DBDao dao;
    private List<String> historyList;
    private List<String> list = new ArrayList<>();
    private PopupWindow mPopupWindow;
    private SearchAssociateAdapter searchAssociateAdapter;

    @Override
    public void initView() {
        getWindowManager();
        // The cursor is turned on for any focus change, but the title overlay is hidden only when
        // focus is gained.
        titleSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                titleSearch.setCursorVisible(true);
                if (hasFocus) {
                    titleSearchLayout.setVisibility(View.GONE);
                }
            }
        });
        titleSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Posting with zero delay runs the check after the current message finishes rather
                // than inside the text callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // `isAssociate` is cleared only by `itemAssociateListener`. For example,
                        // picking "tea" from the popup sets the field to "tea". This pass then
                        // skips the request and sets the flag back to true, so choosing a
                        // suggestion does not fetch suggestions for itself.
                        if (!TextUtils.isEmpty(editable.toString()) && isAssociate) {
                            getSearchAssociate(editable.toString());
                        } else {
                            isAssociate = true;
                        }
                    }
                }, 0);
            }
        });
        setViewClick(R.id.title_search);
        initTopWeb();
        initBottomWeb();
    }

    /**
     * Sets up the top page and attaches the bridge under the name "AndroidWebView". The page can
     * then pull `list` through `showInfoFromJs`.
     */
    private void initTopWeb() {
        webview.loadUrl("file:///android_asset/android/index.html");
        webview.addJavascriptInterface(new JsInterface(mContext), "AndroidWebView");
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // 设置缓存
        webSettings.setCacheMode(webSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Each link is loaded inside the same WebView instead of being handed to another app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    //加载历史记录
    private void initBottomWeb() {
        // Reads the stored history into `historyList`. `showButtom` serves that list to the bottom
        // page when the page asks for it.
        dao = new DBDao(this);
        historyList = dao.query();
        histor.loadUrl("file:///android_asset/android/indextext.html");
        histor.addJavascriptInterface(new JsInterface(mContext), "AndroidWebView");
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < historyList.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("title", historyList.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        WebSettings settings = histor.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        // 自适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // 设置缓存
        settings.setCacheMode(settings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // As with the top page, links stay inside this WebView.
        histor.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_back:
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(titleSearch.getWindowToken(), 0);
                finish();
                break;
            case R.id.title_search:
                titleSearchLayout.setVisibility(View.GONE);
                titleSearch.setCursorVisible(true);
                break;
            case R.id.title_right_text:
                // Only non-blank input starts a search. For example, "  tea " is trimmed to "tea",
                // saved to history, and passed on. Input made only of spaces does nothing.
                if (!Util.isEmpty(titleSearch.getText().toString().trim())) {
                    InputMethodManager imm2 = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm2.hideSoftInputFromWindow(titleSearch.getWindowToken(), 0);
                    dao.insert(titleSearch.getText().toString().trim());
                    Intent intent = new Intent(this, SearchListActivity.class);
                    intent.putExtra("text", titleSearch.getText().toString().trim());
                    // The field is emptied and the overlay is shown again before leaving, so the
                    // screen starts fresh on return.
                    titleSearch.setText("");
                    titleSearchLayout.setVisibility(View.VISIBLE);
                    startActivity(intent);
                }
                break;
            case R.id.search_clear:
                // Clears both the database and the in-memory list. The reload then lets the page
                // see an empty array from `showButtom`.
                dao.deteleAll();
                historyList.clear();
                histor.reload();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponsed(Request request) {
        // A SEARCH reply replaces `list` with the keyword names in server order. `showInfoFromJs`
        // reads `list` at call time, so the new list is what the page receives afterwards.
        if (request.getApi() == ApiType.SEARCH) {
            Search search = (Search) request.getData();
            List<Search.DataBean> data = search.getData();
            list = new ArrayList<>();
            for (Search.DataBean dataBean : data) {
                list.add(dataBean.getKeyword_name());
            }
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("title", list.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
            LogUtil.e("showInfoFromJs", jsonArray.toString());
            // Passes the array straight into the page's `javacalljswith` function, then reloads
            // the page.
            webview.loadUrl("javascript:javacalljswith(" + jsonArray.toString() + ")");
            webview.reload();
        } else if (request.getApi().equals(ApiType.getAssociate)) {
            List<SearchAssociateBean.DataBean> data = ((SearchAssociateBean) request.getData()).getData();
            // If the popup is already showing, only its adapter data changes. Otherwise a new
            // popup is built. An empty or null reply closes any open popup.
            if (data != null && data.size() > 0) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    if (searchAssociateAdapter != null) {
                        searchAssociateAdapter.setDataList(data);
                        searchAssociateAdapter.notifyDataSetChanged();
                    }
                } else {
                    crateSearchAssociateDialog(data);
                }
            } else {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        }
    }

    /**
     * Sends the current text as form field "q". The reply comes back through `onResponsed` under
     * `getAssociate`.
     */
    private void getSearchAssociate(String content) {
        FormBody build = new FormBody.Builder()
                .add("q", content).build();
        execApi(ApiType.getAssociate, build);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Views must be bound before the following lines set their visibility and text.
        ButterKnife.bind(this);
        titleLayoutBack.setVisibility(View.VISIBLE);
        titleRightText.setText("搜索");
        titleRightText.setVisibility(View.VISIBLE);
        setViewClick(R.id.title_layout_back);
        setViewClick(R.id.title_right_text);
        setViewClick(R.id.search_clear);
        FormBody build = new FormBody.Builder().build();
        // Requests the suggested keywords with an empty form body. The result fills `list`.
        execApi(ApiType.SEARCH, build);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // History is re-read each time the screen becomes visible, so searches saved elsewhere
        // show up after returning. This requires `dao` to exist already.
        historyList = new ArrayList<>();
        historyList.addAll(dao.query());
        histor.reload();
        titleSearch.setText("");
        titleSearchLayout.setVisibility(View.VISIBLE);
        // Puts the field back into its idle state: empty, overlay shown, cursor hidden until the
        // user taps or focuses it.
        titleSearch.setCursorVisible(false);
    }

    private class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        @android.webkit.JavascriptInterface
        public String showInfoFromJs() {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("title", list.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
            LogUtil.e("showInfoFromJs", jsonArray.toString());
            return jsonArray.toString();
        }

        //传递数据给Web端
        @android.webkit.JavascriptInterface
        public String showButtom() {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < historyList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("title", historyList.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
            LogUtil.e("showInfoFromJs", jsonArray.toString());
            return jsonArray.toString();
        }

        //Web端回调Android方法
        @android.webkit.JavascriptInterface
        public void getTop(String title, int type) {
            // The page decides through `type` whether the tapped title is recorded. Only 1 saves
            // it to history. Any value opens the result list.
            if (type == 1) {
                dao.insert(title);
            }
            Intent intent = new Intent(mContext, SearchListActivity.class);
            // Concatenating with "" means a null title from the page arrives as the text "null"
            // rather than a null extra.
            intent.putExtra("text", "" + title);
            mContext.startActivity(intent);
        }
    }

    /**
     * True by default. It is cleared for one text change when text is set programmatically from a
     * chosen suggestion.
     */
    private boolean isAssociate = true;

    @Override
    public void itemAssociateListener(String content) {
        isAssociate = false;
        titleSearch.setText(content);
        if (mPopupWindow!=null){
            mPopupWindow.dismiss();
        }
        Intent intent = new Intent(SearchActivity.this, SearchListActivity.class);
        intent.putExtra("text", content);
        startActivity(intent);
    }

    //创建搜索联想弹窗
    private void crateSearchAssociateDialog(List<SearchAssociateBean.DataBean> dataBeen) {
        View view = View.inflate(mContext, R.layout.dialog_search_associate_layout, null);
        RecyclerView dialogRv = (RecyclerView) view.findViewById(R.id.rv_dialog_search_associate);
        dialogRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        if (searchAssociateAdapter == null) {
            searchAssociateAdapter = new SearchAssociateAdapter();
            searchAssociateAdapter.setDataList(dataBeen);
            searchAssociateAdapter.setListener(this);
            dialogRv.setAdapter(searchAssociateAdapter);
        } else {
            searchAssociateAdapter.setDataList(dataBeen);
            dialogRv.setAdapter(searchAssociateAdapter);
        }
        // The popup fills the window and is anchored below the search field.
        mPopupWindow = PopupWindowUtils.showPopupWindow(view, true, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.showAsDropDown(titleSearch);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow = null;
            }
        });
    }
}
