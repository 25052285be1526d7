/*
 * Opens a family member's wish screen for a tapped wish row, passing the userId of that row.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quatera.onefamily.net.response.info2.WishInfos;

/**
 * 愿望清单每条愿望的点击监听器
 */

class WishItemClickListener implements AdapterView.OnItemClickListener {

    final WishActivity activity;

    WishItemClickListener(WishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent modify = new Intent(activity, WishFamilyActivity.class);
        // The adapter item is cast to WishInfos.WishListInfo, and its userId is sent under the
        // "userId" extra key.
        modify.putExtra("userId", ((WishInfos.WishListInfo) activity.adapter.getItem(position)).userId);
        activity.startActivity(modify);
    }

}
