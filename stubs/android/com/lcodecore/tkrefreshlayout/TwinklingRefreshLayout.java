// Stand-in for TwinklingRefreshLayout: a drag down at the top of its content calls onRefresh, a
// drag up at the bottom calls onLoadMore; startRefresh and startLoadMore do the same from code.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Unlike the library's layout, nothing moves while the finger drags; only the release counts,
 * where a pull of more than half the header height down refreshes and up loads more. The header
 * then appears at once, with the content shifted down by its height and no animation, and loading
 * more shows no footer.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListenerAdapter listener;
    private View headerView;
    private float maxHeadHeight = 120;
    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /** The header is shown above the content while refreshing. */
    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headHeight(), Gravity.TOP));
    }

    /** Header height in dp. */
    public void setMaxHeadHeight(float maxHeadHeight) {
        this.maxHeadHeight = maxHeadHeight;
        if (headerView != null) {
            headerView.getLayoutParams().height = headHeight();
            headerView.requestLayout();
        }
    }

    /** There is no over-scroll bounce here, so nothing to hide. */
    public void setOverScrollBottomShow(boolean show) {
    }

    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
            content().setTranslationY(headHeight());
        }
        listener.onRefresh(this);
    }

    public void startLoadMore() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
            content().setTranslationY(0);
        }
    }

    public void finishLoadmore() {
        loadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && !content().canScrollVertically(-1)
                    || dy < -touchSlop && !content().canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > headHeight() / 2) {
                startRefresh();
            } else if (dy < -headHeight() / 2) {
                startLoadMore();
            }
        }
        return true;
    }

    /** The scrolling child given in the layout. */
    private View content() {
        return getChildAt(0) != headerView ? getChildAt(0) : getChildAt(1);
    }

    private int headHeight() {
        return (int) (maxHeadHeight * getResources().getDisplayMetrics().density);
    }
}
