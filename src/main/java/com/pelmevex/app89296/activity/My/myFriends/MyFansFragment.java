/*
 * Shows the user's fans as a paged list. loadFans requests the current page, and its callback
 * either replaces the list when page is 1 or appends to it, then sets the adapter's footer. Four
 * triggers share page, hasMore and loading: init, pull-to-refresh (which resets page to 1), the
 * scroll listener at the list's end, and the footer's retry through the handler. loading is set
 * before each request and cleared in onAfter, which also stops the refresh spinner.
 */
package com.pelmevex.app89296.activity.My.myFriends;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.adapter.LikeStrangerAdapter;
import com.pelmevex.app89296.entity.my.MyLikeEntity;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import api.AccountApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The user's fans page of the friends screen: a pull-to-refresh list of the fans, a page more when scrolled to
 * its end; a row opens the fan's home page.
 */
public class MyFansFragment extends BaseFragment {
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Handed to LikeStrangerAdapter, which reads it directly, so every change here is followed by
     * notifyDataSetChanged.
     */
    private final List<MyLikeEntity.MyLikeData> fans = new ArrayList<>();
    private LikeStrangerAdapter adapter;
    /**
     * The next page to request. It advances only after a non-empty page, so a failed or empty
     * response keeps the same number for a later retry.
     */
    private int page = 1;
    private boolean hasMore = true;
    private boolean loading;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_fans;
    }

    @Override
    public void init() {
        // The footer's retry asks the handler for the page again.
        adapter = new LikeStrangerAdapter(mContext, fans, new Handler(Looper.getMainLooper(), msg -> {
            loadFans();
            return true;
        }));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // More loads only when scrolling has stopped, the list cannot scroll further down,
                // more pages are expected and no request is in flight. Footer 1103 is set before
                // the request starts.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasMore && !loading && !view.canScrollVertically(1)) {
                    adapter.setFooterState(1103);
                    loadFans();
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Resetting to 1 makes onSuc clear the old fans before adding the new ones.
            page = 1;
            loadFans();
        });
        loadFans();
    }

    private void loadFans() {
        loading = true;
        RetrofitManager.getInstance().create(AccountApi.class).getFansList(page).enqueue(new ApiCallback<BaseEntity<List<MyLikeEntity.MyLikeData>>>() {
            @Override
            public void onSuc(BaseEntity<List<MyLikeEntity.MyLikeData>> result) {
                // Clearing happens only once the response arrives, so the old rows stay visible
                // until new data replaces them.
                if (page == 1) {
                    fans.clear();
                }
                fans.addAll(result.getData());
                // An empty page ends paging. For example, page 3 returning no items leaves page at
                // 3 and hasMore false, so the scroll listener stops; page 3 with items moves page
                // to 4.
                hasMore = !result.getData().isEmpty();
                page += hasMore ? 1 : 0;
                adapter.notifyDataSetChanged();
                // 1104 follows a page with items and 1105 follows an empty one.
                adapter.setFooterState(hasMore ? 1104 : 1105);
            }

            @Override
            public void onFail(Call<BaseEntity<List<MyLikeEntity.MyLikeData>>> call, Throwable t, int httpCode) {
                // page is unchanged here, so the footer's retry asks for the same page again.
                adapter.setFooterState(1106);
            }

            @Override
            public void onOtherRet(BaseEntity<List<MyLikeEntity.MyLikeData>> result, int ret) {
                adapter.setFooterState(1106);
            }

            @Override
            public void onAfter() {
                // Releasing loading here lets the next scroll or retry start a request.
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
