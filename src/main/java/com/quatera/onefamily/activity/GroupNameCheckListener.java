/*
 * Sends the typed group name, trimmed, to ApiService under the tag groupNameCheck, or shows a
 * toast asking for a name when the field is blank.
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.net.ApiService;

class GroupNameCheckListener implements View.OnClickListener {
    final CreateFamilyGroup group;

    GroupNameCheckListener(CreateFamilyGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // Kept untrimmed here; trimming is done both in the test and again for the request.
        String groupName = group.nameEdit.getText().toString();
        // A name of only spaces counts as empty.
        if (!TextUtils.isEmpty(groupName.trim())) {
            ApiService.getInstance().checkGroupName(group, "groupNameCheck", groupName.trim());
        } else {
            Toast.makeText(group, "请输入要检查的群组名字", Toast.LENGTH_SHORT).show();
        }
    }
}
