/*
 * Checks the nickname, then sends the profile update with the name, the gender code, the decades
 * entry chosen on the wheel and the avatar fields.
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.net.ApiService;

class ProfileSubmitClickListener implements View.OnClickListener {
   final ModifyUserPorfileActivity activity;

   ProfileSubmitClickListener(ModifyUserPorfileActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      String name = this.activity.nameEdit.getText().toString();
      if(TextUtils.isEmpty(name)) {
         Toast.makeText(this.activity, "请输入昵称", Toast.LENGTH_SHORT).show();
      } else {
         // length() counts UTF-16 units, so a six-character Chinese name passes and a
         // seven-character one is refused.
         if(name.length() > 6) {
            Toast.makeText(this.activity, "昵称不得超过6个汉字", Toast.LENGTH_SHORT).show();
         } else {
            // Gender is sent as "0" when the man image is tagged normal, otherwise "1"; the
            // wheel's current item must be a valid index into decades.
            ApiService.getInstance().updateUserProfile(this.activity, "updateUserProfile", name, this.activity.manImage.getTag().toString().equals("normal")?"0":"1", this.activity.decades[this.activity.ageWheel.getCurrentItem()], this.activity.loginToken, ModifyUserPorfileActivity.tempPhotoPath, ModifyUserPorfileActivity.avatarUrl);
         }

      }
   }
}
