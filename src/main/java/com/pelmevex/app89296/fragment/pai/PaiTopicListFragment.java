/*
 * Shows one topic list, picked by the type argument: the ranking or the newest topics. The list
 * sits inside a QfPullRefreshRecycleView that does its own paging. The view calls
 * refrishOrLoadMore with a page number on pull and on load-more. The callback hands each result or
 * failure back to the view, which owns the loading view and the page count.
 */
package com.pelmevex.app89296.fragment.pai;

import android.os.Bundle;
import android.view.View;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.fragment.pai.adapter.PaiTopicDelegateAdapter;
import com.pelmevex.app89296.wedgit.QfPullRefreshRecycleView;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import api.PaiApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * A page of the topic square: the topic ranking (TYPE_RANK) or the newest topics (TYPE_NEW), a page at a time.
 */
public class PaiTopicListFragment extends BaseFragment implements QfPullRefreshRecycleView.OnRefreshOrLoadMoreListener {
    public static final int TYPE_RANK = 0;
    public static final int TYPE_NEW = 1;

    public QfPullRefreshRecycleView recyclerView;
    public PaiTopicDelegateAdapter topicAdapter;
    private int type;

    public static PaiTopicListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        PaiTopicListFragment fragment = new PaiTopicListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_newtopic;
    }

    @Override
    public void init() {
        type = getArguments().getInt("type");
        // The layout's own toolbar is hidden, so the page shows only the list.
        rootView.findViewById(R.id.pai_newtopic_toolbar).setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        topicAdapter = new PaiTopicDelegateAdapter(mContext, recyclerView.getRecycleView().getRecycledViewPool(), recyclerView.getmLayoutManager(), type);
        recyclerView.setAdapter(topicAdapter);
        recyclerView.setOnRefreshOrLoadMoreListener(this);
        recyclerView.setLoadingView(loadingView);
        // The first load uses the view's current page, so paging starts from whatever number the
        // view counts from.
        refrishOrLoadMore(recyclerView.getmPage());
    }

    @Override
    public void refrishOrLoadMore(int page) {
        // Any type other than TYPE_RANK requests the newest topics.
        PaiApi api = RetrofitManager.getInstance().create(PaiApi.class);
        (type == TYPE_RANK ? api.getTopicRank(page) : api.getNewTopics(page)).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                recyclerView.onLoadSucceeded(data);
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errorType) {
                recyclerView.onLoadFailed(errorType);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int ret) {
                // A non-success ret from the server is handled like a network failure, with ret
                // passed as the error type.
                recyclerView.onLoadFailed(ret);
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
