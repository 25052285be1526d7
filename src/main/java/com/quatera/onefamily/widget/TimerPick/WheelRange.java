package com.quatera.onefamily.widget.TimerPick;

/** Numeric wheel items: item i is min + i, up to max. */
public class WheelRange {
    private final int min, max;

    public WheelRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getItemsCount() {
        // Inclusive at both ends: min 1, max 12 gives 12 items.
        return max - min + 1;
    }

    public String getItem(int index) {
        return String.valueOf(min + index);
    }
}
