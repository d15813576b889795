/*
 * Binds MyFragment's four @BindView fields to views found under the given root view, and clears
 * them again on unbind.
 */
package qm.rndchina.com.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing or has the
    // wrong view type, so the layout and the field types must match.
    target.img = Utils.findRequiredViewAsType(source, R.id.my_img, "field 'img'", ImageView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.my_sex, "field 'sex'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'name'", TextView.class);
    target.title_right_message = Utils.findRequiredViewAsType(source, R.id.title_right_message, "field 'title_right_message'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.sex = null;
    target.name = null;
    target.title_right_message = null;
  }
}
