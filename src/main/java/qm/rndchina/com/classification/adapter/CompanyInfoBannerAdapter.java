/*
 * Supplies the pages of a rolling banner, one per CompanyInfoBannerListBean in the list given at
 * construction. getCount reports the list's size, and getView builds a fresh view for the position
 * each time it is asked. That view is either an image page or a NiceVideoPlayer whose controller
 * shows the big picture as a cover. The list is held by reference, so changes to it change the
 * pages.
 */
package qm.rndchina.com.classification.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.squareup.picasso.Picasso;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.List;

import qm.rndchina.com.classification.bean.CompanyInfoBannerListBean;
import qm.rndchina.com.util.Util;

public class CompanyInfoBannerAdapter extends StaticPagerAdapter {
    private List<CompanyInfoBannerListBean> list;

    private Context mContext;

    public CompanyInfoBannerAdapter(List<CompanyInfoBannerListBean> list, Context mContext) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Items without a video URL are shown as a plain image
        if (TextUtils.isEmpty(list.get(position).getPics_video_url())) {
            // FIT_XY stretches the picture to fill the page, ignoring its aspect ratio.
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Picasso.with(mContext)
                    .load(Util.getHTTPS() + list.get(position).getPics_big())
                    .into(view);
            return view;
        } else {
            NiceVideoPlayer niceVideoPlayer = new NiceVideoPlayer(container.getContext());
            niceVideoPlayer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            niceVideoPlayer.setPlayerType(12);
            // The video URL is Util.getHTTPS() plus the item's relative video path; the second
            // argument, for headers, is null.
            niceVideoPlayer.setUp(Util.getHTTPS() + list.get(position).getPics_video_url(), null);
            niceVideoPlayer.setPlayerType(222);
            TxVideoPlayerController controller = new TxVideoPlayerController(container.getContext());
            // An empty title and a zero length leave the controller without a caption or a preset
            // duration.
            controller.setTitle("");
            controller.setLenght(0L);
            // The big picture doubles as the video's cover in the controller's image view, loaded
            // with Glide and a cross-fade.
            Glide.with(container.getContext())
                    .load(Util.getHTTPS() + list.get(position).getPics_big())
                    .crossFade()
                    .into(controller.imageView());
            niceVideoPlayer.setController(controller);
            niceVideoPlayer.isError();
            return niceVideoPlayer;
        }

    }

    @Override
    public int getCount() {
        return list.size();
    }

}
