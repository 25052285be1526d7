/*
 * When an admin taps a member row, opens ManageUserDeviceActivity with that member's info and
 * whether the current user created the group.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GroupMemberItemClickListener implements AdapterView.OnItemClickListener {

    final CurrentGroupActivity activity;
    
    GroupMemberItemClickListener(CurrentGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Taps by non-admins do nothing.
        if(activity.isAdmin){
            Intent manageAdmin=new Intent();
            manageAdmin.putExtra("isCreate",activity.isCreator);
            // position indexes groupMembers.data directly, so that list must hold the same rows,
            // in the same order, as the adapter shows.
            manageAdmin.putExtra("infos", activity.groupMembers.data.get(position));
            manageAdmin.setClass(activity, ManageUserDeviceActivity.class);
            activity.startActivity(manageAdmin);
        }
    }
    
    
}
