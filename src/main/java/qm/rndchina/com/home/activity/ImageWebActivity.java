package qm.rndchina.com.home.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.protocol.Request;

/**
 * Web page behind a banner. The banner adapters pass the address as "loadUrl"; the title bar shows
 * the page's own title.
 */
public class ImageWebActivity extends BaseActivity {
    private WebView webview;

    @Override
    public int getLayout() {
        return R.layout.activity_image_web;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        webview = (WebView) findViewById(R.id.wv_image_web);
    }

    @Override
    public void initView() {
        setLeftIamgeBack();
        WebSettings webSettings = webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // Links followed inside the page stay in this WebView.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
        webview.loadUrl(getIntent().getStringExtra("loadUrl"));
    }

    @Override
    public void OnViewClick(View view) {

    }

    @Override
    public void onResponsed(Request request) {

    }
}
