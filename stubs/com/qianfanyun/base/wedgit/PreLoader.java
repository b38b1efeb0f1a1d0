// Stand-in for the maker's base library pre-loader: scroll listeners that ask for the next page near a list's end.
package com.qianfanyun.base.wedgit;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import loadmore.LoadMoreListener;

public class PreLoader {

    /**
     * Calls onLoadMore once the last visible row of a list with rows is within getPreloadOffset rows of the end, while
     * loading more is enabled, there is more, nothing is loading and the last load did not fail.
     */
    public static class RecyclerViewMoreLoader extends RecyclerView.OnScrollListener {
        public final LoadMoreListener listener;

        public RecyclerViewMoreLoader(LoadMoreListener listener) {
            this.listener = listener;
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (!(layoutManager instanceof LinearLayoutManager) || adapter == null) {
                return;
            }
            int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // A list holding no more than its footer has no first page yet: nothing follows it.
            if (adapter.getItemCount() > 1 && last >= adapter.getItemCount() - 1 - listener.getPreloadOffset()
                    && listener.isLoadMoreEnabled() && listener.hasMore() && !listener.isLoading() && !listener.isLoadFailed()) {
                listener.onLoadMore();
            }
        }
    }
}
