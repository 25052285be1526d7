/*
 * Opens the share screen and passes the wish ranking, completed count, distance, unit label, user
 * name and background as intent extras.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

/**
 * 分享按钮监听器
 */

class WishShareClickListener implements View.OnClickListener {


    final WishActivity activity;

    WishShareClickListener(WishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WishShareActivity.class);
        // The keys rate, dis, dwString, selfName, selfTxUrl and counts are the names the share
        // screen must use to read these values back.
        intent.putExtra("rate", activity.wishInfos.data.ranking);
        intent.putExtra("dis", activity.distanceValue);
        intent.putExtra("dwString", activity.unitLabel);
        intent.putExtra("selfName", activity.selfName);
        intent.putExtra("selfTxUrl", activity.selfBackground);
        intent.putExtra("counts", activity.wishInfos.data.completeHopeNum);

        activity.startActivity(intent);
    }
}
