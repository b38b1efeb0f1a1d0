package com.pelmevex.app89296.activity.Pai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.util.LocationHelper;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.MapAddressResultData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import callback.Callback;

/**
 * 选择位置：列出给定位置（未给出时为当前定位）附近的地点，选中的地点交给调用方。
 */
public class LocationPicker extends BaseActivity {
    /** The row that gives no place name: callers keep its coordinates but show no address. */
    public static final String NO_PLACE = "显示位置";

    /** Told the place the user picks on the map. */
    public static Callback<MapAddressResultData> pendingCallback;

    public ListView placesView;
    public Geocoder geocoder;
    public LocationClient locationClient;
    public List<MapAddressResultData> places = new ArrayList<>();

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
        setContentView(R.layout.activity_location_picker);
        ((TextView) findViewById(R.id.tv_location_label)).setText(getIntent().getStringExtra("label"));
        placesView = findViewById(R.id.lv_places);
        placesView.setOnItemClickListener((parent, view, position, id) -> pick(places.get(position)));
        geocoder = new Geocoder(this);
        locationClient = new LocationClient(this);
    }

    /** The places are looked up again each time the page shows (e.g. back from the location settings). */
    @Override
    protected void onResume() {
        super.onResume();
        showPlaces();
    }

    /** A location still being looked for is asked for again on the next resume. */
    @Override
    protected void onPause() {
        locationClient.stop();
        super.onPause();
    }

    /** Lists the places around the position once it is known; the address lookup runs off the main thread. */
    public void showPlaces() {
        position(position -> {
            Runnable lookup = () -> {
                List<MapAddressResultData> found = new ArrayList<>();
                found.add(place(NO_PLACE, position));
                if (position != null) {
                    try {
                        for (Address address : geocoder.getFromLocation(position[0], position[1], 10)) {
                            String name = TextUtils.isEmpty(address.getFeatureName()) ? address.getAddressLine(0) : address.getFeatureName();
                            found.add(place(name, address.hasLatitude() && address.hasLongitude()
                                    ? new double[]{address.getLatitude(), address.getLongitude()} : position));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                List<String> names = new ArrayList<>();
                for (MapAddressResultData place : found) {
                    names.add(place.poi_name);
                }
                runOnUiThread(() -> {
                    places.clear();
                    places.addAll(found);
                    placesView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
                });
            };
            if (position == null) {
                lookup.run();
            } else {
                new Thread(lookup).start();
            }
        });
    }

    /** Hands on the position the caller gives, else null at once and the device's location once it is found. */
    private void position(Callback<double[]> found) {
        String latitude = getIntent().getStringExtra("latitude");
        String longitude = getIntent().getStringExtra("longitude");
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            found.getData(new double[]{Double.parseDouble(latitude), Double.parseDouble(longitude)});
            return;
        }
        found.getData(null);
        new LocationHelper().startLocation(locationClient, info -> {
            if (info.getLongitude() != null && info.getLongitude() != Double.MIN_VALUE) {
                found.getData(new double[]{info.getLatitude(), info.getLongitude()});
            }
        });
    }

    private static MapAddressResultData place(String name, double[] position) {
        MapAddressResultData place = new MapAddressResultData();
        place.poi_name = name;
        place.latitude = position == null ? "" : String.valueOf(position[0]);
        place.lontitude = position == null ? "" : String.valueOf(position[1]);
        return place;
    }

    public void pick(MapAddressResultData place) {
        if (pendingCallback != null) {
            pendingCallback.getData(place);
            pendingCallback = null;
        }
        finish();
    }
}
