/*
 * Drives the login screen through three flows and checks what the app keeps in its shared
 * preferences. The phone-and-password flow starts from the main activity's my tab. It checks the
 * empty-field toasts, then a refused password that leaves the token empty and the activity open,
 * then a correct password that stores the token, name, phone and user id and shows the name back
 * in the tab. The WeChat and QQ flow expects a failure toast with the progress dialog closed. The
 * forgotten-password flow changes the password through UpdatePassActivity with the code the
 * backend recorded, then logs in with the new one.
 */
package qm.rndchina.com.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qm.rndchina.com.AppTestBase;
import qm.rndchina.com.MainActivity;
import qm.rndchina.com.MyApplication;
import qm.rndchina.com.R;
import qm.rndchina.com.my.activity.LoginActivity;
import qm.rndchina.com.my.activity.UpdatePassActivity;

/** Login with phone and password, WeChat and QQ, forgot password. */
public class LoginTest extends AppTestBase {

    /**
     * The one phone number typed in every flow here; the backend accepts it with password 123456
     * in the first test, and the reset test reads back the code sent to it.
     */
    private static final String PHONE = "13800138000";
    /**
     * The token both login tests expect in preferences after a successful login with PHONE, so it
     * must match what the backend issues for that account.
     */
    private static final String TOKEN = "8f14e45fceea167a5a36dedd4bea2543";

    @Test
    public void loginFromMyTabStoresProfileAndReturns() {
        MainActivity main = startApp();
        main.findViewById(R.id.ll_main_my).performClick();
        // The my tab's header is filled after the tab is chosen, so the test waits for its text
        // before clicking the login entry.
        waitUntil("my tab", () -> texts(main).contains("个人中心"));
        click(main, "登录");
        LoginActivity login = next(main, LoginActivity.class);
        // With both fields empty, the phone message must come first; the password message appears
        // only once a phone is typed.
        login.findViewById(R.id.login_land).performClick();
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_userName, PHONE);
        login.findViewById(R.id.login_land).performClick();
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_userPwd, "654321");
        login.findViewById(R.id.login_land).performClick();
        // A wrong password needs a backend answer, so its toast is waited for rather than read at
        // once; afterwards the page must stay open and no token may be written.
        waitUntil("wrong password refused", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", MyApplication.preferenceUtil.getString("token", ""));

        type(login, R.id.login_userPwd, "123456");
        login.findViewById(R.id.login_land).performClick();
        // The page finishing is the sign that the login answer was handled; only then are the
        // stored values read.
        waitUntil("login", login::isFinishing);
        assertEquals(TOKEN, MyApplication.preferenceUtil.getString("token", ""));
        assertEquals("张伟", MyApplication.preferenceUtil.getString("userName", ""));
        assertEquals(PHONE, MyApplication.preferenceUtil.getString("userPhone", ""));
        assertEquals("10001", MyApplication.preferenceUtil.getString("userid", ""));
        // Back in the main activity, the my tab must show the stored name, so the profile is
        // reloaded from what the login saved.
        backTo(main);
        waitUntil("the name in the my tab", () -> texts(main).contains("张伟"));
    }

    @Test
    public void weChatAndQqShowTheUmengAnswer() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.iv_login_wx).performClick();
        // Each tap should show the not-installed toast and then end with the authorization-failed
        // toast as the latest one, so the first is searched among all toasts and the second read
        // as the latest.
        waitUntil("WeChat answer", () -> ShadowToast.showedToast("没有安装应用"));
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertFalse("the dialog closed", ShadowDialog.getLatestDialog().isShowing());
        // Clearing the toast record keeps the WeChat answer from satisfying the QQ check.
        ShadowToast.reset();
        login.findViewById(R.id.iv_login_qq).performClick();
        waitUntil("QQ answer", () -> ShadowToast.showedToast("没有安装应用"));
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertFalse("the dialog closed", ShadowDialog.getLatestDialog().isShowing());
        // Neither failed authorization may store a token.
        assertEquals("", MyApplication.preferenceUtil.getString("token", ""));
    }

    @Test
    public void forgotPasswordThenLoginWithTheNewOne() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, "忘记密码");
        UpdatePassActivity update = next(login, UpdatePassActivity.class);
        type(update, R.id.update_pass_phone, PHONE);
        click(update, "获取验证码");
        waitUntil("code sent", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The countdown text reaching 58s shows that the resend timer started after the send.
        waitUntil("countdown", () -> texts(update).contains("58s"));
        // A code the backend never sent must be refused before the real one is tried.
        type(update, R.id.update_pass_key, "000000");
        type(update, R.id.update_pass_password, "654321");
        click(update, "确定");
        waitUntil("wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The backend keeps the last code sent to each phone, so the test reads it instead of
        // knowing it in advance.
        type(update, R.id.update_pass_key, backend.users.lastCode(PHONE));
        click(update, "确定");
        waitUntil("password changed", update::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The login page under the reset page is still open, so the new password is typed straight
        // into it.
        type(login, R.id.login_userName, PHONE);
        type(login, R.id.login_userPwd, "654321");
        login.findViewById(R.id.login_land).performClick();
        waitUntil("login with the new password", () -> TOKEN.equals(MyApplication.preferenceUtil.getString("token", "")));
    }

    /**
     * Sets an EditText's text by view id; the cast fails if the id names another kind of view.
     * MyTabTest and RegisterTest import it statically.
     */
    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
