/*
 * Moves the gender choice from woman to man; a click when the woman image is not tagged checked
 * does nothing.
 */
package com.quatera.onefamily.activity;

import android.view.View;

import com.quatera.onefamily.R;

class SelectWomanGenderClickListener implements View.OnClickListener {
   final ModifyUserPorfileActivity activity;

   SelectWomanGenderClickListener(ModifyUserPorfileActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      if(this.activity.womanImage.getTag().toString().equals("checked")) {
         this.activity.womanImage.setImageResource(R.drawable.modify_woman_normal);
         this.activity.womanImage.setTag("normal");
         this.activity.manImage.setImageResource(R.drawable.modify_man_checked);
         this.activity.manImage.setTag("checked");
         // These are the same two color values the other gender listener uses, given the other way
         // round, so the labels swap colors.
         this.activity.manLabel.setTextColor(-2763307);
         this.activity.womanLabel.setTextColor(-12698050);
      }

   }
}
