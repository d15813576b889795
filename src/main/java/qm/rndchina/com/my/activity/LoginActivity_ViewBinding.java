/*
 * ButterKnife binding for LoginActivity: it looks up the two input fields, the three text actions
 * and the title back icon in the decor view or a given root, and assigns them to the activity's
 * fields. unbind nulls those six fields and can run once; a second call throws
 * IllegalStateException.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type. The layout must therefore hold all six ids with these view classes.
    target.userName = Utils.findRequiredViewAsType(source, R.id.login_userName, "field 'userName'", EditText.class);
    target.userPwd = Utils.findRequiredViewAsType(source, R.id.login_userPwd, "field 'userPwd'", EditText.class);
    target.land = Utils.findRequiredViewAsType(source, R.id.login_land, "field 'land'", TextView.class);
    target.regiter = Utils.findRequiredViewAsType(source, R.id.login_regiter, "field 'regiter'", TextView.class);
    target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.login_forgetPwd, "field 'forgetPwd'", TextView.class);
    target.iv_title_layout_back = Utils.findRequiredViewAsType(source, R.id.iv_title_layout_back, "field 'iv_title_layout_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userPwd = null;
    target.land = null;
    target.regiter = null;
    target.forgetPwd = null;
    target.iv_title_layout_back = null;
  }
}
