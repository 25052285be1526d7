/*
 * Click handler that closes the wish-share screen by finishing the WishShareActivity passed to its
 * constructor.
 */
package com.quatera.onefamily.activity;

import android.view.View;

class WishShareCloseListener implements View.OnClickListener {

    final WishShareActivity activity;
    
    WishShareCloseListener(WishShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
