/*
 * Toggles whether the password field is masked, with the eye image's tag as the state: "nums"
 * means masked, "pwd" means shown. Each click on a non-empty field swaps the transformation
 * method, the eye drawable and the tag together so the three stay in step.
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.quatera.onefamily.R;

class RegisterPasswordToggleListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterPasswordToggleListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String password = this.activity.passwordEdit.getText().toString();
        // The eye image must already carry a tag, because getTag() is converted to a string on
        // every click.
        String tag = this.activity.eyeImage.getTag().toString();
        // With an empty field nothing changes, the tag included, so the next click still sees the
        // old state.
        if(!TextUtils.isEmpty(password)) {
            if(tag.equals("nums")) {
                this.activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                this.activity.eyeImage.setImageResource(R.drawable.register_pwd_yz_pass);
                this.activity.eyeImage.setTag("pwd");
                // Places the cursor after the last character once the transformation has been
                // swapped.
                this.activity.passwordEdit.setSelection(password.length());
            } else {
                this.activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.activity.eyeImage.setImageResource(R.drawable.register_pwd_yz_no);
                this.activity.eyeImage.setTag("nums");
                this.activity.passwordEdit.setSelection(password.length());
            }
        }

    }
}
