/*
 * Fetches the user's group list when the group switch is turned on; turning it off does nothing.
 */
package com.quatera.onefamily.activity;

import android.widget.CompoundButton;

import com.quatera.onefamily.net.ApiService;

class GroupToggleListener implements CompoundButton.OnCheckedChangeListener {
   final MainNewActivity activity;

   GroupToggleListener(MainNewActivity activity) {
      this.activity = activity;
   }

   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      if(isChecked) {
         // With a cached, non-empty list the popup opens at once and the list is refreshed under a
         // separate request tag; otherwise the list is fetched first.
         if(MainNewActivity.groupListInfos.data != null && MainNewActivity.groupListInfos.data.size() > 0) {
            this.activity.showGroupPopup();
            ApiService.getInstance().getGroupList(this.activity, "getGroupList_no_show_popu", this.activity.userId);
         } else {
            ApiService.getInstance().getGroupList(this.activity, "getGroupList", this.activity.userId);
         }

      }
   }
}
