/*
 * Supplies banner pages for a rolling pager. Each page is an `ImageView` built in code that fills
 * the pager and shows a banner picture through the `BannerCirclePicture` transform. A tap routes
 * by banner type. Types `"1"` and `"2"` open `ImageWebActivity` with the banner content as
 * `"loadUrl"`. Type `"3"` opens `CompanyInfoActivity` with the content as `"companyId"`. Any other
 * type does nothing.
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
import qm.rndchina.com.util.BannerCirclePicture;
import qm.rndchina.com.util.Util;

public class ListRightAdapter extends StaticPagerAdapter {

    private Context mContext;

    private List<BannerListBean> list;


    public ListRightAdapter(List<BannerListBean> list, Context ctx) {
        this.mContext = ctx;
        this.list = list;
    }

    @Override
    public View getView(ViewGroup parent, final int position) {
        // A new view is made for each call, so no state carries over between pages.
        ImageView view = new ImageView(parent.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The picture address is the `Util.getHTTPS()` prefix joined to the banner's relative
        // path.
        Picasso.with(mContext).load(Util.getHTTPS() + list.get(position).getBann_pics()).transform(new BannerCirclePicture()).into(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is read at click time, from the entry at the captured page position.
                switch (list.get(position).getBann_type()) {
                    // Both of these types are handled the same way: the content is treated as a
                    // web address.
                    case "1":
                    case "2":
                        Intent intent = new Intent(mContext, ImageWebActivity.class);
                        intent.putExtra("loadUrl", list.get(position).getBann_content());
                        mContext.startActivity(intent);
                        break;
                    case "3":
                        Intent intentImage = new Intent(mContext, CompanyInfoActivity.class);
                        // For this type, the same content field carries a company id instead of an
                        // address.
                        intentImage.putExtra("companyId", list.get(position).getBann_content());
                        mContext.startActivity(intentImage);
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        // One page per banner. An empty list gives no pages.
        return list.size();
    }

}
