/*
 * Binds company list rows: an image loaded through Picasso, the name, a description and a distance
 * label. A tap on the row is passed to a listener as the company id. The distance wording depends
 * on cityId, which the owner sets on the adapter. bindData reads it at bind time, so rows already
 * on screen keep their old label until they are rebound.
 */
package qm.rndchina.com.classification.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import qm.rndchina.com.R;
import qm.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import qm.rndchina.com.baseAdapter.CommonHolder;
import qm.rndchina.com.classification.bean.CompanyListBean;
import qm.rndchina.com.classification.interfaces.CompanyListItemOnClickListener;
import qm.rndchina.com.util.CirclePicture;
import qm.rndchina.com.util.Util;

public class CompanyAdapter extends BaseRecyclerAdapter<CompanyListBean> {

    /**
     * Optional; with none set, row taps do nothing.
     */
    private CompanyListItemOnClickListener listItemOnClickListener;
    /**
     * Selected city id; null, empty and "0" all count as no city.
     */
    private String cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public CompanyListItemOnClickListener getListItemOnClickListener() {
        return listItemOnClickListener;
    }

    public void setListItemOnClickListener(CompanyListItemOnClickListener listItemOnClickListener) {
        this.listItemOnClickListener = listItemOnClickListener;
    }

    @Override
    public CommonHolder<CompanyListBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(), parent);
    }

    class ViewHolder extends CommonHolder<CompanyListBean> {
        @BindView(R.id.iv_item_shop_image)
        ImageView ivItemShopImage;
        @BindView(R.id.tv_item_shop_name)
        TextView tvItemShopName;
        @BindView(R.id.tv_item_shop_content)
        TextView tvItemShopContent;
        @BindView(R.id.rl_company_list_item)
        RelativeLayout rl_company_list_item;
        @BindView(R.id.tv_item_shop_distance)
        TextView tvItemShopDistance;
        Context context;

        public ViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.item_shop_layout);

            this.context = context;
        }

        @Override
        public void bindData(final CompanyListBean companyListBean) {
            // The URL is Util.getHTTPS() followed by the company's picture path, passed through
            // the CirclePicture transform.
            Picasso.with(context).load(Util.getHTTPS() + companyListBean.getCompany_pics())
                    .transform(new CirclePicture())
                    .into(ivItemShopImage);
            tvItemShopContent.setText(companyListBean.getCompany_desc());
            tvItemShopName.setText(companyListBean.getCompany_names());
            // A chosen city gets the distance-from-city-centre wording, and otherwise the
            // distance-from-current-position wording is used. For example, cityId "3" gives the
            // city-centre prefix, while null or "0" gives the current-position one. The distance
            // value itself is shown as received.
            if(!TextUtils.isEmpty(cityId) && !cityId.equals("0")){
                tvItemShopDistance.setText("距市中心约:" + companyListBean.getJuli());
            }else{
                tvItemShopDistance.setText("距当前位置约:" + companyListBean.getJuli());
            }

            // Rebinding replaces the listener so a recycled row reports the company it now
            // displays.
            rl_company_list_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listItemOnClickListener != null)
                        listItemOnClickListener.onItemClickListener(companyListBean.getCompanyid());
                }
            });
        }
    }
}
