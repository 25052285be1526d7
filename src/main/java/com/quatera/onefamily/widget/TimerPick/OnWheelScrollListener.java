package com.quatera.onefamily.widget.TimerPick;

/** Scroll listener of a WheelView: told when a scroll starts and when it has stopped on an item. */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    /**
     * Called after the snap, when getCurrentItem() is the item it settled on.
     */
    void onScrollingFinished(WheelView wheel);
}
