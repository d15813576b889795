/*
 * Binds the seven @BindView fields of RegisterActivity to views under the decor view or a given
 * root, and clears them in unbind. Each lookup fails at once, naming the field, if its id is
 * missing or has another view class. unbind nulls every field and the stored target, and a second
 * call throws.
 */
package qm.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // The quoted field names appear only in the error raised on a failed lookup.
    target.phone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'phone'", EditText.class);
    target.updataKey = Utils.findRequiredViewAsType(source, R.id.register_updata_key, "field 'updataKey'", TextView.class);
    target.key = Utils.findRequiredViewAsType(source, R.id.register_key, "field 'key'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'password'", EditText.class);
    target.land = Utils.findRequiredViewAsType(source, R.id.register_land, "field 'land'", TextView.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.register_agreement, "field 'agreement'", CheckBox.class);
    target.tv_register_title = Utils.findRequiredViewAsType(source, R.id.tv_register_title, "field 'tv_register_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.updataKey = null;
    target.key = null;
    target.password = null;
    target.land = null;
    target.agreement = null;
    target.tv_register_title = null;
  }
}
