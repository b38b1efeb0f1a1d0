package com.pelmevex.app89296.util;

import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.pelmevex.app89296.entity.BaiduEntity;

/**
 * Asks the location client for a fix and hands it to the callback as a BaiduEntity: the cached one, else a fresh
 * one when it comes, else a failure.
 */
public class LocationHelper {

    public interface LocationCallback {
        void response(BaiduEntity locationInfo);
    }

    public void startLocation(LocationClient client, LocationCallback callback) {
        client.start();
        Location location = client.getLastKnownLocation();
        // With no fix cached yet, the answer waits for the fresh one that the client asks for.
        if (location == null && client.requestFix(() -> startLocation(client, callback))) {
            return;
        }
        BaiduEntity entity = new BaiduEntity();
        if (location == null) {
            entity.setErrorCode(BDLocation.TypeCriteriaException);
            entity.setLatitude(Double.MIN_VALUE);
            entity.setLongitude(Double.MIN_VALUE);
        } else {
            entity.setErrorCode(LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
            entity.setLatitude(location.getLatitude());
            entity.setLongitude(location.getLongitude());
        }
        callback.response(entity);
    }

    /** Asks for a fix, the same as startLocation. */
    public void requestLocation(LocationClient client, LocationCallback callback) {
        startLocation(client, callback);
    }
}
