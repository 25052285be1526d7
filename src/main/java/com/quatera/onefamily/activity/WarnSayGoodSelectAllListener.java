/*
 * Switches the greeting member grid between its two selection modes, keeping the current mode in
 * the button's tag.
 */
package com.quatera.onefamily.activity;

import android.view.View;

import com.quatera.onefamily.R;

class WarnSayGoodSelectAllListener implements View.OnClickListener {

    final WarnSayGoodActivity activity;

    WarnSayGoodSelectAllListener(WarnSayGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // "choice" turns selection mode on and stores "unchoice"; any other tag turns it off. A
        // null tag would throw here.
        if (activity.selectButton.getTag().toString().equals("choice")) {
            activity.selectButton.setBackgroundResource(R.drawable.warn_main_btn_qxiao_icon_normal);
            activity.selectButton.setTag("unchoice");
            activity.memberAdapter.setSelectionMode(true);
        } else {
            activity.selectButton.setBackgroundResource(R.drawable.draw_warn_all_choose_bg);
            activity.selectButton.setTag("choice");
            activity.memberAdapter.setSelectionMode(false);
        }
        // Redraw so every cell reflects the mode.
        activity.memberAdapter.notifyDataSetChanged();
    }
}
