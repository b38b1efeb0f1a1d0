package com.pelmevex.app89296.wedgit;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.wedgit.LoadingView;

/**
 * A paged module list: pull to refresh reloads page 1, reaching the end loads the next page while
 * the adapter's footer says more can load. The owner requests each page in refrishOrLoadMore and
 * hands the answer back with onDataLoaded or onLoadFailed.
 */
public class QfPullRefreshRecycleView extends FrameLayout {

    public interface OnRefreshListener {
        void refrishOrLoadMore(int page);
    }

    public interface OnRefreshOrLoadMoreListener {
        void refrishOrLoadMore(int page);
    }

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public VirtualLayoutManager mLayoutManager;
    public BaseQfDelegateAdapter adapter;
    public LoadingView loadingView;
    public OnRefreshListener onRefreshListener;
    public OnRefreshOrLoadMoreListener onRefreshOrLoadMoreListener;
    public int mPage = 1;
    public boolean loading = false;

    public QfPullRefreshRecycleView(Context context) {
        this(context, null);
    }

    public QfPullRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        mLayoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (loading) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            mPage = 1;
            request();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (adapter != null && !loading && adapter.isLoadMoreState()
                        && mLayoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    adapter.setFooterState(1103);
                    request();
                }
            }
        });
    }

    /** An activity that implements OnRefreshListener becomes the one that loads the pages. */
    public void setActivity(Activity activity) {
        if (activity instanceof OnRefreshListener) {
            onRefreshListener = (OnRefreshListener) activity;
        }
    }

    public void setOnRefreshOrLoadMoreListener(OnRefreshOrLoadMoreListener listener) {
        onRefreshOrLoadMoreListener = listener;
    }

    /** The page's loading view, which shows a failure of the first page and retries it when tapped. */
    public void setLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public void setAdapter(BaseQfDelegateAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        // The footer's retry asks for the page that failed.
        adapter.setOnFooterClickListener(footerState -> {
            if (footerState == 1106) {
                adapter.setFooterState(1103);
                request();
            }
        });
    }

    public void setDelegateAdapter(BaseQfDelegateAdapter adapter) {
        setAdapter(adapter);
    }

    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    public VirtualLayoutManager getmLayoutManager() {
        return mLayoutManager;
    }

    /** The page the next request asks for; 1 after a refresh. */
    public int getmPage() {
        return mPage;
    }

    public void resetPage() {
        mPage = 1;
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void finishRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void request() {
        loading = true;
        if (onRefreshOrLoadMoreListener != null) {
            onRefreshOrLoadMoreListener.refrishOrLoadMore(mPage);
        } else if (onRefreshListener != null) {
            onRefreshListener.refrishOrLoadMore(mPage);
        } else {
            loading = false;
        }
    }

    /**
     * Page 1 replaces the list, later pages are appended; a page with feed items moves on to the
     * next page.
     */
    public void onDataLoaded(BaseEntity<ModuleDataEntity.DataEntity> data) {
        loading = false;
        finishRefresh();
        if (loadingView != null) {
            loadingView.dismissLoadingView();
        }
        if (adapter == null || data == null || data.getData() == null) {
            return;
        }
        if (mPage == 1) {
            adapter.setDataEntity(data.getData());
        } else {
            adapter.addFromDataEntity(data.getData());
        }
        adapter.updateFooterState(data);
        if (data.getData().getFeed() != null && !data.getData().getFeed().isEmpty()) {
            mPage++;
        }
    }

    public void onLoadSucceeded(BaseEntity<ModuleDataEntity.DataEntity> data) {
        onDataLoaded(data);
    }

    public void showData(BaseEntity<ModuleDataEntity.DataEntity> data) {
        onDataLoaded(data);
    }

    /**
     * A failed first page with nothing shown fills the page with the failure, which retries when
     * tapped; otherwise the footer offers the retry.
     */
    public void onLoadFailed(int code) {
        loading = false;
        finishRefresh();
        if (mPage == 1 && loadingView != null && (adapter == null || adapter.getModules().isEmpty())) {
            loadingView.showFailed(code);
            loadingView.setOnFailedClickListener(v -> {
                loadingView.showLoading();
                request();
            });
        } else if (adapter != null) {
            adapter.setFooterState(1106);
        }
    }

    public void showLoadFailed(int code) {
        onLoadFailed(code);
    }
}
