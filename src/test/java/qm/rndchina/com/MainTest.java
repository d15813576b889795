/*
 * Drives MainActivity from startApp under Robolectric, with a NotificationManager shadow that
 * keeps every posted notification so progress notifications can still be read after they are
 * cancelled. The tests tell which tab is shown by the fragment in R.id.fl_main_frame and by the
 * tab text colours. They cover login-gated entries, the Back confirmation, and the update popup
 * with both a download and a forced update. They also read start-time SDK settings through
 * reflection and check how backend refusals and non-JSON replies surface as toasts. Backend
 * answers are set through backend.home.setVersion and backend.route before startApp, so the
 * requests made while the app starts already see them.
 */
package qm.rndchina.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import qm.rndchina.com.comment.fragment.CommentAdmissionFragment;
import qm.rndchina.com.customer_service.fragment.CustomerServiceFragment;
import qm.rndchina.com.home.fragment.HomeFragment;
import qm.rndchina.com.my.activity.LoginActivity;
import qm.rndchina.com.my.activity.MyWalletActivity;
import qm.rndchina.com.my.fragment.MyFragment;
import qm.rndchina.com.util.VersionUtil;

/** Tabs and Back, the version update, JPush and Umeng at start, the API's error path. */
@Config(shadows = MainTest.PostedNotifications.class)
public class MainTest extends AppTestBase {

    /** Every notification posted, also those cancelled since. */
    @Implements(NotificationManager.class)
    public static class PostedNotifications extends ShadowNotificationManager {
        /**
         * Static, so the test reads the same list the shadow writes; it is synchronized because
         * the test clears and reads it while posts may arrive from other threads.
         */
        static final List<Notification> posted = Collections.synchronizedList(new ArrayList<Notification>());

        @Implementation
        @Override
        protected void notify(String tag, int id, Notification notification) {
            // Added before the superclass call, so cancelling later removes the notification from
            // the manager's own records but not from this list.
            posted.add(notification);
            super.notify(tag, id, notification);
        }
    }

    private static Object shown(MainActivity main) {
        // Idling the main looper first lets pending fragment transactions commit before the
        // frame's fragment is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main_frame);
    }

    private static int colour(MainActivity main, int tab) {
        return ((TextView) main.findViewById(tab)).getCurrentTextColor();
    }

