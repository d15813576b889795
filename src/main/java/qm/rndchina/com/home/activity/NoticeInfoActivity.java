/*
 * Shows one notice page in a WebView. OnActCreate finds the WebView before initView uses it, and
 * initView then adds the back arrow, sets the bar title from the "title" extra and loads the "url"
 * extra. Clicks and request answers are not handled.
 */
package qm.rndchina.com.home.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.protocol.Request;

/**
 * One notice from the home page's text banner: the "title" extra in the title bar and the page at
 * the "url" extra.
 */
public class NoticeInfoActivity extends BaseActivity {
    private WebView webview;

    @Override
    public int getLayout() {
        return R.layout.activity_notice_info;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        webview = (WebView) findViewById(R.id.wv_notice_info);
    }

    @Override
    public void initView() {
        setLeftIamgeBack();
        setTitle(getIntent().getStringExtra("title"));
        WebSettings webSettings = webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links the user follows inside this WebView instead of
        // handing them to another app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void OnViewClick(View view) {

    }

    @Override
    public void onResponsed(Request request) {

    }
}
