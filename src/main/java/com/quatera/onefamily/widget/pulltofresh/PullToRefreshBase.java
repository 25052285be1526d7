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
    public interface b {
        void a(int mode);
    }

    /** The same callback, for listeners that override either onRefresh(int) or a(int). */
    public interface OnRefreshListener extends b {
        default void onRefresh(int mode) {
        }

        default void a(int mode) {
            onRefresh(mode);
        }
    }

    T refreshableView;
    private final ProgressBar header, footer;
    private int mode = 1;
    private b listener;
    private float startY, pull;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new ProgressBar(context);
        footer = new ProgressBar(context);
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(NO_ID);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void c(int mode) {
        setMode(mode);
    }

    public void setOnRefreshListener(b listener) {
        this.listener = listener;
    }

    public void a(b listener) {
        setOnRefreshListener(listener);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public T d() {
        return refreshableView;
    }

    public void onRefreshComplete() {
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    public void h() {
        onRefreshComplete();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - startY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            return dy > slop && (mode & 1) != 0 && isReadyForPullDown()
                    || dy < -slop && (mode & 2) != 0 && isReadyForPullUp();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                pull = ev.getY() - startY;
                refreshableView.setTranslationY(pull / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                refreshableView.setTranslationY(0);
                // Half the pull is shown, so the list must move 30dp to refresh.
                if (Math.abs(pull) > 60 * getResources().getDisplayMetrics().density && listener != null) {
                    (pull > 0 ? header : footer).setVisibility(VISIBLE);
                    listener.a(pull > 0 ? 1 : 2);
                }
                pull = 0;
                break;
        }
        return true;
    }
}
