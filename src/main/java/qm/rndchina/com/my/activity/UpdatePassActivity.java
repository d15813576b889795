/*
 * The password reset screen. OnViewClick reads the phone once and routes by id. The code button
 * only checks that the phone is present, then sends an SMS request of type "2". Submit checks the
 * phone's presence and format, the code, and a 6 to 18 character password before sending UPDATA
 * with phone, code and password as form fields. onResponsed handles the two answers: SMS starts a
 * 60-second countdown on the code button, and UPDATA shows the server's message and closes the
 * screen.
 */
package qm.rndchina.com.my.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.FormBody;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.Util;

/**
 * 忘记密码: phone, SMS code (type "2") and a new password, sent as UPDATA. On success the server's
 * message is shown and the screen closes.
 */
public class UpdatePassActivity extends BaseActivity {
    /**
     * These views are looked up once in OnActCreate, before initView and before any click.
     */
    private EditText phone;//手机号
    private TextView updataKey;//获取验证码
    private EditText key;//验证码
    private EditText password;//新密码

    @Override
    public int getLayout() {
        return R.layout.activity_update_pass;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        phone = (EditText) findViewById(R.id.update_pass_phone);
        updataKey = (TextView) findViewById(R.id.update_pass_updata_key);
        key = (EditText) findViewById(R.id.update_pass_key);
        password = (EditText) findViewById(R.id.update_pass_password);
    }

    @Override
    public void initView() {
        setTitle("忘记密码");
        setLeftIamgeBack();
        setViewClick(R.id.update_pass_updata_key);
        setViewClick(R.id.update_pass_submit);
    }

    @Override
    public void OnViewClick(View view) {
        // Read before the switch because both buttons need it; trimming means a field of only
        // spaces counts as empty.
        String telePhone = phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.update_pass_updata_key://获取验证码
                // Only emptiness is checked here; the number's format is checked only on submit.
                if (Util.isEmpty(telePhone)) {
                    ShowToast("手机号不能为空！");
                    return;
                }
                KeyBoardCancle();
                FormBody body = new FormBody.Builder()
                        .add("user_mobile", telePhone)//手机号
                        .add("type", "2")//找回密码验证
                        .build();
                execApi(ApiType.SMS, body);
                break;
            case R.id.update_pass_submit://提交
                String keys = key.getText().toString().trim();
                String pwd = password.getText().toString().trim();
                if (Util.isEmpty(telePhone)) {
                    ShowToast("手机号不能为空！");
                    return;
                }
                if (!Util.isMobile(telePhone)) {
                    ShowToast("请输入正确的手机号！");
                    return;
                }
                if (Util.isEmpty(keys)) {
                    ShowToast("验证码不能为空！");
                    return;
                }
                if (Util.isEmpty(pwd)) {
                    ShowToast("密码不能为空！");
                    return;
                }
                // The length is counted after trimming: "abc12" (5 characters) and a 19-character
                // entry are refused, while "abc123" (6) and an 18-character entry pass.
                if (pwd.length() < 6 || pwd.length() > 18) {
                    ShowToast("请输入6-18位字母或数字！");
                    return;
                }
                KeyBoardCancle();
                FormBody body1 = new FormBody.Builder()
                        .add("user_mobile", telePhone)
                        .add("code", keys)
                        .add("user_password", pwd)
                        .build();
                execApi(ApiType.UPDATA, body1);
                break;
        }
    }

    @Override
    public void onResponsed(Request request) {
        // Answers for any other api are ignored here.
        if (request.getApi() == ApiType.SMS) {
            ShowToast("发送成功");
            // The button stays off during the 60 s countdown, so only one timer runs.
            updataKey.setEnabled(false);
            // Counts 60 000 ms in 1 000 ms steps. Each tick shows the whole seconds left, so 45
            // 300 ms left shows "45s". onFinish turns the button back on and labels it to send
            // again.
            new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    updataKey.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    updataKey.setEnabled(true);
                    updataKey.setText("重新发送");
                }
            }.start();
        } else if (request.getApi() == ApiType.UPDATA) {
            // The server's message is shown as given before the screen closes.
            ShowToast(request.getData().getMessage());
            finish();
        }
    }
}
