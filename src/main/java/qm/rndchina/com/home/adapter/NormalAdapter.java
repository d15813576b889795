/*
 * Supplies banner pages for a rolling pager. Each page is a full-size `ImageView` showing the
 * banner picture without a transform. On tap, type `"3"` opens `CompanyInfoActivity` with the
 * banner content as `"companyId"`. Every other type, including unknown ones, opens
 * `ImageWebActivity` with the content as `"loadUrl"`.
 */
package qm.rndchina.com.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

import qm.rndchina.com.classification.activity.CompanyInfoActivity;
import qm.rndchina.com.home.activity.ImageWebActivity;
import qm.rndchina.com.home.bean.BannerListBean;
import qm.rndchina.com.util.Util;

public class NormalAdapter extends StaticPagerAdapter {

    private Context mContext;

    private List<BannerListBean> list;

    public NormalAdapter(List<BannerListBean> list, Context ctx) {
        this.mContext = ctx;
        this.list = list;
    }

    @Override
    public View getView(ViewGroup parent, final int position) {
        // Built fresh on each call and sized to fill the pager. `FIT_XY` stretches the picture to
        // the page.
        ImageView view = new ImageView(parent.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Forms the address from the `Util.getHTTPS()` prefix and the banner's relative picture
        // path.
        Picasso.with(mContext).load(Util.getHTTPS() + list.get(position).getBann_pics()).into(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact string `"3"` selects the company screen. All other values fall
                // through to the web view.
                if (list.get(position).getBann_type().equals("3")) {
                    Intent intent = new Intent(mContext, CompanyInfoActivity.class);
                    intent.putExtra("companyId", list.get(position).getBann_content());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ImageWebActivity.class);
                    intent.putExtra("loadUrl", list.get(position).getBann_content());
                    mContext.startActivity(intent);
                }
            }
        });
        return view;
    }


    @Override
    public int getCount() {
        // The pager has exactly as many pages as banners in the list.
        return list.size();
    }
}
