// Stand-in for the Baidu map SDK's UiSettings: keeps the overlooking-gesture flag.
package com.baidu.mapapi.map;

public class UiSettings {
    public boolean overlookingGesturesEnabled = true;

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
    }
}
