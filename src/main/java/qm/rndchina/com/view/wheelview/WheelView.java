/*
 * Keeps a current index plus a pixel offset for the drag in progress. onDraw places rows at
 * currentItem + j around the centre, shifted by that offset, and fades them with distance from the
 * centre. onTouchEvent adds each move to the offset, clamped at the ends when not cyclic. On
 * release it rounds the offset to whole rows, folds them into currentItem and resets the offset to
 * 0. The row height comes from the adapter's text size, and measuring, drawing and dragging all
 * share it.
 */
package qm.rndchina.com.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import qm.rndchina.com.view.wheelview.adapter.WheelTextAdpater;

/**
 * Vertical wheel picker drawn from a WheelTextAdpater: the current item sits between two lines in
 * the middle. Dragging moves the items; on release the wheel settles on the nearest item. A drag
 * and setCurrentItem both report start and finish to the scrolling listeners.
 */
public class WheelView extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * notifyStarted and notifyFinished loop over a copy of this list, so a listener may add
     * listeners from inside a callback without a ConcurrentModificationException.
     */
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private WheelTextAdpater adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    /**
     * True from the first non-zero move until up or cancel; it pairs each started call with one
     * finished call for a drag.
     */
    private boolean scrolling;
    private float lastY;
    /**
     * Pixels dragged since the last settle; a positive value moves the rows down, bringing earlier
     * items toward the centre.
     */
    private float offset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#dddddd"));
        // One dp wide: density is the pixel count per dp.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelTextAdpater adapter) {
        this.adapter = adapter;
        // Keeps the old index when it still fits. With an empty adapter, min(current, -1) is -1
        // and max(0, -1) is 0.
        currentItem = Math.max(0, Math.min(currentItem, getCount() - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Only the measured height depends on this, so a relayout is requested and nothing is redrawn
     * directly.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the item and tells the listeners; does nothing while the wheel is empty. */
    public void setCurrentItem(int index) {
        // Without this guard, validIndex would take % 0 in cyclic mode, which throws
        // ArithmeticException, and would return -1 otherwise.
        if (getCount() == 0) {
            return;
        }
        // Started is sent before the change and finished after it, so both are sent even when the
        // index does not change.
        notifyStarted();
        currentItem = validIndex(index);
        offset = 0;
        invalidate();
        notifyFinished();
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int validIndex(int index) {
        int count = getCount();
        if (cyclic) {
            // Wraps in both directions: with 5 items, -1 gives (-1 + 5) % 5 = 4 and 7 gives 2.
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    private int getItemHeight() {
        // Falls back to 18sp so the view can be measured before an adapter is set.
        float textSize = adapter == null ? 18 * getResources().getDisplayMetrics().scaledDensity : adapter.getTextSizePx();
        // For example, 18sp at scaledDensity 2 is 36 px of text, so a row is (int) 79.2 = 79 px.
        return (int) (textSize * 2.2f);
    }

    private void notifyStarted() {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    private void notifyFinished() {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (80 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        // With 5 visible rows of 79 px, the requested height is 395 px plus padding; resolveSize
        // still lets an exact or at-most spec from the parent win.
        int height = resolveSize(getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int count = getCount();
        if (count == 0) {
            return;
        }
        textPaint.setTextSize(adapter.getTextSizePx());
        textPaint.setColor(adapter.getTextColor());
        // The range of rows whose centres could fall on screen, plus one row beyond each edge for
        // rows that are only partly visible. With centerY 197.5, height 79 and offset 0, first is
        // floor(-2.5) - 1 = -4 and last is ceil(2.5) + 1 = 4.
        int first = (int) Math.floor((-centerY - offset) / itemHeight) - 1;
        int last = (int) Math.ceil((centerY - offset) / itemHeight) + 1;
        for (int j = first; j <= last; j++) {
            int index = currentItem + j;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + j * itemHeight + offset;
            // Distance runs from 0 at the centre to 1 at the edge. max(1f, centerY) avoids
            // division by zero at height 0. Alpha therefore falls from 255 to about 76.
            float distance = Math.min(1f, Math.abs(y - centerY) / Math.max(1f, centerY));
            textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            // The baseline is moved by half of ascent + descent so the glyphs sit centred on y
            // rather than resting on it.
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f,
                    y - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on an empty wheel leaves the touch to other views.
        if (getCount() == 0) {
            return false;
        }
        int itemHeight = getItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // A press with no movement never sets scrolling, so a plain tap does not change
                // the item or notify anyone.
                if (dy == 0) {
                    break;
                }
                if (!scrolling) {
                    scrolling = true;
                    notifyStarted();
                }
                offset += dy;
                if (!cyclic) {
                    // Non-cyclic bounds: with 5 items, currentItem 1 and 79 px rows, the offset
                    // stays within [-237, 79], so neither end can be dragged past the centre.
                    offset = Math.min(offset, currentItem * itemHeight);
                    offset = Math.max(offset, -(getCount() - 1 - currentItem) * itemHeight);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    // Rounds to the nearest row: an offset of 100 px gives round(1.27) = 1, moving
                    // back one item; -200 px gives -3, moving forward three.
                    currentItem = validIndex(currentItem - Math.round(offset / itemHeight));
                    offset = 0;
                    invalidate();
                    notifyFinished();
                }
                break;
        }
        // Consuming the down event is what makes the later MOVE and UP events arrive here.
        return true;
    }
}
