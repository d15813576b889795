/*
 * Binds the single bank-name text view of a row to its holder field and clears it on unbind.
 */
package qm.rndchina.com.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class BankNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankNameAdapter.ViewHolder target;

  @UiThread
  public BankNameAdapter$ViewHolder_ViewBinding(BankNameAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView fails here, with the field name in the
    // message.
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankNameAdapter.ViewHolder target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
  }
}
