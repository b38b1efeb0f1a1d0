package com.pelmevex.app89296.activity.Pai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.MapAddressResultData;

import callback.Callback;

public class LocationPicker extends BaseActivity {
    /** Told the place the user picks on the map. */
    public static Callback<MapAddressResultData> pendingCallback;

    public static void open(Context context, String latitude, String longitude, String label, boolean isShowTranspose,
                            String requestId, Callback<MapAddressResultData> callback) {
        pendingCallback = callback;
        Intent intent = new Intent(context, LocationPicker.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("label", label);
        intent.putExtra("isShowTranspose", isShowTranspose);
        intent.putExtra("requestId", requestId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the picker at the given place for the page named by from (AppConstants.Location.From). */
    public static void pickLocation(Context context, String latitude, String longitude, String from, Callback<MapAddressResultData> callback) {
        open(context, latitude, longitude, "", false, from, callback);
    }

    /** Opens the picker for the use named by pickType (AppConstants.Location.PickType). */
    public static void navToActivity(Context context, String latitude, String longitude, String pickType, Callback<MapAddressResultData> callback) {
        open(context, latitude, longitude, "", false, pickType, callback);
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }
}
