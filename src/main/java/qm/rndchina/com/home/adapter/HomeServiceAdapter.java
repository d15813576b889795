/*
 * Shows the activity pictures of the home content as a list built on `BaseRecyclerAdapter`. Each
 * row loads one `ActivityListBean` picture. A tap does not navigate; it passes the bean's id,
 * title and type id to an optional `HomeRerviceItemInterface` set by the owner. The listener is
 * read when the click happens, so setting it after rows are bound still takes effect.
 */
package qm.rndchina.com.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import qm.rndchina.com.R;
import qm.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import qm.rndchina.com.baseAdapter.CommonHolder;
import qm.rndchina.com.home.bean.HomeContextBean;
import qm.rndchina.com.home.interfaces.HomeRerviceItemInterface;
import qm.rndchina.com.util.Util;

public class HomeServiceAdapter extends BaseRecyclerAdapter<HomeContextBean.ActivityListBean> {
    /**
     * May be null. Clicks are then ignored rather than failing.
     */
    HomeRerviceItemInterface listener;

    public HomeRerviceItemInterface getListener() {
        return listener;
    }

    public void setListener(HomeRerviceItemInterface listener) {
        this.listener = listener;
    }

    class ViewHolder extends CommonHolder<HomeContextBean.ActivityListBean> {

        @BindView(R.id.iv_home_service_image)
        ImageView ivHomeServiceImage;
        /**
         * Holds the parent's context passed by `setViewHolder`, which Picasso uses for loading.
         */
        Context context;

        public ViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.item_home_service);
            this.context = context;
        }

        @Override
        public void bindData(final HomeContextBean.ActivityListBean activityListBean) {
            // Builds the address from the `Util.getHTTPS()` prefix and the bean's relative picture
            // path.
            Picasso.with(context).load(Util.getHTTPS() + activityListBean.getNews_pics()).into(ivHomeServiceImage);
            // The listener is set again on each bind so that recycled rows report the bean they
            // now show.
            ivHomeServiceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked at click time, so the listener may be set or changed at any point.
                    if (listener != null) {
                        listener.reviceItemClick(activityListBean.getNews_minxid(), activityListBean.getNews_title(), activityListBean.getNews_typeid());
                    }
                }
            });
        }

    }

    @Override
    public CommonHolder<HomeContextBean.ActivityListBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(), parent);
    }

}
