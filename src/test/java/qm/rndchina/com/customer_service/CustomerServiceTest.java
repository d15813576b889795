/*
 * Opens the help tab of MainActivity and checks that it loads the chat URL in a WebView with
 * JavaScript on, under the service title. The tab's content appears only after the tap, so the
 * test waits for the WebView before reading it.
 */
package qm.rndchina.com.customer_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

import qm.rndchina.com.AppTestBase;
import qm.rndchina.com.MainActivity;
import qm.rndchina.com.R;

public class CustomerServiceTest extends AppTestBase {

    @Test
    public void serviceTabLoadsTheChatPage() {
        MainActivity main = startApp();
        main.findViewById(R.id.ll_main_help).performClick();
        waitUntil("the service tab", () -> main.findViewById(R.id.help_webview) != null);
        WebView web = main.findViewById(R.id.help_webview);
        assertEquals("http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("客服", ((TextView) main.findViewById(R.id.tv_title_layout_title)).getText().toString());
    }
}
