/*
 * Checks the company detail screen, reached either from the home recommendation list or started
 * with a companyId extra. It covers text fields, the expandable description, the banner's video
 * page, the QR zoom dialog and save, the map marker window, the call popup and the collect toggle.
 * find walks a view tree for the first view of a type, icon reads back which drawable resource the
 * collect button was given, and tapMarker uses find to open the marker window. Collecting needs a
 * signed-in user, and its state is read back from the backend when the screen opens again.
 */
package qm.rndchina.com.classification.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qm.rndchina.com.AppTestBase;
import qm.rndchina.com.MainActivity;
import qm.rndchina.com.R;

public class CompanyInfoTest extends AppTestBase {

    /**
     * Searches depth-first in pre-order: it returns the view itself if it matches, else the first
     * match among the children in index order, else null. A leaf that is not a ViewGroup fails the
     * instanceof test, so the loop ends at once.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int icon(CompanyInfoActivity info) {
        // Robolectric records the resource id a drawable was created from, so the tests compare
        // R.mipmap ids instead of bitmaps.
        return shadowOf(((ImageView) info.findViewById(R.id.iv_company_collection)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the map's marker (the stand-in draws it as an ImageView) and returns the map. */
    private static MapView tapMarker(CompanyInfoActivity info) {
        MapView map = info.findViewById(R.id.mv_company_info_map);
        // Clicks the first ImageView inside the map view; if there is none, find returns null and
        // the call throws.
        find(map, ImageView.class).performClick();
        return map;
    }

    @Test
    public void companyDetailsFromHome() {
        // Signing in first lets the collect taps at the end reach the backend instead of stopping
        // at a login toast.
        signIn();
        locateAt(22.543099, 114.057868);
        MainActivity main = startApp();
        RecyclerView recommend = main.findViewById(R.id.home_recommend);
        waitUntil("home companies", () -> recommend.getChildCount() > 0);
        recommend.getChildAt(0).findViewById(R.id.item_goods).performClick();
        CompanyInfoActivity info = next(main, CompanyInfoActivity.class);
        waitUntil("details", () -> texts(info).contains("深圳市华美陶瓷有限公司"));
        assertTrue(texts(info).containsAll(java.util.Arrays.asList("华美", "王建国", "13823561001", "huamei_cizhuan")));

        TextView desc = info.findViewById(R.id.tv_company_desc_content);
        // The description starts clamped at three lines. The look-all link lifts the limit to
        // Integer.MAX_VALUE and hides itself.
        assertEquals(3, desc.getMaxLines());
        click(info, "[查看全部]");
        assertEquals(Integer.MAX_VALUE, desc.getMaxLines());
        assertEquals(View.GONE, info.findViewById(R.id.tv_look_company_desc_all).getVisibility());

        ViewPager banner = (ViewPager) ((ViewGroup) info.findViewById(R.id.rp_company_info_banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        banner.setCurrentItem(1);
        // The video player is built only when its page is shown, so the test selects page 1 and
        // then waits for it.
        waitUntil("video page", () -> find(banner, NiceVideoPlayer.class) != null);
        assertNotNull(find(find(banner, NiceVideoPlayer.class), TxVideoPlayerController.class));

        info.findViewById(R.id.iv_company_QR_code).performClick();
        // The zoom dialog's decor view holds both the page counter and the save button.
        View zoom = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(zoom).contains("1/1"));
        click(zoom, "保存");
        // String.valueOf turns a null latest toast into text, so the wait keeps polling until the
        // save finishes.
        waitUntil("QR code saved", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存至"));
        ShadowDialog.getLatestDialog().dismiss();

        // The marker sits at "lng,lat" read the right way round, with the company in its window.
        MapView map = tapMarker(info);
        // Latitude 22.54151 and longitude 114.06021 can only come out this way if the stored pair
        // is split with longitude first.
        LatLng at = map.getMap().getMapScreenMarkers().get(0).getPosition();
        assertEquals(22.541510, at.latitude, 1e-9);
        assertEquals(114.060210, at.longitude, 1e-9);
        assertTrue(texts(map).containsAll(java.util.Arrays.asList(
                "深圳市福田区深南大道6008号特区报业大厦12楼", "深圳市华美陶瓷有限公司", "0755-83561001")));
        click(map, "导航");
        // With a location fix, tapping navigate removes the navigate button from the map's views.
        assertTrue(!texts(map).contains("导航"));

        // Both permissions are granted up front, so the call button goes straight to the popup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        info.findViewById(R.id.iv_comment_call_phone).performClick();
        PopupWindow call = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(call.isShowing() && texts(call.getContentView()).contains("13823561001"));
        click(call.getContentView(), "呼叫");
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13823561001", dial.getDataString());

        // The toggle starts uncollected. Each tap flips the icon once the backend answers, with a
        // matching toast.
        assertEquals(R.mipmap.collection_no, icon(info));
        info.findViewById(R.id.iv_company_collection).performClick();
        waitUntil("collected", () -> icon(info) == R.mipmap.collection_yes);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.iv_company_collection).performClick();
        waitUntil("uncollected", () -> icon(info) == R.mipmap.collection_no);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectNeedsLoginAndIsKeptByTheBackend() {
        // As a guest the details still load, but collecting stops with a login toast and leaves
        // the icon unchanged.
        CompanyInfoActivity guest = start(CompanyInfoActivity.class, new Intent().putExtra("companyId", "1012"));
        waitUntil("details as a guest", () -> texts(guest).contains("深圳市精工数控机床有限公司"));
        guest.findViewById(R.id.iv_company_collection).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.collection_no, icon(guest));

        signIn();
        CompanyInfoActivity info = start(CompanyInfoActivity.class, new Intent().putExtra("companyId", "1012"));
        waitUntil("details", () -> texts(info).contains("深圳市精工数控机床有限公司"));
        info.findViewById(R.id.iv_company_collection).performClick();
        waitUntil("collected", () -> icon(info) == R.mipmap.collection_yes);
        // A fresh activity for the same company shows collected, so the state comes from the
        // backend, not from the earlier screen.
        CompanyInfoActivity again = start(CompanyInfoActivity.class, new Intent().putExtra("companyId", "1012"));
        waitUntil("collected when opened again", () -> icon(again) == R.mipmap.collection_yes);
        again.findViewById(R.id.iv_company_collection).performClick();
        waitUntil("uncollected", () -> icon(again) == R.mipmap.collection_no);
    }

    @Test
    public void withoutAFixNavigationSaysLocationFailed() {
        // No locateAt call here, so the app has no location fix.
        CompanyInfoActivity info = start(CompanyInfoActivity.class, new Intent().putExtra("companyId", "1001"));
        waitUntil("details", () -> texts(info).contains("深圳市华美陶瓷有限公司"));
        MapView map = tapMarker(info);
        // Clearing the toasts makes sure the asserted toast comes from the navigate tap.
        ShadowToast.reset();
        click(map, "导航");
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        // When location fails, the navigate button stays in place.
        assertTrue(texts(map).contains("导航"));
    }
}
