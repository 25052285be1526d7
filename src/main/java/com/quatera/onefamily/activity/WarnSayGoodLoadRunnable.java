/*
 * Loads every saved greeting history row into the activity, then posts message 256 so the handler
 * fills the phrase grid afterward on its own thread.
 */
package com.quatera.onefamily.activity;

import com.quatera.onefamily.net.response.info2.WarnSayGoodInfos;

class WarnSayGoodLoadRunnable implements Runnable {

    final WarnSayGoodActivity activity;

    WarnSayGoodLoadRunnable(WarnSayGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.historyInfos = activity.database.queryAll(WarnSayGoodInfos.class);
        activity.handler.sendEmptyMessage(256);
    }
}
