/*
 * Shows the today, week and month hot-post lists in a two-column staggered grid, with
 * pull-to-refresh, paging on scroll, a title popup to switch period and a button for publishing.
 * initContent works out currentType from a view intent's query parameter or from an extra. It then
 * builds the list with setupList, wires the buttons with bindClickListeners and fetches page 1.
 * Every fetch goes through loadPage with currentPage and currentType, whether it comes from
 * refresh, scrolling, the popup, the retry handler or the failed-view click. isIdle blocks
 * scroll-triggered loads while a request is running, and the activity stays on the app bus from
 * initContent until onDestroy.
 */
package com.pelmevex.app89296.activity.Pai;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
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
import com.pelmevex.app89296.event.event.RefreshEvent;
import com.pelmevex.app89296.util.LogUtil;
import account.UserManager;
import com.pelmevex.app89296.util.FileUtil;
import com.pelmevex.app89296.wedgit.ActionSheetDialog;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

public class Pai_WeekorMonthHotWithChooseActivity extends BaseActivity {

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


    /**
     * Message code handled by pageHandler: a message with this what value reloads currentPage for
     * currentType.
     */
    public final static int TRYAGAIN = 0x01;
    public final static String TYPE = "type";
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Size of the latest page, used by the scroll listener as a prefetch distance from the end of
     * the list. When it is zero, the listener refills it as the smaller of the item count and 10.
     */
    private int lastPageSize;
    private EntityLoader<Pai_WeekorMonthHotEntity> requester;
    private PaiListAdapter adapter;
    /**
     * Page number starting at 1. Refresh and period switches reset it to 1, and the scroll
     * listeners increment it before loading the next page.
     */
    private int currentPage = 1;
    /**
     * Index 0, 1 or 2 into hotTitles, and also the type argument sent with requestHotPaiList.
     */
    private int currentType;
    /**
     * False while a request is running (callers and onBefore set it, onAfter clears it), so scroll
     * listeners cannot start a second load.
     */
    private boolean isIdle = true;
    /**
     * True once a page returns at least one item, and false after an empty page, which stops
     * scroll paging.
     */
    private boolean hasMore = false;
    private List<Pai_WeekorMonthHotEntity.DataEntity> dataList = new ArrayList<>();
    /**
     * A Handler built with no arguments uses the looper of the thread that creates the activity,
     * so handleMessage runs on the UI thread.
     */
    private Handler pageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TRYAGAIN:
                    loadPage(currentPage, currentType);
                    break;
            }
        }
    };

    /**
     * Titles indexed by currentType, and also by the two choices shown in the popup.
     */
    private static final String[] hotTitles = {"今日热门", "本周热门", "本月热门"};

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai__weekor_month_hot_with_choose);

        MyApplication.getBus().register(this);

        ButterKnife.bind(this);
        setSlidrCanBack();
        Intent intent = getIntent();
        try {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                // The URI value is one higher than the internal index, so type=3 becomes
                // currentType 2, shown as hotTitles[2]. A missing parameter becomes the text
                // "null", parseInt throws, and the catch below falls back to 0.
                if (uri != null) {
                    //type 参数：2为本周热门，3为本月热门，其余为今日热门
                    switch (Integer.parseInt(uri.getQueryParameter("type") + "")) {
                        case 2:
                            currentType = 1;
                            break;
                        case 3:
                            currentType = 2;
                            break;
                        default:
                            currentType = 0;
                            break;
                    }
                }
            } else {
                // Other launches pass the internal index directly. If there are no extras,
                // getExtras() returns null, the call throws, and the catch sets 0.
                currentType = getIntent().getExtras().getInt(TYPE, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            currentType = 0;
        }

        // setupList creates requester and adapter, and loadPage's callbacks need both, so it must
        // run before the first load.
        setupList();
        bindClickListeners();
        mLoadingView.showLoading(false);
        loadPage(currentPage, currentType);
    }

    @Override
    protected void onSetupExtra() {
    }

    private void setupList() {
        // A currentType outside 0–2 leaves the title text as it was.
        switch (currentType) {
            case 0:
                tv_name.setText(hotTitles[0]);
                break;
            case 1:
                tv_name.setText(hotTitles[1]);
                break;
            case 2:
                tv_name.setText(hotTitles[2]);
                break;
        }
        // Tapping the title offers the two other periods. For example, while showing week (1), the
        // popup lists today (0) and month (2).
        tv_name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (currentType) {
                    case 0:
                        showTypePopup(tv_name, 1, 2);
                        break;
                    case 1:
                        showTypePopup(tv_name, 0, 2);
                        break;
                    case 2:
                        showTypePopup(tv_name, 0, 1);
                        break;
                }
            }
        });
        toolbar.setContentInsetsAbsolute(0, 0);
        requester = new EntityLoader<>();
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //下拉刷新监听
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears isIdle first so a scroll cannot load more during the refresh. Page 1
                // makes onSuccess clear the adapter before adding rows.
                isIdle = false;
                currentPage = 1;
                loadPage(currentPage, currentType);
            }
        });
