/*
 * Company-admission screen: on each start it looks up the stored user's membership and shows
 * either the current service details or an application form. The form flow requests an SMS code
 * behind a 60-second resend countdown, checks the four fields and the agreement box, then submits;
 * a successful submit opens the payment page for a result, and a returned payment shows a success
 * popup linking to the message list. Replies arrive on two paths: onResponsed for execApi requests
 * and onResponse for the OkHttpUtils member lookup, which hops to the UI thread. Both popups share
 * mPopupWindow, which every dismiss path resets to null.
 */
package qm.rndchina.com.comment.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.Date;

import okhttp3.FormBody;

import qm.rndchina.com.BaseFragment;
import qm.rndchina.com.R;
import qm.rndchina.com.backBean.GetMemberInfoRequest;
import qm.rndchina.com.comment.activity.PaymentPageActivity;
import qm.rndchina.com.http.OkCallBack;
import qm.rndchina.com.http.OkHttpUtils;
import qm.rndchina.com.my.activity.HelpActivity;
import qm.rndchina.com.my.activity.MessageListActivity;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.PopupWindowUtils;
import qm.rndchina.com.util.PreferenceUtil;
import qm.rndchina.com.util.TimeUtil;
import qm.rndchina.com.util.Util;

/**
 * 企业入驻
 */

public class CommentAdmissionFragment extends BaseFragment implements OkCallBack {

    /**
     * Static, so this resend gate is shared by every instance of the fragment: true means a code
     * may be requested. It is cleared when a code is sent and set back by the countdown's onFinish
     * or by onDestroyView.
     */
    private static boolean VERIFICATION_PERIOD_OF_VALIDITY = true;
    private PopupWindow mPopupWindow;
    private View mPopuView;
    LinearLayout ll_comment_admission_no, ll_comment_admission_yes;
    TextView tv_comment_admission_name, tv_comment_admission_username, tv_comment_admission_verification_phone,
    tv_comment_admission_address, tv_comment_admission_date;
    /**
     * Countdown behind the resend gate; null until the first code request.
     */
    private MyCountDownTimer mMyCountDownTimer = null;
    /**
     * Last member record parsed from the reqCode 0 reply; null until that lookup answers.
     */
    GetMemberInfoRequest memberInfo = null;
    Unbinder unbinder;

    @BindView(R.id.et_comment_admission_name)
    EditText etCommentAdmissionName;//企业名称
    @BindView(R.id.et_comment_admission_username)
    EditText etCommentAdmissionUserName;//联系人
    @BindView(R.id.tv_comment_admission_get_verification_code)
    TextView tvCommentAdmissionGetVerificationCode;//获取短信验证码
    @BindView(R.id.et_comment_admission_verification_phone)
    EditText etCommentAdmissionVerificationPhone;//手机号
    @BindView(R.id.et_comment_admission_address)
    EditText etCommentAdmissionAddress;//联系地址
    @BindView(R.id.cb_comment_admission_agreement)
    CheckBox cbCommentAdmissionAgreement;//同意协议
    /**
     * Trimmed form values, captured on submit (phone also on a code request) and read by submit()
     * and getMessageCode().
     */
    private String name, username, phone, address;
    PreferenceUtil preferenceUtil = new PreferenceUtil();
    /**
     * Shown in the call popup and dialled through a tel: URI.
     */
    private String serviceTel = "400-555-0100";
    /**
     * Re-read from the "User" preferences on each onStart; an empty value means no member lookup
     * is made.
     */
    String userid = "";
    RelativeLayout rl_comment_admission_call;
    @Override
    public void onStart() {
        super.onStart();
        // The preferences must be initialised before reading, and reading on every start lets a
        // changed stored userid take effect when the screen returns.
        preferenceUtil.init(mContext, "User");
        userid = preferenceUtil.getString("userid", "");
        if (userid.length() > 0) {
            OkHttpUtils okHttpUtils = new OkHttpUtils();
            // Request code 0 tags this lookup, and onResponse handles only reqCode 0. The host
            // comes from the member.host system property, falling back to the default given here.
            okHttpUtils.get(CommentAdmissionFragment.this, 0, System.getProperty("member.host", "http://app.example") + "/api/User/getMemberInfo?userid=" + userid);
        }
    }

