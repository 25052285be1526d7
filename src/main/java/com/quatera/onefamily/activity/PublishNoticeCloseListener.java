/*
 * Close button handler that finishes JrggActivity without sending the notice being typed.
 */
package com.quatera.onefamily.activity;

import android.view.View;

/*
* 关闭
* */

class PublishNoticeCloseListener implements View.OnClickListener {
    private final JrggActivity jrggActivity;

    PublishNoticeCloseListener(JrggActivity activity) {
        jrggActivity = activity;
    }

    @Override
    public void onClick(View v) {
        jrggActivity.finish();
    }
}
