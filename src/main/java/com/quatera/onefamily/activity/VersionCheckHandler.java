/*
 * Handles main screen messages: what 17 compares the server's latest version with the installed
 * one and offers an update dialog.
 */
package com.quatera.onefamily.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.quatera.onefamily.net.response.info.UnReadInfos;
import com.quatera.onefamily.util.DeviceUtil;

class VersionCheckHandler extends Handler {
   final MainTabHostNewActivity activity;

   VersionCheckHandler(MainTabHostNewActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message message) {
      if(message.what == 0) {
         if(this.activity.unreadInfos != null) {
            UnReadInfos.UnReadInfo unreadInfo = this.activity.unreadInfos.data;
         }

      } else if(message.what == 17) {
         // The version string must parse as an integer. For example, "12" against installed code
         // 11 shows the dialog, while equal codes do not. The null negative listener just
         // dismisses the dialog.
         if(Integer.parseInt(this.activity.lastVersionInfos.data.version) > DeviceUtil.getVersionCode(this.activity)) {
            (new AlertDialog.Builder(this.activity)).setTitle("提示").setMessage("存在新版本，是否更新？").setPositiveButton("立即更新", new UpdateClickListener(this)).setNegativeButton("以后再说", null).show();
         }

      }
   }
}
