/*
 * Shows a paged feed of modules in a RecyclerView driven by a VirtualLayoutManager and an
 * InfoFlowDelegateAdapter, filled by the getForumHot request. init registers on the event bus,
 * builds the list, reads any cached first page and calls requestData, which sends the current page
 * and cursor. A successful first page replaces the adapter contents and is cached, later pages are
 * appended, and then cursor and page advance. Pull-to-refresh, both scroll-to-top-and-refresh
 * methods and a matching TagEvent all call resetRequest first, so paging restarts at page 1 with
 * cursor "0". Scroll-triggered load-more keeps the current page, gated by loadingMore and hasMore,
 * and a failed first page falls back to the cache or a failed view with retry.
 */
package com.pelmevex.app89296.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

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
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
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

import config.ConfigManager;

public class HomeForumHotFragment extends BaseColumnFragment {

    /**
     * Threshold used by updateFooterState on a cached feed. 10 or more items set footer state
     * 1104, and fewer set 1105, so 7 cached items give 1105.
     */
    public static final int PAGE_SIZE = 10;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Starts true. The first time scrolling settles to idle, the loading view is dismissed and
     * this flips to false, so that branch runs only once.
     */
    public boolean searchBarVisible = true;
    public VirtualLayoutManager layoutManager;
    public InfoFlowDelegateAdapter delegateAdapter;
    public DataCache cache;
    public DataEntity cachedData;
    /**
     * Rebuilt in init with tabId appended, so each tab stores its own first page under its own
     * key.
     */
    public String cacheKey = "forum_hot_cache_key";

