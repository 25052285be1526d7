/*
 * On click, opens JoinGroupActivity with the owning ChoiceIdFamilyActivity's from value as the
 * "from" extra, then finishes that activity so back does not return to it.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class ChoiceIdJoinGroupListener implements View.OnClickListener {
    final ChoiceIdFamilyActivity activity;

    ChoiceIdJoinGroupListener(ChoiceIdFamilyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, JoinGroupActivity.class);
        intent.putExtra("from", this.activity.from);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
