/*
 * Holds the views of a `HomeCompanyAdapter.ViewHolder` for the ButterKnife binding. The
 * constructor looks up each id in `source`, casts it to the field's type and stores it on
 * `target`. `unbind` clears those fields again. The two calls pair up: one bind, then at most one
 * unbind.
 */
package qm.rndchina.com.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class HomeCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeCompanyAdapter.ViewHolder target;

  @UiThread
  public HomeCompanyAdapter$ViewHolder_ViewBinding(HomeCompanyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_goods_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_goods_name, "field 'name'", TextView.class);
    target.pingJia = Utils.findRequiredViewAsType(source, R.id.item_goods_pj, "field 'pingJia'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.item_goods_rate, "field 'rate'", TextView.class);
    target.itemGoods = Utils.findRequiredViewAsType(source, R.id.item_goods, "field 'itemGoods'", LinearLayout.class);
    target.item_goods_manu = Utils.findRequiredViewAsType(source, R.id.item_goods_manu, "field 'item_goods_manu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCompanyAdapter.ViewHolder target = this.target;
    // `target` is set to null below, so a second `unbind` reaches this check and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference before clearing its fields marks this binding as used up.
    this.target = null;

    // Nulling each field releases the holder's references to the item views. It must cover every
    // field assigned in the constructor.
    target.img = null;
    target.name = null;
    target.pingJia = null;
    target.rate = null;
    target.itemGoods = null;
    target.item_goods_manu = null;
  }
}
