/*
 * Opens the reminder detail screen for a tapped row in the sent reminder list, handing over that
 * row's id.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quatera.onefamily.net.response.info2.WarnReceivedRemindListInfos;

/**
 * 提醒列表每条提醒点击监听器
 */

class WarnSentRemindItemClickListener implements AdapterView.OnItemClickListener {


    final WarnSentRemindActivity activity;

    WarnSentRemindItemClickListener(WarnSentRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent modify = new Intent(activity, WarnSentRemindDetailActivity.class);
        // Reads the id from the adapter item at the tapped position, cast to
        // WarnReceivedRemindListInfo, and stores it under the extra key "id".
        modify.putExtra("id", ((WarnReceivedRemindListInfos.WarnReceivedRemindListInfo) activity.adapter.getItem(position)).id);
        activity.startActivity(modify);
    }
}
