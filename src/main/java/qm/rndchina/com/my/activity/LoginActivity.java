/*
 * Signs a user in, either with phone number and password or through WeChat or QQ authorization,
 * and stores the returned profile in the "User" preferences. Clicks arrive in OnViewClick, which
 * either validates input and posts a LOGIN form or starts platform authorization. A successful
 * authorization sets appid and LOGIN_TYPE and posts a LOGINTHIRD form through exeUMeng. Replies
 * come back in onResponsed; a third-party reply without a token sends the user to
 * RegisterActivity, and that result is saved in onActivityResult. The "flag" and "shopping" extras
 * decide whether the screen closes after login and whether closing it leads to MainActivity.
 */
package qm.rndchina.com.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.FormBody;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.MainActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.my.bean.Register;
import qm.rndchina.com.my.bean.RegisterData;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.LogUtil;
import qm.rndchina.com.util.PreferenceUtil;
import qm.rndchina.com.util.Util;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_userName)
    EditText userName;
    @BindView(R.id.login_userPwd)
    EditText userPwd;
    @BindView(R.id.login_land)
    TextView land;
    @BindView(R.id.login_regiter)
    TextView regiter;
    @BindView(R.id.login_forgetPwd)
    TextView forgetPwd;
    @BindView(R.id.iv_title_layout_back)
    ImageView iv_title_layout_back;
    /**
     * Trimmed phone number and password captured on the last login tap; both are non-empty
     * whenever a LOGIN request is sent.
     */
    private String name;
    private String pwd;

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    /**
     * Both successful branches write the same profile keys to the "User" preferences: userName,
     * userPhone, img, token, deviceinfo and userid.
     */
    @Override
    public void onResponsed(Request request) {
        if (request.getApi() == ApiType.LOGIN) {
            Register register = (Register) request.getData();
            RegisterData data = register.getData();
            PreferenceUtil util = new PreferenceUtil();
            util.init(this, "User");
            util.putString("userName", data.getUser_username());
            util.putString("userPhone", data.getUser_mobile());
            util.putString("img", data.getUser_pics());
            util.putString("token", data.getToken());
            // user_ismessage must be a decimal integer string such as "1"; otherwise
            // Integer.valueOf throws NumberFormatException and userid is never stored.
            util.putInt("deviceinfo", Integer.valueOf(data.getUser_ismessage()));
            util.putString("userid", data.getUserid());
            // The screen closes after a successful login only for callers that pass flag 1; with
            // any other value it stays open.
            if (getIntent().getIntExtra("flag", 0) == 1) {
                finish();
            }
        } else if (request.getApi() == ApiType.LOGINTHIRD) {
            Register register = (Register) request.getData();
            umeng = register.getData();
            // A non-empty token means the platform account already has a server login. A null data
            // object or an empty token starts registration instead.
            if (umeng != null && !TextUtils.isEmpty(umeng.getToken())) {
                PreferenceUtil util = new PreferenceUtil();
                util.init(this, "User");
                util.putString("userName", umeng.getUser_username());
                util.putString("userPhone", umeng.getUser_mobile());
                util.putString("img", umeng.getUser_pics());
                util.putString("token", umeng.getToken());
                util.putInt("deviceinfo", Integer.valueOf(umeng.getUser_ismessage()));
                util.putString("userid", umeng.getUserid());
                if (getIntent().getIntExtra("flag", 0) == 1) {
                    finish();
                }
            } else {
                // RegisterActivity gets the platform uid and login type from the last
                // authorization. Request code 10001 is the one onActivityResult checks for.
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("TYPE", true);
                intent.putExtra("appid", appid);
                intent.putExtra("type", "" + LOGIN_TYPE);
                startActivityForResult(intent, 10001);
            }
        }
    }

    /**
     * 注册点击事件
     */
    @Override
    public void initView() {
        // Every id registered here is handled in OnViewClick. The title back icon is made visible
        // and shown as a close icon.
        setViewClick(R.id.login_forgetPwd);
        setViewClick(R.id.login_land);
        setViewClick(R.id.login_regiter);
        setViewClick(R.id.iv_login_wx);
        setViewClick(R.id.iv_login_qq);
        setViewClick(R.id.login_service);
        setViewClick(R.id.iv_title_layout_back);
        iv_title_layout_back.setVisibility(View.VISIBLE);
        iv_title_layout_back.setImageResource(R.mipmap.icons_close);
    }

    /**
     * Holds the last third-party reply, and in onActivityResult the profile that registration
     * returns.
     */
    private RegisterData umeng;

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.login_forgetPwd:
                Intent intent = new Intent();
                intent.setClass(this, UpdatePassActivity.class);
                startActivity(intent);
                break;
            case R.id.login_land:
                // The phone number is checked before the password, so when both are empty only the
                // phone message appears. Each empty case returns without sending a request.
                LogUtil.e("Login", userName.getText().toString().trim());
                name = userName.getText().toString().trim();
                pwd = userPwd.getText().toString().trim();
                if (Util.isEmpty(name)) {
                    ShowToast("手机号不能为空！");
                    return;
                }
                if (Util.isEmpty(pwd)) {
                    ShowToast("密码不能为空！");
                    return;
                }
                //收缩键盘
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // deviceinfo is the JPush registration id of this device.
                FormBody body = new FormBody.Builder().add("user_mobile", name).add("user_password", pwd).add("deviceinfo", JPushInterface.getRegistrationID(mContext)).build();
                execApi(ApiType.LOGIN, body);
                break;
            case R.id.login_regiter:
                intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("TYPE_ID", "1");
                startActivity(intent);
                break;
            case R.id.iv_login_wx:
                // Authorization runs on a new thread. The dialog is dismissed in onComplete for
                // WEIXIN and QQ, and in onError and onCancel.
                showProgressDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //微信授权
                        authorization(SHARE_MEDIA.WEIXIN);
                    }
                }).start();
                break;
            case R.id.iv_login_qq:
                // Same flow as WeChat, with QQ as the platform.
                showProgressDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //qq授权
                        authorization(SHARE_MEDIA.QQ);
                    }
                }).start();
                break;
            case R.id.login_service:
                intent = new Intent(this, HelpActivity.class);
                intent.putExtra("state", 4);
                startActivity(intent);
                break;
            case R.id.iv_title_layout_back:
                // When the screen was opened with shopping 1, MainActivity is started before this
                // screen finishes. Otherwise the screen just finishes.
                int shopping = getIntent().getIntExtra("shopping", 0);
                if (shopping == 1) {
                    startActivity(new Intent(mContext, MainActivity.class));
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Platform uid and login type from the last successful authorization. LOGIN_TYPE is 1 for
     * WeChat, 2 for QQ and 0 before any authorization; exeUMeng sends both, and onResponsed passes
     * them on to RegisterActivity.
     */
    private String appid;
    private int LOGIN_TYPE = 0;

    /**
     * Requests the platform profile through UMShareAPI. Only the WEIXIN and QQ completions go on
     * to the server login; a completion for any other platform does nothing.
     */
    private void authorization(SHARE_MEDIA platform) {
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

                Log.e("LoginActivity", "授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.e("LoginActivity", "onComplete " + "授权完成");
                // Of these values only uid is used further. name and gender are only logged.
                String uid = data.get("uid");
                String openid = data.get("openid");
                String unionid = data.get("unionid");
                String access_token = data.get("access_token");
                String refresh_token = data.get("refresh_token");
                String expires_in = data.get("expires_in");
                String name = data.get("name");
                String gender = data.get("gender");
                String iconurl = data.get("iconurl");
                Log.e("LoginActivity", "name=" + name + ",gender=" + gender);
                // Example: a WeChat completion with uid u sets LOGIN_TYPE to 1 and appid to u, so
                // exeUMeng posts appid=u and type=1.
                switch (platform) {
                    case WEIXIN: //微信登录
                        LOGIN_TYPE = 1;
                        appid = uid;
                        Log.e("微信登录成功", appid + "");
                        disMissDialog();
                        exeUMeng();
                        break;
                    case QQ: //QQ登录
                        LOGIN_TYPE = 2;
                        appid = uid;
                        Log.e("QQ登录成功", appid + "");
                        disMissDialog();
                        exeUMeng();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.e("LoginActivity", "授权失败");
                disMissDialog();
                ShowToast("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.e("LoginActivity", "授权取消");
                disMissDialog();
                ShowToast("授权取消");

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 as both request and result code marks a finished registration from the third-party
        // path. The saved profile is the one RegisterActivity returns as "data". Every other result
        // goes to UMShareAPI, which needs it to complete platform authorization.
        if (requestCode == 10001 && resultCode == 10001) {
            // Unlike the login replies, this branch writes userGender but neither deviceinfo nor
            // userid.
            umeng = (RegisterData) data.getSerializableExtra("data");
            PreferenceUtil util = new PreferenceUtil();
            util.init(this, "User");
            util.putString("userName", umeng.getUser_username());
            util.putString("userPhone", umeng.getUser_mobile());
            util.putString("img", umeng.getUser_pics());
            util.putString("userGender", umeng.getUser_gender());
            util.putString("token", umeng.getToken());
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Posts the stored appid and LOGIN_TYPE as a LOGINTHIRD request. It is meant to run after
     * authorization has set appid.
     */
    public void exeUMeng() {
        //第三方登录
        FormBody body = new FormBody.Builder().add("appid", appid).add("type", "" + LOGIN_TYPE).build();
        execApi(ApiType.LOGINTHIRD, body);
    }


    /**
     * With shopping 1, the back key starts MainActivity and finishes this screen, and the default
     * back handling still runs through super. Otherwise back behaves as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int shopping = getIntent().getIntExtra("shopping", 0);
        if (shopping == 1 && keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_login_layout;
    }

}
