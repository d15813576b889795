/*
 * Runs the phone registration form and, when started with the TYPE extra set, a form that binds a
 * phone number to a third-party account. OnActCreate reads the TYPE, appid and type extras and
 * sets the title. OnViewClick checks the input and posts one of three requests: the SMS code, a
 * plain registration (REQ), or a binding (LOGINGNFOR) that adds the third-party appid and type.
 * onResponsed then either stores the returned profile and opens MainActivity, or starts a
 * 60-second countdown on the code button.
 */
package qm.rndchina.com.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import okhttp3.FormBody;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.MainActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.my.bean.Register;
import qm.rndchina.com.my.bean.RegisterData;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.DialogUtil;
import qm.rndchina.com.util.PreferenceUtil;
import qm.rndchina.com.util.Util;

    /**
     * 注册页面/绑定手机
     */
public class RegisterActivity extends BaseActivity {
    private static final String TAG = RegisterActivity.class.getName();

    @BindView(R.id.register_phone)
    EditText phone;//手机号
    @BindView(R.id.register_updata_key)
    TextView updataKey;//更新验证码1
    @BindView(R.id.register_key)
    EditText key;//验证码2
    @BindView(R.id.register_password)
    EditText password;//密码3
    @BindView(R.id.register_land)
    TextView land;//登陆4
    @BindView(R.id.register_agreement)
    CheckBox agreement;//协议5
    @BindView(R.id.tv_register_title)
    TextView tv_register_title;//注册标题

    /**
     * Read once in OnActCreate from the "type" extra and sent only in the binding request.
     */
    private String type_ID;//第几方
    private String appid;//第三方的id
    private String keys;//验证码
    private String telePhone;//手机号
    //第三方的标志
    private boolean type;

    /**
     * Trimmed before the length check, so surrounding spaces do not count toward the 6-18 limit.
     */
    private String pwd;


    @Override
    public void initView() {
        setLeftIamgeBack();
        //点击事件
        setViewClick(R.id.register_land);//登陆
        setViewClick(R.id.register_updata_key);//获取验证码
        setViewClick(R.id.register_agreement_text);//协议详情
    }

