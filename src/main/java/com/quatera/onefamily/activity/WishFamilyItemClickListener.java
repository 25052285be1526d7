/*
 * Item-click listener for the family wish list whose onItemClick is empty, so tapping a row has no
 * effect. It only keeps the activity reference.
 */
package com.quatera.onefamily.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener for the family wish list.
 */
class WishFamilyItemClickListener implements AdapterView.OnItemClickListener {

    final WishFamilyActivity activity;

    WishFamilyItemClickListener(WishFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
