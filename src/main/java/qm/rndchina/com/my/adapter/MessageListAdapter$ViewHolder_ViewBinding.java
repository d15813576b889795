/*
 * Binds and unbinds the six view fields of a MessageListAdapter.ViewHolder. The constructor looks
 * up each view by id inside the given row view and assigns it to the matching holder field. unbind
 * later nulls those fields and the stored target. unbind may run only once after construction,
 * because a second call finds no target and throws.
 */
package qm.rndchina.com.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qm.rndchina.com.R;

public class MessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageListAdapter.ViewHolder target;

  @UiThread
  public MessageListAdapter$ViewHolder_ViewBinding(MessageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view found is not of the requested class.
    target.ivMessageImage = Utils.findRequiredViewAsType(source, R.id.iv_message_image, "field 'ivMessageImage'", ImageView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    target.tvMessageListTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_list_title, "field 'tvMessageListTitle'", TextView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    target.llMessageItem = Utils.findRequiredViewAsType(source, R.id.ll_message_item, "field 'llMessageItem'", LinearLayout.class);
    target.iv_message_list_isread = Utils.findRequiredViewAsType(source, R.id.iv_message_list_isread, "field 'iv_message_list_isread'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a repeat call stops at this check and
    // throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMessageImage = null;
    target.tvMessageContent = null;
    target.tvMessageListTitle = null;
    target.tvMessageTime = null;
    target.llMessageItem = null;
    target.iv_message_list_isread = null;
  }
}
