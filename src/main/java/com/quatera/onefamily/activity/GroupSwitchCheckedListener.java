/*
 * Reacts only to the group toggle becoming checked. Unchecking it does nothing here.
 */
package com.quatera.onefamily.activity;

import android.widget.CompoundButton;

import com.quatera.onefamily.net.ApiService;

/*
* 切换群组
* */

class GroupSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final LocationFamilyActivity locationFamilyActivity;

    GroupSwitchCheckedListener(LocationFamilyActivity activity) {
        locationFamilyActivity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // With a cached, non-empty group list, the popup opens at once and the list is
            // refetched under the tag getGroupList_no_show_popu. Otherwise only a fetch under
            // getGroupList is made, and no popup is shown from here.
            if (LocationFamilyActivity.groupListInfos.data != null && LocationFamilyActivity.groupListInfos.data.size() > 0) {
                locationFamilyActivity.showGroupPopup();
                ApiService.getInstance().getGroupList(locationFamilyActivity, "getGroupList_no_show_popu", locationFamilyActivity.currentUserId);
            } else {
                ApiService.getInstance().getGroupList(locationFamilyActivity, "getGroupList", locationFamilyActivity.currentUserId);
            }
        }
    }
}
