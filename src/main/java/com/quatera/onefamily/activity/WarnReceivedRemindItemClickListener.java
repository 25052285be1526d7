/*
 * Opens the detail screen for a tapped reminder, passing the reminder's id as the "id" extra.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quatera.onefamily.net.response.info2.WarnReceivedRemindListInfos;

class WarnReceivedRemindItemClickListener implements AdapterView.OnItemClickListener {
    final WarnReceivedRemindActivity activity;

    WarnReceivedRemindItemClickListener(WarnReceivedRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, WarnReceivedRemindDetailActivity.class);
        WarnReceivedRemindListInfos.WarnReceivedRemindListInfo info =
                (WarnReceivedRemindListInfos.WarnReceivedRemindListInfo) activity.adapter.getItem(position);
        intent.putExtra("id", info.id);
        activity.startActivity(intent);
    }
}
