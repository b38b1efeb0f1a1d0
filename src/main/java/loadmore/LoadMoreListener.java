package loadmore;

/**
 * Tells a list's load-more scroller whether and when to load the next page.
 */
public interface LoadMoreListener {
    boolean isLoadFailed();

    boolean hasMore();

    void onLoadMore();

    boolean isLoading();

    /** How many rows before the end loading starts; 0 loads at the last row. */
    int getPreloadOffset();
}
