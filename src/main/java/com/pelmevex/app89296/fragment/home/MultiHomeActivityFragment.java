/*
 * Shows a paged list of home-screen activity modules loaded over the network, with a disk cache
 * for the first page, pull-to-refresh and loading of further pages on scroll. The first time the
 * user sees it, onFirstUserVisible sets up the cache, views and listeners, then loadFirstPage
 * requests directly, or shows cached content and re-requests from page 1. Every load path goes
 * through requestData, whose callback advances the shared page and lastTime cursor on success and
 * clears the loading flag afterwards. resetState rewinds page and cursor and cancels the pending
 * call, so refresh paths call it before requesting.
 */
package com.pelmevex.app89296.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.home.HomeActivitysEntity;
import com.pelmevex.app89296.fragment.adapter.HomeActivityAdapterNew;
import com.pelmevex.app89296.fragment.channel.ChannelFragment;
import com.pelmevex.app89296.util.RequestParamUtils;
import com.pelmevex.app89296.base.BaseColumnFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.LogUtils;

import cache.DataCache;

import api.ActivityService;

import network.RetrofitManager;

import retrofit2.Call;

import loadmore.LoadMoreListener;

import callback.ApiCallback;

import event.TagEvent;

public class MultiHomeActivityFragment extends BaseColumnFragment {
    public static final int requestCode = 0x01;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    /**
     * Next page number to send; reset to 1 by resetState, overridden from the arguments in
     * initViews, and incremented only after a successful response.
     */
    public int page = 1;
    /**
     * Starts true so the load-more listener cannot fire before the first response arrives;
     * requestData and onLoadMore set it, and onAfter clears it.
     */
    public boolean loading = true;
    public HomeActivityAdapterNew adapter;
    /**
     * Paging cursor sent with each request; resetState puts it back to "0", and each success
     * replaces it with the response's cursors value.
     */
    public String lastTime = "0";
    /**
     * Latest request, kept so that resetState can cancel it.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> call;
    public DataCache dataCache;
    /**
     * Built in initViews as "homeActivity" plus tabId, so tab 7 caches under "homeActivity7" and
     * tabs do not overwrite each other.
     */
    public String cacheKey;
    public VirtualLayoutManager layoutManager;
    /**
     * False once a response has no top, head or feed items, which stops the load-more listener
     * from asking for more.
     */
    public boolean hasMore = true;

