/*
 * Shows a paged active list for one tab id through QfPullRefreshRecycleView, which keeps the page
 * number, refresh state and failure display. Setup waits for lazyLoad: it registers on the event
 * bus, builds the delegate adapter, reads tab_id, shows the loading view and fetches. Every
 * refresh or load-more from the view calls fetchData, which asks PaiApi.getActiveList for the
 * view's current page and hands the outcome back to the view. scrollToTopAndRefresh scrolls up
 * and, one second later, restarts from page one unless a load is still running.
 */
package com.pelmevex.app89296.fragment.pai;

import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.fragment.pai.adapter.Pai24hActiveAdapter;
import com.pelmevex.app89296.fragment.pai.adapter.PaiActiveDeletgateAdapter;
import com.pelmevex.app89296.wedgit.QfPullRefreshRecycleView;
import com.pelmevex.app89296.base.BaseLazyFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.wangjing.utilslibrary.LogUtils;

import callback.ApiCallback;

import api.PaiApi;

import network.RetrofitManager;

import retrofit2.Call;

import event.FollowEventB;

public class PaiActiveFragment extends BaseLazyFragment {

    public Pai24hActiveAdapter activeAdapter;

    public PaiActiveDeletgateAdapter delegateAdapter;

    @BindView(R.id.recyclerView)
    QfPullRefreshRecycleView recyclerView;

    /**
     * Read from the "tab_id" argument in lazyLoad and sent with every request; it stays 0 until
     * then.
     */
    public int tabId = 0;

    public static PaiActiveFragment newInstance(int tabId) {
        PaiActiveFragment fragment = new PaiActiveFragment();
        Bundle bundle = new Bundle();
        // The key must match the one lazyLoad reads.
        bundle.putInt("tab_id", tabId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_active;
    }

    @Override
    public void lazyLoad() {
        // Paired with the unregister in onDestroy.
        MyApplication.getBus().register(this);
        initRecycler();
        // Read before fetchData so the first request already carries the tab id.
        tabId = getArguments().getInt("tab_id");
        mLoadingView.showLoading(false);
        fetchData();
    }

    /**
     * Empty because all setup happens in lazyLoad.
     */
    @Override
    public void init() {
    }

    @Override
    public void scrollToTopAndRefresh() {
        QfPullRefreshRecycleView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // Jumping to row 20 first keeps the smooth scroll short: from row 150 it animates 20
            // rows instead of 150.
            if (recyclerView.getmLayoutManager().findFirstVisibleItemPosition() > 20) {
                this.recyclerView.getRecycleView().scrollToPosition(20);
            }
            this.recyclerView.getRecycleView().smoothScrollToPosition(0);
            this.recyclerView.setRefreshing(true);
            // After 1000 ms the task below either ends the refresh indicator or starts a page-one
            // request.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PaiActiveFragment.this.recyclerView.loading) {
                        // A next page still on its way would come back as page 1.
                        PaiActiveFragment.this.recyclerView.finishRefresh();
                        return;
                    }
                    if (PaiActiveFragment.this.activeAdapter != null) {
                        PaiActiveFragment.this.activeAdapter.setFooterState(Pai24hActiveAdapter.FOOTER_LOADING);
                    }
                    // The page is reset before the request so it asks for the first page.
                    PaiActiveFragment.this.recyclerView.resetPage();
                    PaiActiveFragment.this.recyclerView.request();
                }
            }, 1000);
        }
    }

    /**
     * Only events reporting isFollow update the adapter, passing the user id and the new follow
     * state.
     */
    public void onEventMainThread(FollowEventB event) {
        LogUtils.e("onEventMainThread","24 active: "+event.isFollow());
        if (event.isFollow()) {
            activeAdapter.updateFollowState(event.getUserId(), event.getFollowState());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }


    private void initRecycler() {
        // Change animations get zero duration; when no animator is set there is nothing to adjust.
        if (recyclerView.getRecycleView().getItemAnimator() != null) {
            recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }

        // The delegate adapter shares the list's view pool and layout manager.
        delegateAdapter = new PaiActiveDeletgateAdapter(getActivity(), recyclerView.getRecycleView().getRecycledViewPool(), recyclerView.getmLayoutManager());
        recyclerView.setDelegateAdapter(delegateAdapter);
        // The page argument is not used; fetchData reads the page from the view itself.
        recyclerView.setOnRefreshOrLoadMoreListener(new QfPullRefreshRecycleView.OnRefreshOrLoadMoreListener() {
            @Override
            public void refrishOrLoadMore(int page) {
                fetchData();
            }
        });

        recyclerView.setLoadingView(mLoadingView);
    }

    private void fetchData() {
        // The page comes from the view, so a resetPage just before request makes this ask for page
        // one.
        RetrofitManager.getInstance().create(PaiApi.class).getActiveList(recyclerView.getmPage(), this.tabId).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                // Ends the refresh indicator after the outcome callback.
                recyclerView.finishRefresh();
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable e, int errorType) {
                recyclerView.showLoadFailed(errorType);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int ret) {
                // onOtherRet and onSuc dismiss the full-screen loading view, while onFail only
                // passes its error type to the list.
                mLoadingView.dismissLoadingView();
                recyclerView.showLoadFailed(ret);
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                mLoadingView.dismissLoadingView();
                recyclerView.showData(data);
            }
        });
    }
}
