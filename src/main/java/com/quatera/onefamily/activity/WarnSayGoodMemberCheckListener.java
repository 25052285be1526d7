/*
 * Toggles one member's selection in the greeting member grid, keeping the check image's tag and
 * the adapter's selected ids in step.
 */
package com.quatera.onefamily.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.quatera.onefamily.R;

class WarnSayGoodMemberCheckListener implements View.OnClickListener {

    final WarnSayGoodActivity.MemberGridAdapter adapter;
    private final ImageView view;
    private final int position;

    WarnSayGoodMemberCheckListener(WarnSayGoodActivity.MemberGridAdapter adapter, ImageView view, int position) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null tag counts as unchecked, so the first tap on a fresh cell selects it.
        if (view.getTag() == null) {
            view.setBackgroundResource(R.drawable.yjwa_gd_checked);
            view.setTag("checked");
            // The userId is looked up by position at click time, so position must still index
            // adapter.members.data.
            adapter.addSelected(adapter.members.data.get(position).userId);
        } else {
            String tag = view.getTag().toString();
            // An empty tag is also treated as unchecked here, so a tag reset to "" selects on the
            // next tap.
            if (TextUtils.isEmpty(tag) || tag.equals("normal")) {
                view.setBackgroundResource(R.drawable.yjwa_gd_checked);
                view.setTag("checked");
                adapter.addSelected(adapter.members.data.get(position).userId);
            } else if (tag.equals("checked")) {
                view.setBackgroundResource(R.drawable.yjwa_gd_normal);
                view.setTag("normal");
                adapter.removeSelected(adapter.members.data.get(position).userId);
            }
        }
    }
}
