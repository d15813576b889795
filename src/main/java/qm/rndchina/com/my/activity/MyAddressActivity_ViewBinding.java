/*
 * Connects MyAddressActivity's list and empty-image fields to the views with ids address_list and
 * address_null, searched in the window's decor view by default. Both views are required and must
 * have these types. unbind clears the two fields and the target.
 */
package qm.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target, View source) {
    this.target = target;

    target.addresses = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'addresses'", RecyclerView.class);
    target.img_null = Utils.findRequiredViewAsType(source, R.id.address_null, "field 'img_null'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    // Calling unbind twice throws, since the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addresses = null;
    target.img_null = null;
  }
}
