/*
 * Renders category names in a ListView with a recycled row layout and styles one row as selected.
 * The data list and the selected index are plain fields read on every getView, so changes take
 * effect only when the list redraws.
 */
package qm.rndchina.com.classification.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import qm.rndchina.com.R;
import qm.rndchina.com.classification.bean.GoodsTypeListInfoBean;

/**
 * Left list of the category screens: one row per type name, the selected row marked (row 0 until
 * setSelectPostion).
 */
public class ClassificationClassListAdapter extends BaseAdapter {
    private List<GoodsTypeListInfoBean.DataBean> goodsTypeListInfoBeans;
    private int selectPostion = 0;

    /**
     * The list is kept as given, not copied, and no refresh is triggered; the caller must call
     * notifyDataSetChanged.
     */
    public void setGoodsTypeListInfoBeans(List<GoodsTypeListInfoBean.DataBean> goodsTypeListInfoBeans) {
        this.goodsTypeListInfoBeans = goodsTypeListInfoBeans;
    }

    public void setSelectPostion(int selectPostion) {
        this.selectPostion = selectPostion;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView can be shown before data arrives.
        return goodsTypeListInfoBeans == null ? 0 : goodsTypeListInfoBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsTypeListInfoBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_ifi_cation_class_list, parent, false);
        }
        // Every row resets its mark, text colour and background, because a recycled convertView
        // may still carry the styling of the previously selected row.
        TextView name = (TextView) convertView.findViewById(R.id.tv_class_ifi_cation_class_list_name);
        View mark = convertView.findViewById(R.id.v_class_ifi_cation_class_list_select);
        name.setText(goodsTypeListInfoBeans.get(position).getType_name());
        boolean selected = position == selectPostion;
        // INVISIBLE keeps the mark's space, so names stay aligned whether or not the row is
        // selected; with selectPostion 2, only row 2 shows the mark, the home_but_true text colour
        // and a white background.
        mark.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        Resources res = parent.getContext().getResources();
        name.setTextColor(res.getColor(selected ? R.color.home_but_true : R.color.text_main));
        // Other rows show the list's own grey ground.
        convertView.setBackgroundColor(res.getColor(selected ? R.color.white : R.color.transparent));
        return convertView;
    }
}
