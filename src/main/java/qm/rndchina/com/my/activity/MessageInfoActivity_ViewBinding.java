/*
 * ButterKnife binding for MessageInfoActivity: it finds tv_messageinfo as a TextView in the decor
 * view or a given root and assigns it, throwing if the view is absent. unbind clears the field and
 * throws IllegalStateException if the bindings were already cleared.
 */
package qm.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class MessageInfoActivity_ViewBinding implements Unbinder {
  private MessageInfoActivity target;

  @UiThread
  public MessageInfoActivity_ViewBinding(MessageInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageInfoActivity_ViewBinding(MessageInfoActivity target, View source) {
    this.target = target;

    target.tv_messageinfo = Utils.findRequiredViewAsType(source, R.id.tv_messageinfo, "field 'tv_messageinfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_messageinfo = null;
  }
}
