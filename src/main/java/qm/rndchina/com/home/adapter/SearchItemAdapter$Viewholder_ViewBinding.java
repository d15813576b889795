/*
 * Binds and releases the tip_btn text view of a search-term row holder under the ButterKnife
 * Unbinder contract. findRequiredViewAsType fails when the row lacks that id or the view is not a
 * TextView. unbind may run only once, because a second call finds the target cleared and throws
 * IllegalStateException.
 */
package qm.rndchina.com.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class SearchItemAdapter$Viewholder_ViewBinding implements Unbinder {
  private SearchItemAdapter.Viewholder target;

  @UiThread
  public SearchItemAdapter$Viewholder_ViewBinding(SearchItemAdapter.Viewholder target, View source) {
    this.target = target;

    target.tipBtn = Utils.findRequiredViewAsType(source, R.id.tip_btn, "field 'tipBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchItemAdapter.Viewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipBtn = null;
  }
}
