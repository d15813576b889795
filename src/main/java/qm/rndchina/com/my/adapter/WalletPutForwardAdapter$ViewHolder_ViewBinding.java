/*
 * Connects the status image and the five TextViews of a WalletPutForwardAdapter.ViewHolder to
 * views found by id in the row view, and releases them in unbind. unbind is valid only once: the
 * stored target is set to null before the fields, so a second call hits the null check and throws.
 */
package qm.rndchina.com.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class WalletPutForwardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletPutForwardAdapter.ViewHolder target;

  @UiThread
  public WalletPutForwardAdapter$ViewHolder_ViewBinding(WalletPutForwardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each field must exist in source with the requested type, or the constructor throws an
    // exception that names the field.
    target.recordOverImg = Utils.findRequiredViewAsType(source, R.id.record_over_img, "field 'recordOverImg'", ImageView.class);
    target.recordBianhao = Utils.findRequiredViewAsType(source, R.id.record_bianhao, "field 'recordBianhao'", TextView.class);
    target.recordMoney = Utils.findRequiredViewAsType(source, R.id.record_money, "field 'recordMoney'", TextView.class);
    target.recordKahao = Utils.findRequiredViewAsType(source, R.id.record_kahao, "field 'recordKahao'", TextView.class);
    target.recordTime = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'recordTime'", TextView.class);
    target.recordCause = Utils.findRequiredViewAsType(source, R.id.record_cause, "field 'recordCause'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletPutForwardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordOverImg = null;
    target.recordBianhao = null;
    target.recordMoney = null;
    target.recordKahao = null;
    target.recordTime = null;
    target.recordCause = null;
  }
}
