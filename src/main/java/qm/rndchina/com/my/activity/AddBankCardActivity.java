/*
 * Screen for adding a bank card: the user picks an issuing bank on a separate list screen, types
 * the card number and holder name, and saves. Picking opens BankNameListActivity for a result with
 * request code 100, and onActivityResult stores the returned bank's id and shows its title. Saving
 * checks the bank, the card number and the holder in that order, then shows a progress dialog and
 * posts the addBankCard request. onResponsed closes the dialog and finishes with RESULT_OK so the
 * calling screen can react.
 */
package qm.rndchina.com.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import okhttp3.FormBody;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.my.bean.BankNameListBean;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.Util;

public class AddBankCardActivity extends BaseActivity {
    @BindView(R.id.add_accout_img)
    ImageView addAccoutImg;
    @BindView(R.id.add_accout_layout)
    RelativeLayout addAccoutLayout;
    @BindView(R.id.add_account_edit)
    EditText addAccountEdit;
    @BindView(R.id.add_accout_save_btn)
    Button addAccoutSaveBtn;
    @BindView(R.id.add_accout_bankname)
    TextView addAccoutBankname;
    @BindView(R.id.add_account_name_edit)
    EditText addAccountNameEdit;
    /**
     * Set only in onActivityResult; it stays null until a bank is chosen, and while null it blocks
     * saving.
     */
    private String bankId;
    private String cardNum;
    private String userName;

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_add_bankcard_layout;
    }

    @Override
    public void initView() {
        setTitle("新增卡号");
        setLeftIamgeBack();
        setViewClick(R.id.add_accout_layout);
        setViewClick(R.id.add_accout_save_btn);

    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.add_accout_layout://选择开户行

                Intent intent = new Intent();
                intent.setClass(mContext, BankNameListActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.add_accout_save_btn://保存

                // Both inputs are re-read and trimmed on every save tap, so input that is only
                // whitespace counts as empty.
                cardNum = addAccountEdit.getText().toString().trim();
                userName = addAccountNameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(bankId)) {
                    ShowToast("请选择银行");
                    return;
                }
                if (TextUtils.isEmpty(cardNum)) {
                    ShowToast("请输入银行卡号");
                    return;
                }
                // The format check runs only after the empty check, so an empty number gets the
                // more specific message, and any failure stops before a request is sent.
                if (!Util.checkBankCard(cardNum)) {

                    ShowToast("请输入正确的银行卡号");
                    return;
                }

                if (TextUtils.isEmpty(userName)) {
                    ShowToast("请输入持卡人");
                    return;
                }
                showProgressDialog();
                addBank();

                break;
        }
    }

    @Override
    public void onResponsed(Request mRequest) {
        // Only the addBankCard response is handled here, and finishing with RESULT_OK hands
        // control back to the screen that started this one.
        if (mRequest.getApi().equals(ApiType.addBankCard)) {
            disMissDialog();
            Intent intent = new Intent();
            intent.setClass(mContext, MyBankCardActivity.class);
            setResult(RESULT_OK, intent);
            finish();

        }
    }
    //添加银行卡

    private void addBank() {
        // Sends the token, card number, holder name and chosen bank id; bankId is never empty at
        // this point because the save branch checks it first.
        FormBody body = new FormBody.Builder()
                .add("token", Util.getToken(mContext))
                .add("kahao", cardNum)
                .add("chikaren", userName)
                .add("kaihuhangid", bankId)
                .build();
        execApi(ApiType.addBankCard, body);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 matches the bank picker launch, and the data is read only on RESULT_OK,
        // so backing out of the picker keeps the previous choice.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            BankNameListBean.DataBean bankInfo = (BankNameListBean.DataBean) data.getSerializableExtra("bankInfo");
            addAccoutBankname.setText(bankInfo.getBank_title());
            bankId = bankInfo.getId();
        }
    }
}
