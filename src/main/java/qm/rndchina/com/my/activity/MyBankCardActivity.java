/*
 * Shows the user's bank cards, lets one be made the default or deleted, and can hand a chosen card
 * back to the caller. Every server call goes through execApi with the token, and onResponsed
 * routes replies by API type. A list reply fills the adapter, while a default-change or delete
 * reply shows a toast and requests the list again. The progress dialog opened before a change
 * stays up until that reload's list reply closes it.
 */
package qm.rndchina.com.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import okhttp3.FormBody;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.my.adapter.BankCardListAdapter;
import qm.rndchina.com.my.bean.UserBankCardListBean;
import qm.rndchina.com.my.interfaces.BankDefaultCheckBoxListener;
import qm.rndchina.com.my.interfaces.SelectBankCardListener;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.PopupWindowUtils;
import qm.rndchina.com.util.SpaceItemDecoration;
import qm.rndchina.com.util.Util;

/**
 * 银行卡列表
 */
public class MyBankCardActivity extends BaseActivity implements BankDefaultCheckBoxListener,SelectBankCardListener {
    /**
     * Created on the first list reply, with this activity as both the checkbox listener and the
     * selection listener, and reused after that.
     */
    BankCardListAdapter adapter;
    @BindView(R.id.rv_my_bank_card_list)
    RecyclerView rvMyBankCardList;
    private PopupWindow mPopupWindow;
    private View mPopuView;
    /**
     * Set by longClickBankCard and read by deleteBankCard when confirm is pressed.
     */
    private String deleteCardId;
    /**
     * When true, tapping a card returns it to the caller; when false, taps do nothing. It defaults
     * to true when the extra is absent.
     */
    private boolean isSelect=true;
    @Override
    public void initView() {
        setLeftIamgeBack();
        setTitle("银行卡");
        showProgressDialog();
        getBankCardList();
        setRightImage(R.mipmap.title_right_add);
        isSelect=getIntent().getBooleanExtra("isSelect",true);
        rvMyBankCardList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvMyBankCardList.addItemDecoration(new SpaceItemDecoration(0, 0,10,10));
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            // The add button opens the add screen for a result with request code 100, which is
            // matched in onActivityResult.
            case R.id.iv_title_layout_right:
                Intent intent=new Intent();
                intent.setClass(mContext, AddBankCardActivity.class);
                startActivityForResult(intent,100);
                break;
            case R.id.tv_delete_address_cancel:
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                break;
            // Confirm closes the popup and deletes the card in deleteCardId. The dialog shown here
            // is closed by the list reload that follows the delete reply.
            case R.id.tv_delete_address_confirm:
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                showProgressDialog();
                deleteBankCard();
                break;
        }
    }

    @Override
    public void onResponsed(Request request) {
        if (request.getApi().equals(ApiType.getUserCardList)) {
            disMissDialog();
            // Only the list reply closes the dialog; the other branches leave that to the list
            // request they start.
            List<UserBankCardListBean.DataBean> dataBeanList=((UserBankCardListBean) request.getData()).getData();
            if (adapter == null) {
                adapter=new BankCardListAdapter();
                adapter.setListener(this);
                adapter.setSelectBankCardListener(this);
                adapter.setDataList(dataBeanList);
                rvMyBankCardList.setAdapter(adapter);
            } else {
                adapter.setDataList(dataBeanList);
                adapter.notifyDataSetChanged();
            }
        }else if(request.getApi().equals(ApiType.updateUserApiBankIsDefaultOneInfo)){
            ShowToast("修改成功");
            getBankCardList();
        }else if(request.getApi().equals(ApiType.deleteCardId)) {
            ShowToast("删除成功");
            getBankCardList();
        }
    }

    private void getBankCardList(){
        FormBody body = new FormBody.Builder()
                .add("token", Util.getToken(this))
                .build();
        execApi(ApiType.getUserCardList, body);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen returns RESULT_OK for request 100; a cancelled add
        // leaves the list as it is.
        if(requestCode==100&&resultCode==RESULT_OK){
            showProgressDialog();
            getBankCardList();
        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_bank_card_list_layout;
    }



    /**
     * Sends the id of the card that should become the default; CheckBoxClickListener shows the
     * dialog before calling this.
     */
    private void updateDefacultBankCard(String cardId) {
        FormBody requestBody = new FormBody.Builder()
                .add("token", Util.getToken(mContext))
                .add("cardid", cardId)
                .build();
        execApi(ApiType.updateUserApiBankIsDefaultOneInfo, requestBody);
    }


    @Override
    public void CheckBoxClickListener(String cardId) {
        showProgressDialog();
        updateDefacultBankCard(cardId);
    }

    @Override
    public void selectBankCard(String cardId,String cardNum) {
        // The card id and number go back to whichever activity started this one, through
        // setResult. The class set on the intent does not decide where the result is delivered.
        if(isSelect){
            Intent intent=new Intent();
            intent.setClass(mContext, MyPutForwardActivity.class);
            intent.putExtra("cardId",cardId);
            intent.putExtra("cardNum",cardNum);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    private void deleteBankCard() {
        FormBody requestBody = new FormBody.Builder()
                .add("token", Util.getToken(mContext))
                .add("cardid", deleteCardId)
                .build();
        execApi(ApiType.deleteCardId, requestBody);

    }
    @Override
    public void longClickBankCard(String cardid) {
        deleteCardId=cardid;
        createDeletePopupwindow();
    }

    /**
     * 创建popupwindow
     */
    private void createDeletePopupwindow() {
        showScreenDark();
        mPopuView = View.inflate(mContext, R.layout.popupview_delete_address_layout, null);
        TextView tvDeleteRemind = (TextView) mPopuView.findViewById(R.id.tv_delete_remind);
        TextView tvDeleteTitle = (TextView) mPopuView.findViewById(R.id.tv_delete_title);
        TextView tvDeleteConfirm = (TextView) mPopuView.findViewById(R.id.tv_delete_address_confirm);
        TextView tvDeleteCancel = (TextView) mPopuView.findViewById(R.id.tv_delete_address_cancel);
        tvDeleteConfirm.setOnClickListener(this);
        tvDeleteCancel.setOnClickListener(this);
        tvDeleteTitle.setText("删除提醒");
        tvDeleteRemind.setText("确认要删除吗?");
        // Acts as a toggle. A popup still held is dismissed and cleared instead of being shown
        // again. Otherwise a new popup is shown, and its dismiss listener nulls the field and
        // restores the brightness dimmed above.
        if (null != mPopupWindow) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        } else {
            mPopupWindow = PopupWindowUtils.showPopupWindows(mPopuView, R.layout.activity_my_bank_card_list_layout, mContext, this);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mPopupWindow = null;
                    showScreenLight();
                }
            });
        }
    }
}
