/*
 * Opens the detail screen for a tapped row of the sent good-things list, passing that row's id as
 * an extra.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quatera.onefamily.net.response.info2.WarnReceivedGoodListInfos;

/**
 * 已发送好东西列表每条的点击监听器
 */

class WarnSentGoodItemClickListener implements AdapterView.OnItemClickListener {

    final WarnSentGoodActivity activity;

    WarnSentGoodItemClickListener(WarnSentGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent modify = new Intent(activity, WarnSentGoodDetailActivity.class);
        // The adapter item at the tapped position is cast to WarnReceivedGoodListInfo, and any
        // other item type throws ClassCastException here.
        modify.putExtra("id", ((WarnReceivedGoodListInfos.WarnReceivedGoodListInfo) activity.adapter.getItem(position)).id);
        activity.startActivity(modify);
    }

}
