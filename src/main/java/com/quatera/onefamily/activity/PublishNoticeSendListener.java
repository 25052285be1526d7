/*
 * Send button for a home notice. Text that is blank after trimming is refused with a toast.
 * Otherwise the text is passed through StringUtils.trimWhitespace and posted via createHomeNotice
 * for the activity's familyGroupId.
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.util.StringUtils;

/*
* 发布公告
* */

class PublishNoticeSendListener implements View.OnClickListener {
    private final JrggActivity jrggActivity;

    PublishNoticeSendListener(JrggActivity activity) {
        jrggActivity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = jrggActivity.contentEdit.getText().toString();
        // trim() is used only for the emptiness test. The text actually sent is the StringUtils
        // result.
        if (TextUtils.isEmpty(content.trim())) {
            Toast.makeText(jrggActivity, "请输入公告内容", Toast.LENGTH_LONG).show();
        } else {
            content = StringUtils.trimWhitespace(content);
            ApiService.getInstance().createHomeNotice(jrggActivity, "createHomeNotice", jrggActivity.loginToken, jrggActivity.familyGroupId, content);
        }
    }
}
