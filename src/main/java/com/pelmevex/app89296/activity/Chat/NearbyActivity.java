/*
 * Shows a paged list of nearby users, filtered by three values picked in NearbyDialog. Every load
 * first takes a location fix through LocationHelper, then asks PageLoader for one page of
 * NearbyEntity results at those coordinates. Pull-to-refresh, filter changes, scrolling to the
 * list end, retry clicks and handler messages all go through loadData. The fields pageNum,
 * firstLoad and loading carry paging state across these asynchronous callbacks. The first page's
 * outcome is shown in the full-screen loading view, later pages only in the list footer, and after
 * each successful fix a handler message replaces the LocationClient.
 */
package com.pelmevex.app89296.activity.Chat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Chat.adapter.ChatNearbyAdapter;
import com.pelmevex.app89296.api.PageLoader;
import com.pelmevex.app89296.callback.HttpCallback;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app89296.entity.BaiduEntity;
import com.pelmevex.app89296.entity.chat.NearbyEntity;
import com.pelmevex.app89296.util.LogUtil;
import com.pelmevex.app89296.util.PermissionUtil;
import com.wangjing.utilslibrary.StringUtil;
import account.UserManager;
import com.pelmevex.app89296.util.FileUtil;
import com.pelmevex.app89296.util.LocationHelper;
import com.pelmevex.app89296.wedgit.dialog.NearbyDialog;
import com.pelmevex.app89296.wedgit.ConfirmDialog;
import com.baidu.location.LocationClient;
import okhttp3.Request;

public class NearbyActivity extends BaseActivity {
    /**
     * Message codes for handler: FootView_GET_DATA_AGAIN reloads and sets footer state 5,
     * RESET_LOACTIONCLIENT swaps in a fresh LocationClient.
     */
    public final static int FootView_GET_DATA_AGAIN = 1204;
    public final static int RESET_LOACTIONCLIENT = 1205;

    @BindView(R.id.nearby_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.rl_select)
    RelativeLayout rl_select;
    @BindView(R.id.swiperefreshlayout_nearby)
    SwipeRefreshLayout swiperefreshlayout;

    /**
     * Holds the class name, used both as the request tag passed to PageLoader and as the log tag.
     */
    private String tag;
    private LinearLayoutManager layoutManager;
    private ChatNearbyAdapter adapter;
    private NearbyDialog nearbyDialog;

    /**
     * True until a first page is shown; decides whether results and failures go to the full-screen
     * loading view or only to the list footer, and is set back to true when page 1 comes back
     * empty.
     */
    private boolean firstLoad = true;
    /**
     * Next page to request, starting at 1; advanced only in showResult and reset to 1 by
     * pull-to-refresh and by filter changes.
     */
    private int pageNum = 1;
    private boolean enabled = true;
    /**
     * Filter values from NearbyDialog, sent with every page request; all 0 until the dialog
     * reports a choice.
     */
    private int filterFirst = 0, filterSecond = 0, filterThird = 0;
    /**
     * Starts true so the end-of-list scroll trigger stays off until the first request ends;
     * cleared on every response, error or failed fix.
     */
    private boolean loading = true;
    private PageLoader<NearbyEntity> pageLoader;
    private LocationHelper locationHelper;
    /**
     * Last fix as strings, replaced on each successful location callback.
     */
    private String lastLatitude;
    private String lastLongitude;
    private LocationClient locationClient;