    @Test
    public void tabsSwitchLoginFirstEntriesAskToLogInAndBackAsksBeforeQuitting() {
        MainActivity main = startApp();
        int on = main.getResources().getColor(R.color.home_but_true);
        int off = main.getResources().getColor(R.color.home_but_false);
        assertTrue(shown(main) instanceof HomeFragment);
        main.findViewById(R.id.ll_main_help).performClick();
        assertTrue(shown(main) instanceof CustomerServiceFragment);
        assertEquals(on, colour(main, R.id.tv_main_help));
        assertEquals(off, colour(main, R.id.tv_main_home));

        main.findViewById(R.id.ll_main_company).performClick();
        // Without a login, the company tab starts LoginActivity with flag 1 and leaves the shown
        // fragment unchanged.
        assertEquals(1, next(main, LoginActivity.class).getIntent().getIntExtra("flag", 0));
        assertTrue(shown(main) instanceof CustomerServiceFragment);
        main.findViewById(R.id.ll_main_my).performClick();
        assertTrue(shown(main) instanceof MyFragment);
        assertEquals(on, colour(main, R.id.tv_main_my));
        main.findViewById(R.id.my_wallet).performClick();
        // The wallet entry also needs a login; next fails if any other activity was started.
        next(main, LoginActivity.class);

        // Once the login preferences are written, the same entries open their pages instead of
        // LoginActivity.
        signIn();
        main.findViewById(R.id.ll_main_company).performClick();
        assertTrue(shown(main) instanceof CommentAdmissionFragment);
        assertEquals(on, colour(main, R.id.tv_main_company));
        assertEquals(off, colour(main, R.id.tv_main_my));
        main.findViewById(R.id.ll_main_home).performClick();
        assertTrue(shown(main) instanceof HomeFragment);

        // The first Back press only shows a confirmation dialog: cancelling dismisses it and
        // leaves the activity running, while confirming finishes the activity and kills the
        // process.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定退出程序"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    private static PopupWindow updatePopup(MainActivity main) {
        // The version check is answered asynchronously, so the test waits for a popup; the one
        // returned is the latest in the whole application, whichever activity showed it.
        waitUntil("the update popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void newerVersionIsDownloadedWithProgressThenInstalled() {
        backend.home.setVersion("2", "1.1", "修复已知问题", "0");
        MainActivity main = startApp();
        // Grants every permission named in the activity's pending request and returns the result
        // to it.
        allowPermissions(main);
        PopupWindow popup = updatePopup(main);
        assertTrue(texts(popup.getContentView()).containsAll(Arrays.asList("有新版本：1.1", "修复已知问题")));
        File apk = new File(VersionUtil.getDownloadDir(), "qmw.apk");
        // The old file is deleted so the length check below measures only this download, and the
        // list is cleared so the last notification belongs to it.
        apk.delete();
        PostedNotifications.posted.clear();
        click(popup.getContentView(), "更新");
        assertFalse(popup.isShowing());
        // The install intent is the sign that the download has finished.
        waitUntil("the install", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getPath(), install.getData().getPath());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(4096, apk.length());
        // The last posted notification shows progress 100, yet none remain active, so the progress
        // notification was cancelled once the download completed.
        Notification last = PostedNotifications.posted.get(PostedNotifications.posted.size() - 1);
        assertEquals("正在下载", last.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(100, last.extras.getInt(Notification.EXTRA_PROGRESS));
        assertTrue(shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void updatePopupClosesOnCancelUnlessTheUpdateIsForced() throws Exception {
        backend.home.setVersion("2", "1.1", "修复已知问题", "0");
        PopupWindow popup = updatePopup(startApp());
        click(popup.getContentView(), "取消");
        assertFalse(popup.isShowing());

        // Restores the seed data mid-test before setting a version whose last argument is "1";
        // with "0" Cancel closes the popup, and with "1" it stays open.
        resetBackend();
        backend.home.setVersion("3", "2.0", "必须更新", "1");
        MainActivity main = startApp();
        // The first popup stays the latest until the new activity shows its own, so the test waits
        // for a different instance.
        waitUntil("the forced popup", () -> updatePopup(main) != popup);
        PopupWindow forced = updatePopup(main);
        click(forced.getContentView(), "取消");
        assertEquals("请更新程序", ShadowToast.getTextOfLatestToast());
        assertTrue(forced.isShowing());
    }

    /**
     * Reads a private static field; the SDK classes keep what the app configured there.
     */
    private static Object staticField(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    @Test
    public void pushAndAnalyticsAreSetUpAtStart() throws Exception {
        startApp();
        // The Umeng app key and the two platform ids the app configured at start, compared with
        // the literal and with MyApplication's APPID_WX and APPID_QQ.
        assertEquals("YOUR_UMENG_APP_KEY", staticField(UMConfigure.class, "appKey"));
        assertEquals(MyApplication.APPID_WX, staticField(PlatformConfig.class, "weixinId"));
        assertEquals(MyApplication.APPID_QQ, staticField(PlatformConfig.class, "qqId"));
    }

    @Test
    public void backendRefusalsShowTheirMessage() {
        // A token the backend refuses: the "My" fragment and the wallet activity must each surface
        // the refusal message as a toast.
        MyApplication.preferenceUtil.putString("token", "expired-token");
        MainActivity main = startApp();
        main.findViewById(R.id.ll_main_my).performClick();
        waitUntil("the fragment's refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so the second wait cannot be satisfied by the fragment's toast.
        ShadowToast.reset();
        main.findViewById(R.id.my_wallet).performClick();
        next(main, MyWalletActivity.class);
        waitUntil("the activity's refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aReplyThatIsNoJsonFailsAsARequest() {
        // An empty body and an HTML body for the two start-time requests; each must fail as a
        // request, giving two toasts with the same text.
        backend.route("/Api/index/getIndexListInfo", call -> "");
        backend.route("/api/index/getVersionOneInfo", call -> "<html>维护中</html>");
        startApp();
        waitUntil("both failures", () -> ShadowToast.shownToastCount() == 2);
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
    }
}