    @Override
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.register_agreement_text://协议详情
                Intent intent = new Intent(RegisterActivity.this, HelpActivity.class);
                intent.putExtra("state", 5);
                startActivity(intent);
                break;
            case R.id.register_land://注册、绑定手机
                // All three inputs are read again on each tap, so edits made after an earlier
                // failed attempt are used.
                telePhone = phone.getText().toString().trim();
                pwd = password.getText().toString().trim();
                keys = key.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure with a toast: phone
                // empty, phone format, code empty, password empty, then password length.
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
                // Only the length is checked here, inclusive 6 to 18; for example "12345" (5
                // characters) fails, and the character content is not inspected.
                if (pwd.length() < 6) {
                    ShowToast("请输入6-18位字母或数字！");
                    return;
                }
                if (pwd.length() > 18) {
                    ShowToast("请输入6-18位字母或数字！");
                    return;
                }
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) RegisterActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only if the system returned the service.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(RegisterActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                }
                //判断协议
                if (agreement.isChecked()) {
                    //判断是否是第三方绑定手机
                    if (type) {
                        // Binding sends appid and type_ID exactly as received in the launch
                        // extras.
                        FormBody body = new FormBody.Builder()
                                .add("appid", appid)//第几方ID
                                .add("type", type_ID)//第几方类型
                                .add("user_mobile", telePhone)//手机号
                                .add("user_password", pwd)//密码
                                .add("code", keys)//验证码
                                .add("deviceinfo", JPushInterface.getRegistrationID(mContext))//注册极光推送
                                .build();
                        execApi(ApiType.LOGINGNFOR, body);
                    } else {
                        // Plain registration sends only the phone, password, code and the push
                        // registration id.
                        FormBody body = new FormBody.Builder()
                                .add("user_mobile", telePhone)
                                .add("user_password", pwd)
                                .add("code", keys)
                                .add("deviceinfo", JPushInterface.getRegistrationID(mContext))//注册极光推送
                                .build();
                        execApi(ApiType.REQ, body);
                    }
                } else {
                    DialogUtil.showDialog("请同意协议！", mContext);
                }
                break;
            case R.id.register_updata_key://获取验证码
                //手机验证码信息获取接口
                telePhone = phone.getText().toString().trim();
                if (Util.isEmpty(telePhone)) {
                    ShowToast("手机号不能为空！");
                    return;
                }
                //隐藏软键盘
                InputMethodManager imm1 = (InputMethodManager) RegisterActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm1 != null) {
                    imm1.hideSoftInputFromWindow(RegisterActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                }
                // Type "1" is sent with the number for the code request.
                FormBody body = new FormBody.Builder()
                        .add("user_mobile", telePhone)//手机号
                        .add("type", "1")//注册验证
                        .build();
                execApi(ApiType.SMS, body);
                break;
        }
    }

    @Override
    public void onResponsed(Request mRequest) {
        // LOGINGNFOR and REQ are handled alike. The user fields are stored in the "User"
        // preferences, then MainActivity starts. LOGINGNFOR also returns the profile to
        // LoginActivity as "data" with result 10001.
        if (mRequest.getApi() == ApiType.LOGINGNFOR) {//登陆、绑定成功后走的接口
            Register beanData = (Register) mRequest.getData();
            RegisterData mRegister = beanData.getData();
            //保存用户信息
            PreferenceUtil preferenceUtil = new PreferenceUtil();
            // All six values go into the "User" preferences file under fixed keys.
            preferenceUtil.init(this, "User");
            preferenceUtil.putString("userName", mRegister.getUser_username());//用户名
            preferenceUtil.putString("userPhone", mRegister.getUser_mobile());//用户电话
            preferenceUtil.putString("img", mRegister.getUser_pics());//用户头像
            preferenceUtil.putString("userGender", mRegister.getUser_gender());//用户性别
            preferenceUtil.putString("token", mRegister.getToken());//用户令牌
            preferenceUtil.putString("userid", mRegister.getUserid());//用户id
            // The result is set before MainActivity starts, and this activity is not finished
            // here.
            setResult(10001, new Intent().putExtra("data", mRegister));
            startActivity(new Intent(RegisterActivity.this, MainActivity.class));
        } else if (mRequest.getApi() == ApiType.SMS) {//验证码
            ShowToast("发送成功");

            // Runs 60000 ms in 1000 ms ticks; the label shows whole seconds left, so 59500 ms
            // remaining displays "59s" because of integer division.
            new CountDownTimer(60 * 1000, 1000) {
                @SuppressWarnings("deprecation")
                @Override
                public void onTick(long millisUntilFinished) {
                    updataKey.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    // The label is replaced once the countdown ends, prompting a resend.
                    updataKey.setText("重新发送");
                }
            }.start();

        } else if (mRequest.getApi() == ApiType.REQ) {//注册
            Register beanData = (Register) mRequest.getData();
            RegisterData mRegister = beanData.getData();
            //保存用户信息
            PreferenceUtil preferenceUtil = new PreferenceUtil();
            // Same storage as the binding branch, but no result is set for the caller.
            preferenceUtil.init(this, "User");
            preferenceUtil.putString("userName", mRegister.getUser_username());//用户名
            preferenceUtil.putString("userPhone", mRegister.getUser_mobile());//用户电话
            preferenceUtil.putString("img", mRegister.getUser_pics());//用户头像
            preferenceUtil.putString("userGender", mRegister.getUser_gender());//用户性别
            preferenceUtil.putString("token", mRegister.getToken());//用户令牌
            preferenceUtil.putString("userid", mRegister.getUserid());//用户id
            startActivity(new Intent(RegisterActivity.this, MainActivity.class));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_register_layout;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The default title is set first and replaced below only when the TYPE extra is true.
        tv_register_title.setText("注册");
        // Without the TYPE extra this defaults to false, so the screen registers rather than
        // binds.
        type = getIntent().getBooleanExtra("TYPE", false);
        if (type) {
            tv_register_title.setText("绑定手机");
        }
        // Both extras are null when absent; they are read only in the binding branch of
        // OnViewClick.
        appid = getIntent().getStringExtra("appid");
        type_ID = getIntent().getStringExtra("type");
    }
}
