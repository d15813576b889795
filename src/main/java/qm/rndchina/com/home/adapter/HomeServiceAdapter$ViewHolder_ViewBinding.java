/*
 * Holds the single image view of a `HomeServiceAdapter.ViewHolder` for the ButterKnife binding.
 * The constructor finds and casts `iv_home_service_image` from `source`, and `unbind` clears it
 * again.
 */
package qm.rndchina.com.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class HomeServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeServiceAdapter.ViewHolder target;

  @UiThread
  public HomeServiceAdapter$ViewHolder_ViewBinding(HomeServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHomeServiceImage = Utils.findRequiredViewAsType(source, R.id.iv_home_service_image, "field 'ivHomeServiceImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeServiceAdapter.ViewHolder target = this.target;
    // `target` is nulled just below, so calling `unbind` twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeServiceImage = null;
  }
}
