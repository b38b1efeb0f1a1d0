/*
 * Shows Pai posts ranked as weekly or monthly hot in a two-column staggered grid, loading pages
 * from EntityLoader.getWeekOrMonthHot into PaiListAdapter. Pull-to-refresh reloads page 1.
 * Stopping a scroll on the last item requests the next page, and the isLoading flag, cleared in
 * the request's onAfter, keeps these scroll requests from overlapping. The adapter can post
 * TRYAGAIN to the handler to re-request the current page, and bus events update single items. Once
 * the user is logged in, a publish button offers video recording, which first checks camera, audio
 * and storage permissions, or text/photo publishing.
 */
package com.pelmevex.app89296.activity.Pai;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.api.EntityLoader;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.Pai.adapter.PaiListAdapter;
import com.pelmevex.app89296.activity.video.RecordVideoActivity;
import com.pelmevex.app89296.callback.HttpCallback;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app89296.entity.pai.Pai_WeekorMonthHotEntity;
import com.pelmevex.app89296.util.LogUtil;
import account.UserManager;
import com.pelmevex.app89296.wedgit.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Pai 本周 or 本月热门
 */
public class Pai_WeekorMonthHotActivity extends BaseActivity {

    /**
     * Intent extra key for the hot type: 1, also used when the extra is missing, shows weekly hot;
     * any other value shows monthly hot.
     */
    public static final String TYPE = "type";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rl_pai)
    RelativeLayout rl_pai;

    private PaiListAdapter adapter;
    private EntityLoader<Pai_WeekorMonthHotEntity> requestHelper;

    /**
     * One-based page number: incremented by scroll paging and reset to 1 by pull-to-refresh.
     * Retries (handler, failure view) read this field, so they repeat the latest page asked for.
     */
    private int page = 1;
    /**
     * Starts true so the scroll listener cannot ask for page 2 before the first request's onAfter
     * clears it.
     */
    private boolean isLoading = true;
    /**
     * Passed to PaiListAdapter at construction, so the adapter works on this same list instance.
     */
    private List<Pai_WeekorMonthHotEntity.DataEntity> dataList = new ArrayList<>();
    private StaggeredGridLayoutManager layoutManager;
    private int hotType;//热门类型。1周热门，否则月热门

    /**
     * Message code the adapter can post to the handler to repeat the current page request.
     */
    public static final int TRYAGAIN = 1;

    /**
     * Created without an explicit looper, so it runs on the thread that builds the activity. It
     * re-requests the current page and type when it receives TRYAGAIN.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == TRYAGAIN) {
                requestHotList(page, hotType);
            }
        }
    };

    /**
     * All three must be granted before RecordVideoActivity is opened.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Rebuilt on every permission check and holds only the permissions still denied.
     */
    private List<String> missingPermissions = new ArrayList<>();

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        // Bus registration is undone in onDestroy.
        setContentView(R.layout.activity_pai_weekhot);
        MyApplication.getBus().register(this);
        ButterKnife.bind(this);
        setSlidrCanBack();

        try {
            // getExtras() returns null when no extras were passed; the resulting exception is
            // caught, and the type falls back to weekly (1).
            hotType = getIntent().getExtras().getInt(TYPE, 1);
        } catch (Exception e) {
            hotType = 1;
        }

        initViews();
        initClickListeners();
        // The loading view stays up until the first onSuccess dismisses it, or onError replaces it
        // with the failure view.
        loadingView.showLoadingView(false);
        requestHotList(page, hotType);
    }

    private void initViews() {
        if (hotType == 1) {
            tv_name.setText("本周热门");
        } else {
            tv_name.setText("本月热门");
        }

        toolbar.setContentInsetsAbsolute(0, 0);//设置Toolbar的内边距0
        requestHelper = new EntityLoader<>();

        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestHotList(page, hotType);

            }
        });
        // Two spans: the scroll listener below reads exactly two entries from
        // findLastVisibleItemPositions, so changing the span count means changing that code too.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
                // Takes the further of the two columns' last visible positions, e.g. [8, 9] gives
                // 9.
                lastVisiblePosition = Math.max(lastPositions[0], lastPositions[1]);
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Pages only when scrolling has stopped and the last adapter item is visible. For
                // example, with 10 items, a last visible position of 9 gives 9 + 1 == 10, so the
                // next page is loaded.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (!isLoading) {
                        // Set before the request so that further idle events during the load do
                        // not request the same page again.
                        isLoading = true;
                        page++;
                        requestHotList(page, hotType);
                        LogUtil.d("onScrollStateChanged==》", "到底啦");
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        adapter = new PaiListAdapter(this, dataList, handler);
        recyclerView.setAdapter(adapter);

    }

    private void initClickListeners() {

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UserManager.getInstance().isLogin()) {
                    final ActionSheetDialog actionSheet = new ActionSheetDialog(Pai_WeekorMonthHotActivity.this);
                    // The first listener leads to video recording, the second to
                    // PaiPublishActivity. Both dismiss the sheet after acting.
                    actionSheet.setOnClickListeners(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkPermissionsAndRecord();
                            actionSheet.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Pai_WeekorMonthHotActivity.this, PaiPublishActivity.class);
                            startActivity(intent);
                            actionSheet.dismiss();
                        }
                    });
                    actionSheet.show();
                } else {
                    //去登录
                    Intent intent = new Intent(Pai_WeekorMonthHotActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        rl_pai.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                //是登录状态 长按只进入文字发送页面
                if (UserManager.getInstance().isLogin()) {
                    Intent intent = new Intent(context, PaiPublishActivity.class);
                    intent.putExtra("long_click_publish_text", true);
                    intent.putExtra("need_start_photo_select_activity", false);
                    LogUtil.d("onLongClick_Pai", "longClick pai publish text...");
                    startActivity(intent);
                } else {
                    //去登录页面
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }

                // Returning true consumes the long press, so the normal click handler does not
                // also run.
                return true;
            }
        });

    }


    /**
     * Sends one page request and applies the result. On success, page 1 replaces the list and
     * later pages are appended. On failure, page 1 shows the full-screen failure view and later
     * pages only change the footer.
     */
    private void requestHotList(final int pageNum, final int type) {
        requestHelper.getWeekOrMonthHot(pageNum, type, new HttpCallback<Pai_WeekorMonthHotEntity>() {

            @Override
            public void onSuccess(Pai_WeekorMonthHotEntity response) {
                super.onSuccess(response);

                // Exceptions while updating views, such as from missing response data, are printed
                // and otherwise ignored.
                try {
                    loadingView.dismissLoadingView();
                    // Only ret == 0 is treated as data. Any other value goes to the failure branch
                    // with that code.
                    if (response.getRet() == 0) {
                        int itemCount = response.getData().size();

                        if (pageNum == 1) {
                            // A first page clears old items, so refresh replaces the list instead
                            // of adding to it. An empty first page also shows the empty view.
                            adapter.clearData();

                            if (itemCount == 0) {
                                loadingView.showEmpty();
                            }
                        }

                        //记录最后的index
                        int lastIndex = adapter.getItemCount();

                        // Appends at the current item count, after everything already shown.
                        adapter.addData(response.getData(), lastIndex);

                        // Footer state follows the size of this page: 1 to 5 items set state 2. A
                        // page of 0 items, or more than 5 (e.g. 20), sets state 1.
                        if (itemCount > 0 && itemCount <= 5) {
                            adapter.setFooterState(2);
                        } else {
                            adapter.setFooterState(1);
                        }

                    } else {
                        adapter.setFooterState(3);
                        // Only the first page gets the full-screen failure view with a retry
                        // click, which shows loading and requests the page field again.
                        if (page == 1) {
                            loadingView.showFailed(response.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadingView.showLoading();
                                    requestHotList(page, type);
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBefore(okhttp3.Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // Re-enables scroll paging and stops any pull-to-refresh spinner. Without
                    // this, scroll paging would never fire again.
                    isLoading = false;
                    swiperefreshlayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(okhttp3.Request request, Exception e, int statusCode) {
                // A failed first page has nothing on screen, so it shows the failure view with the
                // status code. A later page keeps its list and sets footer state 3.
                if (pageNum == 1) {
                    loadingView.showFailed(statusCode);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadingView.showLoading();
                            requestHotList(page, type);
                        }
                    });
                } else {
                    adapter.setFooterState(3);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initActivity, so the bus keeps no reference to the
        // destroyed activity.
        MyApplication.getBus().unregister(this);
    }

    @Override
    protected void initExtra() {

    }

    /**
     * Bus subscriber method. It passes the event's position and type to the adapter to update that
     * one item.
     */
    public void onEventMainThread(com.pelmevex.app89296.event.PaiListItemEvent event) {
        int position = event.getPosition();
        int type = event.getType();
        adapter.updateItem(position, type);
    }

    /**
     * 检查权限
     */
    private void checkPermissionsAndRecord() {
        // Cleared first so denials from an earlier check are not requested again.
        missingPermissions.clear();
        // Below API 23, permissions are granted at install time, so recording starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                if (ActivityCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(permissions[i]);
                }
            }
            if (missingPermissions.size() == 0) {
                Intent intent = new Intent(this, RecordVideoActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {
                // Asks only for the denied permissions, with request code 0, which
                // onRequestPermissionsResult matches.
                requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 0);
            }
        } else {
            Intent intent = new Intent(this, RecordVideoActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_bottom, 0);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 0) {
            // granted only if there is at least one result and all of them are granted
            boolean granted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }

            // Recording starts only when every requested permission was granted. Otherwise a toast
            // reports the failure and nothing opens.
            if (granted) {//有权限
                Intent intent = new Intent(this, RecordVideoActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {
                Toast.makeText(this, R.string.camera_author_failure, Toast.LENGTH_SHORT).show();
            }
            return;

        } else {
            // Other request codes go to the superclass unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of using the default back handling.
        this.finish();
    }

}
