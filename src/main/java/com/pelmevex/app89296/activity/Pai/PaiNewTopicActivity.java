/*
 * Shows a pull-to-refresh list of the newest topics. initLayout binds the views, sets the title
 * from the configured topic name, shows the loading view, registers on the event bus and loads the
 * first page. After that, the list widget calls refrishOrLoadMore with page numbers, and
 * loadTopics passes each result back to the widget's onLoadSucceeded or onLoadFailed. Follow
 * changes arrive as PaiNewTopicFollowEvent and update the matching adapter row, and onDestroy
 * removes the bus registration.
 */
package com.pelmevex.app89296.activity.Pai;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.fragment.pai.adapter.PaiTopicDelegateAdapter;
import com.pelmevex.app89296.wedgit.QfPullRefreshRecycleView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.pai.PaiNewTopicFollowEvent;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.skinlibrary.ConfigProvider;

import api.PaiApi;

import network.RetrofitManager;

import retrofit2.Call;

import callback.ApiCallback;

public class PaiNewTopicActivity extends BaseActivity implements QfPullRefreshRecycleView.OnRefreshOrLoadMoreListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    QfPullRefreshRecycleView recyclerView;
    @BindView(R.id.pai_newtopic_imb_back)
    RelativeLayout pai_newtopic_imb_back;
    @BindView(R.id.pai_newtopic_toolbar)
    Toolbar toolbar;
    public PaiTopicDelegateAdapter topicAdapter;

    public static final int TRYAGAIN = 1;


    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        initLayout();
    }

    public final void initLayout() {
        setContentView(R.layout.fragment_pai_newtopic);
        ButterKnife.bind(this);
        setSlideBack();
        setupViews();
        // The loading view is dismissed only by onSuc; failures go to the list widget, which
        // received the same loading view in setupViews.
        mLoadingView.showLoading(true);
        MyApplication.getBus().register(this);
        // The first page number comes from the widget's own page counter, so the first load and
        // later refreshes use the same paging.
        loadTopics(recyclerView.getmPage());
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    private void setupViews() {
        String topic_name = ConfigProvider.getInstance(this).getConfig().getOther_setting().getCopywriting().getTopic_name();
        tvTitle.setText("最新"+topic_name);
        toolbar.setContentInsetsAbsolute(0, 0);
        pai_newtopic_imb_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A zero change duration stops rows that are updated in place, such as by
        // updateFollowState, from cross-fading.
        if (recyclerView.getRecycleView().getItemAnimator() != null) {
            recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }

        // The adapter shares the inner RecyclerView's view pool and layout manager, so it must be
        // built after the widget is bound.
        recyclerView.setAdapter(topicAdapter = new PaiTopicDelegateAdapter(mContext, recyclerView.getRecycleView().getRecycledViewPool(), recyclerView.getmLayoutManager(), 1));
        recyclerView.setOnRefreshOrLoadMoreListener(this);
        //给下拉刷新添加LoadingView
        recyclerView.setLoadingView(mLoadingView);
        setUniversalTitle(tvTitle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void refrishOrLoadMore(int page) {
        loadTopics(page);
    }

    private void loadTopics(int page) {
        RetrofitManager.getInstance().createApi(PaiApi.class)
                .getNewTopics(page).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errorType) {
                recyclerView.onLoadFailed(errorType);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int errorType) {
                recyclerView.onLoadFailed(errorType);
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                mLoadingView.dismiss();
                recyclerView.onLoadSucceeded(data);
            }
        });
    }

    /**
     * Invoked through the bus registration made in initLayout; the event's position picks the
     * adapter row, and null events are ignored.
     */
    public void onEvent(PaiNewTopicFollowEvent event) {
        if (event != null) {
            topicAdapter.updateFollowState(event.getPosition(), event.getFollow());
        }
    }
}
