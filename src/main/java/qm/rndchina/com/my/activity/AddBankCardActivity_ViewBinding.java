/*
 * Binds the six view fields of AddBankCardActivity to views found by id, either in the activity's
 * window or in a given root view, and clears them on unbind. Each lookup fails if the id is
 * missing or the view has a different type. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package qm.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
    this.target = target;

    target.addAccoutBankname = Utils.findRequiredViewAsType(source, R.id.add_accout_bankname, "field 'addAccoutBankname'", TextView.class);
    target.addAccoutImg = Utils.findRequiredViewAsType(source, R.id.add_accout_img, "field 'addAccoutImg'", ImageView.class);
    target.addAccoutLayout = Utils.findRequiredViewAsType(source, R.id.add_accout_layout, "field 'addAccoutLayout'", RelativeLayout.class);
    target.addAccountEdit = Utils.findRequiredViewAsType(source, R.id.add_account_edit, "field 'addAccountEdit'", EditText.class);
    target.addAccoutSaveBtn = Utils.findRequiredViewAsType(source, R.id.add_accout_save_btn, "field 'addAccoutSaveBtn'", Button.class);
    target.addAccountNameEdit = Utils.findRequiredViewAsType(source, R.id.add_account_name_edit, "field 'addAccountNameEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // A null target means the bindings were already cleared, and that is what makes a repeated
    // unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.addAccoutBankname = null;
    target.addAccoutImg = null;
    target.addAccoutLayout = null;
    target.addAccountEdit = null;
    target.addAccoutSaveBtn = null;
    target.addAccountNameEdit = null;
  }
}
