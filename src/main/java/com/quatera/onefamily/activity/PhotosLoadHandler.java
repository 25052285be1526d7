/*
 * Refreshes the photo grid when a load finishes with what 1; other message codes are ignored.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PhotosLoadHandler extends Handler {
   final PhotosAllActivity activity;

   PhotosLoadHandler(PhotosAllActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message message) {
      if(message.what == 1) {
         // A null albumInfo means nothing more came back, so the footer is hidden and the user is
         // told all photos are shown.
         if(this.activity.albumInfo == null) {
            this.activity.adapter.setShowFooter(false);
            Toast.makeText(this.activity, "数据全部在这呢！", Toast.LENGTH_SHORT).show();
         } else {
            this.activity.adapter.setAlbumData(this.activity.albumInfo);
            this.activity.adapter.setShowFooter(true);
            this.activity.adapter.notifyDataSetChanged();
         }
      }

   }
}
