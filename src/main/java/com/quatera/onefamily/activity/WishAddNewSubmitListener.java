/*
 * Submit button listener for the add-wish screen; it checks the typed text and then sends it as a
 * new wish.
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.util.StringUtils;

/**
 * 愿望单添加提交按钮监听器
 */

class WishAddNewSubmitListener implements View.OnClickListener {


    final WishAddNewActivity activity;

    WishAddNewSubmitListener(WishAddNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.editText.getText().toString();
        // Text made only of whitespace counts as empty and is rejected with a toast, and nothing
        // is sent.
        if (TextUtils.isEmpty(content.trim())) {
            Toast.makeText(activity, "请输入心愿内容", Toast.LENGTH_LONG).show();
        } else {
            // The text sent is the result of StringUtils.trimWhitespace, not the trim() that was
            // used only for the empty check.
            content = StringUtils.trimWhitespace(content);
            ApiService.getInstance().createHope(activity, "createHope", activity.loginToken, activity.familyGroupId, content);
        }
    }
}
