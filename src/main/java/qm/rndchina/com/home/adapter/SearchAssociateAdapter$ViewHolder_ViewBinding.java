/*
 * Binds and releases the single text view of a search-suggestion row holder under the ButterKnife
 * Unbinder contract. The constructor finds the view by id in the row root and stores it on the
 * holder. unbind clears both the holder reference and that field. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package qm.rndchina.com.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class SearchAssociateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAssociateAdapter.ViewHolder target;

  @UiThread
  public SearchAssociateAdapter$ViewHolder_ViewBinding(SearchAssociateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSearchAssociateName = Utils.findRequiredViewAsType(source, R.id.tv_search_associate_name, "field 'tvSearchAssociateName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAssociateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchAssociateName = null;
  }
}
