/*
 * Confirm dialog whose texts come from the constructor and setTitle and are bound to the layout in
 * onCreate. Each button tap goes to the listener, with confirm true only for the submit button.
 * The dialog never dismisses itself, so the listener has to call dismiss.
 */
package qm.rndchina.com.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import qm.rndchina.com.R;

/**
 * Confirm dialog with a title, a message and "取消"/"确定"; both buttons report to the listener,
 * which closes the dialog.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private final String content;
    private final OnCloseListener listener;
    private String title;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * The title is read only in onCreate, so it must be set before the dialog is first shown; a
     * null title hides the title view.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        TextView titleView = (TextView) findViewById(R.id.tv_dialog_commom_title);
        if (title != null) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_dialog_commom_content)).setText(content);
        findViewById(R.id.tv_dialog_commom_cancel).setOnClickListener(this);
        findViewById(R.id.tv_dialog_commom_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Any clicked view other than submit, here the cancel button, reports confirm false.
            listener.onClick(this, v.getId() == R.id.tv_dialog_commom_submit);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
