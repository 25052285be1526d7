// Stand-in for the Baidu map SDK's MapView: a plain ViewGroup (inflatable from a layout) that holds a
// BaiduMap and tells it when it has been laid out. It draws no tiles and has no children of its own.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class MapView extends ViewGroup {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * These do nothing here, unlike the SDK's MapView, whose lifecycle calls pause, resume and
     * free the map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        map.laidOut();
    }
}
