/*
 * Toggles whether the new-password field is masked, with the eye image's tag as the state: "nums"
 * means masked, "pwd" means shown. Each click on a non-blank field swaps the transformation
 * method, the drawable and the tag together.
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.quatera.onefamily.R;

class ResetPwdToggleListener implements View.OnClickListener {
    final ResetPwdActivity activity;

    ResetPwdToggleListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The text is trimmed, so a field holding only spaces counts as empty and the click
        // changes nothing, the tag included.
        String password = this.activity.pwdEdit.getText().toString().trim();
        String tag = this.activity.imgEyes.getTag().toString();
        if(!TextUtils.isEmpty(password)) {
            if(tag.equals("nums")) {
                this.activity.pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                this.activity.imgEyes.setImageResource(R.drawable.register_pwd_yz_pass);
                this.activity.imgEyes.setTag("pwd");
                // The cursor goes to the trimmed length, so for "abc  " it lands at 3, before the
                // trailing spaces.
                this.activity.pwdEdit.setSelection(password.length());
            } else {
                this.activity.pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.activity.imgEyes.setImageResource(R.drawable.register_pwd_yz_no);
                this.activity.imgEyes.setTag("nums");
                this.activity.pwdEdit.setSelection(password.length());
            }
        }

    }
}
