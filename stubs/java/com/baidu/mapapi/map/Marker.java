// Stand-in for the Baidu map SDK's Marker: a marker overlay with a title and the position of its MarkerOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private String title;

    Marker(MarkerOptions options) {
        super(options);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return ((MarkerOptions) options).position;
    }
}
