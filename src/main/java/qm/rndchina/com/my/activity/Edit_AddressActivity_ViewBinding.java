/*
 * Connects the six view fields of Edit_AddressActivity to its views. The constructor looks up each
 * id under a root view and assigns it cast to the field's type. unbind sets each field back to
 * null.
 */
package qm.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class Edit_AddressActivity_ViewBinding implements Unbinder {
  private Edit_AddressActivity target;

  @UiThread
  public Edit_AddressActivity_ViewBinding(Edit_AddressActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Edit_AddressActivity_ViewBinding(Edit_AddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type, and the message
    // names the field.
    target.region = Utils.findRequiredViewAsType(source, R.id.edit_address_region, "field 'region'", TextView.class);
    target.regionView = Utils.findRequiredViewAsType(source, R.id.edit_address_regionView, "field 'regionView'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.edit_address_name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.edit_address_phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.edit_address_code, "field 'code'", EditText.class);
    target.detailed = Utils.findRequiredViewAsType(source, R.id.edit_address_detailed, "field 'detailed'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Edit_AddressActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.region = null;
    target.regionView = null;
    target.name = null;
    target.phone = null;
    target.code = null;
    target.detailed = null;
  }
}
