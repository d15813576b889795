/*
 * Holds the three views of a `Home_ption_GridAdapter.ViewHolder` for the ButterKnife binding. The
 * constructor finds each id in `source` and casts it to the field's type. `unbind` nulls them
 * again, and a second call is rejected.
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

public class Home_ption_GridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private Home_ption_GridAdapter.ViewHolder target;

  @UiThread
  public Home_ption_GridAdapter$ViewHolder_ViewBinding(Home_ption_GridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must be present in `home_gridview_item_layout` with the stated type, or the lookup
    // fails. The quoted name only labels that error.
    target.homeGridiviewImg = Utils.findRequiredViewAsType(source, R.id.home_gridiview_img, "field 'homeGridiviewImg'", ImageView.class);
    target.homeGridiviewText = Utils.findRequiredViewAsType(source, R.id.home_gridiview_text, "field 'homeGridiviewText'", TextView.class);
    target.itemHomeGridviewLayout = Utils.findRequiredViewAsType(source, R.id.item_home_gridview_layout, "field 'itemHomeGridviewLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home_ption_GridAdapter.ViewHolder target = this.target;
    // Because `target` is cleared just after this check, repeating `unbind` throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeGridiviewImg = null;
    target.homeGridiviewText = null;
    target.itemHomeGridviewLayout = null;
  }
}
