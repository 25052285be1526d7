/*
 * Adds the ListView-specific parts to the pull base: the list is built from this view's own
 * attributes, and readiness for a pull is judged from the rows on screen. The list's scroll
 * callbacks drive the load-more call: onScroll records whether the last row is in view, and
 * onScrollStateChanged acts on that when scrolling stops.
 */
package com.quatera.onefamily.widget.pulltofresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Pull-to-refresh ListView; the list's own attributes come from the same layout tag. When a scroll
 * stops with the last row in view, the last-item listener is called with mode 2, or without one
 * the refresh listener if mode 2 is on.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
    private OnRefreshListener lastItemListener;
    private boolean lastItemVisible;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Registers this object as the list's scroll listener; another setOnScrollListener call on
        // the list would replace it and stop the last-item calls.
        ListView list = new ListView(context, attrs);
        list.setOnScrollListener(this);
        return list;
    }

    @Override
    protected boolean isReadyForPullDown() {
        // Ready when the list is empty, or when row 0 is shown with its top not above the top
        // padding, so the list is scrolled fully up.
        return refreshableView.getChildCount() == 0 || refreshableView.getFirstVisiblePosition() == 0
                && refreshableView.getChildAt(0).getTop() >= refreshableView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        int last = refreshableView.getChildCount() - 1;
        // The mirror of the pull-down test: the adapter's last row is shown and its bottom is
        // within the bottom padding.
        return last < 0 || refreshableView.getLastVisiblePosition() == refreshableView.getCount() - 1
                && refreshableView.getChildAt(last).getBottom() <= refreshableView.getHeight() - refreshableView.getPaddingBottom();
    }

    public void setOnLastItemVisibleListener(OnRefreshListener listener) {
        lastItemListener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 20 items, first visible 15 and 5 visible gives 20 >= 20, so true; an empty list
        // never counts as at the end.
        lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires each time scrolling comes to rest at the end, so every further scroll that stops
        // at the bottom calls again.
        if (scrollState == SCROLL_STATE_IDLE && lastItemVisible) {
            if (lastItemListener != null) {
                lastItemListener.onRefresh(2);
            } else if ((mode & 2) != 0 && listener != null) {
                listener.onRefresh(2);
            }
        }
    }
}
