package loadmore;

/**
 * Tells a list's load-more scroller whether and when to load the next page. The pages name some
 * of these answers differently (hasMoreData, getThreshold or getPreloadCount, isEnabled); each
 * answers under the name it uses.
 */
public interface LoadMoreListener {
    default boolean isLoadFailed() {
        return false;
    }

    default boolean hasMore() {
        return hasMoreData();
    }

    default boolean hasMoreData() {
        return true;
    }

    void onLoadMore();

    boolean isLoading();

    /** How many rows before the end loading starts; 0 loads at the last row. */
    default int getPreloadOffset() {
        return getPreloadCount();
    }

    default int getPreloadCount() {
        return getThreshold();
    }

    default int getThreshold() {
        return 0;
    }

    /** Whether the list loads more at all. */
    default boolean isLoadMoreEnabled() {
        return isEnabled();
    }

    default boolean isEnabled() {
        return true;
    }
}
