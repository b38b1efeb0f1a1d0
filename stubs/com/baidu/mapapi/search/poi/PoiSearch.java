// Stand-in for the Baidu map SDK's place search. There is no map service here: every search answers, at once, that it found no place.
package com.baidu.mapapi.search.poi;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || listener == null || option == null || option.location == null) {
            return false;
        }
        listener.onGetPoiResult(new PoiResult());
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
