package com.quatera.onefamily.widget.TimerPick;

/** Wheel items taken from a string array. */
public class TimerPickAdapter extends WheelRange {
    private final String[] items;

    /** length (the callers pass the item count or a visible count) is not needed for drawing. */
    public TimerPickAdapter(String[] items, int length) {
        // Items run from 0 to length - 1; an empty array gives a count of 0.
        super(0, items.length - 1);
        this.items = items;
    }

    @Override
    public String getItem(int index) {
        return items[index];
    }
}
