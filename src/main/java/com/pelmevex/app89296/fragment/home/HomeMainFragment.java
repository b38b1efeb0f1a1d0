/*
 * Loads the home column's modules page by page into a VirtualLayoutManager list inside a
 * SmartRefreshLayout. onFirstUserVisible builds the list, wires pull-to-refresh to onRefreshData
 * and load-more and the failed-state tap to requestData, then fetches the first page. requestData
 * sends the current page and cursors together with the saved city. On success, page 1 replaces the
 * adapter's data and later pages are appended, then the cursor and the page number move on. page
 * and cursors are the only paging state, and all three triggers share them.
 */
package com.pelmevex.app89296.fragment.home;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.pelmevex.app89296.base.BaseColumnFragment;
import com.pelmevex.app89296.util.RequestParamUtils;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import api.ActivityService;
import callback.ApiCallback;
import config.ConfigManager;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The home column (type 1) of the home column pager: a refreshable list of its column's modules, a page at a time,
 * as the info-flow column loads its rows.
 */
public class HomeMainFragment extends BaseColumnFragment {
    /**
     * Looked up by id in the layout from getLayoutId, fragment_home_main, so both ids must exist
     * there.
     */
    @BindView(R.id.swiperefreshlayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.home_recyclerview)
    RecyclerView home_recyclerview;
    public InfoFlowDelegateAdapter adapter;
    /**
     * Next page to request. requestData raises it only after a success, so a failed page is asked
     * for again on the next load-more.
     */
    public int page = 1;
    /**
     * Cursor returned with the last page and sent with the next request; onRefreshData sets it
     * back to "0" for a new first page.
     */
    public String cursors = "0";

    public static HomeMainFragment newInstance(int tabId, int channelId, boolean isInChannel, ChannelAuthEntity channelAuth) {
        Bundle args = new Bundle();
        args.putInt("tab_id", tabId);
        args.putInt("channel_id", channelId);
        args.putBoolean("is_in_channel", isInChannel);
        args.putSerializable("channel_auth", channelAuth);
        HomeMainFragment fragment = new HomeMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFirstUserVisible() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        home_recyclerview.setLayoutManager(layoutManager);
        adapter = new InfoFlowDelegateAdapter(context, home_recyclerview.getRecycledViewPool(), layoutManager);
        home_recyclerview.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(layout -> onRefreshData());
        swipeRefreshLayout.setOnLoadMoreListener(layout -> requestData());
        // The failed state only appears when page is 1, so this tap retries page 1.
        loadingView.setOnFailedClickListener(v -> {
            loadingView.showLoading(false);
            requestData();
        });
        loadingView.showLoading(false);
        requestData();
    }

    /** Loads the column again from its first page. */
    @Override
    public void onRefreshData() {
        // page and cursors are reset together, so the page == 1 branch in onSuc replaces the list
        // rather than adding to it.
        page = 1;
        cursors = "0";
        requestData();
    }

    @Override
    public void scrollToTop() {
        if (home_recyclerview != null) {
            home_recyclerview.scrollToPosition(0);
        }
    }

    private void requestData() {
        // The city saved under select_name, or an empty string when none is saved, is sent with
        // every page.
        String city = ConfigManager.getInstance().getString("select_name", "");
        RetrofitManager.getInstance().create(ActivityService.class)
                .getModuleData(tabId, channelId, page, cursors, city, RequestParamUtils.instance.getParam())
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                        loadingView.dismissLoadingView();
                        ModuleDataEntity.DataEntity data = entity.getData();
                        if (page == 1) {
                            // Only the first page goes to handleModuleData, and it does so before
                            // the adapter's data is replaced.
                            handleModuleData(data);
                            adapter.setData(data);
                        } else {
                            adapter.addData(data);
                        }
                        // Load-more stays enabled while pages come back non-empty. A page with 0
                        // feed rows turns it off until a later response turns it on again.
                        swipeRefreshLayout.setEnableLoadMore(data.getFeed() != null && !data.getFeed().isEmpty());
                        cursors = data.getCursors();
                        // Moves on only after a success. Once page 1 succeeds page becomes 2, and
                        // the next load-more asks for page 2 with the new cursor.
                        page++;
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                        // A failure on a later page shows nothing; the list stays, and the
                        // unchanged page number is retried on the next load-more.
                        if (page == 1) {
                            loadingView.showFailed(httpCode);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                        if (page == 1) {
                            loadingView.showFailed(ret);
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Both indicators are stopped after every outcome, whichever gesture
                        // started the request.
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_main;
    }

    @Override
    public int getColumnType() {
        return 1;
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public String getColumnTitle() {
        return title;
    }
}
