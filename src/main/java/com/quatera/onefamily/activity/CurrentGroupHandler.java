/*
 * Handles messages posted to the current-group screen: what 1 redraws the admin icons and the
 * member list, and what 2 follows a successful leave. After a leave it updates the static group
 * list and the saved current group, then closes the activity.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quatera.onefamily.net.ApiService;

class CurrentGroupHandler extends Handler {
    final CurrentGroupActivity activity;

    CurrentGroupHandler(CurrentGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.refreshAdminIcons();
            activity.adapter.notifyDataSetChanged();
        } else if (msg.what == 2) {
            Toast.makeText(activity, "退出家庭圈成功", Toast.LENGTH_SHORT).show();
            if (CurrentGroupActivity.groupListInfos.data != null
                    && CurrentGroupActivity.groupListInfos.data.size() > 0) {
                // With a single entry, the static list is set to null and a null group name and id
                // are saved.
                if (CurrentGroupActivity.groupListInfos.data.size() == 1) {
                    CurrentGroupActivity.groupListInfos.data = null;
                    activity.saveGroupPrefs(null, null);
                } else {
                    // The refreshed list is requested under this tag, but the loop below still
                    // reads the entries already held.
                    ApiService.getInstance().getGroupList(activity, "getGroupList_no_show_popu", activity.userId);
                    // Each group whose id differs from familyGroupId is saved in turn, so the last
                    // such entry in list order ends up as the saved group.
                    for (int i = 0; i < CurrentGroupActivity.groupListInfos.data.size();i++) {
                        if (!CurrentGroupActivity.groupListInfos.data.get(i).groupId.equals(activity.familyGroupId)) {
                            activity.saveGroupPrefs(CurrentGroupActivity.groupListInfos.data.get(i).groupName, CurrentGroupActivity.groupListInfos.data.get(i).groupId);
                        }
                    }
                }
            }
            // Runs for every what-2 message, including when the list is null or empty.
            activity.finish();
        }
    }
}
