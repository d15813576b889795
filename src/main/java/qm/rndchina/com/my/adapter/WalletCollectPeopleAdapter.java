/*
 * Lists money records, each row showing a mobile number, a formatted date and an amount.
 * setViewHolder builds one Viewholder per row with item_wallet_collect_people, and bindData writes
 * one MoneyListBean into its three TextViews. Rows have no click handling.
 */
package qm.rndchina.com.my.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import qm.rndchina.com.R;
import qm.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import qm.rndchina.com.baseAdapter.CommonHolder;
import qm.rndchina.com.my.bean.CollectPeopleBean;
import qm.rndchina.com.util.Util;

public class WalletCollectPeopleAdapter extends BaseRecyclerAdapter<CollectPeopleBean.DataBean.MoneyListBean> {

    @Override
    public CommonHolder<CollectPeopleBean.DataBean.MoneyListBean> setViewHolder(ViewGroup parent) {
        return new Viewholder(parent.getContext(), parent);
    }

    class Viewholder extends CommonHolder<CollectPeopleBean.DataBean.MoneyListBean> {

        @BindView(R.id.tv_wallet_collect_people_num)
        TextView tvWalletCollectPeopleNum;
        @BindView(R.id.tv_wallet_collect_people_money)
        TextView tvWalletCollectPeopleMoney;
        @BindView(R.id.tv_wallet_collect_people_date)
        TextView tvWalletCollectPeopleDate;


        public Viewholder(Context context, ViewGroup parents) {
            super(context, parents, R.layout.item_wallet_collect_people);

        }

        @Override
        public void bindData(CollectPeopleBean.DataBean.MoneyListBean moneyListBean) {
            tvWalletCollectPeopleNum.setText(moneyListBean.getTouser_mobile());
            // Util.times is given the raw create_time and a pattern of year, month, day, hour and
            // minute written in Chinese date form.
            tvWalletCollectPeopleDate.setText(Util.times(moneyListBean.getCreate_time(), "yyyy年MM月dd日 HH:mm"));
            // The amount string is placed between a yuan sign and the "元" suffix as it arrives,
            // with no number formatting, e.g. "12.5" gives "￥12.5元".
            tvWalletCollectPeopleMoney.setText("￥" + moneyListBean.getAlize_money() + "元");
        }
    }


}
