package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that runs the capture once the delayed message arrives.
 */
class WishShareHandler extends Handler {
    final WishShareActivity activity;

    WishShareHandler(WishShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message triggers a capture regardless of what; shareToMoments is read at delivery time.
        activity.captureAndShare(activity.shareToMoments);
    }
}
