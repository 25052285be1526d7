/*
 * Main-thread handler for LockScreenActivity. Code 4 carries the poll countdown in arg1. Code 1
 * refreshes the shown status once userStatus has data. Codes 2 and 3 confirm a lock or unlock
 * order with a toast and put the screen into its waiting state.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LockScreenHandler extends Handler {
    final LockScreenActivity activity;

    LockScreenHandler(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 4) {
            int countdown = msg.arg1;
            // A positive count shows the seconds left. At zero the screen reverts to the unlocked
            // layout, re-enables input and the button, and clears waiting, so LockStatusPollTask
            // cancels its timer on its next tick. Negative counts change nothing.
            if (countdown > 0) {
                this.activity.resultText.setText("锁屏中... " + countdown + "秒");
            } else if (countdown == 0) {
                this.activity.locked = false;
                this.activity.resultText.setText("未锁定");
                this.activity.resultText.setTextColor(0xFF45BE5C);
                this.activity.helpText.setText("点击确定锁屏按钮可以锁定该用户手机");
                this.activity.submitButton.setText("确认锁定");
                this.activity.numsInput.setEnabled(true);
                this.activity.submitButton.setEnabled(true);
                this.activity.waiting = false;
            }
        } else if (msg.what == 1) {
            if (this.activity.userStatus != null && this.activity.userStatus.data != null) {
                this.activity.updateStatus();
            }
        } else if (msg.what == 2) {
            Toast.makeText(this.activity, "请稍等，锁屏命令正在发出", Toast.LENGTH_SHORT).show();
            this.activity.enterWaitState();
        } else if (msg.what == 3) {
            Toast.makeText(this.activity, "请稍等，解锁命令正在发出", Toast.LENGTH_SHORT).show();
            this.activity.enterWaitState();
        }
    }
}
