/*
 * Tests registration with an SMS code, and the bind mode used for a third-party id. A registration
 * reached from the company tab's login page must open a new MainActivity and store the new user's
 * token, id and phone. It must also show a default name made from the phone's last four digits, so
 * 13900139001 shows as 用户9001. The refusals test walks the checks in order: empty phone, password
 * length, agreement, then the backend's code check. The bind test starts the page with TYPE true
 * and an appid, then checks that the backend links that appid to the new token.
 */
package qm.rndchina.com.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static qm.rndchina.com.my.LoginTest.type;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import qm.rndchina.com.AppTestBase;
import qm.rndchina.com.MainActivity;
import qm.rndchina.com.MyApplication;
import qm.rndchina.com.R;
import qm.rndchina.com.my.activity.LoginActivity;
import qm.rndchina.com.my.activity.RegisterActivity;

/** Register with an SMS code, its refusals, and binding a third-party id (LOGINGNFOR). */
public class RegisterTest extends AppTestBase {

    @Test
    public void registerFromTheAdmissionLoginOpensAFilledHomeAsTheNewUser() {
        MainActivity main = startApp();
        // Start requests made at launch are dropped so next() takes the LoginActivity that the
        // company tab opens for a user who is not signed in.
        org.robolectric.Shadows.shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.ll_main_company).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        click(login, "注册");
        MainActivity home = register(next(login, RegisterActivity.class), "13900139001");
        waitUntil("the home tab filled", () -> texts(home).contains("全民网深圳分公司正式开业"));
        String token = MyApplication.preferenceUtil.getString("token", "");
        // The stored user id must be the one the backend maps the stored token to.
        assertEquals(backend.users.userIdByToken(token), MyApplication.preferenceUtil.getString("userid", ""));
        assertEquals("13900139001", MyApplication.preferenceUtil.getString("userPhone", ""));
        home.findViewById(R.id.ll_main_my).performClick();
        waitUntil("the new user's name", () -> texts(home).contains("用户9001"));
    }

    /** Registers the phone with its SMS code: the new MainActivity that it opens. */
    public static MainActivity register(RegisterActivity register, String phone) {
        sendCode(register, phone);
        // The real code comes from the backend's record for this phone; the agreement box must be
        // ticked, or the page stops at the agreement dialog.
        type(register, R.id.register_key, backend.users.lastCode(phone));
        type(register, R.id.register_password, "abc12345");
        ((CheckBox) register.findViewById(R.id.register_agreement)).setChecked(true);
        click(register, "确定");
        // Registration opens a new MainActivity rather than returning to the login page; that
        // activity is handed back for the caller to drive.
        return waitForMain(register);
    }

    @Test
    public void refusals() {
        RegisterActivity register = start(RegisterActivity.class);
        click(register, "获取验证码");
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        // A code is sent first, so the later refusals come from the password and agreement checks
        // and not from a missing phone.
        String phone = "13900139003";
        sendCode(register, phone);
        type(register, R.id.register_key, "000000");
        // A 5-character and a 19-character password are refused and an 18-character one passes, so
        // the accepted length is 6 to 18.
        type(register, R.id.register_password, "12345");
        click(register, "确定");
        assertEquals("请输入6-18位字母或数字！", ShadowToast.getTextOfLatestToast());
        // Resetting keeps the 19-character check from passing on the toast left by the 5-character
        // one.
        ShadowToast.reset();
        type(register, R.id.register_password, "1234567890123456789");
        click(register, "确定");
        assertEquals("请输入6-18位字母或数字！", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_password, "123456789012345678");
        click(register, "确定");
        // The agreement refusal is an alert dialog message, not a toast.
        assertEquals("请同意协议！", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ((CheckBox) register.findViewById(R.id.register_agreement)).setChecked(true);
        click(register, "确定");
        waitUntil("wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must start no activity and store no token.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertEquals("", MyApplication.preferenceUtil.getString("token", ""));
    }

    @Test
    public void bindModeBindsThePlatformIdToTheAccount() throws Exception {
        // TYPE true switches the page to bind mode and changes its title; afterwards the backend
        // must report this appid and type as bound.
        Intent intent = new Intent().putExtra("TYPE", true).putExtra("appid", "wx-uid-7").putExtra("type", "1");
        RegisterActivity bind = start(RegisterActivity.class, intent);
        assertEquals("绑定手机", ((android.widget.TextView) bind.findViewById(R.id.tv_register_title)).getText().toString());
        String phone = "13900139002";
        sendCode(bind, phone);
        type(bind, R.id.register_key, backend.users.lastCode(phone));
        type(bind, R.id.register_password, "abcdef");
        ((CheckBox) bind.findViewById(R.id.register_agreement)).setChecked(true);
        click(bind, "确定");
        waitForMain(bind);
        String token = MyApplication.preferenceUtil.getString("token", "");
        assertNotNull(backend.users.userIdByToken(token));
        // The binding is checked by querying the backend directly and finding the new token in its
        // answer.
        assertEquals(true, fetch("/api/user/getAppidIsBindUserName", "appid", "wx-uid-7", "type", "1").contains(token));
    }

    private static void sendCode(RegisterActivity register, String phone) {
        // Drops earlier start requests so that waitForMain later sees only the activity started by
        // registration.
        while (shadowOf(register).getNextStartedActivity() != null) {
            // MainActivity's permission request, started before
        }
        type(register, R.id.register_phone, phone);
        click(register, "获取验证码");
        waitUntil("code sent", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The countdown text reaching 58s shows that the resend timer started after the send.
        waitUntil("countdown", () -> texts(register).contains("58s"));
    }

    private static MainActivity waitForMain(RegisterActivity register) {
        // Peeking leaves the intent in place, so next() can still take it over.
        waitUntil("MainActivity", () -> shadowOf(register).peekNextStartedActivity() != null);
        return next(register, MainActivity.class);
    }

    private static org.robolectric.shadows.ShadowActivity shadowOf(RegisterActivity activity) {
        return org.robolectric.Shadows.shadowOf(activity);
    }
}
