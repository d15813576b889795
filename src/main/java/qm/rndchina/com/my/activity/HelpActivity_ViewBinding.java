/*
 * ButterKnife binding for HelpActivity: the constructor looks up help_webview in the window's
 * decor view, or in a given root, and stores it in the webview field. unbind clears that field and
 * can run once; a second call throws IllegalStateException.
 */
package qm.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is absent from the layout or the view is not
    // a WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.help_webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
