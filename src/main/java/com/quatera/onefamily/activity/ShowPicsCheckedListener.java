/*
 * Reacts to the show-original check box on the picture preview. Checked picks originalBitmap,
 * unchecked picks thumbnail, and the checked state is passed along with the bitmap.
 */
package com.quatera.onefamily.activity;

import android.widget.CompoundButton;

/**
 * 显示原图
 */
class ShowPicsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ShowPicsActivity activity;

    ShowPicsCheckedListener(ShowPicsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A sourceFlag of 0 goes through loadImage with captureUri. Any other value shows the held
        // bitmap directly with displayImage.
        if (activity.sourceFlag == 0) {
            if (isChecked) {
                activity.loadImage(activity.captureUri, activity.originalBitmap, isChecked);
            } else {
                activity.loadImage(activity.captureUri, activity.thumbnail, isChecked);
            }
        } else {
            if (isChecked) {
                activity.displayImage(isChecked, activity.originalBitmap);
            } else {
                activity.displayImage(isChecked, activity.thumbnail);
            }
        }
    }
}
