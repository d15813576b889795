/*
 * Assigns the four views of one bank card row to the holder by id and releases them on unbind.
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

public class BankCardListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankCardListAdapter.ViewHolder target;

  @UiThread
  public BankCardListAdapter$ViewHolder_ViewBinding(BankCardListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails at construction when the id is missing or the view has another
    // type, and the message names the field.
    target.bankcardBankName = Utils.findRequiredViewAsType(source, R.id.bankcard_bank_name, "field 'bankcardBankName'", TextView.class);
    target.bankcardAccount = Utils.findRequiredViewAsType(source, R.id.bankcard_account, "field 'bankcardAccount'", TextView.class);
    // The state button is looked up as a CheckBox because the holder toggles it with setChecked.
    target.bankcardStateBtn = Utils.findRequiredViewAsType(source, R.id.bankcard_state_btn, "field 'bankcardStateBtn'", CheckBox.class);
    target.llItemBankCard = Utils.findRequiredViewAsType(source, R.id.ll_item_bank_card, "field 'llItemBankCard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardListAdapter.ViewHolder target = this.target;
    // A repeated unbind throws IllegalStateException because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its row views.
    target.bankcardBankName = null;
    target.bankcardAccount = null;
    target.bankcardStateBtn = null;
    target.llItemBankCard = null;
  }
}
