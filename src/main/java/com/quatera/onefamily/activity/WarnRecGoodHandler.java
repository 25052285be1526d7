/*
 * Applies network results to the received-greetings list on the handler's thread: message 1
 * finishes a list load and message 2 marks one row as completed, while other values are ignored.
 */
package com.quatera.onefamily.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class WarnRecGoodHandler extends Handler {

    final WarnRecGoodActivity activity;

    WarnRecGoodHandler(WarnRecGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // The refresh always completes and the list is shown, even empty; an empty response
            // leaves the offset untouched.
            activity.pullToRefreshList.onRefreshComplete();
            if (activity.listInfos.data.size() > 0) {
                // The last item's id becomes the paging cursor for the next pull-up load, so ids
                // must be decimal integers or parseInt throws.
                activity.offset = Integer.parseInt(activity.listInfos.data.get(activity.listInfos.data.size() - 1).id);
            }
            activity.adapter.setData(activity.listInfos);
            activity.adapter.notifyDataSetChanged();
        } else if (msg.what == 2) {
            Toast.makeText(activity, "修改状态已成功", Toast.LENGTH_SHORT).show();
            // msg.obj carries the row index as text, e.g. "3" marks the fourth row of the
            // adapter's data as complete.
            int index = Integer.parseInt(msg.obj.toString());
            activity.adapter.getData().data.get(index).isComplete = "1";
            activity.adapter.setData(activity.listInfos);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
