// Stand-in for the Baidu location SDK's client: no map service here, so a fix is the device's last known
// position from Android's LocationManager (GPS first, then network), or none; a fresh one is asked of the same providers.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class LocationClient {
    private final Context context;
    private boolean started;
    private LocationListener fixListener;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
        if (fixListener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(fixListener);
            fixListener = null;
        }
    }

    /** Asks for one fresh fix (GPS first, then network); onFix runs when it comes. False when no provider is on or may be read. */
    public boolean requestFix(Runnable onFix) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                fixListener = location -> {
                    fixListener = null;
                    onFix.run();
                };
                try {
                    manager.requestSingleUpdate(provider, fixListener, Looper.getMainLooper());
                    return true;
                } catch (SecurityException e) {
                    fixListener = null;
                    return false;
                }
            }
        }
        return false;
    }

    public boolean isStarted() {
        return started;
    }

    /** The last known position, null when the device has none or the app may not read it. */
    public Location getLastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
