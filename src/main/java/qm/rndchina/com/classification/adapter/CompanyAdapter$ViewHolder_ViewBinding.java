/*
 * Finds the five views of a company row in the inflated item and stores them on the holder: image,
 * name, description, distance and the clickable row layout. Unbind nulls them all. Each lookup
 * fails when its id is missing or holds another view type, and the quoted field name identifies
 * which one.
 */
package qm.rndchina.com.classification.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class CompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompanyAdapter.ViewHolder target;

  @UiThread
  public CompanyAdapter$ViewHolder_ViewBinding(CompanyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivItemShopImage = Utils.findRequiredViewAsType(source, R.id.iv_item_shop_image, "field 'ivItemShopImage'", ImageView.class);
    target.tvItemShopName = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_name, "field 'tvItemShopName'", TextView.class);
    target.tvItemShopContent = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_content, "field 'tvItemShopContent'", TextView.class);
    // The row layout is where CompanyAdapter attaches its click listener, so item_shop_layout must
    // contain it.
    target.rl_company_list_item = Utils.findRequiredViewAsType(source, R.id.rl_company_list_item, "field 'rl_company_list_item'", RelativeLayout.class);
    target.tvItemShopDistance = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_distance, "field 'tvItemShopDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so a second unbind call throws instead of nulling the fields again.
    this.target = null;

    target.ivItemShopImage = null;
    target.tvItemShopName = null;
    target.tvItemShopContent = null;
    target.rl_company_list_item = null;
    target.tvItemShopDistance = null;
  }
}
