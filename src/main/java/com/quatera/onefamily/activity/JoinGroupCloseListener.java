/*
 * Close button handler that finishes JoinGroupActivity without any server call.
 */
package com.quatera.onefamily.activity;

import android.view.View;

/*
* 关闭按钮
* */

class JoinGroupCloseListener implements View.OnClickListener {
    private final JoinGroupActivity joinGroupActivity;

    JoinGroupCloseListener(JoinGroupActivity activity) {
        joinGroupActivity = activity;
    }

    @Override
    public void onClick(View v) {
        joinGroupActivity.finish();
    }
}
