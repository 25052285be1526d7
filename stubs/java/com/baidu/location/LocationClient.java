// Stand-in for the Baidu location SDK's LocationClient. This machine has no positioning device, so the
// fix comes from the system property "location_fix" ("lat,lng[,city[,cityCode]]", read at each start()
// or requestLocation()); without it the BDLocation carries TypeCriteriaException. One fix per call is
// delivered on the main thread to every registered listener, unless the client was stopped meanwhile.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * The option is only kept. The real client repeats fixes at the option's scan span; here one
     * comes per call.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        if (started) {
            deliver();
        }
    }

    private void deliver() {
        final BDLocation location = new BDLocation();
        String fix = System.getProperty("location_fix");
        if (fix != null && fix.length() > 0) {
            String[] parts = fix.split(",", 4);
            location.latitude = Double.parseDouble(parts[0].trim());
            location.longitude = Double.parseDouble(parts[1].trim());
            location.city = parts.length > 2 ? parts[2] : null;
            location.cityCode = parts.length > 3 ? parts[3] : null;
            location.locType = BDLocation.TypeNetWorkLocation;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }
}