    @Override
    public void initView() {
        this.setTitle("企业入驻");
        // Clicks registered here are delivered to OnViewClick.
        this.setViewClick(R.id.tv_comment_admission_get_verification_code);
        this.setViewClick(R.id.tv_comment_admission_submit);
        this.setViewClick(R.id.tv_comment_admission_look_agreement);
        //找到布局文件中的对象
        ll_comment_admission_no = (LinearLayout) mView.findViewById(R.id.ll_comment_admission_no);
        ll_comment_admission_yes = (LinearLayout) mView.findViewById(R.id.ll_comment_admission_yes);
        tv_comment_admission_name = (TextView) mView.findViewById(R.id.tv_comment_admission_name);
        tv_comment_admission_username = (TextView) mView.findViewById(R.id.tv_comment_admission_username);
        tv_comment_admission_verification_phone = (TextView) mView.findViewById(R.id.tv_comment_admission_verification_phone);
        tv_comment_admission_address = (TextView) mView.findViewById(R.id.tv_comment_admission_address);
        tv_comment_admission_date = (TextView) mView.findViewById(R.id.tv_comment_admission_date);
        rl_comment_admission_call = (RelativeLayout) mView.findViewById(R.id.rl_comment_admission_call);
        // The service-call row opens the dial popup instead of dialling at once.
        rl_comment_admission_call.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createCallPhonePopupwindow();
            }
        });
    }

    @Override
    public void OnActCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(this, mView);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            //拨打电话按钮
            case R.id.tv_call_phone_call:
                // Nulling matters: createCallPhonePopupwindow treats a non-null mPopupWindow as
                // open and would only close it rather than show a new one.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                // ACTION_CALL places the call directly instead of opening the dialer, so it needs
                // the CALL_PHONE permission.
                Intent intentCall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + serviceTel));
                startActivity(intentCall);
                break;
            //取消拨打电话按钮
            case R.id.tv_call_phone_cancel:
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                break;
            case R.id.tv_comment_admission_get_verification_code:
                //获取短信验证码
                String phoneStr = phone = etCommentAdmissionVerificationPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneStr)) {
                    ShowToast("请输入手机号");
                    return;
                } else if (!Util.isMobile(phoneStr)) {
                    ShowToast("手机号有误");
                    return;
                } else if (VERIFICATION_PERIOD_OF_VALIDITY) {
                    mMyCountDownTimer = new MyCountDownTimer(60000, 1000);
                    mMyCountDownTimer.start();
                    //发送
                    getMessageCode();
                    VERIFICATION_PERIOD_OF_VALIDITY = false;
                } else {
                    // Gate closed: the tap only disables the button, and onFinish makes it
                    // clickable again.
                    tvCommentAdmissionGetVerificationCode.setClickable(false);
                    return;
                }
                break;
            case R.id.tv_comment_admission_look_agreement:
                Intent intent = new Intent();
                intent.setClass(mContext, HelpActivity.class);
                intent.putExtra("state", 6);
                startActivity(intent);
                break;
            case R.id.tv_comment_admission_submit:
                // Each field is checked only for being empty after trimming, in this order, and
                // the first empty one stops submission with its own toast.
                name = etCommentAdmissionName.getText().toString().trim();
                username = etCommentAdmissionUserName.getText().toString().trim();
                phone = etCommentAdmissionVerificationPhone.getText().toString().trim();
                address = etCommentAdmissionAddress.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ShowToast("请输入企业名称");
                    return;
                } else if (TextUtils.isEmpty(username)) {
                    ShowToast("请输入联系人");
                    return;
                } else if (TextUtils.isEmpty(phone)) {
                    ShowToast("请输入正确的手机号");
                    return;
                } else if (TextUtils.isEmpty(address)) {
                    ShowToast("请输入地址");
                    return;
                } else {
                    if (cbCommentAdmissionAgreement.isChecked()) {
                        //提交企业入驻申请
                        showProgressDialog();
                        submit();
                    } else {
                        ShowToast("请阅读并同意入驻合作协议");
                        return;
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 matches the startActivityForResult in onResponsed; only result code 2
        // from the payment page brings up the toast and the success popup.
        if (resultCode == 2 && requestCode == 200) {
            Toast.makeText(mContext, "付款成功", Toast.LENGTH_SHORT).show();
            message();
        }
    }

    /**
     * Drives the resend button's label: each tick shows the whole seconds left, and finishing
     * reopens the gate.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 9,500 ms left gives 9, shown as "09s"; values under
            // 10 are zero-padded to keep two digits.
            int vaTime = (int) (millisUntilFinished / 1000);
            if (vaTime < 10) {
                tvCommentAdmissionGetVerificationCode.setText("0" + vaTime + "s后重新获取");
            } else {
                tvCommentAdmissionGetVerificationCode.setText(vaTime + "s后重新获取");
            }
        }

        @Override
        public void onFinish() {
            tvCommentAdmissionGetVerificationCode.setText("重新获取");
            // Reopen the gate and the button together so the next tap can send again.
            VERIFICATION_PERIOD_OF_VALIDITY = true;
            tvCommentAdmissionGetVerificationCode.setClickable(true);
        }
    }

    @Override
    public void onResponsed(Request request) {
        // Only the company-application reply is acted on; the SMS reply reaches here and is
        // ignored.
        if (request.getApi().equals(ApiType.applyCompanyInfo)) {
            disMissDialog();
            Intent intent = new Intent(getActivity(), PaymentPageActivity.class);
            // Request code 200 is the value onActivityResult checks.
            startActivityForResult(intent, 200);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A countdown left running would write to the unbound views; the next view may ask again.
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
            // Cancelling skips onFinish, so the gate is reopened here instead.
            VERIFICATION_PERIOD_OF_VALIDITY = true;
        }
        // Nulls the six bound fields; calling unbind a second time throws.
        unbinder.unbind();
    }

    @Override
    public void onFailure(int reqCode, String err) {

    }

    @Override
    public void onResponse(final int reqCode, final String json) {
        // The member lookup may answer after the user has left the screen.
        if (getActivity() == null) {
            return;
        }
        // The work below changes views, which must happen on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the member lookup (reqCode 0) is handled here.
                if (reqCode == 0) {
                    disMissDialog();
                    Gson gson = new Gson();
                    memberInfo = gson.fromJson(json, GetMemberInfoRequest.class);
                    // The expiry is compared with the current time in seconds. Example: expiry
                    // 1000 against now 900 shows the member panel, while expiry 900 against now
                    // 1000 shows the application form.
                    Long user_expire_time = Long.valueOf(memberInfo.getUser_expire_time());//过期时间
                    long now = TimeUtil.getSecondTimestamp(new Date());//当前时间
                    if (user_expire_time > now) {
                        ll_comment_admission_no.setVisibility(View.GONE);
                        ll_comment_admission_yes.setVisibility(View.VISIBLE);
                        // Concatenating with "" turns each value into text, so a null field shows
                        // as the word null.
                        tv_comment_admission_name.setText("" + memberInfo.getCompany_name());
                        tv_comment_admission_username.setText("" + memberInfo.getUser_username());
                        tv_comment_admission_verification_phone.setText("" + memberInfo.getUser_mobile());
                        tv_comment_admission_address.setText("" + memberInfo.getCompany_addr());
                        // The same expiry, formatted by TimeUtil.timeStamp2Date, follows the
                        // label.
                        tv_comment_admission_date.setText("服务有效期至：" + TimeUtil.timeStamp2Date("" + Long.valueOf(memberInfo.getUser_expire_time()), ""));
                    } else {
                        ll_comment_admission_no.setVisibility(View.VISIBLE);
                        ll_comment_admission_yes.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void submit() {
        // Posts the four checked form values with the user's token; the reply arrives in
        // onResponsed as ApiType.applyCompanyInfo.
        FormBody body = new FormBody.Builder()
                .add("token", Util.getToken(mContext))
                .add("company_name", name)
                .add("user_name", username)
                .add("user_mobile", phone)
                .add("company_addr", address)
                .build();
        execApi(ApiType.applyCompanyInfo, body);
    }

    /**
     * Dims the screen and builds the customer-service call popup. Its cancel and call buttons use
     * this fragment as listener, and OnViewClick has a case for each id. The method toggles: with
     * a popup already referenced it only dismisses it, otherwise it shows a new one.
     */
    private void createCallPhonePopupwindow() {
        //让屏幕变暗
        showScreenDark();
        //1.创建一个popupWindow对象
        mPopuView = View.inflate(mContext, R.layout.popupwindow_call_phone_layout, null);
        //1.1根据popupWindow布局文件或数据要求来找到控件，填充数据
        TextView cancelView = (TextView) mPopuView.findViewById(R.id.tv_call_phone_cancel);
        TextView phoneView = (TextView) mPopuView.findViewById(R.id.tv_call_phone_phone);
        TextView callView = (TextView) mPopuView.findViewById(R.id.tv_call_phone_call);
        cancelView.setOnClickListener(this);
        callView.setOnClickListener(this);
        phoneView.setText(serviceTel);
        // Dismissing an open popup fires its dismiss listener, which clears the reference and
        // restores brightness.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        } else {
            mPopupWindow = PopupWindowUtils.showPopupWindows(mPopuView, R.layout.activity_company_info_layout, mContext, getActivity());
            //当popupWindow消失时保证屏幕亮度回到原状
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mPopupWindow = null;
                    showScreenLight();
                }
            });
        }
    }

    /**
     * Posts the number stored in phone by the get-code click; the reply reaches onResponsed as
     * ApiType.SMS, where nothing is done with it.
     */
    private void getMessageCode() {
        FormBody body = new FormBody.Builder()
                .add("user_mobile", phone)
                .add("type", "5")
                .build();
        execApi(ApiType.SMS, body);
    }

    /**
     * Payment-success popup, built on the same view ids as the call popup but with its own
     * listeners: cancel only closes it, and the other button closes it and opens
     * MessageListActivity. It toggles and restores brightness the same way
     * createCallPhonePopupwindow does.
     */
    public void message() {
        //让屏幕变暗
        showScreenDark();
        //1.创建一个popupWindow对象
        mPopuView = View.inflate(mContext, R.layout.popupwindow_layout, null);
        //1.1根据popupWindow布局文件或数据要求来找到控件，填充数据
        TextView cancelView = (TextView) mPopuView.findViewById(R.id.tv_call_phone_cancel);
        TextView phoneView = (TextView) mPopuView.findViewById(R.id.tv_call_phone_phone);
        TextView callView = (TextView) mPopuView.findViewById(R.id.tv_call_phone_call);
        cancelView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        });
        callView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                Intent intent = new Intent(getActivity(), MessageListActivity.class);
                startActivity(intent);
            }
        });
        // The phone text view carries the success message in this layout.
        phoneView.setText("付款成功  请点击查看");
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        } else {
            mPopupWindow = PopupWindowUtils.showPopupWindows(mPopuView, R.layout.activity_company_info_layout, mContext, getActivity());
            //当popupWindow消失时保证屏幕亮度回到原状
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mPopupWindow = null;
                    showScreenLight();
                }
            });
        }
    }
    
    @Override
    public int getLayout() {
        return R.layout.fragment_comment_admission_layout;
    }
}