    /**
     * Uses layoutManager and adapter, so it must run after initViews has created them.
     */
    private void initListeners() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cancels any pending call and restarts paging at page 1 with cursor "0" before
                // requesting.
                resetState();
                requestData(tabId, channelId, "", page, lastTime);
            }
        });
        stateLayout.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry and empty-view taps reuse the current page and cursor instead of resetting
                // them.
                stateLayout.showLoading(false);
                requestData(tabId, channelId, "", page, lastTime);
            }
        });
        stateLayout.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateLayout.showLoading(false);
                requestData(tabId, channelId, "", page, lastTime);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Outside a channel, pull-to-refresh works only while the first item is fully
                // visible, so dragging down mid-list scrolls instead; inside a channel, the
                // setting made in initViews is left alone.
                if (!isInChannel) {
                    swiperefreshlayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The loader consults isLoading, hasMoreData and the threshold of 4 before it calls
        // onLoadMore.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new LoadMoreListener() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public int getThreshold() {
                return 4;
            }

            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public boolean hasMoreData() {
                return hasMore;
            }

            @Override
            public void onLoadMore() {
                // Setting loading before the request makes isLoading report true, so further
                // scroll events don't start a second fetch of the same page.
                loading = true;
                adapter.setFooterState(1103);
                requestData(tabId, channelId, "", page, lastTime);
            }
        }));
    }


    private void initViews() {
        if (getArguments() != null) {
            // page and last_time stored by newInstance override the field defaults.
            page = getArguments().getInt("page", 0);
            lastTime = getArguments().getString("last_time", "0");
        }
        cacheKey = "homeActivity" + tabId;
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        // Inside a channel, pull-to-refresh is turned off whenever
        // ChannelFragment.isHandledByParent reports true for this fragment.
        if (isInChannel) {
            swiperefreshlayout.setEnabled(!ChannelFragment.isHandledByParent(this));
        }
        layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares the RecyclerView's recycled view pool and the same layout manager.
        adapter = new HomeActivityAdapterNew(context, recyclerView.getRecycledViewPool(), layoutManager);
        if (recyclerView.getItemAnimator() != null) {
            // A zero change duration applies item updates without an animated transition.
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        recyclerView.setAdapter(adapter);
    }

    public MultiHomeActivityFragment() {
    }

    /**
     * Stores each argument under the keys read back elsewhere, such as "page" and "last_time" in
     * initViews.
     */
    public static MultiHomeActivityFragment newInstance(int tabId, int channelId, boolean isInChannel, String city, int page, String lastTime, ChannelAuthEntity auth) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", tabId);
        bundle.putInt("channel_id", channelId);
        bundle.putBoolean("is_in_channel", isInChannel);
        bundle.putSerializable("channel_auth", auth);
        bundle.putString("city", city);
        bundle.putInt("page", page);
        bundle.putString("last_time", lastTime);
        return newInstance(bundle);
    }

    /**
     * Passing everything through arguments lets the system restore the same settings when it
     * re-creates the fragment.
     */
    public static MultiHomeActivityFragment newInstance(Bundle bundle) {
        MultiHomeActivityFragment fragment = new MultiHomeActivityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View getEmptyView() {
        return null;
    }

    @Override
    public String getTagName() {
        return tagName;
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public int getColumnType() {
        return 9;
    }

    @Override
    public String getColumnTitle() {
        return tagName;
    }


    /**
     * Leaves hasMore and the adapter's items alone; those change only when the page-1 response
     * arrives.
     */
    private void resetState() {
        page = 1;
        lastTime = "0";
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * The page parameter is what gets sent, while the callback tests and increments the field
     * MultiHomeActivityFragment.this.page.
     */
    public final void requestData(int tabId, int channelId, String city, int page, String lastTime) {
        loading = true;
        call = RetrofitManager.getInstance().create(ActivityService.class).getHomeActivityList(tabId, channelId, page, lastTime, city, RequestParamUtils.instance.getParam());
        call.enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                try {
                    loading = false;
                    finishLoading();
                    // swiperefreshlayout is null-checked because unbind nulls it, and a response
                    // can arrive after that.
                    if (swiperefreshlayout != null) {
                        swiperefreshlayout.setRefreshing(false);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int errorCode) {
                try {
                    // Error code 1211 shows the R.string.pai_topic_error message rather than
                    // falling back to the cache.
                    if (errorCode == 1211) {
                        stateLayout.showMessage(getString(R.string.pai_topic_error), false);
                    } else {
                        // If the cache holds a HomeActivitysEntity, the whole cache is cleared
                        // before the value is read back as ModuleDataEntity.DataEntity.
                        if (dataCache.get(cacheKey) instanceof HomeActivitysEntity) {
                            dataCache.clear();
                        }
                        ModuleDataEntity.DataEntity cacheEntity = (ModuleDataEntity.DataEntity) dataCache.get(cacheKey);
                        // Only page 1 falls back to cached data or the loading view; later pages
                        // leave the current list untouched.
                        if (MultiHomeActivityFragment.this.page == 1) {
                            if (cacheEntity != null) {
                                showCachedData(cacheEntity, false);
                            } else {
                                stateLayout.showLoading(false);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errorCode) {
                try {
                    // Shows the failed state; tapping it runs the retry listener in initListeners.
                    stateLayout.showFailed(false, errorCode);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                try {
                    stateLayout.hideState();
                    // Any non-empty section keeps paging open, so a response with 0 feed items but
                    // 2 head items still allows another load.
                    if (entity.getData().getTop() != null && entity.getData().getTop().size() > 0 || entity.getData().getHead() != null && entity.getData().getHead().size() > 0 || entity.getData().getFeed() != null && entity.getData().getFeed().size() > 0) {
                        adapter.setFooterState(1104);
                        hasMore = true;
                    } else {
                        adapter.setFooterState(1105);
                        hasMore = false;
                    }
                    // The cursor returned here becomes lastTime in the next request.
                    MultiHomeActivityFragment.this.lastTime = entity.getData().getCursors();
                    int feedSize = entity.getData().getFeed() == null ? 0 : entity.getData().getFeed().size();
                    if (MultiHomeActivityFragment.this.page == 1) {
                        showData(entity.getData());
                        // Without module data, the empty state is shown and the method returns
                        // early, so page stays at 1 and nothing is cached or added.
                        if (!entity.getData().hasModuleData()) {
                            if (isInChannel) {
                                if (!ChannelFragment.isHandledByParent(MultiHomeActivityFragment.this)) {
                                    stateLayout.showEmptyOrContent(false);
                                } else {
                                    stateLayout.hideState();
                                }
                            } else {
                                stateLayout.showEmptyOrContent(false);
                            }
                            return;
                        } else {
                            // With module data on page 1, old items are cleared before the new
                            // page is added below.
                            adapter.cleanData();
                            // Module data with no feed items still gets added, but the empty
                            // message is shown over it.
                            if (feedSize == 0) {
                                stateLayout.showEmpty(R.mipmap.icon_empty, "这两天没有活动安排哦，敬请期待~");
                            }
                            // Only page-1 data is cached, and loadFirstPage reads it back next
                            // time.
                            dataCache.put(cacheKey, entity.getData());
                        }
                    }
                    adapter.addData(entity.getData());
                    // page advances only on success, so the retry listeners request a failed page
                    // again with the same number.
                    MultiHomeActivityFragment.this.page++;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homeactivity;
    }

    @Override
    public void onFirstUserVisible() {
        // Registers on the event bus so that onEvent receives TagEvent; onDestroy unregisters it.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        LogUtils.e("MultiHomeActivityFragment", "onFirstUserVisible");
        stateLayout.showLoading(false);
        // dataCache must exist before loadFirstPage, and initViews must build cacheKey and the
        // adapter before initListeners and loadFirstPage use them.
        dataCache = DataCache.getInstance(context);
        initViews();
        initListeners();
        loadFirstPage();
    }

    public final void loadFirstPage() {
        if (dataCache.get(cacheKey) instanceof HomeActivitysEntity) {
            dataCache.clear();
        }
        ModuleDataEntity.DataEntity cacheEntity = (ModuleDataEntity.DataEntity) dataCache.get(cacheKey);
        // The cache counts as usable only with at least one feed item, so a cached entry with 0
        // feed items goes straight to a request using the page from the arguments.
        if (cacheEntity == null || cacheEntity.getFeed() == null || cacheEntity.getFeed().size() <= 0) {
            requestData(tabId, channelId, "", page, lastTime);
        } else {
            // With usable cache, any state overlay is hidden and the spinner shown, then paging
            // resets to page 1 and the data is fetched again.
            showCachedData(cacheEntity, true);
            swiperefreshlayout.setRefreshing(true);
            resetState();
            requestData(tabId, channelId, "", page, lastTime);
        }
    }

    private void showCachedData(ModuleDataEntity.DataEntity entity, boolean isManualRefresh) {
        // Hides the state overlay if one is showing.
        if (stateLayout.isShowingState()) {
            stateLayout.hideState();
        }
    }

    @Override
    public int getHeaderHeight() {
        // Returns 0 before the views are bound or after unbind.
        return (swiperefreshlayout == null) ? 0 : swiperefreshlayout.getMeasuredHeight();
    }

    @Override
    public void onUserInvisible() {
        // dataCache stays null until onFirstUserVisible has run, so this can be called before any
        // cache exists.
        if (dataCache != null) {
            dataCache.onPause(cacheKey);
        }
    }

    @Override
    public void onDestroy() {
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            // When far down the list, it jumps to position 20 before smooth-scrolling, so the
            // animation stays short: with item 150 first visible, it jumps to 20 and then animates
            // to 0.
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onRefresh2() {
        scrollToTop();
        // Skipped while a refresh is already showing; otherwise the reset and request run 1000 ms
        // after the spinner appears.
        if (!swiperefreshlayout.isRefreshing()) {
            swiperefreshlayout.setRefreshing(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetState();
                    requestData(tabId, channelId, "", page, lastTime);
                }
            }, 1000);
        }
    }

    /**
     * Acts only inside a channel when the event's tag equals channelItem's tag; event.getTag()
     * must not be null, because equals is called on it.
     */
    public void onEvent(TagEvent event) {
        if (isInChannel && channelItem != null && event.getTag().equals(channelItem.getTag())) {
            resetState();
            scrollToTop();
            requestData(tabId, channelId, "", page, lastTime);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        LogUtils.e("MultiHomeActivityFragment", "init");
    }

    @Override
    public void scrollAndRefresh() {
        // Works like onRefresh2 but does nothing at all while recyclerView is null.
        if (recyclerView != null) {
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
            if (!swiperefreshlayout.isRefreshing()) {
                swiperefreshlayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetState();
                        requestData(tabId, channelId, "", page, lastTime);
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onSkinChanged(Module module) {

    }
}
