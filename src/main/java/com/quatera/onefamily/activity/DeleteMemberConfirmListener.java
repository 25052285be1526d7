/*
 * On the dialog's confirm, sends the request to remove the screen's member from its family group,
 * using the screen's login token; the button index is ignored.
 */
package com.quatera.onefamily.activity;

import android.content.DialogInterface;

import com.quatera.onefamily.net.ApiService;

class DeleteMemberConfirmListener implements DialogInterface.OnClickListener {
   final ManageUserDeviceActivity activity;

   DeleteMemberConfirmListener(ManageUserDeviceActivity activity) {
      this.activity = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
      ApiService.getInstance().deleteGroupUser(this.activity, "deleteGroupMember", this.activity.loginToken, this.activity.familyGroupId, this.activity.memberUserId);
   }
}
