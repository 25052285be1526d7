/*
 * Toggles one member's selection in the reminder member grid, keeping the check image's tag and
 * the adapter's selected ids in step.
 */
package com.quatera.onefamily.activity;

import android.view.View;
import android.widget.ImageView;

import com.quatera.onefamily.R;

class WarnRemindMemberCheckListener implements View.OnClickListener {

    final WarnRemindActivity.MemberGridAdapter adapter;
    private final ImageView view;
    private final int position;

    WarnRemindMemberCheckListener(WarnRemindActivity.MemberGridAdapter adapter, ImageView view, int position) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A missing tag counts as unchecked, so the first tap on a fresh cell selects it.
        if (view.getTag() == null) {
            view.setBackgroundResource(R.drawable.yjwa_gd_checked);
            view.setTag("checked");
            // The userId is looked up by position at click time, so position must still index
            // adapter.userInfos.data.
            adapter.addSelected(adapter.userInfos.data.get(position).userId);
        } else {
            String tag = view.getTag().toString();
            if (tag.equals("normal")) {
                view.setBackgroundResource(R.drawable.yjwa_gd_checked);
                view.setTag("checked");
                adapter.addSelected(adapter.userInfos.data.get(position).userId);
            } else if (tag.equals("checked")) {
                view.setBackgroundResource(R.drawable.yjwa_gd_normal);
                view.setTag("normal");
                adapter.removeSelected(adapter.userInfos.data.get(position).userId);
            }
        }
    }
}
