/*
 * Handles a tap on a group popup row. The row's tag indexes the static groupListInfos.data list,
 * and setGroupInfo runs only for a different group while the network is up.
 */
package com.quatera.onefamily.activity;

import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.util.DeviceUtil;

/*
* 群组选择
* */

class GroupSelectListener implements View.OnClickListener {
    private final LocationFamilyActivity locationFamilyActivity;

    GroupSelectListener(LocationFamilyActivity activity) {
        locationFamilyActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (DeviceUtil.isNetworkConnected(locationFamilyActivity)) {
            // The tag is parsed through toString, so a tag of 2 selects data.get(2).
            int tag = Integer.parseInt(v.getTag().toString());
            if (!locationFamilyActivity.familyGroupId.equals(LocationFamilyActivity.groupListInfos.data.get(tag).groupId)) {
                locationFamilyActivity.setGroupInfo(LocationFamilyActivity.groupListInfos.data.get(tag).groupId, LocationFamilyActivity.groupListInfos.data.get(tag).groupName);
            }
        } else {
            Toast.makeText(locationFamilyActivity, "网络异常", Toast.LENGTH_SHORT).show();
        }
        // This runs on every path, so the popup closes even when nothing changed or the network is
        // down.
        locationFamilyActivity.groupPopup.dismiss();
    }
}
