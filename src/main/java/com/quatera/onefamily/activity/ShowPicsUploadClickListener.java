/*
 * Upload button handler for the picture preview. It asks ApiService to upload a home photo, tagged
 * "uploadHomePhoto", with the saved user and session.
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;

import com.quatera.onefamily.net.ApiService;

/**
 * 上传按钮
 */
class ShowPicsUploadClickListener implements View.OnClickListener {

    final ShowPicsActivity activity;

    ShowPicsUploadClickListener(ShowPicsActivity activity) {
        super();
        this.activity = activity;
    }

    /** 上传图片 */
    @Override
    public void onClick(View v) {
        
        // The check box state picks the file: checked sends imagePath and unchecked sends
        // savedPath. If the chosen path is empty, nothing is sent and no notice is shown.
        if (activity.selectCheckBox.isChecked()) {
            // 上传原图
            if (!TextUtils.isEmpty(activity.imagePath)) {
                ApiService.getInstance().uploadHomePhoto(activity, "uploadHomePhoto",activity.savedUser, activity.savedSession, activity.imagePath);
            }
        } else {
            // 上传压缩图
            if (!TextUtils.isEmpty(activity.savedPath)) {
                ApiService.getInstance().uploadHomePhoto(activity, "uploadHomePhoto",activity.savedUser, activity.savedSession, activity.savedPath);
            }
        }
    }
}
