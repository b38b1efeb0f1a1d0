/*
 * Shows a two-column staggered grid of hot pai posts for one period, fetched as a single page
 * through an EntityLoader. init reads the arguments and sets up the title, back button, refresh
 * listener and adapter. loadData then fills the adapter from the response. Pull-to-refresh, the
 * adapter's retry messages and scrollToTopAndRefresh all reach loadData through refresh.
 */
package com.pelmevex.app89296.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Pai.adapter.PaiListAdapter;
import com.pelmevex.app89296.api.EntityLoader;
import com.pelmevex.app89296.base.BaseHomeFragment;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.pai.Pai_WeekorMonthHotEntity;
import com.pelmevex.app89296.util.StaticUtil;
import com.qianfanyun.skinlibrary.bean.config.Module;

import java.util.ArrayList;

import okhttp3.Request;

/**
 * The hot pai posts of today (chooseType 0), this week (1) or this month (2), as a main tab (type HOME_TAB) or
 * on its own page (NEW_PAGE, with a back button). Pull to refresh loads them again.
 */
public class Pai_WeekorMonthHotWithChooseFragment extends BaseHomeFragment {
    /**
     * Titles indexed by chooseType 0 to 2; init clamps chooseType so the index stays inside this
     * array.
     */
    private static final String[] hotTitles = {"今日热门", "本周热门", "本月热门"};

    private int chooseType;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PaiListAdapter adapter;
    private final EntityLoader<Pai_WeekorMonthHotEntity> requester = new EntityLoader<>();
    /**
     * Given to the adapter. Any message it receives on the main thread, whatever its what value,
     * starts a full reload.
     */
    private final Handler retryHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            refresh();
        }
    };

    public static Pai_WeekorMonthHotWithChooseFragment newInstance(int chooseType, int type) {
        Pai_WeekorMonthHotWithChooseFragment fragment = new Pai_WeekorMonthHotWithChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("chooseType", chooseType);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pai__weekor_month_hot_with_choose;
    }

    @Override
    public void init() {
        // Clamps the argument into 0..2 before it indexes hotTitles and goes into the request. For
        // example, 5 becomes 2, -1 becomes 0, and a missing value gives 0.
        chooseType = Math.max(0, Math.min(2, getArguments().getInt("chooseType", 0)));
        // type is read with no default, so a missing value gives 0. The back button shows only
        // when type equals NEW_PAGE.
        boolean ownPage = getArguments().getInt("type") == StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE.NEW_PAGE;
        ((TextView) rootView.findViewById(R.id.tv_name)).setText(hotTitles[chooseType]);
        View back = rootView.findViewById(R.id.rl_finish);
        back.setVisibility(ownPage ? View.VISIBLE : View.GONE);
        // The back button closes the whole hosting activity, not just this fragment.
        back.setOnClickListener(v -> getActivity().finish());
        rootView.findViewById(R.id.rl_pai).setVisibility(View.GONE);
        swipeRefreshLayout = rootView.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new PaiListAdapter(mContext, new ArrayList<>(), retryHandler);
        recyclerView.setAdapter(adapter);
        // The page loads as soon as it shows, in a pager or not.
        setLazyLoadEnabled(false);
    }

    @Override
    public void loadData() {
        // Always asks for page 1, so each load replaces the grid instead of adding to it.
        requester.requestHotPaiList(1, chooseType, new HttpCallback<Pai_WeekorMonthHotEntity>() {
            @Override
            public void onSuccess(Pai_WeekorMonthHotEntity response) {
                // A non-zero ret shows the failure view with that code and leaves the current list
                // as it was.
                if (response.getRet() != 0) {
                    loadingView.showFailed(response.getRet());
                    return;
                }
                // Clearing before adding keeps a refresh from duplicating the posts already shown.
                adapter.clear();
                adapter.addData(response.getData(), 0);
                // The footer goes to state 2 after a successful load and to state 3 in onError;
                // these values belong to PaiListAdapter.
                adapter.setFooterState(2);
                // An empty data list shows the empty view. Otherwise the loading view is dismissed
                // and the grid shows.
                if (response.getData().isEmpty()) {
                    loadingView.showEmpty();
                } else {
                    loadingView.dismissLoadingView();
                }
            }

            @Override
            public void onError(Request request, Exception e, int statusCode) {
                adapter.setFooterState(3);
            }

            @Override
            public void onAfter() {
                // Stops the pull-to-refresh spinner once the request is done, whichever way it
                // ended.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The module passed in is ignored.
     */
    @Override
    public void bindModule(Module module) {
    }

    /**
     * Only reloads; the list is not scrolled, and scrollToTop below is empty.
     */
    @Override
    public void scrollToTopAndRefresh() {
        refresh();
    }

    @Override
    public void refresh() {
        loadData();
    }

    @Override
    public void scrollToTop() {
    }
}
