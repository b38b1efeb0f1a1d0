/*
 * Shows a paged, pull-to-refresh list that it fills with pages fetched from
 * AccountApi.getMyReplyList through Retrofit. initView wires the swipe refresh, the end-of-list
 * scroll listener and the loading view's retry clicks, and each of them sets or advances
 * currentPage and then calls loadData. The callback replaces the adapter's contents for the first
 * page and appends them for later pages. currentPage and isLoading are state shared between the
 * listeners and the callback: isLoading is set before a request and cleared in onAfter, so the
 * scroll listener does not start another page while one is pending.
 */
package com.pelmevex.app89296.activity.My.myforums;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.module.base.ModuleDivider;

import callback.ApiCallback;

import api.AccountApi;

import network.RetrofitManager;

import retrofit2.Call;

public class MyReplyForumListFragment extends BaseFragment {
    public static final int PAGE_SIZE = 10;
    public static final int FIRST_PAGE = 1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Guards the scroll listener against starting a second page request; set in both the scroll
     * listener and loadData, cleared only in onAfter.
     */
    public boolean isLoading = false;
    /**
     * Compared with FIRST_PAGE in the callback to choose between replacing and appending data, and
     * between the full-screen loading view and the list footer for errors.
     */
    public int currentPage = FIRST_PAGE;
    public VirtualLayoutManager layoutManager;
    public InfoFlowDelegateAdapter mAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_reply_forum_list;
    }

    @Override
    public void initView() {
        ButterKnife.bind(getActivity());
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to the first page makes onSuc clear the adapter before adding, so a
                // refresh replaces the list instead of appending to it.
                currentPage = FIRST_PAGE;
                loadData();
            }
        });
        layoutManager = new VirtualLayoutManager(mContext);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        // The adapter shares the RecyclerView's view pool and layout manager, and ModuleDivider
        // gets the adapter's sub-adapters so dividers follow the module list.
        mAdapter = new InfoFlowDelegateAdapter(mContext, recyclerView.getRecycledViewPool(), layoutManager);
        recyclerView.addItemDecoration(new ModuleDivider(mContext, mAdapter.getAdapters()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires only when scrolling comes to rest on the final item: with 20 items and
                // last visible index 19, 19 + 1 == 20 loads the next page.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && ((lastVisibleItemPosition + 1) == mAdapter.getItemCount())) {
                    // canLoadMore and !isLoading together stop repeated idle events from sending
                    // duplicate requests while a page is pending.
                    if (mAdapter.canLoadMore() && !isLoading) {
                        isLoading = true;
                        currentPage++;
                        mAdapter.setFooterState(1103);
                        loadData();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

        });

        // Both the failed and empty states retry with the current value of currentPage.
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.showLoading(false);
                loadData();
            }
        });
        mLoadingView.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.showLoading(false);
                loadData();
            }
        });
        // The first load shows the loading view until onSuc dismisses it or onFail replaces it.
        mLoadingView.showLoading(false);
        loadData();
    }

    public void loadData() {
        isLoading = true;
        // Requests the page in currentPage; the first and last arguments are fixed.
        RetrofitManager.getInstance().create(AccountApi.class).getMyReplyList(1, currentPage, 0L).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                try {
                    // The null check covers onAfter running after the binding's unbind has set
                    // swipeRefreshLayout to null.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    isLoading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> responseData, int ret) {

            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                try {
                    // Every failure sets the footer, but only the first page also shows the
                    // full-screen failure with the HTTP code, since no list exists yet.
                    mAdapter.setFooterState(1106);
                    if (currentPage == FIRST_PAGE) {
                        mLoadingView.showFailed(httpCode);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> responseData) {
                try {
                    // Only ret 0 is handled as data; any other value goes to the error branch.
                    if (responseData.getRet() == 0) {
                        if (mLoadingView.isShowing()) {
                            mLoadingView.dismissLoadingView();
                        }
                        // Footer is 1104 if any of top, head or feed has an entry; with top empty,
                        // head null and feed of size 0 it becomes 1105.
                        if ((responseData.getData().getTop() != null && responseData.getData().getTop().size() > 0)
                                || (responseData.getData().getHead() != null && responseData.getData().getHead().size() > 0)
                                || (responseData.getData().getFeed() != null && responseData.getData().getFeed().size() > 0)) {//1104数据正常
                            mAdapter.setFooterState(1104);
                        } else {
                            mAdapter.setFooterState(1105);//1105 数据为空
                        }
                        if (currentPage == FIRST_PAGE) {
                            mAdapter.cleanDataWithNotify();
                            mAdapter.addData(responseData.getData());
                        } else {
                            mAdapter.addData(responseData.getData());
                        }
                    } else {
                        // For a later page the footer is set twice, ending on 1106; for the first
                        // page it stays 3 and the loading view shows the ret code.
                        mAdapter.setFooterState(3);//消息错误
                        if (currentPage == FIRST_PAGE) {
                            mLoadingView.showErrorCode(false, responseData.getRet());
                        } else {
                            mAdapter.setFooterState(1106);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
