/*
 * Shows company entries in a list built on `BaseRecyclerAdapter`. `setViewHolder` creates one
 * `ViewHolder` per row from the parent's context. `bindData` fills the row from a
 * `CompanyItemInfoBean`. The picture is a square whose side comes from the window width given to
 * the constructor. Tapping a row opens `CompanyInfoActivity` for that company.
 */
package qm.rndchina.com.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import qm.rndchina.com.R;
import qm.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import qm.rndchina.com.baseAdapter.CommonHolder;
import qm.rndchina.com.classification.activity.CompanyInfoActivity;
import qm.rndchina.com.home.bean.CompanyItemInfoBean;
import qm.rndchina.com.util.CircleCornerForm;
import qm.rndchina.com.util.Util;

public class HomeCompanyAdapter extends BaseRecyclerAdapter<CompanyItemInfoBean> {

    /**
     * Built once in the constructor, this single params object is applied to the image of every
     * row.
     */
    LinearLayout.LayoutParams layoutParams;

    public HomeCompanyAdapter(int windowWidth) {
        // Halves the width for two columns and takes 15 off for spacing. For example, a width of
        // 1080 gives 540 - 15 = 525, so each image is 525 by 525. Integer division drops the
        // remainder of odd widths.
        int imgHeight = windowWidth / 2 - 15;
        layoutParams = new LinearLayout.LayoutParams(imgHeight, imgHeight);
    }

    @Override
    public CommonHolder<CompanyItemInfoBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(), parent);
    }

    class ViewHolder extends CommonHolder<CompanyItemInfoBean> {

        @BindView(R.id.item_goods_img)
        ImageView img;
        @BindView(R.id.item_goods_name)
        TextView name;
        @BindView(R.id.item_goods_pj)
        TextView pingJia;
        @BindView(R.id.item_goods_rate)
        TextView rate;
        @BindView(R.id.item_goods)
        LinearLayout itemGoods;
        @BindView(R.id.item_goods_manu)
        TextView item_goods_manu;

        public ViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.item_goods);
        }

        @Override
        public void bindData(final CompanyItemInfoBean companyInfoBean) {
            // Setting the params on every bind keeps recycled rows at the square size, whatever a
            // previous bind did.
            img.setLayoutParams(layoutParams);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            // The bean holds a relative path, so the `Util.getHTTPS()` prefix is put in front to
            // form the address. `CircleCornerForm` reshapes the loaded bitmap before it is shown.
            Picasso.with(getContext()).load(Util.getHTTPS() + companyInfoBean.getCompany_pics()).transform(new CircleCornerForm()).into(img);
            name.setText(companyInfoBean.getCompany_remark_title());
            pingJia.setText(companyInfoBean.getCompany_remark_desc());
            // The listener is replaced on each bind and captures the final bean. A recycled row
            // therefore opens the company it currently shows, not an earlier one.
            itemGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), CompanyInfoActivity.class);
                    // `CompanyInfoActivity` reads the company under the `"companyId"` extra key.
                    intent.putExtra("companyId", companyInfoBean.getCompanyid());
                    getContext().startActivity(intent);
                }
            });
        }


    }

}
