/*
 * Connects the seven annotated view fields of SearchListActivity to views found under a root view,
 * and sets them back to null on unbind. The one-argument constructor uses the activity window's
 * decor view as that root.
 */
package qm.rndchina.com.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import qm.rndchina.com.R;

public class SearchListActivity_ViewBinding implements Unbinder {
  private SearchListActivity target;

  @UiThread
  public SearchListActivity_ViewBinding(SearchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchListActivity_ViewBinding(SearchListActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws, naming the field, if the id is
    // missing or the view has another type, so a layout mismatch shows up at bind time.
    target.back = Utils.findRequiredViewAsType(source, R.id.title_layout_back, "field 'back'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'search'", EditText.class);
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.title_search_layout, "field 'search_layout'", RelativeLayout.class);
    target.search_text = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'search_text'", TextView.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.search_list_view, "field 'searchListView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.search_list_refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.list_null = Utils.findRequiredViewAsType(source, R.id.search_list_null, "field 'list_null'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.search = null;
    target.search_layout = null;
    target.search_text = null;
    target.searchListView = null;
    target.refresh = null;
    target.list_null = null;
  }
}
