/*
 * Looks up the seven views of one address row by id, assigns them to the holder's fields, and
 * clears those fields again on unbind.
 */
package qm.rndchina.com.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class AddressesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressesAdapter.ViewHolder target;

  @UiThread
  public AddressesAdapter$ViewHolder_ViewBinding(AddressesAdapter.ViewHolder target, View source) {
    // The target is kept so that unbind can null its fields later.
    this.target = target;

    // Every lookup is required: a missing id or a view of another type fails at construction, and
    // the message names the field.
    target.userName = Utils.findRequiredViewAsType(source, R.id.addresses_user_name, "field 'userName'", TextView.class);
    target.userTelephone = Utils.findRequiredViewAsType(source, R.id.addresses_user_telephone, "field 'userTelephone'", TextView.class);
    target.addresses = Utils.findRequiredViewAsType(source, R.id.addresses, "field 'addresses'", TextView.class);
    // The default-address toggle is typed as CheckBox, matching the holder field that bindData
    // drives with setChecked.
    target.defaultCheck = Utils.findRequiredViewAsType(source, R.id.addresses_check, "field 'defaultCheck'", CheckBox.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.addresses_delete, "field 'delete'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.addresses_edit, "field 'edit'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_addresses, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressesAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.userName = null;
    target.userTelephone = null;
    target.addresses = null;
    target.defaultCheck = null;
    target.delete = null;
    target.edit = null;
    target.layout = null;
  }
}
