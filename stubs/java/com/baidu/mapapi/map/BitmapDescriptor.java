// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker icon, kept as the view or drawable
// resource it was made from (nothing is rendered).
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    public View view;
    public final int resourceId;

    BitmapDescriptor(View view, int resourceId) {
        this.view = view;
        this.resourceId = resourceId;
    }

    /**
     * This only drops the view, unlike the SDK, whose recycle frees the icon's bitmap.
     */
    public void recycle() {
        view = null;
    }
}
