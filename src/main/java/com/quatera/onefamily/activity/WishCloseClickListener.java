/*
 * Click handler that closes the family wish screen by finishing the WishFamilyActivity passed to
 * its constructor.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class WishCloseClickListener implements View.OnClickListener {

    final WishFamilyActivity activity;
    
    WishCloseClickListener(WishFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
