package com.quatera.onefamily.widget.pulltofresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Holds a scrollable view that can be pulled down past its top (mode 1) or up past its end
 * (mode 2); mode 3 allows both. A pull long enough shows a progress bar on that side and calls the
 * listener with the direction (1 or 2) until onRefreshComplete() hides it again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Refresh callback; the argument is 1 for pulled down, 2 for pulled up. */
    public interface OnRefreshListener {
        void onRefresh(int mode);
    }

    T refreshableView;
    private final ProgressBar header, footer;
    /**
     * Bit flags: 1 allows pulling down, 2 pulling up, 3 both; the default is down only.
     */
    int mode = 1;
    OnRefreshListener listener;
    private int pulling;
    private float startY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new ProgressBar(context);
        footer = new ProgressBar(context);
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        refreshableView = createRefreshableView(context, attrs);
        // The inner view is built from the same attrs, so its copy of this layout's id is cleared
        // to avoid two views with one id.
        refreshableView.setId(NO_ID);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the list all the space the two progress bars leave.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void onRefreshComplete() {
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            pulling = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            startPull(ev.getY() - startY);
        }
        // Takes the gesture from the list once a pull starts; the remaining events then go to
        // onTouchEvent.
        return pulling != 0;
    }

    /** Sets pulling to 1 (down) or 2 (up) once the drag passes the touch slop where the mode and the list allow it. */
    private void startPull(float dy) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (dy > slop && (mode & 1) != 0 && isReadyForPullDown()) {
            pulling = 1;
        } else if (dy < -slop && (mode & 2) != 0 && isReadyForPullUp()) {
            pulling = 2;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // On DOWN this is recomputed after startY is reset below.
        float dy = ev.getY() - startY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0) {
                    startPull(dy);
                }
                // Moves the list by half the finger distance, and not at all before the slop is
                // passed.
                refreshableView.setTranslationY(pulling == 0 ? 0 : dy / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                refreshableView.setTranslationY(0);
                // Half the drag is shown, so the list must move 30dp to refresh.
                if (pulling != 0 && (pulling == 1 ? dy : -dy) > 60 * getResources().getDisplayMetrics().density && listener != null) {
                    (pulling == 1 ? header : footer).setVisibility(VISIBLE);
                    // The bar stays visible until onRefreshComplete(); a new pull meanwhile calls
                    // the listener again.
                    listener.onRefresh(pulling);
                }
                pulling = 0;
                break;
        }
        // Always consumes, so the MOVE and UP of the pull arrive here.
        return true;
    }
}
