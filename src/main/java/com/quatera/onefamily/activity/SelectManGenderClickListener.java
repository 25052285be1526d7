/*
 * Moves the gender choice from man to woman. A click swaps both images, tags and label colors, but
 * only when the man image is tagged checked.
 */
package com.quatera.onefamily.activity;

import android.view.View;

import com.quatera.onefamily.R;

class SelectManGenderClickListener implements View.OnClickListener {
   final ModifyUserPorfileActivity activity;

   SelectManGenderClickListener(ModifyUserPorfileActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      if(this.activity.manImage.getTag().toString().equals("checked")) {
         this.activity.manImage.setImageResource(R.drawable.modify_man_normal);
         // The tag, not the drawable, is the state the submit listener reads to pick the gender
         // code.
         this.activity.manImage.setTag("normal");
         this.activity.womanImage.setImageResource(R.drawable.modify_woman_checked);
         this.activity.womanImage.setTag("checked");
         this.activity.womanLabel.setTextColor(-2763307);
         this.activity.manLabel.setTextColor(-12698050);
      }

   }
}
