package com.quatera.onefamily.widget.TimerPick;

/** Scroll listener of a WheelView: a when a scroll starts, b when it has stopped on an item. */
public interface d {
    void a(WheelView wheel);

    void b(WheelView wheel);
}
