/*
 * Reports the device's location to registered listeners as a BDLocation. start reads Android's
 * last known location, and if there is none it asks a lazily created LocationClient for a fix,
 * handing it start itself as the callback. When a location is found, each listener gets its
 * coordinates, tagged as GPS or network. When requestFix returns false, they get a location of
 * type TypeCriteriaException instead. stop clears the started flag and stops the fix client if one
 * was made.
 */
package com.pelmevex.app89296.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the device's location for its listeners: on start it reports the last location Android
 * knows (GPS first, then network), else the fresh one when it comes, or a failed location when
 * there is none or no permission.
 */
public class LocationService {
    private final Context context;
    /**
     * Registration keeps this list free of nulls and duplicates.
     */
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;
    private LocationClient fixClient;

    public LocationService(Context context) {
        this.context = context;
    }

    public void registerListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption defaultOption = new LocationClientOption();
        defaultOption.setIsNeedAddress(true);
        // Along with asking for an address, the default option sets a scan span of 0.
        defaultOption.setScanSpan(0);
        return defaultOption;
    }

    public void setLocationOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        // The flag is set before any lookup, so isStarted is true even while a fix is still
        // pending.
        started = true;
        BDLocation result = new BDLocation();
        Location location = lastKnownLocation();
        if (location == null) {
            if (fixClient == null) {
                fixClient = new LocationClient(context);
            }
            // When the request is accepted, start returns here with no report. It reports when the
            // callback runs start again and finds a location. When requestFix returns false, the
            // code below reports a failure.
            if (fixClient.requestFix(this::start)) {
                return;
            }
        }
        if (location == null) {
            result.setLocType(BDLocation.TypeCriteriaException);
        } else {
            // Any provider other than GPS, network included, is tagged as a network location.
            result.setLocType(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                    ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
            result.setLatitude(location.getLatitude());
            result.setLongitude(location.getLongitude());
            // The accuracy in metres becomes the radius.
            result.setRadius(location.getAccuracy());
            // The time is Location's UTC milliseconds, written as a decimal string.
            result.setTime(String.valueOf(location.getTime()));
            result.setHasAltitude(location.hasAltitude());
            result.setAltitude(location.getAltitude());
        }
        // The listeners are walked over a copy, so a listener that unregisters itself during the
        // callback does not disturb the loop.
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(result);
        }
    }

    public void stop() {
        started = false;
        if (fixClient != null) {
            fixClient.stop();
        }
    }

    private Location lastKnownLocation() {
        // Either fine or coarse permission is enough. With neither, no provider is asked and start
        // treats the result as no location.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // GPS is preferred, and the network provider is asked only when GPS has nothing
            // stored.
            return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
