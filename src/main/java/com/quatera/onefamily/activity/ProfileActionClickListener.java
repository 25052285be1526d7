/*
 * Forwards a click on the profile screen to showAvatarDialog; the listener adds no logic of its
 * own.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class ProfileActionClickListener implements View.OnClickListener {
   final ModifyUserPorfileActivity activity;

   ProfileActionClickListener(ModifyUserPorfileActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.showAvatarDialog();
   }
}
