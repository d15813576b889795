/*
 * Shows a web-based chat page in an embedded WebView. initView sets the title, starts loading the
 * page, turns on DOM storage and JavaScript, and installs WebClient so that link loads stay inside
 * the view. helpWebview must already be bound, which OnActCreate does through ButterKnife, before
 * initView uses it.
 */
package qm.rndchina.com.customer_service.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import qm.rndchina.com.BaseFragment;
import qm.rndchina.com.R;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.Util;

public class CustomerServiceFragment extends BaseFragment {

    @BindView(R.id.help_webview)
    WebView helpWebview;



    @Override
    public void initView() {
        setTitle("客服");

        helpWebview.loadUrl("http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID");

        WebSettings settings = helpWebview.getSettings();

        // 支持javascript
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);

        String cacheDirPath = getActivity().getCacheDir().getAbsolutePath() + "/webViewCache";

        // Without a WebViewClient, a navigation could be handed to another app instead of
        // rendering in helpWebview.
        helpWebview.setWebViewClient(new WebClient());

    }

    @Override
    public void OnActCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(getLayout(),container);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_help;
    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    public void onResponsed(Request request) {

    }

    class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            // The load is forced into this same view and reported as handled only when the url is
            // non-empty and no hit-test result is available; in every other case the default
            // decision applies.
            if (!Util.isEmpty(url) && hitTestResult == null) {
                view.loadUrl(url);
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);

        }
    }

}
