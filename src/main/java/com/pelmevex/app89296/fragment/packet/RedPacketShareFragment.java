/*
 * Shows a paged list from RedPacketApi.getShareList in a RecyclerView inside a SwipeRefreshLayout,
 * keyed by a list type (1 or 2) and a page number. init wires the list and listeners, registers on
 * the app event bus and loads page 1. Pull-to-refresh, a LoginEvent and handler message 1 (which
 * flips the type) restart at page 1, while scrolling to the bottom raises the page and appends.
 * The fields page, type, hasMore and loadDone are shared between the scroll listener and the
 * network callbacks, and loadData snapshots type and page so a late success for an older request
 * is dropped.
 */
package com.pelmevex.app89296.fragment.packet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.fragment.adapter.RedPacketShareAdapter;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;

import callback.ApiCallback;

import api.RedPacketApi;

import network.RetrofitManager;

import retrofit2.Call;

public class RedPacketShareFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One-based page sent to getShareList; refresh, reload and a type flip set it back to 1, and
     * the scroll listener raises it by one.
     */
    public int page = 1;
    public RedPacketShareAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Set in onSuc from the size of the returned list; the scroll listener reads it to decide
     * whether to load another page.
     */
    public boolean hasMore = false;
    /**
     * False from the start of loadData until onAfter, so the scroll listener does not start a
     * second page request while one is pending.
     */
    public boolean loadDone;
    /**
     * List type sent with each request; this class only ever sets it to 1 or 2.
     */
    public int type = 1;
    /**
     * Passed into the adapter. Message 1 flips type between 1 and 2 and reloads from page 1,
     * message 1103 refetches the current type and page, and other codes are ignored.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (type == 1) {
                        type = 2;
                    } else {
                        type = 1;
                    }
                    // Resetting the page makes onSuc take the page-1 branch, which replaces the
                    // adapter data for the new type instead of appending to the old list.
                    page = 1;
                    loadData();
                    break;
                case 1103:
                    loadData();
                    break;
            }
        }
    };

    private void initRecycler() {
        // The adapter gets the handler, which links it to the message cases above.
        adapter = new RedPacketShareAdapter(mContext, handler);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    public static RedPacketShareFragment newInstance() {
        Bundle args = new Bundle();
        RedPacketShareFragment fragment = new RedPacketShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    /**
     * Called for login events; shows the loading view, then fetches page 1 of the current type.
     */
    private void reload() {
        page = 1;
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        loadData();
    }

    @Override
    public void init() {
        initRecycler();
        initListener();
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        // Paired with the unregister in onDestroy; the bus delivers LoginEvent to onEvent.
        MyApplication.getBus().register(this);
        loadData();
    }

    private void loadData() {
        loadDone = false;
        // Snapshot of what this request asked for. Example: page 2 of type 1 is pending, the user
        // flips to type 2 (page becomes 1), and when the old reply arrives 1 != 2, so onSuc
        // discards it.
        final int reqType = type;
        final int reqPage = page;
        RetrofitManager.getInstance().create(RedPacketApi.class).getShareList(type, page).enqueue(new ApiCallback<BaseEntity<RedPacketShareEntity.DataBean>>() {
            @Override
            public void onOtherRet(BaseEntity<RedPacketShareEntity.DataBean> data, int code) {
                // Non-success return code: stop the spinner, then either show the failure with a
                // tap-to-retry of the current type and page, or put footer state 1106 on the list.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (mLoadingView != null) {
                    mLoadingView.showFailed(data.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadData();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }

            @Override
            public void onSuc(BaseEntity<RedPacketShareEntity.DataBean> data) {
                if (reqType != type || reqPage != page) {
                    return;
                }
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (mLoadingView != null)
                    mLoadingView.dismissLoadingView();
                // Page 1 replaces the whole data set together with its type; later pages only
                // append their list items.
                if (reqPage == 1) {
                    adapter.setData(reqType, data.getData());
                } else {
                    adapter.addData(data.getData().getList());
                }
                // More pages are assumed only when this page held more than five items: 6 items
                // give footer 1104 and hasMore true, while 5 items, an empty list or a null list
                // give 1105 and hasMore false.
                if (data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 5) {
                    adapter.setFooterState(1104);
                    hasMore = true;
                } else {
                    adapter.setFooterState(1105);
                    hasMore = false;
                }
            }

            @Override
            public void onFail(Call<BaseEntity<RedPacketShareEntity.DataBean>> call, Throwable e, int httpCode) {
                // Transport failure takes the same path as onOtherRet, but passes the HTTP code to
                // showFailed.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                if (mLoadingView != null) {
                    mLoadingView.showFailed(httpCode);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadData();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }

            @Override
            public void onAfter() {
                // Marks the request finished so the scroll listener may ask for the next page.
                loadDone = true;
            }
        });
    }

    private void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refetches page 1 of the current type; the callbacks clear the spinner.
                page = 1;
                loadData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Both values are refreshed in onScrolled so the idle check knows the last visible row
            // and the direction of the last scroll.
            public int lastVisiblePosition;
            public int lastDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped on the last adapter item, no request
                // is pending, the last page had more than five items, and the final scroll step
                // moved down. Example: 11 items and last visible position 10 give 10 + 1 == 11.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && ((lastVisiblePosition + 1) == adapter.getItemCount())
                        && loadDone && hasMore && lastDy > 0) {
                    // The page is raised before loadData so the request asks for the next page.
                    adapter.setFooterState(1103);
                    page++;
                    loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                lastDy = dy;
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * 登录和退出登录的事件
     */
    public void onEvent(LoginEvent event) {
        // A login change refetches page 1 with the loading view showing.
        reload();
    }
}
