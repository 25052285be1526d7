/*
 * Applies a loaded page of sent greetings to the list on the handler's thread when message 1
 * arrives.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;

class WarnSentGoodHandler extends Handler {

    final WarnSentGoodActivity activity;

    WarnSentGoodHandler(WarnSentGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // The refresh always completes and the list is shown, even empty.
            activity.listView.onRefreshComplete();
            if (activity.sentList.data.size() > 0) {
                // The last item's id becomes lastId, the cursor for the next pull-up, so ids must
                // be decimal integers; an empty page keeps lastId.
                activity.lastId = Integer.parseInt(activity.sentList.data.get(activity.sentList.data.size() - 1).id);
            }
            activity.adapter.setData(activity.sentList);
            activity.adapter.notifyDataSetChanged();
        }
    }

}
