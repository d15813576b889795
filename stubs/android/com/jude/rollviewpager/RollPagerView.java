// Stand-in for RollViewPager's RollPagerView: a ViewPager that turns to the next page every play
// delay while it has more than one page, with an optional row of dots at the bottom.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.jude.rollviewpager.hintview.IconHintView;

import java.lang.reflect.Field;

public class RollPagerView extends FrameLayout {

    private final ViewPager viewPager;
    private IconHintView hintView;
    private int delay = 3000;
    private int animationDuration = 500;
    private boolean playing;
    private final Handler handler = new Handler();

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = viewPager.getAdapter().getCount();
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            handler.postDelayed(this, delay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes reach only FrameLayout here; RollPagerView's own attributes, such as its play
     * delay, are not read, so delay and hints must be set in code.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
            }
        });
        // The ViewPager's own scroller is swapped for one that takes the animation duration.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(context, new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    return t * (2 - t);
                }
            }) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, animationDuration);
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // The ViewPager keeps its default speed.
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (hintView != null) {
            hintView.initView(adapter.getCount());
        }
        startPlay();
    }

    public void setHintView(IconHintView hintView) {
        if (this.hintView != null) {
            removeView(this.hintView);
        }
        this.hintView = hintView;
        hintView.setPadding(0, 0, 0, (int) (10 * getResources().getDisplayMetrics().density));
        addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        if (viewPager.getAdapter() != null) {
            hintView.initView(viewPager.getAdapter().getCount());
        }
    }

    public void setPlayDelay(int delay) {
        this.delay = delay;
        if (playing) {
            startPlay();
        }
    }

    public void setAnimationDurtion(int duration) {
        animationDuration = duration;
    }

    public void stopPlay() {
        playing = false;
        handler.removeCallbacks(next);
    }

    private void startPlay() {
        stopPlay();
        if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
            playing = true;
            handler.postDelayed(next, delay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            handler.removeCallbacks(next);
            handler.postDelayed(next, delay);
        }
    }
}
