/*
 * Handler for a finished upload. Every message, whatever its what value, shows a long toast, sets
 * the static PhotosAllActivity.needsReload flag and finishes the preview.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 上传图片
 */
class ShowPicsUploadHandler extends Handler {
    
    final ShowPicsActivity activity;
    
    ShowPicsUploadHandler(ShowPicsActivity activity) {
        super();
        this.activity = activity;
    }
    
    /** 上传成功后提示并关闭页面 */
    @Override
    public void handleMessage(Message msg) {
        Toast.makeText(activity, "发送成功", Toast.LENGTH_LONG).show();
        PhotosAllActivity.needsReload = true;
        activity.finish();
    }
}
