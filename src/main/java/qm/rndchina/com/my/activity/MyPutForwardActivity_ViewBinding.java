/*
 * Connects MyPutForwardActivity's five @BindView fields to their views by id, and clears them
 * again on unbind. Binding looks each id up in the given root view and casts it to the field's
 * declared type, and unbind nulls every field and forgets the activity so a second unbind fails.
 */
package qm.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

/**
 * Pairs with ButterKnife.bind in MyPutForwardActivity.OnActCreate, which builds this object for
 * the activity.
 */
public class MyPutForwardActivity_ViewBinding implements Unbinder {
  private MyPutForwardActivity target;

  @UiThread
  public MyPutForwardActivity_ViewBinding(MyPutForwardActivity target) {
    // Searches the activity window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPutForwardActivity_ViewBinding(MyPutForwardActivity target, View source) {
    this.target = target;

    // Each lookup fails when its id is absent or its view is of another type, naming the field in
    // the message.
    target.etMyPutWofrwardBalance = Utils.findRequiredViewAsType(source, R.id.et_my_put_wofrward_balance, "field 'etMyPutWofrwardBalance'", EditText.class);
    target.tvMyPutForwardAccountImg = Utils.findRequiredViewAsType(source, R.id.tv_my_put_forward_account_img, "field 'tvMyPutForwardAccountImg'", ImageView.class);
    target.tvMyPutForwardAccount = Utils.findRequiredViewAsType(source, R.id.tv_my_put_forward_account, "field 'tvMyPutForwardAccount'", TextView.class);
    target.rlMyPutForwardAccountLayout = Utils.findRequiredViewAsType(source, R.id.rl_my_put_forward_account_layout, "field 'rlMyPutForwardAccountLayout'", RelativeLayout.class);
    target.tvMyPutForwardSurplus = Utils.findRequiredViewAsType(source, R.id.tv_my_put_forward_surplus, "field 'tvMyPutForwardSurplus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPutForwardActivity target = this.target;
    // Throws on a repeated unbind, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity holding on to views after unbinding.
    target.etMyPutWofrwardBalance = null;
    target.tvMyPutForwardAccountImg = null;
    target.tvMyPutForwardAccount = null;
    target.rlMyPutForwardAccountLayout = null;
    target.tvMyPutForwardSurplus = null;
  }
}
