/*
 * Finds the holder's image and name views in the inflated item layout and stores them on the
 * holder, then clears them on unbind. Each lookup fails if its view id is missing or holds another
 * view type, and the quoted field name labels that failure.
 */
package qm.rndchina.com.classification.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class ClassificationClassGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassificationClassGoodsAdapter.ViewHolder target;

  @UiThread
  public ClassificationClassGoodsAdapter$ViewHolder_ViewBinding(ClassificationClassGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivClassIfiCationGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_class_ifi_cation_goods_image, "field 'ivClassIfiCationGoodsImage'", ImageView.class);
    target.tvClassIfiCationGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_class_ifi_cation_goods_name, "field 'tvClassIfiCationGoodsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationClassGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of silently clearing the fields
    // again.
    this.target = null;

    target.ivClassIfiCationGoodsImage = null;
    target.tvClassIfiCationGoodsName = null;
  }
}
