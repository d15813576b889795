/*
 * ButterKnife binding for FeedbackActivity. The constructor looks up the feedback text field in
 * the given view, or in the window's decor view, and stores it in the activity's edit field;
 * unbind clears that field.
 */
package qm.rndchina.com.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

/**
 * Binds feedback_edit to FeedbackActivity.edit.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not an EditText; the message
    // names the field.
    target.edit = Utils.findRequiredViewAsType(source, R.id.feedback_edit, "field 'edit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
  }
}
