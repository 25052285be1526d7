/*
 * Sends a completion request for one greeting row when its status control is tapped; each instance
 * is bound to a single row's position and item.
 */
package com.quatera.onefamily.activity;

import android.view.View;

import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.WarnReceivedGoodListInfos;

class WarnRecGoodStatusListener implements View.OnClickListener {

    final WarnRecGoodActivity.GoodListAdapter adapter;
    private final int position;
    private final WarnReceivedGoodListInfos.WarnReceivedGoodListInfo info;

    WarnRecGoodStatusListener(WarnRecGoodActivity.GoodListAdapter adapter, int position, WarnReceivedGoodListInfos.WarnReceivedGoodListInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // The row position travels as a decimal string next to the item id, the same text form
        // that WarnRecGoodHandler's message 2 parses from msg.obj.
        ApiService.getInstance().completeGreeting(adapter.activity, String.valueOf(position), adapter.activity.loginToken, info.id);
    }
}
