/*
 * Opens the download address from the latest version info with an ACTION_VIEW intent when the
 * update button is tapped.
 */
package com.quatera.onefamily.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpdateClickListener implements DialogInterface.OnClickListener {
   final VersionCheckHandler parent;

   UpdateClickListener(VersionCheckHandler parent) {
      this.parent = parent;
   }

   public void onClick(DialogInterface dialog, int which) {
      // If no app can handle the address, startActivity throws ActivityNotFoundException.
      Uri uri = Uri.parse(this.parent.activity.lastVersionInfos.data.download);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      this.parent.activity.startActivity(intent);
   }
}
