/*
 * Binds the RecyclerView field of BankNameListActivity to the view with id rv_bank_name_list,
 * failing if that view is missing or has a different type, and nulls the field on unbind.
 */
package qm.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class BankNameListActivity_ViewBinding implements Unbinder {
  private BankNameListActivity target;

  @UiThread
  public BankNameListActivity_ViewBinding(BankNameListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankNameListActivity_ViewBinding(BankNameListActivity target, View source) {
    this.target = target;

    target.rvBankNameList = Utils.findRequiredViewAsType(source, R.id.rv_bank_name_list, "field 'rvBankNameList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankNameListActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBankNameList = null;
  }
}
