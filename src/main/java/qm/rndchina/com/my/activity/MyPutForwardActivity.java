/*
 * Withdrawal screen: loads the user's monthly limits and bound bank card, shows them, and submits
 * an amount to a chosen card. The balance arrives as the "userMoney" intent extra, the limits and
 * card id arrive in the getUserWithdrawDepositInfo reply, and the card can be replaced through
 * MyBankCardActivity. Tapping submit runs the amount through the stored limits and posts token,
 * money and cardid. The limit fields keep their zero defaults until the info reply arrives, so a
 * submit before then stops at the monthly amount check.
 */
package qm.rndchina.com.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import okhttp3.FormBody;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.my.bean.UserWithdrawDepostitInfoBean;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.Util;

public class MyPutForwardActivity extends BaseActivity {
    @BindView(R.id.et_my_put_wofrward_balance)
    EditText etMyPutWofrwardBalance;
    @BindView(R.id.tv_my_put_forward_account_img)
    ImageView tvMyPutForwardAccountImg;
    @BindView(R.id.tv_my_put_forward_account)
    TextView tvMyPutForwardAccount;
    @BindView(R.id.rl_my_put_forward_account_layout)
    RelativeLayout rlMyPutForwardAccountLayout;
    @BindView(R.id.tv_my_put_forward_surplus)
    TextView tvMyPutForwardSurplus;

    /**
     * Balance as text from the launching intent; it is parsed to a double only at submit time.
     */
    private String userMoney;
    private double max_money;
    private double min_money;
    /**
     * Remaining amount for this month, from the server.
     */
    private double smoney;
    /**
     * Remaining withdrawal count for this month, from the server.
     */
    private int snumber;

    /**
     * Card id sent as "cardid"; it stays null until the info reply carries a card or the picker
     * returns one, and submit is blocked while it is empty.
     */
    private String Cardid;


    @Override
    public void initView() {
        setTitle("提现");
        setLeftIamgeBack();
        showProgressDialog();
        getPutForwardInfo();

        // Restricts the amount field to numbers with at most two decimals and no superfluous
        // leading zero.
        setPricePoint(etMyPutWofrwardBalance);
        setViewClick(R.id.rl_my_put_forward_account_layout);
        setViewClick(R.id.tv_my_put_forward_submit);
        userMoney = getIntent().getStringExtra("userMoney");
        etMyPutWofrwardBalance.setHint("余额:￥" + userMoney);
    }

    @Override
    public void onResponsed(Request request) {
        // The dialog is dismissed for every reply, including the submit reply.
        disMissDialog();
        if (request.getApi().equals(ApiType.getUserWithdrawDepositInfo)) {
            UserWithdrawDepostitInfoBean.DataBean data = ((UserWithdrawDepostitInfoBean) request.getData()).getData();
            // Shows the monthly total and count caps, what is left of each, and the per-withdrawal
            // minimum and maximum.
            tvMyPutForwardSurplus.setText("注：每月最高提现总额上限 " + data.getTmoney() + "元；每月最多可提现" + data.getTnumber() + "次" +
                    "\n　　本月剩余提现额度 " + data.getSmoney() + "元；剩余提现次数" + data.getSnumber() + "次" +
                    "\n　　单次单笔最小额度" + data.getMin_money() + "元；单次单笔最大额度" + data.getMax_money() + "元");
            // The card is shown only when the reply has card info with a non-empty number;
            // otherwise Cardid is left as it was and the user is asked to add a card.
            if (data.getCardInfo() != null && !TextUtils.isEmpty(data.getCardInfo().getKahao())) {
                Cardid = data.getCardInfo().getCardid();
                tvMyPutForwardAccount.setText(settingCardNum(data.getCardInfo().getKahao()));
            } else {
                ShowToast("请添加卡号");
            }
            min_money = data.getMin_money();
            max_money = data.getMax_money();
            smoney = data.getSmoney();
            snumber = data.getSnumber();
        } else if (request.getApi().equals(ApiType.addUserWithdrawDepositInfo)) {
            ShowToast("提交成功");
        }

    }

    @Override
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_put_forward_account_layout:
                Intent intent = new Intent();
                intent.setClass(mContext, MyBankCardActivity.class);
                // Request code 100 is matched in onActivityResult to take the picked card.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_my_put_forward_submit:
                // The raw text is what gets submitted; the parsed amount is used only for the
                // checks.
                String money = etMyPutWofrwardBalance.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    ShowToast("请输入提现金额");
                    return;
                }

                if (TextUtils.isEmpty(Cardid)) {
                    ShowToast("请选择银行卡或者添加银行卡");
                    return;
                }

                Double amount = Double.parseDouble(money);
                Double balance = Double.parseDouble(userMoney);
                // Checks run in this order: monthly amount, monthly count, balance, per-withdrawal
                // minimum and maximum, remaining amount. The first failing check shows its message
                // and stops.
                if (smoney <= 0) {
                    ShowToast("本月提现金额已达上限");
                    return;
                }
                if (snumber <= 0) {
                    ShowToast("本月提现次数已达上限");
                    return;
                }
                if (TextUtils.isEmpty(money)) {
                    ShowToast("请输入提现金额");
                    return;
                }
                if (amount > balance) {
                    ShowToast("您的账号余额不足");
                    return;
                }
                if (amount < min_money) {
                    ShowToast("每次提现不得少于" + min_money);
                    return;
                }
                if (amount > max_money) {
                    ShowToast("每次提现不得多于" + max_money);
                    return;
                }

                // Example: balance 500, minimum 100, maximum 1000, remaining 300 and input 400
                // pass the balance, minimum and maximum checks but stop here with a message
                // showing 300.0.
                if (amount > smoney) {
                    ShowToast("本次提现不得多余" + smoney);
                    return;
                }
                if (TextUtils.isEmpty(Cardid)) {
                    ShowToast("请选择银行卡");
                    return;
                }


                // The text is sent exactly as typed; "提交成功" is shown when the reply comes back in
                // onResponsed.
                submitPutForwardInfo(money);


                break;
        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_put_forward_layout;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with code 100 updates the card; the picker supplies the "cardId"
        // and "cardNum" extras.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Cardid = data.getStringExtra("cardId");
            tvMyPutForwardAccount.setText(settingCardNum(data.getStringExtra("cardNum")));
        }
    }


    private String settingCardNum(String num) {
        // Numbers longer than nine characters keep the first and last four, e.g.
        // "1234567890123456" becomes "1234 **** **** 3456"; shorter ones are shown unchanged.
        if (num.length() > 9) {
            return num.substring(0, 4) + " **** **** " + num.substring(num.length() - 4, num.length());
        }
        return num;
    }

    /**
     * 编辑框设置数字
     */
    public void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // More than two digits after the point are cut back, e.g. "12.345" becomes
                    // "12.34", and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                //判断输入的为"."则在前面补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                //判断"0"后面不为"."则替换"0"
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void getPutForwardInfo() {
        FormBody formBody = new FormBody.Builder()
                .add("token", Util.getToken(mContext))
                .build();
        // Only the token is sent; the reply fills the limits, the summary text and the default
        // card.
        execApi(ApiType.getUserWithdrawDepositInfo, formBody);
    }

    private void submitPutForwardInfo(String money) {
        FormBody formBody = new FormBody.Builder()
                .add("token", Util.getToken(mContext))
                .add("money", money)
                .add("cardid", Cardid)
                .build();
        // Uses the Cardid current at submit time, whether it came from the info reply or from the
        // picker.
        execApi(ApiType.addUserWithdrawDepositInfo, formBody);
    }
}
