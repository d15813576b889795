/*
 * Exercises the home tab: the banners, the notice flipper, the category pager, the service tiles
 * and the recommended companies, with the screens each opens. It also covers paging the company
 * list by pull-up and pull-down (including after a failed first load), the unread dot, the located
 * city, the city picker and search limited to the chosen city. ShenzhenGeocoder replaces Geocoder
 * for the whole class. Helpers wait for home data, drain the main looper, check the next launch,
 * tap rows by text and pick cities through the letter side bar. The chosen city persists in
 * MyApplication.preferenceUtil across screens.
 */
package qm.rndchina.com.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;


import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import qm.rndchina.com.AppTestBase;
import qm.rndchina.com.MainActivity;
import qm.rndchina.com.MyApplication;
import qm.rndchina.com.R;
import qm.rndchina.com.classification.activity.ClassificationActivity;
import qm.rndchina.com.classification.activity.CompanyInfoActivity;
import qm.rndchina.com.home.activity.CampaignActivity;
import qm.rndchina.com.home.activity.ImageWebActivity;
import qm.rndchina.com.home.activity.NoticeInfoActivity;
import qm.rndchina.com.home.activity.SearchListActivity;
import qm.rndchina.com.home.activity.SelectCityActivity;

/** The home tab, the location at start and the city choice. */
@Config(shadows = HomeTest.ShenzhenGeocoder.class)
public class HomeTest extends AppTestBase {

