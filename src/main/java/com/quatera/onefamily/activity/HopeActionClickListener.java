/*
 * Click handler for one entry in the family wish list. Depending on the activity's view mode, it
 * asks ApiService either to mark that wish completed or to delete it.
 */
package com.quatera.onefamily.activity;

import android.view.View;

import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.WishFamilyListInfos;

class HopeActionClickListener implements View.OnClickListener {
    /**
     * The entry this row acts on; only its id is sent with the request.
     */
    private final WishFamilyListInfos.WishFamilyListInfo info;
    final WishFamilyActivity.FamilyAdapter adapter;

    HopeActionClickListener(WishFamilyActivity.FamilyAdapter adapter, WishFamilyListInfos.WishFamilyListInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 completes the wish, and any other value deletes it.
        if (adapter.activity.viewMode == 0) {
            ApiService.getInstance().completeHope(adapter.activity, "completeHope", adapter.activity.loginToken, info.id);
        } else {
            ApiService.getInstance().deleteHope(adapter.activity, "deleteHope", adapter.activity.loginToken, info.id);
        }
    }
}
