/*
 * Connects each of SearchActivity's bound view fields to the view with the matching id, and clears
 * them all on unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument form searches a given root.
 */
package qm.rndchina.com.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is the root of the activity's whole view tree, so every id in its layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // ButterKnife's `findRequiredViewAsType` throws if the id is absent or the view has a
    // different type. A missing layout view fails here, not later.
    target.titleLayoutBack = Utils.findRequiredViewAsType(source, R.id.title_layout_back, "field 'titleLayoutBack'", ImageView.class);
    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", EditText.class);
    target.titleSearchLayout = Utils.findRequiredViewAsType(source, R.id.title_search_layout, "field 'titleSearchLayout'", RelativeLayout.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    target.histor = Utils.findRequiredViewAsType(source, R.id.search_histor_view, "field 'histor'", WebView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'clear'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.search_webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // `target` is cleared on the first call, so a second call to `unbind` fails with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayoutBack = null;
    target.titleSearch = null;
    target.titleSearchLayout = null;
    target.titleRightText = null;
    target.histor = null;
    target.clear = null;
    target.webview = null;
  }
}
