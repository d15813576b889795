/*
 * Shows a list of banks fetched from the server and returns the tapped bank to the caller.
 * initView sets a vertical list layout, shows a progress dialog and requests getBankList, and
 * onResponsed then fills the adapter. The adapter reports taps through selectBankName, which puts
 * the chosen bank into the result intent under bankInfo and finishes with RESULT_OK.
 */
package qm.rndchina.com.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import okhttp3.FormBody;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.my.adapter.BankNameAdapter;
import qm.rndchina.com.my.bean.BankNameListBean;
import qm.rndchina.com.my.interfaces.SelectBankNameListener;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;

public class BankNameListActivity extends BaseActivity implements SelectBankNameListener {
    @BindView(R.id.rv_bank_name_list)
    RecyclerView rvBankNameList;
    private BankNameAdapter adapter;
    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);

    }

    @Override
    public int getLayout() {
        return R.layout.activity_bank_list_layout;
    }

    @Override
    public void initView() {
        setTitle("选择银行");
        setLeftIamgeBack();
        rvBankNameList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        showProgressDialog();
        getBankList();

    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    public void onResponsed(Request mRequest) {
        if (mRequest.getApi().equals(ApiType.getBankList)) {
            disMissDialog();
            List<BankNameListBean.DataBean> bankListData = ((BankNameListBean) mRequest.getData()).getData();
            // The first response creates the adapter and registers this activity as its listener;
            // later responses only swap the data and refresh the list.
            if (adapter == null) {
                adapter = new BankNameAdapter();
                adapter.setListener(this);
                adapter.setDataList(bankListData);
                rvBankNameList.setAdapter(adapter);
            } else {
                adapter.setDataList(bankListData);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void getBankList() {
        // The form has no fields, so the list request carries no token or other parameters.
        FormBody body = new FormBody.Builder()
                .build();
        execApi(ApiType.getBankList, body);
    }

    @Override
    public void selectBankName(BankNameListBean.DataBean bankNameListBean) {
        // Reuses the launching intent as the result data; the key bankInfo must match the key that
        // AddBankCardActivity reads.
        Intent intent = getIntent();
        intent.putExtra("bankInfo",bankNameListBean);
        setResult(RESULT_OK,intent);
        finish();

    }
}
