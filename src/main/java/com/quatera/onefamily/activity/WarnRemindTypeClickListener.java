/*
 * Applies the repeat option picked in the counts popup. The tapped row's id sets a code from "0"
 * to "4" as tvCounts' tag, together with its label, and the code decides whether the time fields
 * are shown.
 */
package com.quatera.onefamily.activity;

import android.view.View;

import com.quatera.onefamily.R;

class WarnRemindTypeClickListener implements View.OnClickListener {

    final WarnRemindActivity activity;

    WarnRemindTypeClickListener(WarnRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The popup closes before any case is checked, so an id that matches no case still
        // dismisses it and keeps the previous tag.
        activity.countsPopup.dismiss();
        switch (view.getId()) {
            case R.id.layout2:
                activity.tvCounts.setTag("2");
                activity.tvCounts.setText("每周提醒一次");
                break;
            case R.id.layout1:
                activity.tvCounts.setTag("1");
                activity.tvCounts.setText("每天提醒一次");
                break;
            case R.id.layout0:
                activity.tvCounts.setTag("0");
                activity.tvCounts.setText("仅一次");
                break;
            case R.id.layout3:
                activity.tvCounts.setTag("3");
                activity.tvCounts.setText("每月提醒一次");
                break;
            case R.id.layout4:
                activity.tvCounts.setTag("4");
                activity.tvCounts.setText("每年提醒一次");
                break;
        }

        // Only code 0 hides the time fields; e.g. layout3 sets "3", and 3 > 0 shows them.
        if (Integer.parseInt(activity.tvCounts.getTag().toString()) > 0) {
            activity.setTimeVisible(true);
        } else {
            activity.setTimeVisible(false);
        }
    }
}
