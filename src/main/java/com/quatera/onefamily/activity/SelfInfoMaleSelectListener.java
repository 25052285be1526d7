/*
 * Acts only when the man image is tagged "checked": it moves the check to the woman image,
 * swapping both drawables and tags, and sets nanLabel to 0xFF3E3E3E and nvLabel to 0xFFD5D5D5.
 * Otherwise the click changes nothing; SelfInfoSaveListener reads these tags for gender.
 */
package com.quatera.onefamily.activity;

import android.view.View;

import com.quatera.onefamily.R;

class SelfInfoMaleSelectListener implements View.OnClickListener {
    final RegisterSelfInfoActivity activity;

    SelfInfoMaleSelectListener(RegisterSelfInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if(this.activity.manImage.getTag().toString().equals("checked")) {
            this.activity.manImage.setImageResource(R.drawable.modify_man_normal);
            this.activity.manImage.setTag("normal");
            this.activity.womanImage.setImageResource(R.drawable.modify_woman_checked);
            this.activity.womanImage.setTag("checked");
            this.activity.nanLabel.setTextColor(0xFF3E3E3E);
            this.activity.nvLabel.setTextColor(0xFFD5D5D5);
        }

    }
}
