/*
 * Wires the fragment's helpWebview field to the WebView with id help_webview found under the given
 * root view, and unbind releases it again.
 */
package qm.rndchina.com.customer_service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class CustomerServiceFragment_ViewBinding implements Unbinder {
  private CustomerServiceFragment target;

  @UiThread
  public CustomerServiceFragment_ViewBinding(CustomerServiceFragment target, View source) {
    this.target = target;

    target.helpWebview = Utils.findRequiredViewAsType(source, R.id.help_webview, "field 'helpWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceFragment target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpWebview = null;
  }
}
