/*
 * Opens the safe-zone setup screen from the location map, passing the whole locationInfos as the
 * "info" extra. It does so only once both hasGroupList and hasLocation are set, and otherwise
 * shows a waiting toast.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/*
* 设置安全围栏界面跳转按钮
* */

class LocationSetSafeOpenListener implements View.OnClickListener {
    private final LocationFamilyActivity locationFamilyActivity;

    LocationSetSafeOpenListener(LocationFamilyActivity activity) {
        locationFamilyActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (locationFamilyActivity.hasGroupList && locationFamilyActivity.hasLocation) {
            // A null userLocation list is reported by a toast rather than opening the screen with
            // no members.
            if (locationFamilyActivity.locationInfos.data.userLocation == null) {
                Toast.makeText(locationFamilyActivity, "暂无家庭圈成员地理位置数据", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(locationFamilyActivity, LocationSetSafeActivity.class);
                intent.putExtra("info", locationFamilyActivity.locationInfos);
                locationFamilyActivity.startActivity(intent);
            }
        } else {
            Toast.makeText(locationFamilyActivity, "正在为你加载数据，请稍后", Toast.LENGTH_SHORT).show();
        }
    }
}
