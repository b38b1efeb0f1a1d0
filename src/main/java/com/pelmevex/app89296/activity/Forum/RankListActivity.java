/*
 * Paged reward ranking with pull-to-refresh and loading more at the end. The listeners and
 * loadRewards share page, loading and requestId. Refresh sets page back to 1, and scrolling to the
 * end asks for the next page once idle. Each request takes a new id, and its callbacks return
 * early once a newer request has started. A reply advances page only when it held entries, and its
 * size picks the footer state.
 */
package com.pelmevex.app89296.activity.Forum;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.api.RewardListApi;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.reward.RewardListEntity;
import com.pelmevex.app89296.wedgit.adapter.RewardListAdapter;
import com.qianfanyun.base.base.BaseActivity;

import okhttp3.Request;

/**
 * A thread's reward ranking, opened by the thread page with the thread (tid), the reward type (type) and the
 * money type's header (type_header): the rewards it got, ten a page, more as the list reaches its end.
 */
public class RankListActivity extends BaseActivity {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RewardListAdapter adapter;
    private final RewardListApi<RewardListEntity> rewardModel = new RewardListApi<>();
    private int tid;
    private int type;
    /**
     * Next page to request: 1 while empty or refreshing, raised by one after each page that held
     * entries.
     */
    private int page = 1;
    /**
     * True from the start of a request until the latest request's onAfter, so load-more does not
     * fire twice.
     */
    private boolean loading;
    /**
     * Count of requests started; only callbacks carrying the latest value are acted on.
     */
    private int requestId;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rank_list);
        tid = getIntent().getIntExtra("tid", 0);
        // A missing tid reads as 0 and a missing type as 1.
        type = getIntent().getIntExtra("type", 1);
        String typeHeader = getIntent().getStringExtra("type_header");
        ((TextView) findViewById(R.id.tv_title)).setText((typeHeader == null ? "" : typeHeader) + "打赏榜");
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RewardListAdapter(mContext, new Handler());
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Refresh does not wait for loading: it starts a newer request, whose id makes the
            // in-flight one's results be dropped.
            page = 1;
            loadRewards();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // page > 1 means a first page with entries has arrived; more is fetched only when
                // the last fully visible position is the adapter's final item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && page > 1
                        && layoutManager.findLastCompletelyVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    loadRewards();
                }
            }
        });
        loadRewards();
    }

    private void loadRewards() {
        loading = true;
        // The id captured here is compared with requestId in every callback.
        final int id = ++requestId;
        rewardModel.fetchRewards(tid, type, page, new HttpCallback<RewardListEntity>() {
            @Override
            public void onSuccess(RewardListEntity entity) {
                if (id != requestId) {
                    return;
                }
                if (entity.getRet() != 0) {
                    adapter.setFooterState(13);
                    return;
                }
                if (page == 1) {
                    // Clearing happens only for a page-1 reply and after the ret check, so a
                    // failed refresh keeps the old rows.
                    adapter.clear();
                }
                // Cash and gold entries are counted together, e.g. 6 cash plus 4 gold gives 10.
                int count = entity.getData().getCash().size() + entity.getData().getGold().size();
                if (count > 0) {
                    page++;
                    adapter.addData(entity.getData());
                }
                // Ten or more entries set state 10 and fewer set 12; with 6 + 4 = 10 the state is
                // 10, while 3 entries give 12.
                adapter.setFooterState(count < 10 ? 12 : 10);
            }

            @Override
            public void onError(Request request, Exception e, int errorNo) {
                if (id != requestId) {
                    return;
                }
                adapter.setFooterState(13);
            }

            @Override
            public void onAfter() {
                if (id != requestId) {
                    return;
                }
                // Only the latest request clears the loading flag and stops the refresh spinner.
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
