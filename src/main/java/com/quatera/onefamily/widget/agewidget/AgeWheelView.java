/*
 * Moves the text centre to the middle of the width left after both paddings; onDraw uses centreX
 * for every item.
 */
package com.quatera.onefamily.widget.agewidget;

import android.content.Context;
import android.util.AttributeSet;

import com.quatera.onefamily.widget.TimerPick.TimerPickAdapter;
import com.quatera.onefamily.widget.TimerPick.WheelView;

/** Wheel over text items, centred between leftPadding and rightPadding (px). */
public class AgeWheelView extends WheelView {
    public int leftPadding, rightPadding;

    public AgeWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWheelAdapter(TimerPickAdapter adapter) {
        setAdapter(adapter);
    }

    @Override
    protected float centreX() {
        // Width 300 with leftPadding 40 and rightPadding 100 gives (40 + 300 - 100) / 2 = 120.
        return (leftPadding + getWidth() - rightPadding) / 2f;
    }
}
