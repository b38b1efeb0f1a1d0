package com.pelmevex.app89296.util;

import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.pelmevex.app89296.entity.BaiduEntity;

/**
 * Asks the location client for a fix and hands it to the callback as a BaiduEntity.
 */
public class LocationHelper {

    public interface LocationCallback {
        void response(BaiduEntity locationInfo);
    }

    public void startLocation(LocationClient client, LocationCallback callback) {
        client.start();
        Location location = client.getLastKnownLocation();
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

    /** A fresh fix, the same as startLocation. */
    public void requestLocation(LocationClient client, LocationCallback callback) {
        startLocation(client, callback);
    }
}
