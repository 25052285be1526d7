/*
 * Item listener for the completed-wishes list whose body is empty, so tapping a row does nothing;
 * the held activity is not used.
 */
package com.quatera.onefamily.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 已完成心愿每条的点击监听器，点击不做处理
 */

class WishCompleteItemClickListener implements AdapterView.OnItemClickListener {

    final WishCompleteActivity activity;

    WishCompleteItemClickListener(WishCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
