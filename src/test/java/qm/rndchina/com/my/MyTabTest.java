/*
 * Tests the my tab as a signed-in user and the pages it leads to. It covers the profile header and
 * unread dot, the service phone with its permission check, sharing, and the entry rows. It also
 * covers renaming, uploading a picked picture, the settings page with feedback and logout, and the
 * help page states. Pages started from the tab are mostly checked as started intents; next() is
 * used where a test goes on to drive the page. The picture test writes a red PNG into the public
 * pictures folder, picks it, and checks both the drawn pixels and the JPEG bytes the backend
 * serves. myTab() opens the tab and drops the start requests made at launch, so later intent
 * checks see only the test's own.
 */
package qm.rndchina.com.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qm.rndchina.com.my.LoginTest.type;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import qm.rndchina.com.AppTestBase;
import qm.rndchina.com.MainActivity;
import qm.rndchina.com.MyApplication;
import qm.rndchina.com.R;
import qm.rndchina.com.my.activity.FeedbackActivity;
import qm.rndchina.com.my.activity.HelpActivity;
import qm.rndchina.com.my.activity.Setup_Activity;
import qm.rndchina.com.my.activity.UserActivity;

/** The my tab, the profile, settings and the help pages. */
public class MyTabTest extends AppTestBase {


    @Test
    public void myTabShowsProfileDotServicePhoneShareAndEntries() throws Exception {
        signIn();
        MainActivity main = startApp();
        allowPermissions(main); // location, phone state and storage; not calls
        main.findViewById(R.id.ll_main_my).performClick();
        waitUntil("profile header", () -> texts(main).contains("张伟"));
        waitUntil("unread dot", () -> main.findViewById(R.id.title_right_message).getVisibility() == View.VISIBLE);

        // The first tap must be refused because the call permission is requested by this tap; it
        // is granted only by the next allowPermissions.
        click(main, "客服电话");
        assertEquals("没有权限,请手动开启拨打电话权限", ShadowToast.getTextOfLatestToast());
        allowPermissions(main);
        // Confirms that the grant took effect, so the second tap opens the dialing popup instead
        // of the refusal.
        assertEquals(PackageManager.PERMISSION_GRANTED, main.checkSelfPermission(Manifest.permission.CALL_PHONE));
        click(main, "客服电话");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(popup.getContentView()).contains("400-555-0188"));
        click(popup.getContentView(), "呼叫");
        // A direct call is expected, with the popup's number as a tel: URI.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-555-0188", call.getDataString());

        click(main, "分享给好友");
        // Item 1 of the share board is chosen; with no platform app installed, the share ends in
        // the failure toast.
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("分享到", board.getTitle());
        board.clickOnItem(1);
        waitUntil("share answer", () -> "失败了，没有安装应用".equals(ShadowToast.getTextOfLatestToast()));