    /**
     * Holds the latest call so resetRequest can cancel it.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> request;
    /**
     * The callback returns false for every message. In this class the handler is used only to post
     * the delayed dismissal of the loading view.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * Set true before a load-more or pull-to-refresh request and cleared in onAfter. The load-more
     * listener reports it through isLoading, so no second request starts while one is running.
     */
    public boolean loadingMore;
    /**
     * page and cursor advance only after a response with ret 0 and non-null data, and page == 1
     * decides between replacing and appending.
     */
    public int page = 1;
    public String cursor = "0";
    public boolean hasMore = true; // 初始假定为true


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_forum_hot;
    }

    @Override
    public void init() {
        // Guarded so a repeated init does not register twice; onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        cacheKey = "forum_hot_cache_key" + tabId;

        // The loading view stays up until a response is handled: after a 200 ms delay on success,
        // at once on empty data or when cached data is shown.
        loadingView.showLoading(false);

        // cache
        cache = DataCache.get(context);
        // Must run before requestData, because every response callback uses delegateAdapter.
        initListView();
        try {
            // If the stored object is not a DataEntity, the cast throws and the fragment treats it
            // as having no cache.
            cachedData = (DataEntity) cache.getAsObject(cacheKey);
        } catch (ClassCastException e) {
            cachedData = null;
            e.printStackTrace();
        }

        requestData();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    public void clearCache() {
        if (null != cache) {
            cache.remove(cacheKey);
        }
    }

    @Override
    public String getColumnName() {
        return columnName;
    }

    @Override
    public int getContentHeight() {
        // Returns 0 while the views are not bound.
        if (swipeRefreshLayout == null) {
            return 0;
        }
        return swipeRefreshLayout.getMeasuredHeight();
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public int getColumnType() {
        return 6;
    }

    @Override
    public String getColumnTitle() {
        return columnName;
    }

    @Override
    public View getTopView() {
        return null;
    }

    private void requestData() {
        // City comes from the stored "select_name" setting, or "" if none is saved. Page and
        // cursor are read at call time, so a reset must happen before this method when paging
        // should restart.
        String city = ConfigManager.getInstance().getString("select_name", "");
        request = RetrofitManager.getInstance().create(ActivityService.class).getForumHot(tabId, channelId, page, cursor, city, RequestParamUtils.instance.getParam());
        request.enqueue(new ApiCallback<BaseEntity<DataEntity>>() {
            @Override
            public void onAfter() {
                // Stops the refresh spinner and clears loadingMore so load-more can fire again,
                // whatever the outcome.
                try {
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    loadingMore = false;
                    onLoadFinished();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onSuc(final BaseEntity<DataEntity> entity) {
                try {
                    // Only ret 0 with non-null data counts as success. A non-zero ret or null data
                    // falls to the else branch.
                    if (entity.getRet() == 0 && entity.getData() != null) {
                        // 根据是否有数据来判断是否有更多
                        // 有数据就显示 加载更多，反之，显示加载完毕
                        if (entity.getData().hasModuleData()) {
                            delegateAdapter.setFooterState(1104);
                            hasMore = true;
                        } else {
                            delegateAdapter.setFooterState(1105);
                            hasMore = false;
                        }
                        // On the first page, handleModuleData runs before the empty check. Empty
                        // data returns early without touching the adapter, cache, page or cursor.
                        // Inside a channel whose parent handles refresh, the loading view is
                        // dismissed instead of showing the empty view.
                        if (page == 1) {
                            handleModuleData(entity.getData());
                            if (!entity.getData().hasModuleData()) {
                                if (isInChannel) {
                                    if (!ChannelFragment.hasParentRefresh(HomeForumHotFragment.this)) {
                                        loadingView.showEmpty(false);
                                    } else {
                                        loadingView.dismissLoadingView();
                                    }
                                } else {
                                    loadingView.showEmpty(false);
                                }
                                return;
                            }
                            // Clearing before setData makes a refresh replace the list rather than
                            // append to it, and only non-empty first pages are written to the
                            // cache.
                            delegateAdapter.cleanDataWithNotify();
                            cache.put(cacheKey, entity.getData());
                            delegateAdapter.setData(entity.getData());
                        } else {
                            delegateAdapter.addData(entity.getData());
                        }

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismissLoadingView();
                            }
                        }, 200);

                        // The next request continues from the server's cursor. After the first
                        // success, page goes from 1 to 2, so later responses are appended.
                        cursor = entity.getData().getCursors();
                        page++;

                    } else {
                        // On later pages only the footer changes, and page stays as it was, so the
                        // next load-more asks for the same page again.
                        delegateAdapter.setFooterState(1106);
                        if (page == 1) {
                            // Re-reads the cache at failure time. With no cache, the failed view's
                            // retry shows loading and calls requestData with page still 1.
                            cachedData = (DataEntity) cache.getAsObject(cacheKey);
                            if (cachedData == null) {
                                loadingView.showFailed(false, entity.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadingView.showLoading(false);
                                        requestData();
                                    }
                                });
                            } else {
                                showCachedData();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<DataEntity> entity, int code) {
                try {
                    // Code 1211 only shows a message. It skips the footer change and the cache
                    // fallback.
                    if (1211 == code) {
                        loadingView.showMessage(getString(R.string.pai_topic_error), false);
                    } else {
                        delegateAdapter.setFooterState(1106);
                        if (page == 1) {
                            cachedData = (DataEntity) cache.getAsObject(cacheKey);
                            if (cachedData == null) {
                                loadingView.showFailed(false, entity.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadingView.showLoading(false);
                                        requestData();
                                    }
                                });
                            } else {
                                showCachedData();
                            }
                        }
                    }
                } catch (Exception e) {
                  e.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<DataEntity>> call, Throwable e, int ret) {

                // A failure with ret 1002 returns before any UI change, leaving footer and loading
                // view as they were.
                if (ret == 1002) {
                    return;
                }

                try {
                    // Unlike the error branch in onSuc, the footer is set to 1106 only for pages
                    // after the first.
                    if (page == 1) {
                        cachedData = (DataEntity) cache.getAsObject(cacheKey);
                        if (cachedData == null) {
                            loadingView.showFailed(false, ret);
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadingView.showLoading(false);
                                    requestData();
                                }
                            });
                        } else {
                            showCachedData();
                        }
                    } else {
                        delegateAdapter.setFooterState(1106);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }
        });
    }

    /**
     * Replaces the adapter contents with the cached entity and sets the footer from its feed size.
     * page stays 1, so the next request still replaces the list.
     */
    private void showCachedData() {
        loadingView.dismissLoadingView();

        delegateAdapter.cleanDataWithNotify();
        delegateAdapter.addData(cachedData);
        // 根据数据源的数据个数改变状态
        updateFooterState(cachedData.getFeed().size());
    }

    /**
     * 初始化RecycleView
     */
    private void initListView() {
        // 1：初始化RecycleView
        layoutManager = new VirtualLayoutManager(context);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares the RecyclerView's recycled view pool and the layout manager, so its
        // sub-adapters lay out through the same VirtualLayoutManager.
        delegateAdapter = new InfoFlowDelegateAdapter(context, recyclerView.getRecycledViewPool(), layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        // The divider gets the adapter's sub-adapter list to decide its spacing.
        recyclerView.addItemDecoration(new ModuleDivider(context, delegateAdapter.getAdapters()));

        if (recyclerView.getItemAnimator() != null) {
            // A zero change duration makes item updates redraw without the default crossfade.
            recyclerView.getItemAnimator().setChangeDuration(0);
        }

        swipeRefreshLayout.setColorSchemeResources(
                R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting first restarts paging at page 1 and cancels the pending call. Setting
                // loadingMore blocks scroll-triggered loads until onAfter clears it.
                resetRequest();
                loadingMore = true;
                requestData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Outside a channel, pull-to-refresh is enabled only while the first item is
                // completely visible. Inside a channel this is decided once, below.
                if (!isInChannel) {
                    swipeRefreshLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (searchBarVisible && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadingView.dismissLoadingView();
                    searchBarVisible = false;
                    LogUtils.e("ForumFragment", "hideSearchBarScrollStateChanged");
                }
            }
        });
        if (isInChannel) {
            // Inside a channel, the fragment's own refresh is enabled only when the parent does
            // not handle refresh.
            swipeRefreshLayout.setEnabled(!ChannelFragment.hasParentRefresh(HomeForumHotFragment.this));
        }
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new LoadMoreListener() {

            @Override
            public boolean isLoading() {
                return loadingMore;
            }

            @Override
            public int getThreshold() {
                return 4;
            }

            @Override
            public boolean isLoadMoreEnabled() {
                return true;
            }

            @Override
            public boolean hasMoreData() {
                return hasMore;
            }

            @Override
            public void onLoadMore() {
                // Marks loading before the footer change and request, so further scroll events do
                // not start another load for the same page.
                loadingMore = true;
                delegateAdapter.setFooterState(1103);
                requestData();
            }
        }));
    }

    public static HomeForumHotFragment newInstance(int tabId, int channelId, boolean isInChannel, ChannelAuthEntity channelAuth) {

        Bundle args = new Bundle();

        args.putInt("tab_id", tabId);
        args.putInt("channel_id", channelId);
        args.putBoolean("is_in_channel", isInChannel);
        // putSerializable requires ChannelAuthEntity to be Serializable.
        args.putSerializable("channel_auth", channelAuth);

        HomeForumHotFragment fragment = new HomeForumHotFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Does not reset hasMore or loadingMore. Those change only when the next response is handled.
     */
    private void resetRequest() {
        page = 1;
        cursor = "0";
        if (request != null) {
            request.cancel();
        }
    }


    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            // 如果当前页数超过一页，则先回到第一页
            int position = layoutManager.findFirstVisibleItemPosition();
            // Jumping to item 5 first keeps the animation short. With item 40 first visible, the
            // list jumps to 5 and then animates to 0.
            if (position > 5) {
                recyclerView.scrollToPosition(5);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onModuleChanged(Module module) {

    }

    @Override
    public void scrollToTopAndRefresh() {
        try {
            if (recyclerView != null) {
                // 如果当前页数超过一页，则先回到第一页
                int position = layoutManager.findFirstVisibleItemPosition();
                // Both scrolls are instant jumps. The refresh spinner shows at once, but
                // resetRequest and requestData run 1000 ms later, and nothing happens if a refresh
                // is already showing.
                if (position > 20) {
                    recyclerView.scrollToPosition(20);
                }
                recyclerView.scrollToPosition(0);

                if (!swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resetRequest();
                            requestData();
                        }
                    }, 1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void smoothScrollToTopAndRefresh() {
        try {
            // Scrolls to the top and then refreshes with the same 1000 ms delay as
            // scrollToTopAndRefresh.
            scrollToTop();
            recyclerView.smoothScrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetRequest();
                        requestData();
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updateFooterState(int load_number) {
        // A negative count matches neither branch and leaves the footer unchanged.
        if (load_number >= PAGE_SIZE) {
            delegateAdapter.setFooterState(1104);
        } else if (load_number >= 0 && load_number < PAGE_SIZE) {
            delegateAdapter.setFooterState(1105);
        }
    }

    @Override
    public void onDestroy() {
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    public void onEvent(TagEvent event) {
        // Acts only inside a channel when the event's tag equals this tab's tag. It resets paging,
        // scrolls up and reloads the first page.
        if (isInChannel && tabEntity != null && event.getTag().equals(tabEntity.getTag())) {
            resetRequest();
            scrollToTop();
            requestData();
        }
    }

}
