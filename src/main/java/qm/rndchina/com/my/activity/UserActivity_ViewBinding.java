/*
 * Connects UserActivity's three view fields to their layout views by id and clears them again on
 * unbind.
 */
package qm.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // Without an explicit source view, the window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(UserActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's type; the quoted field name goes into the error raised when
    // the id is missing.
    target.img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    // A second unbind is rejected; target is cleared before the fields so the binding cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.phone = null;
  }
}
