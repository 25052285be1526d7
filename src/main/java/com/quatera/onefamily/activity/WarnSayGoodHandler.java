/*
 * Runs greeting-screen updates on the handler's thread: 1 refreshes the member grid, 2 follows a
 * send, and 256 fills the phrase grid once the history query has finished.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quatera.onefamily.net.response.info2.WarnSayGoodInfos;

class WarnSayGoodHandler extends Handler {

    final WarnSayGoodActivity activity;

    WarnSayGoodHandler(WarnSayGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.refreshMemberGrid();
        }
        if (msg.what == 2) {
            Toast.makeText(activity, "创建问安成功", Toast.LENGTH_SHORT).show();
            WarnSayGoodInfos infos = new WarnSayGoodInfos();
            // The input is read and saved as a history entry before finish closes the screen.
            infos.word = activity.questionInput.getText().toString().trim();
            activity.saveHistory(infos);

            activity.finish();
        } else if (msg.what == 256) {
            activity.fillPhrases();
        }
    }
}
