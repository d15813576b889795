/*
 * Shows one second-level category per row as an image and its name, for use inside the nested
 * lists built by ClassificationClassGoodsListAdapter. The parent adapter supplies the listener and
 * a group name before attaching this adapter. The click handler reads both when the tap happens,
 * so a tap on an image reports the item's parent id, the group name, the item's own id and its
 * name.
 */
package qm.rndchina.com.classification.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import qm.rndchina.com.R;
import qm.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import qm.rndchina.com.baseAdapter.CommonHolder;
import qm.rndchina.com.classification.bean.GoodsTypeOrBeannerListInfo;
import qm.rndchina.com.classification.interfaces.GoodsOnclickListener;
import qm.rndchina.com.util.CirclePicture;
import qm.rndchina.com.util.Util;

public class ClassificationClassGoodsAdapter extends BaseRecyclerAdapter<GoodsTypeOrBeannerListInfo.DataBean.CateListBean.ChildListBean> {

    /**
     * May stay null; taps on images are then ignored.
     */
    GoodsOnclickListener listener;
    /**
     * Name of the enclosing category, passed back unchanged as the second click argument.
     */
    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public GoodsOnclickListener getListener() {
        return listener;
    }

    public void setListener(GoodsOnclickListener listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolder<GoodsTypeOrBeannerListInfo.DataBean.CateListBean.ChildListBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(),parent);
    }

     class ViewHolder extends CommonHolder<GoodsTypeOrBeannerListInfo.DataBean.CateListBean.ChildListBean>{
        @BindView(R.id.iv_class_ifi_cation_goods_image)
        ImageView ivClassIfiCationGoodsImage;
        @BindView(R.id.tv_class_ifi_cation_goods_name)
        TextView tvClassIfiCationGoodsName;

        private Context context;

        public ViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.item_class_ifi_cation_goods);
            this.context = context;
        }

        @Override
        public void bindData(final GoodsTypeOrBeannerListInfo.DataBean.CateListBean.ChildListBean childListBean) {
            tvClassIfiCationGoodsName.setText(childListBean.getType_name());
            // The item's relative picture path is appended to Util.getHTTPS() to form the URL, and
            // Picasso loads it through the CirclePicture transform.
            Picasso.with(context).load(Util.getHTTPS()+childListBean.getType_pic()).transform(new CirclePicture()).into(ivClassIfiCationGoodsImage);
            // A new listener is set on every bind so a recycled holder reports the item it now
            // shows, not one it showed earlier.
            ivClassIfiCationGoodsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onItemClickListener(childListBean.getType_pid(),groupName,childListBean.getTypeid(),childListBean.getType_name());
                    }
                }
            });
        }
    }
}
