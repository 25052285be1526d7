/*
 * Acts only when the woman image is tagged "checked": it moves the check to the man image,
 * swapping both drawables and tags, and sets nanLabel to 0xFFD5D5D5 and nvLabel to 0xFF3E3E3E.
 * Otherwise the click changes nothing; SelfInfoSaveListener reads these tags for gender.
 */
package com.quatera.onefamily.activity;

import android.view.View;

import com.quatera.onefamily.R;

class SelfInfoFemaleSelectListener implements View.OnClickListener {
    final RegisterSelfInfoActivity activity;

    SelfInfoFemaleSelectListener(RegisterSelfInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if(this.activity.womanImage.getTag().toString().equals("checked")) {
            this.activity.womanImage.setImageResource(R.drawable.modify_woman_normal);
            this.activity.womanImage.setTag("normal");
            this.activity.manImage.setImageResource(R.drawable.modify_man_checked);
            this.activity.manImage.setTag("checked");
            this.activity.nanLabel.setTextColor(0xFFD5D5D5);
            this.activity.nvLabel.setTextColor(0xFF3E3E3E);
        }

    }
}
