/*
 * Shows a paged, module-based feed in a pull-to-refresh list, with the first page kept in a disk
 * cache keyed by tab. On first visibility it registers on the event bus, readies the cache, builds
 * the list and either shows cached data while refreshing or fetches straight away. Every load goes
 * through requestData. Page-one reloads (pull, back-to-top, tag events) call reset first so page
 * and cursor restart, while scroll preloading and retry clicks continue from the current page.
 * Page-one results replace the list and rewrite the cache, later pages append, and page-one
 * failures fall back to the cache.
 */
package com.pelmevex.app89296.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.pelmevex.app89296.fragment.channel.ChannelFragment;
import com.pelmevex.app89296.util.RequestParamUtils;
import com.pelmevex.app89296.base.BaseColumnFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.wedgit.recycleview.InfoFlowVideoManager;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.LogUtils;

import cache.DataCache;

import api.ActivityService;

import callback.ApiCallback;

import config.ConfigManager;

import event.TagEvent;

import loadmore.LoadMoreListener;

import network.RetrofitManager;

import retrofit2.Call;

public class HomeInfoFlowFragment extends BaseColumnFragment implements
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    public InfoFlowDelegateAdapter adapter;
    public VirtualLayoutManager layoutManager;
    /**
     * One-based page sent with each request; it advances only after a successful response is
     * applied, so a failed request retries the same page.
     */
    public int page = 1;//当前请求页码
    /**
     * Server cursor sent with each request and replaced by the one returned on success or held by
     * shown cached data; reset restores "0".
     */
    public String cursors = "0";//游标
    /**
     * Set at the start of every request and cleared in onAfter; the scroll preloader does not fire
     * while it is true.
     */
    public boolean loading = false;//是否正在加载数据
    /**
     * Mirrors hasModuleData of the last successful response and gates further preloading.
     */
    public boolean hasMore = true;//是否还有更多数据
    /**
     * Receives the object read back from the cache in the failure paths.
     */
    public ModuleDataEntity.DataEntity cachedEntity;
    public DataCache cacheStore;
    /**
     * Set in onCreate as "homeInfo" plus the tab id, so tab 3 uses "homeInfo3".
     */
    public String cacheKey;
    /**
     * Most recent request; reset cancels it before a new first-page request takes its place.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> call;

    /**
     * Arguments are stored under fixed keys in the bundle so they outlive fragment recreation.
     */
    public static HomeInfoFlowFragment newInstance(int tabid, int channelId, boolean includeChannel, ChannelAuthEntity channelAuthEntity) {
        HomeInfoFlowFragment fragment = new HomeInfoFlowFragment();
        Bundle args = new Bundle();
        args.putInt("tab_id", tabid);
        args.putInt("channel_id", channelId);
        args.putBoolean("is_in_channel", includeChannel);
        args.putSerializable("channel_auth", channelAuthEntity);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The isRegistered check keeps a repeat call from registering twice. initCache must run before
     * initViews, which reads from cacheStore, and initViews must run before initListeners, which
     * uses the adapter and layoutManager it creates.
     */
    @Override
    public void onFirstUserVisible() {
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        loadingView.showLoading(false);
        LogUtils.d("initiald onFirstUserVisible start===>" + System.currentTimeMillis() + " " + getClass().getName());

        initCache();
        initViews();
        initListeners();
        LogUtils.d("initiald onFirstUserVisible end===>" + System.currentTimeMillis() + " " + getClass().getName());
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public int getColumnType() {
        return 2;
    }

    @Override
    public String getColumnTitle() {
        return title;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    /**
     * Only starts a refresh when none is running; the spinner shows at once and the page-one
     * reload starts 1000 ms later on the calling thread's looper.
     */
    @Override
    public void backToTopAndRefresh() {
        scrollToTop();
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    reset();
                    requestData();
                }
            }, 1000);
        }
    }

    /**
     * Does not touch hasMore or loading; those are updated by the next response.
     */
    private void reset() {
        page = 1;
        cursors = "0";
        if (call != null) {
            call.cancel();
        }
    }

    private void initViews() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Inside a channel, pull-to-refresh is disabled when ChannelFragment reports refresh as
        // hidden for this fragment.
        if (isInChannel) {
            swipeRefreshLayout.setEnabled(!ChannelFragment.isRefreshHidden(this));
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        layoutManager = new VirtualLayoutManager(context);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);

        // A zero change duration makes item updates apply without a cross-fade.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0);
        }

        adapter = new InfoFlowDelegateAdapter(context, recyclerView.getRecycledViewPool(), layoutManager);
        recyclerView.setAdapter(adapter);
        // The divider works from the adapter's list of sub-adapters.
        recyclerView.addItemDecoration(new ModuleDivider(context, adapter
                .getAdapters()));
        ModuleDataEntity.DataEntity entity = null;
        // A failed or unreadable cache read is swallowed and leaves entity null, which falls
        // through to a plain network request.
        try {
            entity = (ModuleDataEntity.DataEntity) cacheStore.getAsObject(cacheKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cached data is used only if its feed is non-empty. It is shown first, then reset puts
        // the cursor taken from the cache back to "0", so the network request starts from page
        // one.
        if (entity != null && entity.getFeed() != null && entity.getFeed().size() > 0) {
            LogUtils.d("xyz===>使用本地缓存");
            showCachedData(entity, true);
            swipeRefreshLayout.setRefreshing(true);
            reset();
            requestData();
        } else {
            LogUtils.d("xyz===>请求网络数据");
            requestData();
        }
    }

    /**
     * 列表回到顶部
     */
    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            //离顶部较远时先跳到第20项
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Paging is reset before the cache handle is obtained, so the first request always asks for
     * page one.
     */
    private void initCache() {
        reset();
        cacheStore = DataCache.get(context);
    }

    /**
     * Takes the cursor from the entity so a later load-more continues after the shown data;
     * isLocal also jumps the list to the top.
     */
    public final void showCachedData(ModuleDataEntity.DataEntity cachedEntity, boolean isLocal) {
        adapter.setData(cachedEntity);
        adapter.setFooterState(4);
        if (isLocal) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
        cursors = cachedEntity.getCursors();
        if (loadingView.isShowing()) {
            loadingView.dismissLoadingView();
        }
    }


    @Override
    public void onRefresh() {
        if (adapter != null) {
            // Native ad views are destroyed before the list is rebuilt.
            adapter.destoryNativeExpressADView();
        }
        reset();
        requestData();
    }

    private void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Loads the next page when the user scrolls within 4 items of the end, unless a load is
        // running or hasMore is false. It does not reset, so it uses the page and cursor left by
        // the last success.
        recyclerView.addOnScrollListener(new com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader(new LoadMoreListener() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public int getPreloadCount() {
                return 4;
            }

            @Override
            public boolean isLoadMoreEnabled() {
                return true;
            }

            @Override
            public boolean hasMore() {
                return hasMore;
            }

            @Override
            public void onLoadMore() {
                loading = true;
                adapter.setFooterState(1103);
                requestData();

            }
        }));
        recyclerView.addOnScrollListener(new InfoFlowVideoManager(layoutManager));

        // Failed and empty retries reuse the current page and cursor without a reset.
        loadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.showLoading(false);
                requestData();
            }
        });
        loadingView.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.showLoading(false);
                requestData();
            }
        });
    }

    private void requestData() {

        loading = true;
        // The stored select_name is sent with the request, empty when none is stored.
        String selectName = ConfigManager.getInstance().getString(
                "select_name", "");

        call = RetrofitManager.getInstance()
                .create(ActivityService.class)
                .getInfoFlowData(tabId, channelId, page, cursors, selectName,
                        RequestParamUtils.instance.getParam()
                );
        // The call is asynchronous, and the callback methods below update the list, paging fields
        // and loading state when it completes.
        call.enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable apiThrowable, int errorCode) {
                try {
                    adapter.setFooterState(1106);
                    // Only a failed first page falls back to the cache. If nothing is cached, the
                    // failure view shows instead. Later pages keep their list and show the footer
                    // error state.
                    if (page == 1) {
                        cachedEntity = (ModuleDataEntity.DataEntity) cacheStore.getAsObject(cacheKey);
                        if (cachedEntity != null) {
                            loadingView.dismissLoadingView();
                            adapter.cleanDataWithNotify();
                            adapter.addData(cachedEntity);
                            LogUtils.e("HomeFragment", "onError===>ACache get ASObjet");
                        } else {
                            loadingView.showFailed(errorCode);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> t, int ret) {
                try {
                    // Code 1211 shows an empty view with a message. Other codes fall back to the
                    // cache on page one and otherwise set the footer back to its error state.
                    if (ret == 1211) {
                        loadingView.showEmptyWithMessage(getString(com.pelmevex.app89296.R.string.pai_topic_error), false);
                    } else {
                        adapter.setFooterState(3);
                        if (page == 1) {
                            cachedEntity = (ModuleDataEntity.DataEntity) cacheStore.getAsObject(cacheKey);
                            if (cachedEntity != null) {
                                adapter.cleanDataWithNotify();
                                adapter.addData(cachedEntity);
                                LogUtils.e("HomeFragment", "onResponse===>ACache get ASObjet");
                            } else {
                                showError(t.getRet());
                            }
                        } else {
                            adapter.setFooterState(1106); //重新置为错误状态
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> t) {
                try {
                    if (loadingView.isShowing()) {
                        loadingView.dismissLoadingView();
                    }
                    // hasMore follows hasModuleData, which also picks the footer state shown after
                    // this response.
                    if (t.getData().hasModuleData()) {
                        adapter.setFooterState(1104);
                        hasMore = true;
                    } else {
                        adapter.setFooterState(1105);
                        hasMore = false;
                    }

                    if (page == 1) {

                        if (t.getData().getFeed() == null || t.getData().getFeed().size() == 0) {
                            adapter.setShowFoot(false);
                        } else {
                            adapter.setShowFoot(true);
                        }

                        // Hook for page-one data, called before the empty check so it runs even
                        // when nothing is shown.
                        onFirstPageData(t.getData());
                        // An empty first page returns early, leaving the list, cache, cursor and
                        // page untouched. Inside a channel with refresh hidden, the loading view
                        // is only dismissed.
                        if (!t.getData().hasModuleData()) {
                            if (isInChannel) {
                                if (!ChannelFragment.isRefreshHidden(HomeInfoFlowFragment.this)) {
                                    loadingView.showEmpty(false);
                                } else {
                                    loadingView.dismissLoadingView();
                                }
                            } else {
                                loadingView.showEmpty(false);
                            }
                            return;
                        }
                        // The list is cleared and the cache rewritten only for a non-empty first
                        // page, so the cache always holds the latest usable first page.
                        adapter.cleanDataWithNotify();
                        cacheStore.put(cacheKey, t.getData());
                        adapter.addData(t.getData());
                    } else {
                        adapter.addData(t.getData());
                    }

                    // After a first-page success, page goes from 1 to 2 and the next load-more
                    // asks for page 2 with the returned cursor.
                    cursors = t.getData().getCursors();
                    page++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                try {
                    // Stops the spinner and clears loading whatever the outcome, so the preloader
                    // can fire again.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    loading = false;
                    onLoadFinished();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void showError(int errorCode) {
        loadingView.showRetFailed(false, errorCode);
    }


    @Override
    public int getLayoutId() {
        return com.pelmevex.app89296.R.layout.fragment_home_info_flow;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tabId is read after super.onCreate; tab 5 gives the key "homeInfo5".
        cacheKey = "homeInfo" + tabId;
    }

    public void onEvent(TagEvent tagEvent) {
        // Only a matching tag inside a channel triggers a full reload from page one with the list
        // scrolled to the top.
        if (isInChannel && tabEntity != null && tagEvent.getTag().equals(tabEntity.getTag())) {
            reset();
            scrollToTop();
            requestData();
        }
    }

    @Override
    public void onDestroy() {
        // Ad views are freed and the bus is unregistered before the base class is destroyed.
        if (adapter != null) {
            adapter.destoryNativeExpressADView();
        }
        LogUtils.d("HomeInfoFlowFragment===>ondestory");
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void clearCache() {
        // cacheStore is only created on first visibility, so this does nothing before then.
        if (cacheStore != null) {
            cacheStore.remove(cacheKey);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.d("initiald setUserVisibleHint ===>" + System.currentTimeMillis() + " " + getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public int getContentHeight() {
        // Reports 0 until the list view is bound.
        return recyclerView == null ? 0 : recyclerView.getMeasuredHeight();
    }

    @Override
    public void updateModule(Module module) {
    }

    /**
     * Unlike backToTopAndRefresh, the scroll happens even when a refresh is already running; only
     * the reload is skipped then.
     */
    @Override
    public void smoothBackToTopAndRefresh() {
        if (recyclerView != null) {
            //离顶部较远时先跳到第20项，再平滑滚动到顶部
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                        requestData();
                    }
                }, 1000);
            }
        }

    }
}
