/*
 * Shows a paged list of private-message conversations with pull-to-refresh and load-more on
 * scroll. init binds the views, wires the refresh, scroll and close listeners in initViews, then
 * fetches page 1 through loadData. Every request goes through loadData, whose callback fills
 * PrivateMsgAdapter and updates the shared fields page, firstLoad, isLoading and hasMore. Those
 * fields decide whether the scroll listener may ask for the next page, and whether a failure shows
 * the full-screen view or only the list footer.
 */
package com.pelmevex.app89296.activity.My.privateMessage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.api.EntityRequest2;
import com.pelmevex.app89296.activity.adapter.PrivateMsgAdapter;
import com.pelmevex.app89296.callback.HttpCallback;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app89296.entity.my.ResultPrivateMsgEntity;
import okhttp3.Request;

public class MyPrivateMsgActivity extends BaseActivity {
    /**
     * Message code that makes the handler reload the current page; the handler is passed to
     * PrivateMsgAdapter.
     */
    public static final int TRYAGAIN = 1;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private EntityRequest2<ResultPrivateMsgEntity> requestHelper;
    private PrivateMsgAdapter adapter;
    /**
     * Page number sent with the next request; refresh resets it to 1, and the scroll listener
     * increments it before loading more.
     */
    private int page = 1;
    /**
     * True until the first successful response; while it is true, loading and failures use the
     * full-screen mLoadingView instead of the list footer.
     */
    private boolean firstLoad = true;
    /**
     * Set when a request starts and cleared in onAfter, so a scroll stop cannot start a second
     * request while one is running.
     */
    private boolean isLoading = false;
    /**
     * Becomes false once a page returns fewer than 10 items, which stops load-more until a refresh
     * returns a full page.
     */
    private boolean hasMore = true;
    /**
     * Created as a field, so it runs on the main thread; returning false also lets Handler's own
     * handleMessage run.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TRYAGAIN) {
                loadData();
            }
            return false;
        }
    });

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind looks the views up in it, and initViews
        // must run before loadData, which uses requestHelper and adapter.
        setContentView(R.layout.activity_my_private_msg);
        ButterKnife.bind(this);
        setSlidrCanBack();
        initViews();
        loadData();
    }

    @Override
    protected void configure() {

    }

    private void initViews() {
        requestHelper = new EntityRequest2<>();
        adapter = new PrivateMsgAdapter(mContext,handler);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the success path clear the adapter, so the list is
                // replaced rather than appended to.
                page = 1;
                loadData();
            }
        });
        recyclerView.setAdapter(adapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // load the next page once the list stops at its last item
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // lastVisiblePosition comes from onScrolled. With 20 items and position 19
                // visible, 19 + 1 == 20 matches, and the next page loads only if no request is in
                // flight and the last page was full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && !isLoading && hasMore) {
                    adapter.setFooterState(1);
                    page++;
                    loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void loadData() {
        isLoading = true;
        requestHelper.requestPrivateMsgList(page, new HttpCallback<ResultPrivateMsgEntity>() {
            @Override
            public void onSuccess(ResultPrivateMsgEntity data) {
                handleSuccess(data);
            }

            public void handleSuccess(ResultPrivateMsgEntity data) {
                super.onSuccess(data);
                mLoadingView.dismissLoadingView();
                int ret = data.getRet();
                if (ret == 0) {
                    int size = data.getData().size();
                    firstLoad = false;
                    // A full page means more may exist: 10 items gives true, 7 gives false.
                    hasMore = size >= 10;
                    // Page 1 comes from the first load, a refresh or a retry, so the old list is
                    // dropped before the new items are added.
                    if (page == 1) {
                        adapter.clear();
                        if (size == 0) {
                            mLoadingView.showEmpty(true);
                        }
                    }
                    adapter.addData(data.getData());
                    updateLoadState(size);
                } else {
                    // A non-zero ret sets footer state 3. Before any page has loaded, the
                    // full-screen failure view also offers a retry of the same page.
                    adapter.setFooterState(3);
                    if (firstLoad) {
                        mLoadingView.showFailed(true, ret);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                }
            }
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // firstLoad is cleared once the first page has loaded, so the full-screen
                // loading view appears until then.
                if (firstLoad) {
                    mLoadingView.showLoading(true);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the pull-to-refresh spinner and clears isLoading, so the next scroll stop
                // can load again.
                swipeRefreshLayout.setRefreshing(false);
                isLoading = false;
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                // A request error shows a toast; the footer and the first-load failure view then
                // behave as they do for a non-zero ret.
                Toast.makeText(mContext, getResources().getString(R.string.loading_failed), Toast.LENGTH_SHORT).show();
                adapter.setFooterState(3);
                if (firstLoad) {
                    mLoadingView.showFailed(true, errorCode);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                }
            }
        });
    }

    private void updateLoadState(int msgCount) {
        // Matches hasMore: 10 or more items sets footer state 1, 0 to 9 sets state 2, and a
        // negative count leaves the footer unchanged.
        if(msgCount >= 10) {
            adapter.setFooterState(1);
        }else if(msgCount >=0 && msgCount < 10){
            adapter.setFooterState(2);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of using the default back handling.
        finish();
    }

}
