/*
 * Click handler that opens LocationUnreadActivity from the location map's unread area, passing no
 * extras.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

/*
* 跳转到未读列表
* */

class LocationUnreadOpenListener implements View.OnClickListener {
    private final LocationFamilyActivity locationFamilyActivity;

    LocationUnreadOpenListener(LocationFamilyActivity activity) {
        locationFamilyActivity = activity;
    }

    @Override
    public void onClick(View v) {
        locationFamilyActivity.startActivity(new Intent(locationFamilyActivity, LocationUnreadActivity.class));
    }
}
