// Stand-in for the Baidu map SDK's BaiduMap: keeps what is put on the map (overlays, the info window,
// the last map status, the listeners) in public fields, keeps a centre and scale for its Projection,
// and calls the map-loaded callback (posted to the main thread) after the MapView's first layout.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    final MapView view;
    public final List<Overlay> overlays = new ArrayList<Overlay>();
    public InfoWindow infoWindow;
    public MapStatusUpdate mapStatus;
    public boolean myLocationEnabled = true;
    public OnMapClickListener mapClickListener;
    public OnMarkerClickListener markerClickListener;
    public OnMapLoadedCallback mapLoadedCallback;
    private boolean loaded;
    private final UiSettings uiSettings = new UiSettings();
    // The view's centre shows this point; one pixel spans degPerPx degrees (zoom 12 at first).
    LatLng center = new LatLng(0, 0);
    double degPerPx = degPerPx(12);

    BaiduMap(MapView view) {
        this.view = view;
    }

    private static double degPerPx(float zoom) {
        return 360 / (256 * Math.pow(2, zoom));
    }

    /**
     * Fires the load callback after the MapView's first layout, with no tiles to wait for; the
     * Baidu SDK calls onMapLoaded once the map itself has loaded.
     */
    void laidOut() {
        if (!loaded) {
            loaded = true;
            if (mapLoadedCallback != null) {
                final OnMapLoadedCallback callback = mapLoadedCallback;
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onMapLoaded();
                    }
                });
            }
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The overlay is only kept in the list and nothing is drawn, unlike the SDK, which shows it on
     * the map.
     */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update;
        if (update.bounds != null) {
            LatLng ne = update.bounds.northeast, sw = update.bounds.southwest;
            center = new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2);
            double span = Math.max((ne.latitude - sw.latitude) / Math.max(1, view.getHeight()),
                    (ne.longitude - sw.longitude) / Math.max(1, view.getWidth()));
            if (span > 0) {
                degPerPx = span;
            }
        } else {
            center = update.target;
            if (!Float.isNaN(update.zoom)) {
                degPerPx = degPerPx(update.zoom);
            }
        }
    }

    public Projection getProjection() {
        return new Projection(this);
    }
}
