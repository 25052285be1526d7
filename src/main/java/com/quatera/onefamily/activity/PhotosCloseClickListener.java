/*
 * Finishes the all-photos screen on a click of the view it is attached to.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class PhotosCloseClickListener implements View.OnClickListener {
   final PhotosAllActivity activity;

   PhotosCloseClickListener(PhotosAllActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.finish();
   }
}
