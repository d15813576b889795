/*
 * Covers the admission tab of MainActivity: the sign-in gate, the form's checks in order, the SMS
 * code countdown, the agreement page and the call popup. It also covers submission to
 * PaymentPageActivity, where both payment routes end unpaid, and a member whose backend expiry is
 * set, who sees their details instead of the form. openTab must run before the form views exist.
 * apply clears the started activities before submitting, so next finds the payment page.
 * Reflection reaches a static flag in CommentAdmissionFragment and the backend's user list.
 */
package qm.rndchina.com.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.UserRoutes;
import qm.rndchina.com.AppTestBase;
import qm.rndchina.com.MainActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.comment.activity.PaymentPageActivity;
import qm.rndchina.com.comment.fragment.CommentAdmissionFragment;
import qm.rndchina.com.my.activity.HelpActivity;
import qm.rndchina.com.my.RegisterTest;
import qm.rndchina.com.my.activity.LoginActivity;
import qm.rndchina.com.my.activity.RegisterActivity;

public class AdmissionTest extends AppTestBase {

    /** The SMS button's countdown flag is process-wide: each test starts with it ready. */
    @Before
    public void freshCountdown() throws Exception {
        // The flag is static, so a countdown started in one test would otherwise block the code
        // button in the next. Setting it with a null target works because the field is static.
        Field ready = CommentAdmissionFragment.class.getDeclaredField("VERIFICATION_PERIOD_OF_VALIDITY");
        ready.setAccessible(true);
        ready.set(null, true);
    }

    @Test
    public void applyThenBothPaymentsEndUnpaidAndAPaidMemberSeesTheDetails() throws Exception {
        signIn();
        MainActivity main = startApp();
        View form = openTab(main);
        type(main, R.id.et_comment_admission_verification_phone, "13712345678");
        click(form, "获取验证码");
        // The backend records the last code sent to each phone number, so a non-null value proves
        // the request went out.
        waitUntil("the SMS code", () -> backend.users.lastCode("13712345678") != null);
        // Once a code is sent, the button turns into a countdown in seconds.
        assertTrue(text(main, R.id.tv_comment_admission_get_verification_code).endsWith("s后重新获取"));
        PaymentPageActivity pay = apply(main, form);

        click(pay, "确认支付");
        // The default payment method fails at once with a toast saying its client app is missing,
        // and the page stays open.
        waitUntil("WeChat's answer", () -> "手机中没有安装微信客户端!".equals(ShadowToast.getTextOfLatestToast()));
        payByAlipayUnpaid(pay);

        // This far-off expiry on the seeded user is what switches the tab to member details; the
        // unpaid payments above never set it.
        setExpireTime(4102444800L); // 2100-01-01
        // Leaving for the home tab and coming back makes the admission tab look the member up
        // again.
        main.findViewById(R.id.ll_main_home).performClick();
        waitUntil("the home tab", () -> main.findViewById(R.id.title_right_image) != null);
        main.findViewById(R.id.ll_main_company).performClick();
        waitUntil("the member's details", () -> texts(main).contains("您已入驻成功"));
        assertEquals("深圳市新星建材有限公司", text(main, R.id.tv_comment_admission_name));
        assertEquals("李娜", text(main, R.id.tv_comment_admission_username));
        assertEquals("13712345678", text(main, R.id.tv_comment_admission_verification_phone));
        assertEquals("深圳市南山区科技园1号", text(main, R.id.tv_comment_admission_address));
        // The validity date is formatted from the expiry seconds, and only its year prefix is
        // checked.
        assertTrue(text(main, R.id.tv_comment_admission_date).startsWith("服务有效期至：2100"));
    }

    @Test
    public void formNeedsLoginRefusesEachGapAndOffersAgreementAndCall() {
        MainActivity main = startApp();
        // Clearing earlier launches makes the next started activity the login screen opened by the
        // tab tap.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.ll_main_company).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        signIn();
        View form = openTab(main);

        // The checks run in a fixed order with one toast per tap: empty phone, malformed phone
        // (seven digits), then on submit the name, contact, phone, address and agreement. Each
        // step fills only the gap just reported.
        click(form, "获取验证码");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(main, R.id.et_comment_admission_verification_phone, "1390013");
        click(form, "获取验证码");
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());
        // Clearing the phone shows that submit checks the name before the phone.
        type(main, R.id.et_comment_admission_verification_phone, "");
        click(form, "提交申请");
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        type(main, R.id.et_comment_admission_name, "深圳市新星建材有限公司");
        click(form, "提交申请");
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        type(main, R.id.et_comment_admission_username, "李娜");
        click(form, "提交申请");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(main, R.id.et_comment_admission_verification_phone, "13712345678");
        click(form, "提交申请");
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        type(main, R.id.et_comment_admission_address, "深圳市南山区科技园1号");
        click(form, "提交申请");
        assertEquals("请阅读并同意入驻合作协议", ShadowToast.getTextOfLatestToast());

