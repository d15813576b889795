/*
 * Lists top-level categories, each row showing the category name above a horizontal list of its
 * child categories. For every bound row a fresh ClassificationClassGoodsAdapter receives the child
 * list, this adapter's listener, and the category name as its group name. As a result, a tap deep
 * in any child list reaches the one listener set here.
 */
package qm.rndchina.com.classification.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import qm.rndchina.com.R;
import qm.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import qm.rndchina.com.baseAdapter.CommonHolder;
import qm.rndchina.com.classification.bean.GoodsTypeOrBeannerListInfo;
import qm.rndchina.com.classification.interfaces.GoodsOnclickListener;
import qm.rndchina.com.util.SpaceItemDecoration;

public class ClassificationClassGoodsListAdapter extends BaseRecyclerAdapter<GoodsTypeOrBeannerListInfo.DataBean.CateListBean> {
    /**
     * Read when a row is bound, so set it before the list is shown; rows bound earlier keep
     * handing the old value to their child adapters until they are rebound.
     */
    GoodsOnclickListener listener;

    @Override
    public CommonHolder<GoodsTypeOrBeannerListInfo.DataBean.CateListBean> setViewHolder(final ViewGroup parent) {
        return new ViewHolder(parent.getContext(),parent);
    }

    class ViewHolder extends CommonHolder<GoodsTypeOrBeannerListInfo.DataBean.CateListBean>{
        @BindView(R.id.rv_class_ifi_cation_goods)
        RecyclerView rvClassIfiCationGoods;
        @BindView(R.id.tv_class_ifi_cation_class_name)
        TextView tvClassIfiCationClassName;

        private Context mContext;

        public ViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.item_class_ifi_cation_goods_list);
            mContext = context;
            // Set up once per holder rather than in bindData, so rebinding does not stack another
            // SpaceItemDecoration onto the same list.
            rvClassIfiCationGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rvClassIfiCationGoods.addItemDecoration(new SpaceItemDecoration(10, 10, 0, 0));
        }

        @Override
        public void bindData(GoodsTypeOrBeannerListInfo.DataBean.CateListBean cateListBean) {
            tvClassIfiCationClassName.setText(cateListBean.getType_name());

            //设置Ⅱ级商品列表
            ClassificationClassGoodsAdapter goodsAdapter = new ClassificationClassGoodsAdapter();
            goodsAdapter.setDataList(cateListBean.getChildList());
            goodsAdapter.setListener(listener);
            goodsAdapter.setGroupName(cateListBean.getType_name());
            // Replacing the adapter on each bind drops the previous row's child data when a holder
            // is recycled.
            rvClassIfiCationGoods.setAdapter(goodsAdapter);

        }
    }

    public GoodsOnclickListener getListener() {
        return listener;
    }

    public void setListener(GoodsOnclickListener listener) {
        this.listener = listener;
    }
}
