package map;

import android.content.Context;

/**
 * Stand-in for the maps and location SDK (Amap, Baidu or Huawei by build): starting it keeps the
 * key and the POI-cache switch; no map service is reached.
 */
public class MapSdk {
    private static final MapSdk INSTANCE = new MapSdk();

    private Context context;
    private String apiKey;
    private boolean poiCacheOpen;

    public static MapSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String apiKey, boolean poiCacheOpen) {
        this.context = context;
        this.apiKey = apiKey;
        this.poiCacheOpen = poiCacheOpen;
    }

    public boolean isInited() {
        return context != null;
    }

    public String getApiKey() {
        return apiKey;
    }

    public boolean isPoiCacheOpen() {
        return poiCacheOpen;
    }
}
