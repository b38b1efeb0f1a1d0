/*
 * Shows a bottom-anchored dialog that lists rewards for one source, fetched page by page through
 * RewardListApi. initViews reads sourceId and rewardType from the arguments and starts the first
 * load. Pull-to-refresh resets page to 1 and reloads, and scrolling to the end of the list while
 * idle loads the next page. Every request goes through loadRewards, whose callback sets and clears
 * the shared loading flag and advances page only when a response brings rewards. The same callback
 * drives the full-dialog LoadingView, for the first page only, and the adapter's footer state.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.app.Dialog;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.api.RewardListApi;
import com.pelmevex.app89296.base.BaseDialog;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.reward.RewardListEntity;
import com.pelmevex.app89296.util.FileUtil;
import com.pelmevex.app89296.util.LogUtil;
import com.qianfanyun.base.wedgit.LoadingView;
import com.pelmevex.app89296.wedgit.adapter.RewardListAdapter;
import okhttp3.Request;

public class RewardListDialog extends BaseDialog {

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Full-dialog state view taken from BaseDialog; it shows the loading, empty and failed states
     * only for page 1, while later pages report through the adapter footer.
     */
    private LoadingView stateLayout;
    private RewardListApi<RewardListEntity> rewardModel;
    /**
     * Next page to request, starting at 1; incremented only after a usable response with at least
     * one reward, and reset to 1 by pull-to-refresh.
     */
    private int page = 1;
    private int sourceId;
    private int rewardType;
    private RewardListAdapter adapter;
    private Handler handler;
    private LinearLayoutManager layoutManager;
    /**
     * True from onBefore until onError or handleRewards, so the scroll listener does not start a
     * second request while one is in flight; onAfter does not clear it.
     */
    boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reward_list;
    }

    @Override
    protected void fillViews() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Uses the adapter built in initViews, so that method must have run before this one for
        // the list to get an adapter.
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        adapter = new RewardListAdapter(getContext(), handler);
        rewardModel = new RewardListApi<>();
        // Both values are sent with every request from loadRewards, so they must be read before
        // the first load below.
        sourceId = getArguments().getInt("");
        rewardType = getArguments().getInt("type");
        stateLayout = getLoadingView();
        // The first fetch runs at once with page 1, so it covers the list with the loading state.
        loadRewards();
    }

    @Override
    protected void bindListeners() {

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Resetting to 1 makes handleRewards clear the adapter before adding the
                        // new data instead of appending to it.
                        page = 1;
                        loadRewards();
                    }
                });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked whenever the scroll state changes: the last fully visible position plus
                // one equals getItemCount only when the end of the list is on screen.
                if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    boolean canLoadMore;
                    // Loading more also needs the scroll to have stopped, exactly 10 items in the
                    // adapter's data count and no request in flight; any other count, such as 7 or
                    // 20, never loads from here.
                    canLoadMore = newState == RecyclerView.SCROLL_STATE_IDLE
                            && adapter.getDataCount() == 10 && !loading;


                    if (canLoadMore) {
                        loadRewards();
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


    }

    @Override
    protected void configDialogWindow(Dialog dialog) {

        // Scales the screen height by 722/1334, about 0.54: a 1334 px screen gives 722 px and a
        // 2000 px screen about 1082 px. The width is the full screen width and the window sits at
        // the bottom.
        float height = (float) ((float) (FileUtil.getScreenHeight(getContext()) / 1334.0) * 722.0);
        LogUtil.debug("testuser",height+"");
        dialog.getWindow().setLayout(FileUtil.getScreenWidth(getContext()), (int) height);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }


    private void loadRewards() {
        rewardModel.fetchRewards(sourceId, rewardType, page, new HttpCallback() {

            @Override
            public void onBefore(Request request) {
                loading = true;
                // Only the first page shows the loading view; later pages load behind the list.
                if (page == 1) {
                    stateLayout.showLoading(false);
                }
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the pull-to-refresh spinner after every request, whatever its outcome; the
                // null check covers a callback that arrives after the views are unbound.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Request request, Exception e, int errorNo) {
                // The page number is not advanced on failure, so the retry listener below requests
                // the same page again.
                loading = false;
                //更新footView
                adapter.setFooterState(13);
                if (page == 1) {
                    stateLayout.showFailed(false, errorNo);
                    stateLayout.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadRewards();
                        }
                    });
                }
            }

            @Override
            public void onSuccess(Object data) {
                handleRewards((RewardListEntity) data);
            }

            public void handleRewards(RewardListEntity rewardListEntity){
                super.onSuccess(rewardListEntity);
                stateLayout.dismissLoadingView();
                loading = false;
                // A ret of 0 is the only value treated as data; any other ret is handled like a
                // request error, and the ret is passed to showFailed as the error number.
                if (rewardListEntity.getRet() == 0) {
                    // Counts the cash and gold lists together, for example 4 cash plus 6 gold
                    // gives 10.
                    int rewardCount = rewardListEntity.getData().getCash().size()+rewardListEntity.getData().getGold().size();
                    if (page == 1) {
                        // The first page replaces the list; an empty first page shows the empty
                        // state instead.
                        adapter.clear();
                        if (rewardCount == 0) {
                            stateLayout.showEmpty(false);
                        }
                    }
                    if (rewardCount > 0) {
                        page++;
                        adapter.addData(rewardListEntity.getData());
                        // With the 4 plus 6 example, page advances and the footer gets state 10;
                        // with 3 cash plus 2 gold, fewer than 10, it gets state 12.
                        if (rewardCount < 10) {
                            adapter.setFooterState(12);
                        } else {
                            adapter.setFooterState(10);
                        }

                    } else {
                        adapter.setFooterState(12);
                    }
                } else {
                    //更新footView
                    adapter.setFooterState(13);
                    if (page == 1) {
                        stateLayout.showFailed(false,  rewardListEntity.getRet());
                        stateLayout.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadRewards();
                            }
                        });
                    }
                }
            }
        });
    }

}
