/*
 * Turns the current clip region into a compressed bitmap, hands it to the profile screen through
 * static fields, writes it to disk and then closes the clipping screen.
 */
package com.quatera.onefamily.activity;

import android.view.View;

import com.quatera.onefamily.util.BitmapUtils;

class ClipingForHeadConfirmListener implements View.OnClickListener {
    final ClipingForHeadActivity activity;

    ClipingForHeadConfirmListener(ClipingForHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // previewBitmap must be assigned first, because the next two lines both read it.
        activity.previewBitmap = BitmapUtils.compressBitmapToSize(activity.clipImageView.clip(), 50, 100, 10);
        ModifyUserPorfileActivity.cachedAvatar = activity.previewBitmap;
        ModifyUserPorfileActivity.tempPhotoPath = BitmapUtils.saveBitmap(activity.previewBitmap, activity.path, activity.fileName);
        activity.finish();
    }
}