    /** The address service: every place is in 深圳市. */
    @Implements(Geocoder.class)
    public static class ShenzhenGeocoder {
        /**
         * Ignores the coordinates and the limit and returns one Address with a fixed locality, so
         * whether a city is stored depends only on whether there is a location fix.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("深圳市");
            return Arrays.asList(address);
        }
    }

    private static MainActivity home() {
        MainActivity main = startApp();
        // A company name from the recommendation list signals that the home data has arrived.
        waitUntil("home data", () -> texts(main).contains("华美陶瓷"));
        return main;
    }

    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.title_layout_text)).getText().toString();
    }

    private static void idle() {
        // Runs every task already queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Activity from, Class<?> expected) {
        // Consumes the next started intent, so consecutive calls see successive launches.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the row of a list or grid that shows the text. */
    private static void clickItem(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                // Children are only the visible rows, so the adapter position is the first visible
                // position plus the child index; the id passed is 0.
                list.performItemClick(row, list.getFirstVisiblePosition() + i, 0);
                return;
            }
        }
        // On failure, the error lists every text in the list to show what was there.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    @Test
    public void homeShowsItsPartsAndOpensTheirScreens() {
        MainActivity main = home();
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_viewPager_image)).getChildAt(0);
        assertEquals(2, banners.getAdapter().getCount());
        List<String> opened = new ArrayList<>();
        // Clicks only the pages the pager has built as children, recording what each launch
        // carried.
        for (int i = 0; i < banners.getChildCount(); i++) {
            banners.getChildAt(i).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            opened.add(intent.getComponent().getClassName() + " " + intent.getStringExtra("loadUrl")
                    + " " + intent.getStringExtra("companyId"));
        }
        // Each entry joins the class name, loadUrl and companyId with spaces, so a missing extra
        // reads as null: one banner opens a web page and the other opens a company.
        assertTrue(opened.toString(), opened.containsAll(Arrays.asList(
                ImageWebActivity.class.getName() + " " + backend.base() + "/news/join.html null",
                CompanyInfoActivity.class.getName() + " null 1001")));

        ViewFlipper notices = main.findViewById(R.id.tbv_notice_banner);
        // Only the first notice is shown at first.
        assertEquals(Arrays.asList("全民网深圳分公司正式开业"), texts(notices));
        // The window never counts as visible here, so the flipper's own turn does not come.
        notices.showNext();
        click(notices, "端午节期间客服时间调整通知");
        NoticeInfoActivity notice = next(main, NoticeInfoActivity.class);
        assertTrue(texts(notice).contains("端午节期间客服时间调整通知"));
        assertEquals(backend.base() + "/news/42.html",
                shadowOf((WebView) notice.findViewById(R.id.wv_notice_info)).getLastLoadedUrl());

        ViewPager categories = main.findViewById(R.id.vp_viwepage_option);
        // The category pager's first page is an AdapterView whose rows carry typeId and name into
        // ClassificationActivity.
        clickItem((AdapterView<?>) categories.getChildAt(0), "机械设备");
        Intent category = started(main, ClassificationActivity.class);
        assertEquals("2", category.getStringExtra("typeId"));
        assertEquals("机械设备", category.getStringExtra("name"));

        RecyclerView services = main.findViewById(R.id.vp_viwepage_service);
        assertEquals(3, services.getAdapter().getItemCount());
        // Tiles are addressed by adapter position: tile 0 opens a category and tile 1 opens the
        // campaign screen.
        services.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_home_service_image).performClick();
        Intent service = started(main, ClassificationActivity.class);
        assertEquals("1", service.getStringExtra("typeId"));
        assertEquals("建材馆", service.getStringExtra("name"));
        services.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_home_service_image).performClick();
        started(main, CampaignActivity.class);

        RecyclerView companies = main.findViewById(R.id.home_recommend);
        companies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_goods).performClick();
        assertEquals("1001", started(main, CompanyInfoActivity.class).getStringExtra("companyId"));
    }

    @Test
    public void pullUpAppendsTheNextPageAndPullDownReloads() {
        MainActivity main = home();
        TwinklingRefreshLayout refresh = main.findViewById(R.id.home_refresh);
        RecyclerView companies = main.findViewById(R.id.home_recommend);
        assertEquals(5, companies.getAdapter().getItemCount());
        // Each pull-up appends a page, taking the list from 5 to 10 and then to 14 rows.
        for (int count : new int[]{10, 14}) {
            refresh.startLoadMore();
            waitUntil(count + " companies", () -> companies.getAdapter().getItemCount() == count);
        }
        refresh.startLoadMore();
        // An empty page leaves nothing to wait for, so the test waits out more than three seconds
        // of uptime and then checks that the count is still 14.
        long asked = SystemClock.uptimeMillis();
        waitUntil("the empty fourth page", () -> SystemClock.uptimeMillis() - asked > 3000);
        assertEquals(14, companies.getAdapter().getItemCount());
        refresh.startRefresh();
        // Pull-down replaces the list with the first page's five rows rather than appending them.
        waitUntil("the first page again", () -> ((RecyclerView) main.findViewById(R.id.home_recommend))
                .getAdapter().getItemCount() == 5);
    }

    @Test
    public void pullUpAfterAFailedHomeLoadKeepsTheScreenAndPullDownReloads() {
        // Routing the index call to a failure makes the first load end in a refusal toast; the
        // final wait allows for the list having no adapter yet.
        backend.route("/Api/index/getIndexListInfo", call -> Backend.fail("系统繁忙"));
        MainActivity main = startApp();
        waitUntil("the refusal", () -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        TwinklingRefreshLayout refresh = main.findViewById(R.id.home_refresh);
        RecyclerView companies = main.findViewById(R.id.home_recommend);
        refresh.startLoadMore();
        long asked = SystemClock.uptimeMillis();
        waitUntil("the second page's answer", () -> SystemClock.uptimeMillis() - asked > 3000);
        // Restoring the normal routes before the pull-down shows that the reload recovers from the
        // failure.
        backend.reset();
        refresh.startRefresh();
        waitUntil("the home page", () -> companies.getAdapter() != null && companies.getAdapter().getItemCount() == 5);
    }

    @Test
    public void unreadDotFollowsTheBackend() throws Exception {
        // As a guest the dot stays hidden. After signIn, a new home screen shows it once the
        // backend reports unread messages.
        assertEquals(View.GONE, home().findViewById(R.id.title_right_message).getVisibility());
        resetBackend();
        signIn();
        View dot = home().findViewById(R.id.title_right_message);
        waitUntil("the unread dot", () -> dot.getVisibility() == View.VISIBLE);
    }

    @Test
    public void locatedCityIsStoredElseTheHomeTitleFallsBack() throws Exception {
        MainActivity main = home();
        // Permissions are granted but no locateAt was called, so with no fix nothing is stored and
        // the title falls back to the default city.
        allowPermissions(main);
        idle();
        assertEquals("", MyApplication.preferenceUtil.getString("address", ""));
        assertEquals("北京市", title(main));

        resetBackend();
        locateAt(22.54, 114.05);
        main = home();
        idle();
        assertEquals("深圳市", MyApplication.preferenceUtil.getString("address", ""));
        assertEquals("深圳市", title(main));
        // The located city is saved with cityId 0, the same id the current-city row sets later.
        assertEquals("0", MyApplication.preferenceUtil.getString("cityId", ""));
    }

    /** Back from the screen on top: the home tab resumes. */
    @Test
    public void pickedCityIsSavedAndShownOnTheHomeTitle() {
        locateAt(22.54, 114.05);
        MainActivity main = home();
        main.findViewById(R.id.title_layout_text).performClick();
        SelectCityActivity cities = next(main, SelectCityActivity.class);
        idle();
        assertTrue(texts(cities).containsAll(Arrays.asList("深圳市", "A", "安庆市", "B", "保定市")));
        pickCity(cities, 'G', "广州市");
        assertTrue(cities.isFinishing());
        // Picking a listed city stores its id and finishes the picker. The home title updates only
        // after MainActivity resumes.
        assertEquals("25", MyApplication.preferenceUtil.getString("cityId", ""));
        backTo(main);
        idle();
        assertEquals("广州市", title(main));

        main.findViewById(R.id.title_layout_text).performClick();
        SelectCityActivity again = next(main, SelectCityActivity.class);
        idle();
        // The current-city row brings back the located city and id 0.
        again.findViewById(R.id.currentcity_layout).performClick();
        assertTrue(again.isFinishing());
        assertEquals("0", MyApplication.preferenceUtil.getString("cityId", ""));
        backTo(main);
        idle();
        assertEquals("深圳市", title(main));
    }

    /** Taps the side bar's letter, then the city in the list. */
    private static void pickCity(SelectCityActivity cities, char letter, String city) {
        ListView list = cities.findViewById(R.id.public_allcity_list);
        View sideBar = cities.findViewById(R.id.city_letter_listview);
        // The side bar is split into 26 equal bands for A to Z, and the touch lands mid-band. For
        // G (index 6) it lands at height × 6.5 / 26.
        float y = sideBar.getHeight() * (letter - 'A' + 0.5f) / 26;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        idle();
        // Picking a letter scrolls the list so that letter's header is the first visible row.
        assertEquals(String.valueOf(letter), texts(list.getChildAt(0)).get(0));
        clickItem(list, city);
    }

    @Test
    public void searchKeepsToThePickedCity() {
        MainActivity main = home();
        // Results for the located city are kept to compare with the results after switching back.
        List<String> located = found("瓷砖");
        assertTrue(located.contains("深圳市华美陶瓷有限公司"));
        main.findViewById(R.id.title_layout_text).performClick();
        pickCity(next(main, SelectCityActivity.class), 'H', "杭州市");
        // In the other city the same query finds no company.
        SearchListActivity hangzhou = start(SearchListActivity.class, new Intent().putExtra("text", "瓷砖"));
        waitUntil("the empty-result text", () -> texts(hangzhou).contains("没有找到相关企业"));
        main.findViewById(R.id.title_layout_text).performClick();
        pickCity(next(main, SelectCityActivity.class), 'S', "深圳市");
        // Switching back to the located city gives the same first page as before.
        assertEquals(located, found("瓷砖"));
    }

    /** The companies that a search from the box lists on its first page. */
    private static List<String> found(String text) {
        SearchListActivity list = start(SearchListActivity.class, new Intent().putExtra("text", text));
        RecyclerView rows = list.findViewById(R.id.search_list_view);
        waitUntil("results", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        List<String> names = texts(rows);
        // Keeps only texts ending in the company suffix and drops the rows' other text.
        names.removeIf(t -> !t.endsWith("公司"));
        return names;
    }
}
