// Stands in for the maker's UI library paged list: a pull-to-refresh RecyclerView that counts pages and asks for the next one at the end.
package com.qianfanyun.qfui.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;

import java.util.List;

public class PullRefreshRecycleView extends SwipeRefreshLayout {

    /** Asked for a page: the page number (from 1) and the page size. */
    public interface OnLoadListener {
        void onLoad(int page, int pageSize);
    }

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private RecyclerView.Adapter<?> adapter;
    private OnLoadListener onLoadListener;
    private int mPage = 1;
    private int mPageSize = 10;
    private boolean hasMore;
    private boolean loading;

    public PullRefreshRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public PullRefreshRecycleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setEnabled(false);
        setOnRefreshListener(() -> {
            resetPage();
            load();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && hasMore && !loading && adapter != null
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load();
                }
            }
        });
    }

    private void load() {
        if (onLoadListener != null) {
            loading = true;
            onLoadListener.onLoad(mPage, mPageSize);
        }
    }

    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    public LinearLayoutManager getmLayoutManager() {
        return layoutManager;
    }

    public int getmPage() {
        return mPage;
    }

    public PullRefreshRecycleView setmPageSize(int pageSize) {
        mPageSize = pageSize;
        return this;
    }

    public PullRefreshRecycleView setPullRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /** The list pulls to refresh and asks the listener for each page. */
    public PullRefreshRecycleView bindAdapter(BaseQuickAdapter<?, ?> adapter, OnLoadListener listener) {
        setAdapter(adapter);
        onLoadListener = listener;
        setEnabled(true);
        return this;
    }

    public void setAdapter(BaseQuickAdapter<?, ?> adapter, OnLoadListener listener) {
        bindAdapter(adapter, listener);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The next load asks for page 1 again. */
    public void resetPage() {
        mPage = 1;
    }

    /** Back to page 1 with the refresh spinner stopped. */
    public void reset() {
        resetPage();
        loading = false;
        setRefreshing(false);
        notifyDataSetChanged();
    }

    /**
     * A loaded page: page 1 replaces the rows, later pages are appended. A full page means another
     * one may follow, so the page counter moves on.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setPageData(List data) {
        loading = false;
        setRefreshing(false);
        if (adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
            if (mPage == 1) {
                quickAdapter.setNewData(data);
            } else if (data != null) {
                quickAdapter.getData().addAll(data);
                quickAdapter.notifyDataSetChanged();
            }
        }
        hasMore = data != null && data.size() >= mPageSize;
        if (hasMore) {
            mPage++;
        }
    }

    public void addPageData(List<?> data) {
        setPageData(data);
    }

    /** The page failed: the spinner stops and the same page is asked for on the next scroll. */
    public void loadMoreFailed() {
        loading = false;
        setRefreshing(false);
    }

    public void onLoadFailed() {
        loadMoreFailed();
    }
}
