/*
 * Opens the family-group creation screen from MainNewActivity, adding a "from" extra set to
 * "porfile" to the launching intent.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class CreateFamilyGroupClickListener implements View.OnClickListener {
    final MainNewActivity activity;

    CreateFamilyGroupClickListener(MainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, CreateFamilyGroup.class);
        intent.putExtra("from", "porfile");
        this.activity.startActivity(intent);
    }
}