//        2列瀑布流布局
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //RecyclerView动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        //上拉加载监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;
            private int lastDy;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastDy = dy;
                // Returns one position per span, two here, so the larger of the two is the true
                // last visible item.
                int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
                //取两列中较大的位置
                lastVisibleItem = Math.max(lastPositions[0], lastPositions[1]);

                // Restores a prefetch distance after lastPageSize dropped to 0, for example after
                // an empty page. With 7 items it becomes 7, and with 25 it becomes 10.
                if (lastPageSize == 0 && adapter.getItemCount() > 2) {
                    lastPageSize = adapter.getItemCount() < 10 ? adapter.getItemCount() : 10;
                }

                // Loads when the last visible item is within lastPageSize of the end and at most
                // 10 items from it, with no request running, more data expected and a downward
                // scroll. For example, with 30 items and lastPageSize 10, both tests pass once
                // lastVisibleItem is 20 or more.
                if (lastVisibleItem + 1 >= adapter.getItemCount() - lastPageSize && adapter.getItemCount() - lastVisibleItem <= 10 && isIdle && hasMore && dy > 0) {
                    LogUtil.d("onScrollStateChanged==》", "lastVisibleItem1=" + lastVisibleItem + ",totalCount=" + (adapter.getItemCount() - 1));
                    // Clearing isIdle here, before onBefore runs, stops the next onScrolled from
                    // incrementing currentPage a second time.
                    isIdle = false;
                    currentPage++;
                    loadPage(currentPage, currentType);
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Backup trigger for when scrolling stops exactly on the last item and the last
                // movement was downward.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == adapter.getItemCount() && isIdle && hasMore && lastDy > 0) {
                    isIdle = false;
                    currentPage++;
                    loadPage(currentPage, currentType);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The adapter receives pageHandler, so TRYAGAIN messages it posts reload the current page.
        adapter = new PaiListAdapter(this, dataList, pageHandler);
        recyclerView.setAdapter(adapter);
    }

    //Pai_WeekorMonthHotWithChooseActivity界面的监听事件
    private void bindClickListeners() {
        //点击返回按钮
        rl_finish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //点击拍按钮
        rl_pai.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to the login screen instead. When FileUtil.checkPermission
                // returns false, this click does nothing further here.
                if (UserManager.getInstance().isLoggedIn()) {
                    if (FileUtil.checkPermission(mContext, 2)) {
                        // The first action records a video, checking runtime permissions in
                        // startRecordVideo. The second opens PaiPublishActivity, and each then
                        // closes the sheet.
                        final ActionSheetDialog dialog = new ActionSheetDialog(Pai_WeekorMonthHotWithChooseActivity.this);
                        dialog.setButtonListeners(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startRecordVideo();
                                        dialog.dismiss();
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(Pai_WeekorMonthHotWithChooseActivity.this, PaiPublishActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                        dialog.show();
                    }
                } else {
                    Intent intent = new Intent(Pai_WeekorMonthHotWithChooseActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }

        });

        //长按拍按钮
        rl_pai.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true below consumes the long press whether or not the user is logged
                // in.
                if (UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(mContext, PaiPublishActivity.class);
                    intent.putExtra("long_click_publish_text", true);
                    intent.putExtra("need_start_photo_select_activity", false);
                    LogUtil.d("onLongClick_Pai", "longClick pai publish text...");
                    startActivity(intent);
                } else {
                    //跳转到登录界面
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
                // Returning true consumes the long press so the click handler does not also fire.
                return true;
            }
        });
    }

    /**
     * Asynchronous: results arrive in the callbacks below, which compare the captured page with 1
     * to decide between replacing and appending.
     */
    private void loadPage(final int page, final int type) {
        requester.requestHotPaiList(page, type, new HttpCallback<Pai_WeekorMonthHotEntity>() {
            @Override
            public void onSuccess(Pai_WeekorMonthHotEntity response) {
                super.onSuccess(response);
                try {
                    mLoadingView.dismissLoadingView();

                    // Ret 0 means success, and any other value is treated as a server-side
                    // failure.
                    if (response.getRet() == 0) {
                        //多少条数据
                        int listCount = response.getData().size();
                        // Page 1 replaces the list, which is how refresh and period switches drop
                        // old rows. An empty first page shows the empty view.
                        if (page == 1) {
                            adapter.clear();
                            if (listCount == 0) {
                                mLoadingView.showEmpty();
                            }
                        }
                        // Updates the prefetch distance even when it is zero, and the scroll
                        // listener may refill it later.
                        lastPageSize = listCount;
                        // An empty page sets hasMore to false, which ends scroll paging until a
                        // refresh or period switch.
                        if (listCount > 0) {
                            hasMore = true;
                            adapter.setFooterState(1);
                        } else {
                            hasMore = false;
                            adapter.setFooterState(2);
                        }
                        // Appends after the current item count, so page 2 and later extend the
                        // list.
                        adapter.addData(response.getData(), adapter.getItemCount());
                        // A short page (fewer than 5 items) overrides the footer state to 2 but
                        // leaves hasMore true. For example, 3 items still allow one more
                        // scroll-triggered request.
                        if (listCount < 5) {
                            adapter.setFooterState(2);
                        }
                    } else {
                        adapter.setFooterState(3);
                        // Checks currentPage rather than the captured page, so the full-screen
                        // failure view only appears while the activity is on page 1.
                        if (currentPage == 1) {
                            mLoadingView.showFailed(response.getRet());
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mLoadingView.showLoading();
                                    // Retries currentPage with the type this request was made for.
                                    loadPage(currentPage, type);
                                }
                            });
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Marks a request as running for every caller, including the popup and retry paths
                // that do not clear isIdle themselves.
                isIdle = false;
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Allows scroll paging again and stops the pull-to-refresh indicator.
                isIdle = true;
                try {
                    swiperefreshlayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e, int statusCode) {
                // A failed first page replaces the screen with a retry view, and a failed later
                // page only changes the footer to state 3.
                if (page == 1) {
                    mLoadingView.showFailed(statusCode);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mLoadingView.showLoading();
                            loadPage(currentPage, type);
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
        MyApplication.getBus().unregister(this);
    }

    /**
     * Bus handler: passes the event's type and subType to the adapter so it can update the
     * matching row.
     */
    public void onEventMainThread(RefreshEvent event) {
        int type = event.getType();
        int subType = event.getSubType();

        adapter.updateItem(type, subType);
    }

    /**
     * firstType and secondType index hotTitles and become currentType when tapped.
     */
    private void showTypePopup(final TextView anchor, final int firstType, final int secondType) {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_hot_with_choose, null);

        TextView tv_first = (TextView) popupView.findViewById(R.id.tv_first);
        TextView tv_second = (TextView) popupView.findViewById(R.id.tv_second);
        tv_first.setText(hotTitles[firstType]);
        tv_second.setText(hotTitles[secondType]);
        // The last argument makes the popup focusable. A non-null background lets it close on an
        // outside touch or the back key.
        final PopupWindow popup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popup.showAsDropDown(anchor);

        tv_first.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the rows and resets the page before loading, so page 1 of the new period
                // does not mix with old rows.
                adapter.clear();
                currentPage = 1;
                currentType = firstType;
                loadPage(currentPage, currentType);
                tv_name.setText(hotTitles[currentType]);
                popup.dismiss();
            }
        });

        tv_second.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clear();
                currentPage = 1;
                currentType = secondType;
                loadPage(currentPage, currentType);
                tv_name.setText(hotTitles[currentType]);
                popup.dismiss();
            }
        });
    }

    /**
     * Permissions that must all be granted before RecordVideoActivity starts.
     */
    private String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Rebuilt on each call so denials from earlier attempts do not build up.
     */
    private List<String> missingPermissions = new ArrayList<>();

    private void startRecordVideo() {
        missingPermissions.clear();
        // Runtime permission checks apply from API 23. Below that, permissions are granted at
        // install, so recording starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                if (ActivityCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(permissions[i]);
                }
            }
            if (missingPermissions.size() == 0) {
                Intent recordVideoIntent = new Intent(this, RecordVideoActivity.class);
                startActivity(recordVideoIntent);
                overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {
                // Request code 0 is the one onRequestPermissionsResult handles.
                requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]),
                        0);
            }
        } else {
            Intent recordVideoIntent = new Intent(this, RecordVideoActivity.class);
            startActivity(recordVideoIntent);
            overridePendingTransition(R.anim.slide_in_bottom, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 0) {
            // Starts false when grantResults is empty, as in a cancelled request, so nothing
            // launches in that case.
            boolean allowAll = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allowAll = false;
                    break;
                }
            }
            if (allowAll) {
                Intent recordVideoIntent = new Intent(this, RecordVideoActivity.class);
                startActivity(recordVideoIntent);
                overridePendingTransition(R.anim.slide_in_bottom, 0);
            } else {
                Toast.makeText(this, R.string.camera_author_failure, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Other request codes go to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Redraws every row each time the activity comes to the front. The null check covers a
        // resume before setupList has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super.onBackPressed.
        finish();
    }
}
