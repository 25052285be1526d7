/*
 * Switches the current family group to the one picked in the popup list, but only when online, and
 * closes the popup in every case.
 */
package com.quatera.onefamily.activity;

import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.util.DeviceUtil;

class GroupSwitchClickListener implements View.OnClickListener {
   final MainNewActivity activity;

   GroupSwitchClickListener(MainNewActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      if(DeviceUtil.isNetworkConnected(this.activity)) {
         // The view's tag holds the list position as text; for example, "2" selects the third
         // group. A non-numeric tag throws.
         int position = Integer.parseInt(view.getTag().toString());
         if(!this.activity.familyGroupId.equals(MainNewActivity.groupListInfos.data.get(position).groupId)) {
            this.activity.saveSelectedGroup(MainNewActivity.groupListInfos.data.get(position).groupId, MainNewActivity.groupListInfos.data.get(position).groupName);
         }
      } else {
         Toast.makeText(this.activity, "网络异常", Toast.LENGTH_SHORT).show();
      }

      this.activity.popuWindow.dismiss();
   }
}