        click(form, "《入驻合作协议》");
        HelpActivity agreement = next(main, HelpActivity.class);
        assertTrue(texts(agreement).contains("入驻合作协议"));
        // The agreement page loads a URL ending with the factory content config key.
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.help_webview)).getLastLoadedUrl().endsWith("config_factory_content"));
        main.findViewById(R.id.rl_comment_admission_call).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The hotline shown in the popup is the number the call intent dials.
        assertTrue(texts(popup).contains("400-555-0100"));
        click(popup, "呼叫");
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-555-0100", call.getDataString());
    }

    @Test
    public void aNewAccountPaysWithItsOwnId() {
        // RegisterTest.register signs up a new phone number and returns the main screen, so
        // payment runs under that account's id rather than the seeded user's.
        MainActivity main = RegisterTest.register(start(RegisterActivity.class), "13900139004");
        View form = openTab(main);
        type(main, R.id.et_comment_admission_verification_phone, "13900139004");
        payByAlipayUnpaid(apply(main, form));
    }

    /** Fills in the rest of the form, agrees and submits: the payment page that opens. */
    private static PaymentPageActivity apply(MainActivity main, View form) {
        type(main, R.id.et_comment_admission_name, "深圳市新星建材有限公司");
        type(main, R.id.et_comment_admission_username, "李娜");
        type(main, R.id.et_comment_admission_address, "深圳市南山区科技园1号");
        // Ticks the agreement checkbox, the last check before submit.
        main.findViewById(R.id.cb_comment_admission_agreement).performClick();
        shadowOf(main).clearNextStartedActivities();
        click(form, "提交申请");
        // Submitting is asynchronous, so the test waits until some activity has started before
        // next reads it.
        waitUntil("the payment page", () -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, PaymentPageActivity.class);
    }

    /** Alipay's order comes from the backend and the stand-in answers it unpaid: the page stays. */
    private static void payByAlipayUnpaid(PaymentPageActivity pay) {
        pay.findViewById(R.id.ll_paymentpage_ali).performClick();
        click(pay, "确认支付");
        // The payment SDK logs its result under the msp tag, and the test waits for the logged
        // resultStatus=6001.
        waitUntil("Alipay's answer", () -> ShadowLog.getLogsForTag("msp").stream().anyMatch(l -> l.msg.contains("resultStatus=6001")));
        // An always-true wait gives pending work one more pass before the checks below.
        waitUntil("the answer handled", () -> true);
        assertFalse(pay.isFinishing());
        // The page must still be open, with neither result code 2 nor the paid toast.
        assertNotEquals(2, shadowOf(pay).getResultCode());
        assertNotEquals("付费成功", ShadowToast.getTextOfLatestToast());
    }

    /** Sets the seeded member's expiry as a paid admission would: only this test does it. */
    @SuppressWarnings("unchecked")
    private static void setExpireTime(long seconds) throws Exception {
        // Reaches the private users list of UserRoutes, a list of string maps, and edits the entry
        // with userid 10001 in place; the expiry is in seconds.
        Field users = UserRoutes.class.getDeclaredField("users");
        users.setAccessible(true);
        for (Map<String, String> user : (List<Map<String, String>>) users.get(backend.users)) {
            if ("10001".equals(user.get("userid"))) {
                user.put("user_expire_time", String.valueOf(seconds));
            }
        }
    }

    /** Taps the admission tab and waits for the member lookup to show the form. */
    private static View openTab(MainActivity main) {
        main.findViewById(R.id.ll_main_company).performClick();
        // The form container exists only after the member lookup finds no admission, so the test
        // waits for it instead of reading it at once.
        waitUntil("the admission form", () -> main.findViewById(R.id.ll_comment_admission_no) != null);
        return main.findViewById(R.id.ll_comment_admission_no);
    }

    /**
     * Replaces the whole field text; an empty string clears the field.
     */
    private static void type(MainActivity main, int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    /**
     * Reads the view's current text as a plain String for equality checks.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
