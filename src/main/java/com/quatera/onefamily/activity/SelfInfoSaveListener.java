/*
 * Validates the nickname and sends the profile to ApiService.updateUserProfile with the gender
 * code, the chosen decade, loginToken and photoUrl.
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.net.ApiService;

class SelfInfoSaveListener implements View.OnClickListener {
    final RegisterSelfInfoActivity activity;

    SelfInfoSaveListener(RegisterSelfInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String nickname = this.activity.nameEdit.getText().toString();
        if(TextUtils.isEmpty(nickname)) {
            Toast.makeText(this.activity, "请输入昵称", Toast.LENGTH_SHORT).show();
        } else if(nickname.length() > 6) {
            Toast.makeText(this.activity, "昵称不得超过6个汉字", Toast.LENGTH_SHORT).show();
        } else {
            // The decade is taken from decades at the wheel's current index, so that array must
            // cover every wheel position.
            String decade = this.activity.decades[this.activity.ageWheel.getCurrentItem()];
            // Gender is "0" when the man image is tagged "normal" and "1" otherwise.
            ApiService.getInstance().updateUserProfile(this.activity, "updateUserProfile", nickname, this.activity.manImage.getTag().toString().equals("normal")? "0":"1", decade, this.activity.loginToken, null, this.activity.photoUrl);
        }
    }
}
