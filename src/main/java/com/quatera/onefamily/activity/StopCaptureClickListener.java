/*
 * Follows the same steps as the Moments capture button but sets shareToMoments to false, then
 * posts message 1001 to the activity's handler after 500 ms.
 */
package com.quatera.onefamily.activity;

import android.view.View;
import android.widget.Toast;

/**
 * Starts a capture that is then shared to a WeChat chat.
 */
class StopCaptureClickListener implements View.OnClickListener {
    final WishShareActivity activity;

    StopCaptureClickListener(WishShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before the delayed message is posted, so it is already false when the
        // capture message arrives.
        activity.shareToMoments = false;
        activity.setShareVisible(false);
        Toast.makeText(activity, "正在截图中，请稍后", Toast.LENGTH_SHORT).show();
        activity.handler.sendEmptyMessageDelayed(1001, 500);
    }
}
