/*
 * Lets the user search for places near their current position and pick one from a paged list. init
 * wires the views and starts a location request when the permission is held, or
 * onRequestPermissionsResult starts it. A successful fix stores currentLocation, which
 * searchNearby needs before it sends any query. Typing in the search bar posts a delayed message
 * to ActivityHandler that resets the page and searches. Scrolling to the end asks for the next
 * page. Results arrive in poiSearchListener, which appends them to AddressAdapter and sets its
 * footer. pageNum, hasMoreData and the adapter are shared by the scroll listener, the search bar
 * callbacks and the handler.
 */
package com.pelmevex.app89296.activity.Chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Chat.adapter.AddressAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app89296.entity.BaiduEntity;
import com.pelmevex.app89296.util.FileUtil;
import com.pelmevex.app89296.util.LocationHelper;
import com.pelmevex.app89296.util.PermissionUtil;
import com.pelmevex.app89296.wedgit.SearchForumBar;
import com.pelmevex.app89296.wedgit.ConfirmDialog;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;

import java.lang.ref.WeakReference;
import java.util.List;

public class PickAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each text change removes any pending message 1 and posts a new one after this delay. Typing
     * four letters quickly therefore gives one search, 500 ms after the last key.
     */
    private final int searchDelayMs = 500;
    /**
     * 地址列表
     */
    private RecyclerView recyclerView;
    /**
     * The adapter also receives the handler. ActivityHandler's case 1103 reruns the search for the
     * current page without changing pageNum.
     */
    private AddressAdapter addressAdapter;

    /**
     * 搜索框
     */
    private SearchForumBar searchForumBar;

    /**
     * 定位
     */
    private LocationHelper locationHelper;
    private LocationClient locationClient;
    /**
     * Null until the first successful fix, and each later fix overwrites it.
     */
    private LatLng currentLocation;

    /**
     * 搜索poi
     */
    private PoiSearch poiSearch;
    /**
     * Zero-based page index sent with each query. A new search, a clear and the debounced text
     * change reset it to 0, and the scroll listener increments it.
     */
    private int pageNum = 0;// 当前请求第几页数据

    private LinearLayoutManager layoutManager;
    /**
     * Built in the field initializer, so it exists before setupViews passes it to the adapter and
     * the text listener posts to it.
     */
    private ActivityHandler handler = new ActivityHandler(this);
    /**
     * Gates the scroll listener's next-page request.
     */
    private boolean hasMoreData = true;
    private Toolbar toolbar;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pick_address);
        setSlidrCanBack();
        findViews();
        setupViews();
        // Locating starts here when the location permission is held; otherwise the user is asked,
        // and onRequestPermissionsResult starts it. Until a fix sets currentLocation, searchNearby
        // sends nothing.
        if (PermissionUtil.checkLocationPermission(this)) {
            startLocating();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without the permission the fix fails, and startLocating shows the settings dialogs.
        if (requestCode == 124) {
            startLocating();
        }
    }

    @Override
    protected void onInitData() {

    }

    private void findViews() {
        toolbar = findViewById(R.id.tool_bar);
        recyclerView = findViewById(R.id.recyclerView);
        searchForumBar = findViewById(R.id.search_forum_Bar);
    }

    private void setupViews() {
        initToolbar(toolbar, "");//添加toolbar
        addressAdapter = new AddressAdapter(this, handler);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(addressAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only once scrolling stops with the last item fully
                // visible. For example, with 11 items, position 10 fully visible gives 10 + 1 ==
                // 11.
                int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = addressAdapter.getItemCount();
                if (lastVisibleItem + 1 == totalItemCount && newState == RecyclerView.SCROLL_STATE_IDLE && hasMoreData) {
                    // The footer is set before the page is incremented and the query is sent. The
                    // result callback later replaces it with 1104 or 1105.
                    addressAdapter.setFooterState(1103);
                    pageNum++;
                    searchNearby(searchForumBar.getSearchText());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        searchForumBar.setOnSearchListener(new SearchForumBar.OnSearchListener() {
            @Override
            public void onSearch(String searchText) {
                hideKeyboard(recyclerView);
                // Whitespace-only text gets a toast. Otherwise the untrimmed text is searched from
                // page 0 on an emptied list.
                if (!searchText.trim().isEmpty()) {
                    addressAdapter.clearData();
                    pageNum = 0;
                    searchNearby(searchText);
                } else {
                    Toast.makeText(PickAddressActivity.this, "请输入搜索内容……", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onClear() {
                // Hides and empties the list and resets the page, so the next query starts from
                // page 0.
                recyclerView.setVisibility(View.INVISIBLE);
                addressAdapter.clearData();
                pageNum = 0;
                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTextChanged(String text) {
                if (!TextUtils.isEmpty(text)) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // Dropping the pending message before posting a new one keeps only the latest
                    // text change scheduled.
                    if (handler.hasMessages(1))
                        handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, searchDelayMs);

                } else {
                    recyclerView.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    private void startLocating() {
        // The null check makes the search object, helper and client get created together only on
        // the first call. A later call, such as from the permission result, reuses them and just
        // requests a new fix.
        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
            locationHelper = new LocationHelper();
            locationClient = new LocationClient(this);
        }

        locationHelper.requestLocation(locationClient, new LocationHelper.LocationCallback() {
            @Override
            public void response(BaiduEntity locationInfo) {
                // A fix counts as failed when the longitude is null or equals Double.MIN_VALUE,
                // the smallest positive double.
                if (locationInfo.getLongitude() != null && locationInfo.getLongitude() != Double.MIN_VALUE) {
                    //定位成功
                    currentLocation = new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude());
                    // If text was typed before the fix arrived, the search runs now with that
                    // text. Empty text keeps the list hidden.
                    if (TextUtils.isEmpty(searchForumBar.getSearchText()))
                        recyclerView.setVisibility(View.INVISIBLE);
                    else
                        searchNearby(searchForumBar.getSearchText());
                } else {
                    //定位失败
                    if ((!isGpsEnabled() && !isWifiConnected(PickAddressActivity.this))) {
                        showGpsDialog();
                    } else {
                        showPermissionDialog();
                    }
                }
            }
        });
    }

    /**
     * 根据经纬度搜索附近位置
     */
    private void searchNearby(String searchKey) {
        // Nothing is sent when the key is empty or no fix exists yet, so the footer keeps whatever
        // state it had. The query sorts nearest first, uses radius 100000 and asks for pages of 10
        // at pageNum.
        if (!TextUtils.isEmpty(searchKey) && currentLocation != null) {
            poiSearch.searchNearby(new PoiNearbySearchOption().keyword(searchKey)
                    .sortType(PoiSortType.distance_from_near_to_far).location(currentLocation).pageNum(pageNum).radius(100000).pageCapacity(10));
        }
    }

    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Results are appended, not replaced, which is why every new search clears the adapter
            // first. An item count of 1 or less sets footer 1105; anything larger sets 1104.
            List<PoiInfo> poiInfos = poiResult.getAllPoi();
            addressAdapter.addData(poiInfos);
            if (addressAdapter.getItemCount() <= 1) {
                addressAdapter.setFooterState(1105);
            } else {
                addressAdapter.setFooterState(1104);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // poiSearch is null when startLocating never ran, so the check avoids destroying a search
        // that was never created.
        if (poiSearch != null)
            poiSearch.destroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * True only when an active network exists and its type is Wi-Fi; no active network gives
     * false.
     */
    private static boolean isWifiConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 是否开启了GPS
     */
    private boolean isGpsEnabled() {
        LocationManager locationManager = ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE));
        // Only the GPS provider is checked; network-based location is not considered here.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 提示打开权限
     */
    private void showPermissionDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(mContext);
        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The package URI built from the string resource opens this app's own details page
                // in system settings.
                intent.setData(Uri.parse("package:" + FileUtil.getString(R.string.package_name)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showInfo("请检查是否打开定位权限", "去设置", "取消");
    }

    private void showGpsDialog() {
        ConfirmDialog dialogGps = createGpsDialog();
        dialogGps.showInfo("请检查是否开启GPS或Wifi", "去设置", "取消");
    }

    private ConfirmDialog createGpsDialog() {
        final ConfirmDialog dialogGps = new ConfirmDialog(this, R.style.DialogTheme);
        dialogGps.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogGps.dismiss();
            }
        });
        dialogGps.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogGps.dismiss();
                // Opens the general settings screen rather than a specific location page.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
        return dialogGps;
    }


    private void hideKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the window token of the given view; any attached view of
        // this window works.
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * handleMessage works on the enclosing activity's fields directly; activityRef is set once in
     * the constructor.
     */
    private class ActivityHandler extends Handler {
        private WeakReference<Activity> activityRef;

        ActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Case 1 is the debounced text-change search: page 0 on an emptied list. Case
                    // 1103 below queries the current page without clearing.
                    pageNum = 0;
                    addressAdapter.clearData();
                    searchNearby(searchForumBar.getSearchText());
                    break;
                case 1103:
                    searchNearby(searchForumBar.getSearchText());
                    break;
                default:
                    break;
            }
        }
    }
}