    @Override
    protected void onInitData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_nearby);
        ButterKnife.bind(this);
        setSlidrCanBack();
        tool_bar.setContentInsetsAbsolute(0, 0);
        tag = this.getClass().getName();

        // Without a login the activity finishes at once and no views, loader or location client
        // are created, so onDestroy has to cope with a null locationClient.
        if (!UserManager.getInstance().isLogin()) {
            finish();
        } else {
            initViews();
            mLoadingView.showLoading(true);
            pageLoader = new PageLoader<>();
            locationHelper = new LocationHelper();
            locationClient = new LocationClient(this);
            loadData();
        }
    }

    private void initViews() {
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is handed this activity's handler, whose handleMessage serves both message
        // codes above.
        adapter = new ChatNearbyAdapter(this, handler);
        recyclerView.setAdapter(adapter);
        nearbyDialog = new NearbyDialog(this);
        setupListeners();
    }

    private void setupListeners() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 without clearing the rows; showResult clears them
                // only when page 1 arrives, so the old list stays visible while reloading.
                adapter.setFooterState(5);
                pageNum = 1;
                loadData();
            }
        });

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when the final adapter item is visible, scrolling has
                // stopped and no request is running; e.g. with 20 items and last visible position
                // 19, 19 + 1 == 20 triggers a load. Setting loading before loadData stops repeat
                // triggers from later scroll events.
                if (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount() &&
                        newState == RecyclerView.SCROLL_STATE_IDLE && !loading) {
                    adapter.setFooterState(5);
                    loading = true;
                    loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        rl_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter dialog is not opened while a refresh indicator is showing, so filters
                // are not changed mid-refresh.
                if (!swiperefreshlayout.isRefreshing()) {
                    nearbyDialog.show();
                }
            }
        });

        nearbyDialog.setOnFilterListener(new NearbyDialog.OnFilterListener() {
            @Override
            public void onFilter(int first, int second, int third) {
                // New filters start a fresh list: rows are cleared at once and paging restarts at
                // page 1.
                filterFirst = first;
                filterSecond = second;
                filterThird = third;
                pageNum = 1;
                swiperefreshlayout.setRefreshing(true);
                adapter.clear();
                loadData();
            }
        });
    }

    /**
     * Offered when a fix fails although GPS is on or Wi-Fi is connected; the confirm button opens
     * this app's system details page, using the package name from a string resource.
     */
    private void showLocationDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(mContext);
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + FileUtil.getString(R.string.package_name)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showInfo("请检查是否打开定位权限","去设置","取消");
    }


    /**
     * 获取数据
     */
    private void loadData() {
        // Without location permission this returns with no request, so loading and the refresh
        // indicator keep whatever values they had.
        if (!PermissionUtil.checkLocationPermission(this)) {
            return;
        }
        // Every page, not just the first, takes a new location fix before the list request is
        // sent.
        locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback() {
            @Override
            public void response(BaiduEntity result) {
                // A null longitude or one equal to Double.MIN_VALUE counts as no fix; latitude is
                // not checked separately.
                if (result.getLongitude() != null && result.getLongitude() != Double.MIN_VALUE) {
                    lastLongitude = result.getLongitude().toString();
                    lastLatitude = result.getLatitude().toString();
                    if (StringUtil.isEmpty(lastLongitude)) {
                        lastLongitude = "";
                    }

                    if (StringUtil.isEmpty(lastLatitude)) {
                        lastLatitude = "";
                    }
                    loadNearby(lastLongitude, lastLatitude);
                    // After a fix the used client is replaced through the handler, so the next
                    // loadData starts on a new LocationClient.
                    handler.sendEmptyMessage(RESET_LOACTIONCLIENT);
                } else {
                    loading = false;
                    swiperefreshlayout.setRefreshing(false);
                    // With GPS off and no Wi-Fi the general settings dialog is offered; otherwise
                    // the app-settings dialog for the permission is shown.
                    if (!isGpsEnabled() && !isWifiConnected(NearbyActivity.this)) {
                        showGpsDialog();
                    } else {
                        showLocationDialog();
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 124 is handled; on a grant this repeats loadData's location callback
        // without the permission check, on a denial the activity closes and shows a toast.
        if (requestCode == 124) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationHelper.startLocation(locationClient, new LocationHelper.LocationCallback() {
                    @Override
                    public void response(BaiduEntity result) {
                        if (result.getLongitude() != null && result.getLongitude() != Double.MIN_VALUE) {
                            lastLongitude = result.getLongitude().toString();
                            lastLatitude = result.getLatitude().toString();
                            if (StringUtil.isEmpty(lastLongitude)) {
                                lastLongitude = "";
                            }

                            if (StringUtil.isEmpty(lastLatitude)) {
                                lastLatitude = "";
                            }
                            loadNearby(lastLongitude, lastLatitude);
                            handler.sendEmptyMessage(RESET_LOACTIONCLIENT);
                        } else {
                            loading = false;
                            swiperefreshlayout.setRefreshing(false);
                            if (!isGpsEnabled() && !isWifiConnected(NearbyActivity.this)) {
                                showGpsDialog();
                            } else {
                                showLocationDialog();
                            }
                        }
                    }
                });
            } else {
                finish();
                Toast.makeText(this, "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 是否开启GPS的窗体
     */
    private void showGpsDialog() {
        ConfirmDialog alertDialog = createGpsDialog();
        alertDialog.showInfo("请检查是否开启GPS或Wifi", "去设置", "取消");
    }

    /**
     * 附近某人
     */
    private void loadNearby(final String lastLongitude, final String lastLatitude) {
        // Recreated if it has been nulled, which onDestroy does.
        if (pageLoader == null) {
            pageLoader = new PageLoader<>();
        }

        pageLoader.getNearbyList(lastLongitude, lastLatitude, filterFirst, filterSecond, filterThird, pageNum,
                tag, new HttpCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        onNearbySuccess((NearbyEntity) result);
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // Logs the exact coordinates, filters and page number being requested.
                        LogUtil.info(tag, lastLongitude + "," + lastLatitude + "," + filterFirst +
                                "," + filterSecond + "," + filterThird + "," + pageNum);
                        // Later pages keep the list visible and rely on the footer instead of the
                        // full-screen loading view.
                        if (firstLoad) {
                            mLoadingView.showLoading(true);
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e, int rspCode) {
                        // Errors re-enable scroll loading; before any page has shown, the
                        // full-screen failure view retries through loadData, otherwise the footer
                        // goes to state 8.
                        loading = false;
                        if (firstLoad) {
                            mLoadingView.showFailed(true, rspCode);
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadData();
                                }
                            });
                        } else {
                            adapter.setFooterState(8);
                        }
                    }

                    // Not an override: onSuccess forwards here after casting the result to
                    // NearbyEntity.
                    public void onNearbySuccess(NearbyEntity response) {
                        super.onSuccess(response);
                        loading = false;
                        showResult(response);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Runs after success or error and stops the spinner started by
                        // pull-to-refresh or a filter change.
                        if (null != swiperefreshlayout && swiperefreshlayout.isRefreshing()) {
                            swiperefreshlayout.setRefreshing(false);
                        }
                    }
                });
    }

    private void showResult(NearbyEntity response) {
        // A nonzero ret is handled like a network error: full-screen failure with the ret code on
        // the first load, footer state 8 afterwards.
        if (response.getRet() != 0) {
            if (firstLoad) {
                mLoadingView.showFailed(true, response.getRet());
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            } else {
                adapter.setFooterState(8);
            }
            return;
        }
        if (firstLoad) {
            mLoadingView.dismissLoadingView();
            firstLoad = false;
        }
        // Page 1 replaces the rows and later pages append; either way pageNum advances, e.g. from
        // 1 to 2, and the footer goes to state 6.
        if (response.getData().size() != 0) {
            if (pageNum == 1) {
                adapter.clear();
                adapter.addData(response.getData());
                pageNum++;
            } else {
                adapter.addData(response.getData());
                pageNum++;
            }
            adapter.setFooterState(6);
        } else {
            // An empty page 1 shows the empty view and sets firstLoad again so the retry uses the
            // full-screen views; pageNum goes 1 to 0 and back to 1. An empty later page sets
            // footer state 7 and still advances pageNum, e.g. 3 to 4.
            if (pageNum == 1) {
                firstLoad = true;
                mLoadingView.showEmpty(R.mipmap.icon_empty, "附近咋一个人都没有呢");
                pageNum--;
                mLoadingView.setOnEmptyClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadingView.showLoading(true);
                        loadData();
                    }
                });
            } else {
                adapter.setFooterState(7);
            }
            pageNum++;
        }
    }

    /**
     * Confirm opens the general system settings screen, not a location-specific page.
     */
    private ConfirmDialog createGpsDialog() {
        final ConfirmDialog alertDialog = new ConfirmDialog(this, R.style.DialogTheme);
        alertDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent gpsIntent = new Intent("android.settings.SETTINGS");
                startActivity(gpsIntent);
            }
        });
        return alertDialog;
    }

    /**
     * Created while the activity is constructed on the main thread, so its messages run there,
     * where the views and LocationClient are touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FootView_GET_DATA_AGAIN:
                    loadData();
                    adapter.setFooterState(5);
                    break;

                case RESET_LOACTIONCLIENT:
                    // stop the used client and prepare a fresh one for the next location request
                    locationClient.stop();
                    locationClient = new LocationClient(NearbyActivity.this);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so neither a reload nor a client reset runs after destruction.
        handler.removeMessages(FootView_GET_DATA_AGAIN);
        handler.removeMessages(RESET_LOACTIONCLIENT);
        layoutManager = null;
        pageLoader = null;
        // Null when init finished early for a logged-out user.
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = null;
        locationHelper = null;
        nearbyDialog = null;
    }

    @Override
    public void onBackPressed() {
        // Closes directly instead of the default back handling.
        finish();
    }

    /**
     * True only when an active network exists and its type is Wi-Fi; no active network gives
     * false.
     */
    private static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return false;
    }

    /**
     * Checks only the GPS provider, so network-based location being on still counts as off here.
     */
    private boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
