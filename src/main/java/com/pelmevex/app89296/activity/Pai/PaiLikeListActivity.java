/*
 * Shows a pull-to-refresh list of the users who liked a post or thread, loaded page by page from
 * one of two endpoints chosen by an intent extra. init binds the views, registers on the app event
 * bus, reads the list type and the "side_id" extra, builds the adapter and requests the refresh
 * view's current page. Refresh and load-more calls come back through refrishOrLoadMore with the
 * page to fetch. Every request uses a callback from createCallback, which hands the data or
 * failure code back to the refresh view. The bus registration made in init is undone in onDestroy.
 */
package com.pelmevex.app89296.activity.Pai;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.QfPullRefreshRecycleView;
import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

import callback.ApiCallback;
import api.ForumApi;
import api.PaiApi;
import network.RetrofitManager;

import retrofit2.Call;

import event.FollowEventA;

import annotations.NonNull2;

/**
 * 喜欢此帖的人
 */
public class PaiLikeListActivity extends BaseActivity implements QfPullRefreshRecycleView.OnRefreshListener {
    public static final int FootView_GET_DATA_AGAIN = 1204;
    /**
     * Intent extra key for the list type; any value other than TYPE_FORUM, or a missing extra,
     * gives TYPE_PAI.
     */
    public static final String LIST_TYPE = "list_type";
    public static final int TYPE_PAI = 1;
    public static final int TYPE_FORUM = 2;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.recyclerView_participate_list)
    QfPullRefreshRecycleView recyclerView;
    public int listType;
    public String sideId;
    public boolean firstLoad = true;

    private void initListener() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        recyclerView.setActivity(this);
        recyclerView.setLoadingView(mLoadingView);
        // The animator can be null; a zero change duration makes item updates apply without the
        // change animation.
        if (recyclerView.getRecycleView().getItemAnimator() != null) {
            recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }
        recyclerView.setAdapter(new BaseQfDelegateAdapter(this, recyclerView.getRecycleView().getRecycledViewPool(), recyclerView.getmLayoutManager()) {
            @Override
            public void addExtraSingleData(List<QfModuleAdapter> lists, ModuleItemEntity entity) {

            }
        });
        initListener();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_praise_list);
        ButterKnife.bind(this);
        setSlideBack();
        MyApplication.getBus().register(this);
        // For example, an extra of 3 gives TYPE_PAI, and so does an extra of 1.
        if (getIntent().getIntExtra(LIST_TYPE, TYPE_PAI) == TYPE_FORUM) {
            listType = TYPE_FORUM;
        } else {
            listType = TYPE_PAI;
        }
        // For forum lists this must be a decimal integer, because loadData passes it to
        // Integer.parseInt, which throws on null or non-numeric text.
        sideId = getIntent().getStringExtra("side_id");
        initView();
        // ButterKnife.bind and initView must run first, since loadData's callback writes into the
        // bound recyclerView and its adapter.
        loadData(recyclerView.getmPage());
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void loadData(int page) {
        if (listType == TYPE_PAI) {
            RetrofitManager.getInstance().create(PaiApi.class).getPaiLikeList(page, sideId).enqueue(createCallback());
        } else {
            // Only the forum branch calls showLoadingIfFirst; the pai branch requests without
            // showing the loading view.
            showLoadingIfFirst();
            RetrofitManager.getInstance().create(ForumApi.class).getThreadLikeList(Integer.parseInt(sideId), page).enqueue(createCallback());
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }
    /**
     * Called with FollowEventA events while the activity is registered; only events whose
     * shouldProcess is true are handled, with process then complete.
     */
    public void onEvent(FollowEventA event) {
        if (event.shouldProcess()) {
            event.process();
            event.complete();
        }
    }
    @Override
    public void refrishOrLoadMore(int page) {
        loadData(page);
    }

    /**
     * 仅在首次加载时显示加载视图
     */
    public final void showLoadingIfFirst() {
        if (firstLoad)
            mLoadingView.showLoading(false);
    }

    @NonNull2
    public final ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>> createCallback() {
        return new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                // The loading view is dismissed before the data reaches the list.
                mLoadingView.dismissLoadingView();
                // After the first success, showLoadingIfFirst no longer touches the loading view.
                // Failures leave firstLoad true.
                firstLoad = false;
                recyclerView.onDataLoaded(data);
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                recyclerView.onLoadFailed(code);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> baseEntity, int code) {
                // A response that arrived with a non-success return is passed on with its code,
                // the same as a transport failure.
                recyclerView.onLoadFailed(code);
            }
        };
    }
}
