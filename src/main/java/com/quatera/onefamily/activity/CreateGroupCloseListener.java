/*
 * Click handler that closes the group-creation screen by finishing the CreateFamilyGroup activity
 * it was built with.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class CreateGroupCloseListener implements View.OnClickListener {

    final CreateFamilyGroup group;

    CreateGroupCloseListener(CreateFamilyGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        group.finish();
    }
}
