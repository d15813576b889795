/*
 * Builds one full-size, single-line TextView per string inside a ViewFlipper and lets the
 * flipper's timer show them in turn. The constructor fixes the timing and the vertical slide
 * animations, and setDatas rebuilds the children. Clicks are wired per child when it is built, but
 * the listener field is read only at tap time, so a listener set after setDatas still receives
 * taps.
 */
package qm.rndchina.com.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.superluo.textbannerlibrary.ITextBannerItemClickListener;

import java.util.List;

/**
 * One-line text banner: shows its strings one at a time, sliding the next one up every three
 * seconds. A tap reports the shown string and its position.
 */
public class TextBannerView extends ViewFlipper {

    private ITextBannerItemClickListener listener;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One flip every 3000 ms; each 500 ms slide ends well before the next flip starts.
        setFlipInterval(3000);
        // The incoming text starts one parent height below (1f) and ends in place (0f); the
        // outgoing one moves from place to one height above (-1f), so the texts travel upward
        // together.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Only Y moves, as fractions of the parent's height; X stays at 0 in both directions.
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(500);
        return animation;
    }

    /** Replaces the strings and starts flipping when there is more than one. */
    public void setDatas(List<String> datas) {
        // Flipping is stopped before the children are removed, so the timer does not flip through
        // a half-rebuilt list; repeated calls replace the strings rather than append.
        stopFlipping();
        removeAllViews();
        // A null list throws NullPointerException here; an empty list leaves no children and
        // starts no flipping.
        for (int i = 0; i < datas.size(); i++) {
            final String text = datas.get(i);
            // Final copies are captured by the click listener, so each view reports its own string
            // and its index in this list.
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(text, position);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single string stays still without flipping; the flipper just shows its only child.
        if (datas.size() > 1) {
            startFlipping();
        }
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.listener = listener;
    }
}
