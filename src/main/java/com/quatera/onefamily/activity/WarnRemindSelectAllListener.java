/*
 * Toggles the reminder member grid between its two selection modes, with the button's tag
 * recording which mode is active.
 */
package com.quatera.onefamily.activity;

import android.view.View;

import com.quatera.onefamily.R;

class WarnRemindSelectAllListener implements View.OnClickListener {

    final WarnRemindActivity activity;

    WarnRemindSelectAllListener(WarnRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Tag "choice" switches the adapter into checking mode and flips the tag to "unchoice";
        // any other tag switches it back. The tag must not be null.
        if (activity.selectBtn.getTag().toString().equals("choice")) {
            activity.selectBtn.setBackgroundResource(R.drawable.warn_main_btn_qxiao_icon_normal);
            activity.selectBtn.setTag("unchoice");
            activity.adapter.setChecking(true);
        } else {
            activity.selectBtn.setBackgroundResource(R.drawable.draw_warn_all_choose_bg);
            activity.selectBtn.setTag("choice");
            activity.adapter.setChecking(false);
        }
        // Redraw so every grid cell picks up the new mode.
        activity.adapter.notifyDataSetChanged();
    }
}
