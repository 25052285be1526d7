/*
 * Runs when an authorization change is confirmed: it puts the toggle back and sends the grant or
 * revoke request for the managed member.
 */
package com.quatera.onefamily.activity;

import android.content.DialogInterface;

import com.quatera.onefamily.net.ApiService;

class AuthConfirmListener implements DialogInterface.OnClickListener {
   final AuthCheckedChangeListener owner;

   AuthConfirmListener(AuthCheckedChangeListener owner, boolean checked) {
      this.owner = owner;
      this.checked = checked;
   }

   public void onClick(DialogInterface dialog, int which) {
      // Set before setChecked, which calls the change listener at once, so the revert opens no
      // second dialog. The toggle reaches its new state only when a success message flips it.
      this.owner.owner.adminChecked = true;
      this.owner.owner.toggleButton.setChecked(!this.checked);
      if(this.checked) {
         ApiService.getInstance().authorizeGroupUser(this.owner.owner, "addGroupAuthorization", this.owner.owner.loginToken, this.owner.owner.familyGroupId, this.owner.owner.memberUserId);
      } else {
         ApiService.getInstance().disAuthorizeGroupUser(this.owner.owner, "disGroupAuthorization", this.owner.owner.loginToken, this.owner.owner.familyGroupId, this.owner.owner.memberUserId);
      }
   }

   private final boolean checked;
}
