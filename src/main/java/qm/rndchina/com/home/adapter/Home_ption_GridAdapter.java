/*
 * Adapts one page of a shared category list for a `GridView`. `curIndex` picks the page and
 * `pageSize` its length. `getItem`, `getItemId` and `getView` all add `curIndex * pageSize` to
 * turn a grid position into a list index. `getView` reuses `convertView`, keeps a `ViewHolder` in
 * its tag, and loads each icon with Glide and a rounded transform.
 */
package qm.rndchina.com.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import qm.rndchina.com.R;
import qm.rndchina.com.home.bean.HomeContextBean;
import qm.rndchina.com.util.Util;
import qm.rndchina.com.view.GlideRoundTransform;

public class Home_ption_GridAdapter extends BaseAdapter {
    private List<HomeContextBean.CategoryListBean> datas;
    /**
     * Zero-based page number. Page 0 starts at list index 0, and page 1 at `pageSize`.
     */
    private int curIndex;
    private int pageSize;
    private LayoutInflater inflater;

    public List<HomeContextBean.CategoryListBean> getDatas() {
        return datas;
    }

    public Home_ption_GridAdapter(List<HomeContextBean.CategoryListBean> datas, int curIndex, int pageSize) {
        this.datas = datas;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    /**
     * A page holds `pageSize` items unless the list ends inside it. For example, with 10 items and
     * a page size of 8, page 0 gives 8 because 10 > 8. Page 1 gives 10 - 8 = 2 because 10 > 16
     * fails.
     */
    @Override
    public int getCount() {
        //判断是能满一页？
        return datas.size() > (curIndex + 1) * pageSize ? pageSize
                : datas.size() - curIndex * pageSize;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position + curIndex * pageSize);
    }


    @Override
    public long getItemId(int position) {
        // Returns the absolute list index, so ids differ across pages that share the same list.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row is inflated and bound only once. Later calls find the same holder through the
        // view's tag.
        if (convertView == null) {
            View itemView = View.inflate(parent.getContext(), R.layout.home_gridview_item_layout, null);
            holder = new ViewHolder(itemView);
            convertView = itemView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Converts the grid position to the list index. For example, on page 1 with a size of 8,
        // position 2 becomes 10.
        position = position + curIndex * pageSize;
        Glide.with(parent.getContext()).load(Util.getHTTPS() + datas.get(position).getType_pic()).transform(new GlideRoundTransform(parent.getContext())).into(holder.homeGridiviewImg);
        // Concatenating with `""` makes the argument a string, so `setText` always takes the text
        // overload.
        holder.homeGridiviewText.setText("" + datas.get(position).getType_name());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.home_gridiview_img)
        ImageView homeGridiviewImg;
        @BindView(R.id.home_gridiview_text)
        TextView homeGridiviewText;
        @BindView(R.id.item_home_gridview_layout)
        LinearLayout itemHomeGridviewLayout;

        ViewHolder(View view) {
            // ButterKnife fills the annotated fields from `view` here, which is why the holder is
            // built right after inflating.
            ButterKnife.bind(this, view);
        }
    }

}
