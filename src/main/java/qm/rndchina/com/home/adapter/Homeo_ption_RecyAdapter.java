/*
 * Shows the category list in a `RecyclerView`, one icon and name per item, using the same item
 * layout as the grid adapter. Icons load through Glide with the rounded transform. Clicking an
 * item posts a `QuestFramentBean` carrying the category name on the default `EventBus`. Whatever
 * subscriber handles that event reacts, and the adapter keeps no reference to it. The list is held
 * as passed, not copied here.
 */
package qm.rndchina.com.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import qm.rndchina.com.R;
import qm.rndchina.com.bean.QuestFramentBean;
import qm.rndchina.com.home.bean.HomeContextBean;
import qm.rndchina.com.util.Util;
import qm.rndchina.com.view.GlideRoundTransform;

public class Homeo_ption_RecyAdapter extends RecyclerView.Adapter<Homeo_ption_RecyAdapter.MyViewHolder> {

    private List<HomeContextBean.CategoryListBean> datas;

    private Context mContext;

    public Homeo_ption_RecyAdapter(List<HomeContextBean.CategoryListBean> datas, Context context) {
        this.datas = datas;
        mContext = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but `attachToRoot` set to false applies the parent's layout
        // params. The `RecyclerView` then adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_gridview_item_layout, viewGroup, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int i) {
        // The icon address is the `Util.getHTTPS()` prefix plus the category's relative picture
        // path.
        Glide.with(mContext).load(Util.getHTTPS() + datas.get(i).getType_pic()).transform(new GlideRoundTransform(mContext)).into(viewHolder.imageView);
        viewHolder.tv.setText("" + datas.get(i).getType_name());

        // Set on each bind, and the handler captures `i` from this bind. The name is read from
        // `datas` only when the click happens, so it reflects the list at that moment.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new QuestFramentBean(datas.get(i).getType_name()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return datas == null ? 0 : datas.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv;

        private ImageView imageView;

        private LinearLayout layout;

        /**
         * The views are looked up once per holder, so binding only sets content.
         */
        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.home_gridiview_img);
            tv = (TextView) view.findViewById(R.id.home_gridiview_text);
            layout = (LinearLayout) view.findViewById(R.id.item_home_gridview_layout);

        }
    }

}
