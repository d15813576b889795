/*
 * Connects MyCollectActivity's two @BindView fields to their views by id, and clears them again on
 * unbind. Binding looks each id up in the given root view and casts it to the field's type; unbind
 * nulls both fields and forgets the activity.
 */
package qm.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import qm.rndchina.com.R;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // With no root view given, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is missing or has another view
    // type.
    target.rvMyCollectList = Utils.findRequiredViewAsType(source, R.id.rv_my_collect_list, "field 'rvMyCollectList'", RecyclerView.class);
    target.tr_collect_refresh = Utils.findRequiredViewAsType(source, R.id.tr_collect_refresh, "field 'tr_collect_refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyCollectList = null;
    target.tr_collect_refresh = null;
  }
}
