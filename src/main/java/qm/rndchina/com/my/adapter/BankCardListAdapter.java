/*
 * Shows the user's bank cards with a masked number and routes row actions to two optional
 * listeners. A tap reports the card id and the masked number, and a long press reports the card
 * id. The state checkbox reports the card id to the default listener only when the card's
 * is_default is "1". Each callback is skipped when its listener is unset.
 */
package qm.rndchina.com.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import qm.rndchina.com.R;
import qm.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import qm.rndchina.com.baseAdapter.CommonHolder;
import qm.rndchina.com.my.bean.UserBankCardListBean;
import qm.rndchina.com.my.interfaces.BankDefaultCheckBoxListener;
import qm.rndchina.com.my.interfaces.SelectBankCardListener;

public class BankCardListAdapter extends BaseRecyclerAdapter<UserBankCardListBean.DataBean> {
    private BankDefaultCheckBoxListener listener;
    private SelectBankCardListener selectBankCardListener;
    public BankDefaultCheckBoxListener getListener() {
        return listener;
    }

    public void setListener(BankDefaultCheckBoxListener listener) {
        this.listener = listener;
    }


    public SelectBankCardListener getSelectBankCardListener() {
        return selectBankCardListener;
    }

    public void setSelectBankCardListener(SelectBankCardListener selectBankCardListener) {
        this.selectBankCardListener = selectBankCardListener;
    }

    @Override
    public CommonHolder<UserBankCardListBean.DataBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(), parent);
    }

    class ViewHolder extends CommonHolder<UserBankCardListBean.DataBean> {
        @BindView(R.id.bankcard_bank_name)
        TextView bankcardBankName;
        @BindView(R.id.bankcard_account)
        TextView bankcardAccount;
        @BindView(R.id.bankcard_state_btn)
        CheckBox bankcardStateBtn;
        @BindView(R.id.ll_item_bank_card)
        RelativeLayout llItemBankCard;

        public ViewHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_bank_card_layout);
        }

        @Override
        public void bindData(UserBankCardListBean.DataBean dataBean) {
            bankcardBankName.setText(dataBean.getKaihuhang());
            String kaohao = dataBean.getKahao();
            // Numbers longer than nine characters keep the first and last four, so
            // 6222021234567890 becomes 6222 **** **** 7890; shorter numbers are shown in full.
            if (kaohao.length() > 9) {
                kaohao = kaohao.substring(0, 4) + " **** **** " + kaohao.substring(kaohao.length() - 4, kaohao.length());
            }

            bankcardAccount.setText(kaohao);
            // An is_default of "1" leaves the box unchecked; any other value checks it.
            if (dataBean.getIs_default().equals("1")) {
                bankcardStateBtn.setChecked(false);
            } else {
                bankcardStateBtn.setChecked(true);
            }
            // Copied into an effectively final local so the click listener can capture the masked
            // value.
            String finalKaohao = kaohao;

            llItemBankCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectBankCardListener != null)
                        selectBankCardListener.selectBankCard(dataBean.getCardid(), finalKaohao);
                }
            });

            llItemBankCard.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (selectBankCardListener != null)
                        selectBankCardListener.longClickBankCard(dataBean.getCardid());

                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
            bankcardStateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        // When a listener is set and is_default is not "1", the tap is undone by
                        // re-checking the box, so the row cannot clear its checked state.
                        if (dataBean.getIs_default().equals("1")){
                            listener.CheckBoxClickListener(dataBean.getCardid());
                        }else {
                            bankcardStateBtn.setChecked(true);
                        }
                    }
                }
            });
        }
    }
}
