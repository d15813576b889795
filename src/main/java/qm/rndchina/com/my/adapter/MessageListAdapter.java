/*
 * Shows a list of messages, each row with its content, title, time and an unread marker, and
 * passes taps and long presses on to listeners set on the adapter. setViewHolder creates a
 * ViewHolder that hands item_message_list_layout to the base holder, and bindData fills it from
 * one ListBean. Both listener fields are shared by every row and read only when a click happens,
 * so a listener set after binding still serves rows already on screen. A null listener makes the
 * click do nothing. Listeners receive the bean serialized to JSON with Gson, plus its position.
 */
package qm.rndchina.com.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import qm.rndchina.com.R;
import qm.rndchina.com.backBean.MessageQueryRequest;
import qm.rndchina.com.baseAdapter.BaseRecyclerAdapterC;
import qm.rndchina.com.baseAdapter.CommonHolderC;
import qm.rndchina.com.my.interfaces.MessageItemClickListenerC;
import qm.rndchina.com.my.interfaces.MessageLongClickListenerC;

public class MessageListAdapter extends BaseRecyclerAdapterC<MessageQueryRequest.DataBean.ListBean> {
    private MessageItemClickListenerC listener;

    public MessageLongClickListenerC getLongListener() {
        return longListener;
    }

    public void setLongListener(MessageLongClickListenerC longListener) {
        this.longListener = longListener;
    }

    private MessageLongClickListenerC longListener;

    public MessageItemClickListenerC getListener() {
        return listener;
    }

    public void setListener(MessageItemClickListenerC listener) {
        this.listener = listener;
    }

    @Override
    public CommonHolderC setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(), parent);
    }

    class ViewHolder extends CommonHolderC<MessageQueryRequest.DataBean.ListBean> {
        @BindView(R.id.iv_message_image)
        ImageView ivMessageImage;
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;
        @BindView(R.id.tv_message_list_title)
        TextView tvMessageListTitle;
        @BindView(R.id.tv_message_time)
        TextView tvMessageTime;
        @BindView(R.id.ll_message_item)
        LinearLayout llMessageItem;
        @BindView(R.id.iv_message_list_isread)
        ImageView iv_message_list_isread;
        Context mContext;

        public ViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.item_message_list_layout);
            this.mContext=context;
        }

        @Override
        public void bindData(final MessageQueryRequest.DataBean.ListBean listBean, final int position) {

            // Every "|" is removed from the content before display, e.g. "a|b" shows "ab"; the
            // escape is needed because a bare "|" in a regex is alternation and would match empty
            // strings.
            tvMessageContent.setText(listBean.getContent().replaceAll("\\|", ""));
            tvMessageListTitle.setText(listBean.getTitle());
            // A null or empty time clears the text a recycled row may still show.
            if(!TextUtils.isEmpty(listBean.getCreatetimetext())){
                tvMessageTime.setText(listBean.getCreatetimetext());
            }else{
                tvMessageTime.setText("");
            }
            // Any status other than 0 hides the marker with INVISIBLE, which keeps its space so
            // the row layout does not shift between read and unread items.
            if (listBean.getStatus()==0) {//0未读，1已读
               iv_message_list_isread.setVisibility(View.VISIBLE);
            }else{
                iv_message_list_isread.setVisibility(View.INVISIBLE);
            }
            // A new listener is set on every bind and replaces the one left from the row's
            // previous item, so the captured listBean and position match the current data.
            llMessageItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // A new Gson instance serializes the bean on each click, so the receiver
                        // has to parse the JSON string back to read its fields.
                        listener.messageItemClickListener(new Gson().toJson(listBean), position);
                    }
                }
            });
            llMessageItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longListener != null) {
                        longListener.messageLongClickListener(new Gson().toJson(listBean), position);


                    }
                    // Returning true consumes the long press even when no listener is set, so the
                    // normal click does not also fire after it.
                    return true;
                }
            });
        }


    }
}
