package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quatera.onefamily.net.ApiService;

class SettingFamilyNameCheckListener implements View.OnClickListener {
    final SettingFamilyGroup activity;

    SettingFamilyNameCheckListener(SettingFamilyGroup activity) {
        this.activity = activity;
    }

    /**
     * Empty input, or only spaces, is refused before the request; the name is trimmed when sent.
     */
    public void onClick(View view) {
        String name = this.activity.nameEdit.getText().toString();
        if(!TextUtils.isEmpty(name.trim())) {
            ApiService.getInstance().checkGroupName(this.activity, "groupNameCheck", name.trim());
        } else {
            Toast.makeText(this.activity, "请输入要检查的群组名字", Toast.LENGTH_SHORT).show();
        }

    }
}
