/*
 * Shows one web page, chosen by the caller, in a WebView. initView reads the integer "state" extra
 * and maps each value from 1 to 6 to a URL and a screen title. It then sets the title, starts
 * loading the URL and turns on DOM storage and JavaScript. WebClient keeps link navigation inside
 * the same WebView. LoginActivity opens this screen with state 4.
 */
package qm.rndchina.com.my.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.Util;

public class HelpActivity extends BaseActivity {
    /**
     * Page URL picked in initView; it stays null when state matches no case of the switch.
     */
    private String loadUrl;
    private int state;

    @BindView(R.id.help_webview)
    WebView webview;

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void onResponsed(Request request) {

    }

    @Override
    public void initView() {
        setLeftIamgeBack();

        // A missing extra falls back to 1, so a caller that passes nothing gets the first page.
        // Any value outside 1 to 6 leaves the title empty.
        state = getIntent().getIntExtra("state", 1);
        String title = "";
        switch (state) {
            case 1:
                // The server pages differ only in the id query parameter, which is appended to the
                // base address from Util.getHTTPS().
                loadUrl = Util.getHTTPS() + "/api/index/getpageinfo/?type=3&id=config_about_content";
                title = "关于我们";
                break;
            case 2:
                loadUrl = Util.getHTTPS() + "/api/index/getpageinfo/?type=3&id=config_guide_content";
                title = "用户帮助";
                break;
            case 3:
                loadUrl = "http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID";
                title = "客服";
                break;
            case 4:
                loadUrl = Util.getHTTPS() + "/api/index/getpageinfo/?type=3&id=config_clause_content";
                title = "服务条款";
                break;
            case 5:
                loadUrl = Util.getHTTPS() + "/api/index/getpageinfo/?type=3&id=config_agment_content";
                title = "用户协议";
                break;
            case 6:
                loadUrl = Util.getHTTPS() + "/api/index/getpageinfo/?type=3&id=config_factory_content";
                title = "入驻合作协议";
                break;
        }

        setTitle(title);
        webview.loadUrl(loadUrl);
        WebSettings webSettings = webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        String cacheDirPath = getCacheDir().getAbsolutePath() + "/webViewCache";
        webview.setWebViewClient(new WebClient());
    }

    @Override
    public void OnViewClick(View view) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_help;
    }

    /**
     * Handles link clicks. A non-empty URL with a null hit-test result is loaded into this same
     * view and reported as handled; every other case falls back to the default WebViewClient
     * decision.
     */
    class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebView.HitTestResult hitTestResult = view.getHitTestResult();

            if (!Util.isEmpty(url) && hitTestResult == null) {
                view.loadUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
