/*
 * Finds the category title and the nested goods list in the inflated row and stores them on the
 * holder, and unbind clears both. A lookup fails when its id is absent from the layout or the view
 * has another type, and the error names the field.
 */
package qm.rndchina.com.classification.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class ClassificationClassGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassificationClassGoodsListAdapter.ViewHolder target;

  @UiThread
  public ClassificationClassGoodsListAdapter$ViewHolder_ViewBinding(ClassificationClassGoodsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvClassIfiCationClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_ifi_cation_class_name, "field 'tvClassIfiCationClassName'", TextView.class);
    target.rvClassIfiCationGoods = Utils.findRequiredViewAsType(source, R.id.rv_class_ifi_cation_goods, "field 'rvClassIfiCationGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationClassGoodsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind throws rather than running twice.
    this.target = null;

    target.tvClassIfiCationClassName = null;
    target.rvClassIfiCationGoods = null;
  }
}
