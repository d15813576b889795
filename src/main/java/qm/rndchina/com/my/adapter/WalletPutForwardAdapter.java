/*
 * Lists withdrawal records. Each row shows the order number, a masked bank card number with the
 * bank name, the amount, a formatted time, and a status image with an optional note. setViewHolder
 * creates a ViewHolder for item_wallet_expenditure_layout, and bindData maps one MoneyListBean
 * onto it. The status string chooses the image and whether and how the note line appears.
 */
package qm.rndchina.com.my.adapter;

import android.view.View;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import qm.rndchina.com.R;
import qm.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import qm.rndchina.com.baseAdapter.CommonHolder;
import qm.rndchina.com.my.bean.UserPutForwardBean;
import qm.rndchina.com.util.Util;

public class WalletPutForwardAdapter extends BaseRecyclerAdapter<UserPutForwardBean.DataBean.MoneyListBean> {

    @Override
    public CommonHolder<UserPutForwardBean.DataBean.MoneyListBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(), parent);
    }

    class ViewHolder extends CommonHolder<UserPutForwardBean.DataBean.MoneyListBean> {

        @BindView(R.id.record_over_img)
        ImageView recordOverImg;
        @BindView(R.id.record_bianhao)
        TextView recordBianhao;
        @BindView(R.id.record_money)
        TextView recordMoney;
        @BindView(R.id.record_kahao)
        TextView recordKahao;
        @BindView(R.id.record_time)
        TextView recordTime;
        @BindView(R.id.record_cause)
        TextView recordCause;

        public ViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.item_wallet_expenditure_layout);
        }

        @Override
        public void bindData(UserPutForwardBean.DataBean.MoneyListBean moneyListBean) {

            //订单编号
            recordBianhao.setText("编号:" + moneyListBean.getTrade_sn());
//            提现账号
            String draw_bandcard = moneyListBean.getDraw_bandcard();
            String yinhangka;
            // Card numbers longer than nine characters keep only their first and last four, e.g.
            // "6222021234567890" becomes "6222 **** **** 7890"; nine or fewer characters are shown
            // unchanged.
            if (draw_bandcard.length() > 9) {
                yinhangka = draw_bandcard.substring(0, 4) + " **** **** " + draw_bandcard.substring(draw_bandcard.length() - 4, draw_bandcard.length());
            } else {
                yinhangka = draw_bandcard;
            }
            recordKahao.setText(yinhangka + "【" + moneyListBean.getDraw_bandname() + "】");
//            提现金额
            recordMoney.setText("￥" + moneyListBean.getDraw_money());
//            提现时间
            recordTime.setText(Util.times(moneyListBean.getCreate_time(), "yyyy年MM月dd日 HH:mm"));
//            提现状态，-1待审核，1已到账，2驳回
            String refund_status = moneyListBean.getRefund_status();
            // Switching on a String compares with equals. A status other than "-1", "1" or "2"
            // changes neither the image nor the note, so a recycled row keeps whatever its
            // previous item set.
            switch (refund_status) {
                case "-1"://待审核
                    recordOverImg.setImageResource(R.mipmap.my_wallet_put_forward_audit);//提现状态
                    //提现备注
                    recordCause.setVisibility(View.GONE);

                    break;
                case "1":
                    recordOverImg.setImageResource(R.mipmap.my_wallet_put_forward_already_settled);//提现状态
                    //提现备注
                    recordCause.setVisibility(View.VISIBLE);
                    // Approved notes are drawn in blue after the approved prefix, with the note
                    // text appended as returned.
                    recordCause.setTextColor(Color.parseColor("#0061AA"));
                    recordCause.setText("已通过:" + moneyListBean.getRefund_note());
                    break;
                case "2":// 驳回
                    recordOverImg.setImageResource(R.mipmap.my_wallet_put_forward_dismissal);//提现状态
                    //提现备注
                    recordCause.setVisibility(View.VISIBLE);
                    // Rejected records use red text and the rejection-reason prefix, followed by
                    // the note as given.
                    recordCause.setTextColor(Color.parseColor("#F00000"));
                    recordCause.setText("驳回原因:" + moneyListBean.getRefund_note());
                    break;
            }


        }
    }


}
