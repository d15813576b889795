/*
 * Robolectric tests of search, whose hot-keyword and history pages are WebViews that talk to Java
 * through a bridge named "AndroidWebView"; js() calls that bridge the way the page scripts do. One
 * test follows the home search box through a typed keyword, the suggestion popup, the result list
 * and the company screen. The others cover the offline notice, history kept across a restart and
 * then cleared, and result paging to its end, a blank query and a query with no match.
 */
package qm.rndchina.com.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import qm.rndchina.com.AppTestBase;
import qm.rndchina.com.MainActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.classification.activity.CompanyInfoActivity;
import qm.rndchina.com.dao.DBDao;

public class SearchTest extends AppTestBase {

    /** Calls the "AndroidWebView" bridge object of a page as the page's script does. */
    static Object js(WebView page, String method, Object... args) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidWebView");
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    @Test
    public void searchFromHomeBoxToCompany() throws Exception {
        MainActivity main = startApp();
        // Home data must be shown before the search box is opened.
        waitUntil("home data", () -> texts(main).contains("华美陶瓷"));
        main.findViewById(R.id.title_search_layout).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        WebView hot = search.findViewById(R.id.search_webview);
        // Hot keywords reach the page as a javascript: URL calling javacalljswith, so the URL is
        // checked for that prefix and then for one keyword's JSON. String.valueOf turns a null
        // URL, before anything has loaded, into "null" instead of throwing.
        waitUntil("hot keywords", () -> String.valueOf(shadowOf(hot).getLastLoadedUrl()).startsWith("javascript:javacalljswith("));
        assertTrue(shadowOf(hot).getLastLoadedUrl().contains("{\"title\":\"瓷砖\"}"));
        // The same keywords must also be handed back when the page pulls them through
        // showInfoFromJs.
        assertTrue(((String) js(hot, "showInfoFromJs")).contains("{\"title\":\"数控车床\"}"));

        ((EditText) search.findViewById(R.id.title_search)).setText("华美");
        // Typing alone must raise a suggestion popup; the application's latest popup is taken and
        // must be showing.
        waitUntil("suggestions", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView(), "深圳市华美陶瓷有限公司");
        SearchListActivity list = next(search, SearchListActivity.class);
        RecyclerView rows = list.findViewById(R.id.search_list_view);
        // Choosing the suggestion must open the result list with exactly one row.
        waitUntil("results", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertTrue(texts(rows).contains("深圳市华美陶瓷有限公司"));
        // Tapping the row must start CompanyInfoActivity with the company id passed as the string
        // extra "1001".
        rows.getChildAt(0).findViewById(R.id.rl_company_list_item).performClick();
        Intent company = shadowOf(list).getNextStartedActivity();
        assertEquals(CompanyInfoActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("1001", company.getStringExtra("companyId"));
    }

    @Test
    public void hotKeywordsPageAsksWhileOffline() throws Exception {
        // Removing the active network before start makes the screen show the no-network toast on
        // creation and makes its bridge give the page an empty JSON array.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SearchActivity search = start(SearchActivity.class);
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", js(search.findViewById(R.id.search_webview), "showInfoFromJs"));
    }

    @Test
    public void historyIsStoredThroughTheScreenAndCleared() throws Exception {
        // Built through a controller instead of start() so the test can later drive pause, stop,
        // restart and resume on this same instance.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        WebView history = search.findViewById(R.id.search_histor_view);
        // The history view loads a bundled asset page and starts with no entries.
        assertEquals("file:///android_asset/android/indextext.html", shadowOf(history).getLastLoadedUrl());
        assertEquals("[]", js(history, "showButtom"));
        // Searching with an empty box must start nothing.
        click(search, "搜索");
        assertNull(shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.title_search)).setText(" 瓷砖 ");
        click(search, "搜索");
        // The spaces around the keyword are trimmed before it is sent as the "text" extra.
        assertEquals("瓷砖", shadowOf(search).getNextStartedActivity().getStringExtra("text"));
        // A hot keyword (type 1) and a history entry (type 2) are both tapped through getTop; the
        // search started afterwards is for the history word.
        js(search.findViewById(R.id.search_webview), "getTop", "卫浴", 1);
        js(history, "getTop", "瓷砖", 2);
        assertEquals("瓷砖", shadowOf(search).getNextStartedActivity().getStringExtra("text"));
        // After the lifecycle round trip, history lists each word once, most recent first: 瓷砖 was
        // used at the box and again from history, so it appears once, ahead of 卫浴.
        controller.pause().stop().restart().resume();
        assertEquals("[{\"title\":\"瓷砖\"},{\"title\":\"卫浴\"}]", js(history, "showButtom"));

        // Clearing must empty both the page's list and the stored DBDao rows.
        search.findViewById(R.id.search_clear).performClick();
        assertEquals("[]", js(history, "showButtom"));
        assertTrue(new DBDao(search).query().isEmpty());
    }

    @Test
    public void resultsPageToTheEndAndEmptySearch() {
        // This keyword is expected to match 14 companies in pages of five: loads give 5, 10 and
        // then 14, and a fourth load adds nothing and shows the end toast.
        SearchListActivity list = start(SearchListActivity.class, new Intent().putExtra("text", "有限公司"));
        RecyclerView rows = list.findViewById(R.id.search_list_view);
        TwinklingRefreshLayout refresh = list.findViewById(R.id.search_list_refresh);
        waitUntil("first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        refresh.startLoadMore();
        waitUntil("second page", () -> rows.getAdapter().getItemCount() == 10);
        refresh.startLoadMore();
        waitUntil("last page", () -> rows.getAdapter().getItemCount() == 14);
        refresh.startLoadMore();
        waitUntil("no more", () -> "没有更多厂家了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(14, rows.getAdapter().getItemCount());

        EditText box = list.findViewById(R.id.title_search);
        // A box holding only a space is refused with the keyword prompt, so the text is trimmed
        // before the empty check.
        box.setText(" ");
        click(list, "搜索");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // A word with no match must show the empty label and leave the adapter with zero items.
        box.setText("不存在的词");
        click(list, "搜索");
        waitUntil("empty label", () -> list.findViewById(R.id.search_list_null).getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
