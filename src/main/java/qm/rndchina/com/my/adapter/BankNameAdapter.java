/*
 * Lists bank names, one text row per entry, and reports the tapped entry to an optional
 * SelectBankNameListener.
 */
package qm.rndchina.com.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import qm.rndchina.com.R;
import qm.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import qm.rndchina.com.baseAdapter.CommonHolder;
import qm.rndchina.com.my.bean.BankNameListBean;
import qm.rndchina.com.my.interfaces.SelectBankNameListener;

public class BankNameAdapter extends BaseRecyclerAdapter<BankNameListBean.DataBean> {
    /**
     * Package-visible and set through setListener; while it is null, tapping a row does nothing.
     */
    SelectBankNameListener listener;

    public SelectBankNameListener getListener() {
        return listener;
    }

    public void setListener(SelectBankNameListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<BankNameListBean.DataBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(), parent);
    }

    class ViewHolder extends CommonHolder<BankNameListBean.DataBean> {
        @BindView(R.id.tv_bank_name)
        TextView tvBankName;

        public ViewHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_bank_name_layout);
        }

        @Override
        public void bindData(BankNameListBean.DataBean dataBean) {
            // The row shows only bank_title, but the listener receives the whole bean, so callers
            // can read its other fields.
            tvBankName.setText(dataBean.getBank_title());


            // The listener is attached to the text view itself, so only taps on the name count. It
            // is re-attached on each bind, so a recycled row reports its current bean.
            tvBankName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                    listener.selectBankName(dataBean);
                }
            });
        }
    }
}
