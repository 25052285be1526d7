/*
 * current and offset together decide what is drawn, and scrollByPx is the one place that changes
 * them during a scroll. A finger drag feeds it directly; on release a Scroller fling is fed
 * through it from computeScroll, which afterwards starts a short snap scroll that clears offset
 * and then fires onScrollingFinished. computeScroll runs only while the view keeps being drawn, so
 * each of these steps ends in invalidate().
 */
package com.quatera.onefamily.widget.TimerPick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing five items with the current one in the middle, followed by the label.
 * Dragging or flinging moves the items; when the motion stops the wheel snaps to the nearest item
 * and the listeners' onScrollingFinished is called (onScrollingStarted when the motion starts).
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    public int normalTextSize, selectedTextSize;
    private WheelRange adapter;
    private int current;
    private String label = "";
    private boolean cyclic, scrolling;
    private final List<OnWheelScrollListener> listeners = new ArrayList<OnWheelScrollListener>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker tracker;
    /** Distance in px the items are drawn below their resting place, within half an item. */
    private float offset, lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        normalTextSize = (int) (13 * density);
        selectedTextSize = (int) (14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
    }

    public void setAdapter(WheelRange adapter) {
        this.adapter = adapter;
        // Re-clamps the kept index against the new adapter's item count.
        setCurrentItem(current);
    }

    /** An index outside the items wraps round on a cyclic wheel and is clamped otherwise. */
    public void setCurrentItem(int index) {
        int n = adapter == null ? 0 : adapter.getItemsCount();
        if (n > 0) {
            // (index % n + n) % n stays in 0..n-1 even for negative input: -1 with n = 12 gives
            // 11.
            current = cyclic ? (index % n + n) % n : Math.max(0, Math.min(n - 1, index));
        }
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelScrollListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes derive from the selected text size, two text heights per visible item;
        // resolveSize lets the parent's spec override them.
        setMeasuredDimension(resolveSize(selectedTextSize * 4, widthMeasureSpec),
                resolveSize(selectedTextSize * 2 * VISIBLE_ITEMS, heightMeasureSpec));
    }

    /** x at which the items are centred. */
    protected float centreX() {
        return getWidth() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = adapter == null ? 0 : adapter.getItemsCount();
        // h is the height of one item row; the two grey lines bound the middle row.
        float h = getHeight() / (float) VISIBLE_ITEMS, mid = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, mid - h / 2, getWidth(), mid - h / 2, paint);
        canvas.drawLine(0, mid + h / 2, getWidth(), mid + h / 2, paint);
        // Runs one item past each edge (i from -3 to 3) so that rows sliding in during a scroll
        // are drawn; with no adapter or no items, nothing is drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; n > 0 && i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = current + i;
            if (cyclic) {
                index = (index % n + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            paint.setTextSize(i == 0 ? selectedTextSize : normalTextSize);
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of ascent + descent puts the glyphs' vertical centre on the row's
            // centre line.
            float y = mid + i * h + offset - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(adapter.getItem(index) + (i == 0 ? label : ""), centreX(), y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return true;
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a fling or snap in progress so the finger takes over from it.
                scroller.forceFinished(true);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener l : listeners) {
                        l.onScrollingStarted(this);
                    }
                }
                // A downward finger move (positive dy) moves the rows down, which lowers current.
                scrollByPx(event.getY() - lastY);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                // The fling starts at y = 0, and computeScroll feeds each change of the scroller's
                // y into scrollByPx. If no MOVE came first, scrolling is still false and
                // computeScroll ignores this fling.
                lastY = 0;
                scroller.fling(0, 0, 0, (int) tracker.getYVelocity(), 0, 0, -100000, 100000);
                tracker.recycle();
                tracker = null;
                invalidate();
                break;
        }
        return true;
    }

    private void scrollByPx(float dy) {
        int n = adapter.getItemsCount();
        float h = getHeight() / (float) VISIBLE_ITEMS;
        offset += dy;
        // Whole rows contained in offset, rounded: with h = 40, an offset of 25 gives steps = 1,
        // so current drops by one and offset becomes -15, keeping offset within half a row.
        int steps = Math.round(offset / h);
        current -= steps;
        offset -= steps * h;
        if (cyclic) {
            current = (current % n + n) % n;
        } else if (current < 0 || current == 0 && offset > 0 || current >= n - 1 && offset < 0 || current > n - 1) {
            current = Math.max(0, Math.min(n - 1, current));
            offset = 0;
            scroller.forceFinished(true);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Does nothing while idle or while a touch is in progress, since tracker is set again to
        // null only on UP or CANCEL.
        if (!scrolling || tracker != null) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollByPx(scroller.getCurrY() - lastY);
            lastY = scroller.getCurrY();
        } else if (Math.round(offset) != 0) {
            // Snap back to the nearest item.
            lastY = 0;
            // Scrolls by -offset over 200 ms from y = 0; the first branch then applies the
            // movement through scrollByPx until offset rounds to zero.
            scroller.startScroll(0, 0, 0, -Math.round(offset), 200);
            invalidate();
        } else {
            offset = 0;
            scrolling = false;
            invalidate();
            // Reached only once the scroller has finished and offset rounds to zero.
            for (OnWheelScrollListener l : listeners) {
                l.onScrollingFinished(this);
            }
        }
    }
}
