/*
 * Shows search-suggestion entries as a recycler list of company names and reports a tapped name to
 * an optional listener. BaseRecyclerAdapter calls setViewHolder for each new holder, and each
 * holder inflates the suggestion row layout. bindData writes the entry's company_names into the
 * text view. It also attaches a click handler that passes the same string to the listener.
 */
package qm.rndchina.com.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import qm.rndchina.com.R;
import qm.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import qm.rndchina.com.baseAdapter.CommonHolder;
import qm.rndchina.com.home.bean.SearchAssociateBean;
import qm.rndchina.com.home.interfaces.SearchAssociateListener;

public class SearchAssociateAdapter extends BaseRecyclerAdapter<SearchAssociateBean.DataBean> {

    /**
     * Read when a tap happens, not when the row is bound, so a listener set after rows are shown
     * still receives taps. While it is null, taps do nothing.
     */
    SearchAssociateListener listener;

    public SearchAssociateListener getListener() {
        return listener;
    }

    public void setListener(SearchAssociateListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<SearchAssociateBean.DataBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(),parent);
    }

    class ViewHolder extends CommonHolder<SearchAssociateBean.DataBean>{

        @BindView(R.id.tv_search_associate_name)
        TextView tvSearchAssociateName;

        public ViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.item_search_associate_layout);
        }

        @Override
        public void bindData(SearchAssociateBean.DataBean dataBean) {
            tvSearchAssociateName.setText(dataBean.getCompany_names());
            tvSearchAssociateName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener !=null){
                        listener.itemAssociateListener(dataBean.getCompany_names());
                    }

                }
            });
        }
    }


}