        // Each pair is a row label and the simple class name that row must start. opened()
        // consumes one started intent per click, so the checks keep pace with the clicks.
        String[][] entries = {{"我的钱包", "MyWalletActivity"}, {"我的银行卡", "MyBankCardActivity"},
                {"我的收藏", "MyCollectActivity"}, {"收货地址", "MyAddressActivity"}, {"在线客服", "HelpActivity"},
                {"设置", "Setup_Activity"}};
        for (String[] entry : entries) {
            click(main, entry[0]);
            assertTrue(entry[0], opened(main).endsWith("." + entry[1]));
        }
        // The header and the title-bar message icon have no label to click by text, so they are
        // clicked by id.
        main.findViewById(R.id.my_user_layout).performClick();
        assertTrue(opened(main).endsWith(".UserActivity"));
        main.findViewById(R.id.iv_title_layout_right).performClick();
        assertTrue(opened(main).endsWith(".MessageListActivity"));
    }

    @Test
    public void renameShowsInMyTab() throws Exception {
        signIn();
        MainActivity main = myTab();
        main.findViewById(R.id.my_user_layout).performClick();
        UserActivity user = next(main, UserActivity.class);
        type(user, R.id.user_name, "张伟明");
        click(user, "保存");
        waitUntil("saved", user::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The result is handed to the main activity by hand; the test relies on 10001 being the
        // request code the my tab uses for UserActivity, since the name refreshes only after this
        // result.
        shadowOf(main).receiveResult(new Intent(main, UserActivity.class), 10001, new Intent());
        waitUntil("new name in the my tab", () -> texts(main).contains("张伟明"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPictureIsCompressedUploadedAndShown() throws Exception {
        // The picture is placed in the public pictures folder for the picker to find; 0xE04040 is
        // red 224, green 64, blue 64, which passes isRed.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "face.png").toPath(), Backend.picture(0xE04040).body);
        signIn();
        MainActivity main = myTab();
        main.findViewById(R.id.my_user_layout).performClick();
        UserActivity user = next(main, UserActivity.class);
        user.findViewById(R.id.user_img).performClick();
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("选择图片", picker.getTitle());
        picker.clickOnItem(0);
        // NATIVE graphics mode makes drawing produce real pixels, so the picked picture can be
        // recognised by colour.
        waitUntil("the picked picture", () -> isRed(user.findViewById(R.id.user_img)));
        click(user, "保存");
        waitUntil("uploaded", user::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        shadowOf(main).receiveResult(new Intent(main, UserActivity.class), 10001, new Intent());
        waitUntil("the new picture in the my tab", () -> isRed(main.findViewById(R.id.my_img)));
        String path = MyApplication.preferenceUtil.getString("img", "");
        // The stored image path starts with the pictures folder, then user id 10001 and an
        // underscore.
        assertTrue(path.startsWith("/user/pics/10001_"));
        byte[] served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(backend.base() + path).build())
                .execute().body().bytes();
        // The bytes 0xFF 0xD8 open every JPEG, so the served file is the compressed copy and not
        // the PNG written above.
        assertEquals("a JPEG made by the compressor", 0xFFD8, (served[0] & 0xFF) << 8 | served[1] & 0xFF);
    }

    /** Whether the middle of the shown picture has the test picture's red. */
    private static boolean isRed(View view) {
        // Draws the view into an off-screen bitmap of its size and samples the centre pixel;
        // createBitmap rejects a zero width or height, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int colour = bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
        // The thresholds accept the test colour while leaving room for compression to shift it a
        // little.
        return Color.red(colour) > 200 && Color.green(colour) < 100 && Color.blue(colour) < 100;
    }

    @Test
    public void settingsOpenPagesSendFeedbackAndLogOut() {
        signIn();
        MainActivity main = myTab();
        click(main, "设置");
        Setup_Activity setup = next(main, Setup_Activity.class);
        click(setup, "关于我们");
        // Both pages are HelpActivity states read from the state extra, 0 when it is missing: 1
        // for about us and 2 for user help.
        assertEquals(1, shadowOf(setup).getNextStartedActivity().getIntExtra("state", 0));
        click(setup, "用户帮助");
        assertEquals(2, shadowOf(setup).getNextStartedActivity().getIntExtra("state", 0));
        click(setup, "意见反馈");
        FeedbackActivity feedback = next(setup, FeedbackActivity.class);
        type(feedback, R.id.feedback_edit, "希望增加更多城市");
        click(feedback, "提交");
        waitUntil("feedback sent", feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Logout finishes the settings page at once and clears the stored token, with no network
        // wait.
        click(setup, "退出登录");
        assertTrue(setup.isFinishing());
        assertEquals("", MyApplication.preferenceUtil.getString("token", ""));
        backTo(main);
        // The login label in the my tab marks the logged-out header.
        waitUntil("logged out", () -> texts(main).contains("登录"));
    }

    @Test
    public void helpStatesLoadTheirPages() throws Exception {
        String[] titles = {"关于我们", "用户帮助", "客服", "服务条款", "用户协议", "入驻合作协议"};
        // States 1 to 6 index titles at state minus 1. State 3 loads an outside chat page; the
        // others load backend pages whose HTML title must match the screen title.
        for (int state = 1; state <= 6; state++) {
            HelpActivity help = start(HelpActivity.class, new Intent().putExtra("state", state));
            assertTrue(texts(help).contains(titles[state - 1]));
            String url = shadowOf((WebView) help.findViewById(R.id.help_webview)).getLastLoadedUrl();
            if (state == 3) {
                assertTrue(url.startsWith("http://p.qiao.baidu.com/cps/chat"));
            } else {
                assertTrue(url.startsWith(backend.base()));
                assertTrue(fetch(url.substring(backend.base().length())).contains("<title>" + titles[state - 1] + "</title>"));
            }
        }
    }

    private static MainActivity myTab() {
        MainActivity main = startApp();
        main.findViewById(R.id.ll_main_my).performClick();
        waitUntil("profile header", () -> texts(main).contains("张伟"));
        // Drains every pending start request; the body is empty because each call already consumes
        // one.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission request at start
        }
        return main;
    }

    private static String opened(Activity from) {
        // Consumes the next started intent and returns its component's class name; it fails if
        // nothing was started.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }
}
