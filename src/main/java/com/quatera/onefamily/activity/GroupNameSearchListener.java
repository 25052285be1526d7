/*
 * Click handler for JoinGroupActivity's search. It reads the typed group name and asks ApiService
 * to look it up under the tag getGroupInfoByName. An empty field only shows a toast.
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.net.ApiService;

/*
* 搜索群组
* */

class GroupNameSearchListener implements View.OnClickListener {
    private final JoinGroupActivity joinGroupActivity;

    GroupNameSearchListener(JoinGroupActivity activity) {
        joinGroupActivity = activity;
    }

    @Override
    public void onClick(View v) {
        String groupName = joinGroupActivity.inputEdit.getText().toString();
        // The text is not trimmed, so a field holding only spaces counts as non-empty.
        if (!TextUtils.isEmpty(groupName)) {
            ApiService.getInstance().getGroupInfoByName(joinGroupActivity, "getGroupInfoByName", groupName);
        } else {
            Toast.makeText(joinGroupActivity, "请输入要加入的群组名称", Toast.LENGTH_SHORT).show();
        }
    }
}
