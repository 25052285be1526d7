/*
 * Updates the sender name, time and avatar to match the picture the gallery has selected.
 */
package com.quatera.onefamily.activity;

import android.view.View;
import android.widget.AdapterView;

class PictureSelectedListener implements AdapterView.OnItemSelectedListener {
   final PictureViewActivity activity;

   PictureSelectedListener(PictureViewActivity activity) {
      this.activity = activity;
   }

   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // position indexes photoInfos.data directly, so the adapter must list the photos in that
      // same order.
      this.activity.nameText.setText(this.activity.photoInfos.data.get(position).sendUserInfo.name);
      this.activity.dateText.setText(this.activity.photoInfos.data.get(position).time);
      // The sender's background URL, not a separate avatar field, is what fills avatarView.
      this.activity.imageLoader.displayImage(this.activity.photoInfos.data.get(position).sendUserInfo.background, this.activity.avatarView, this.activity.avatarOptions, this.activity.displayListener);
   }

   public void onNothingSelected(AdapterView<?> parent) {
   }
}
