/*
 * Loads a channel's page the first time the fragment is shown and turns the page's tabs into
 * columns. The pager adapter and the grid of more columns both get the same columns list, so
 * loadChannel refills it in place and then notifies each of them. Picking a cell in the grid moves
 * the pager, and each page change tells the pager adapter which column was left and which is now
 * shown. Refresh, and scroll to top with refresh, reload the whole channel.
 */
package com.pelmevex.app89296.fragment.channel;

import android.view.View;
import android.widget.TextView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.base.BaseColumnFragment;
import com.pelmevex.app89296.entity.ChannelModuleEntity;
import com.pelmevex.app89296.fragment.adapter.HomeColumnPagerAdapter;
import com.pelmevex.app89296.fragment.adapter.HomePWMoreAdapter;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.wangjing.dbhelper.model.ColumnEditEntity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import api.ActivityService;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * A channel tab of the main screen: its columns (from the channel's page) in a column pager, picked from the
 * more-columns list above it; a channel without columns shows its tab name.
 */
public class ChannelFragment extends BaseColumnFragment {
    public ViewPager viewPager;
    public RecyclerView moreView;
    public HomeColumnPagerAdapter pagerAdapter;
    public HomePWMoreAdapter moreAdapter;
    public List<ColumnEditEntity> columns = new ArrayList<>();
    /**
     * Index of the column last reported as selected; it is used to deselect that column when
     * another page is chosen.
     */
    public int currentColumn = 0;

    public static ChannelFragment newInstance(Bundle bundle, boolean isColumn) {
        ChannelFragment fragment = new ChannelFragment();
        // The caller's bundle itself receives the flag and becomes the arguments; no copy is made.
        bundle.putBoolean("isColumn", isColumn);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ChannelFragment newInstanceForChannel(int channelId, boolean isInMaintab, String tabName, boolean isColumn) {
        Bundle bundle = new Bundle();
        // The channel id is stored as the "cid" string; "col_id", which loadChannel also reads, is
        // not set here, so it reads 0 for fragments built this way.
        bundle.putString("cid", String.valueOf(channelId));
        bundle.putBoolean("isInMaintab", isInMaintab);
        bundle.putString("top_tab_name", tabName);
        return newInstance(bundle, isColumn);
    }

    /**
     * Whether a column inside a channel page leaves its pull-to-refresh to the channel: the
     * channel page refreshes the column it shows.
     */
    public static boolean isRefreshHidden(Fragment column) {
        // True only when the column's parent fragment is a ChannelFragment; a column with no
        // parent gives false.
        return column.getParentFragment() instanceof ChannelFragment;
    }

    /**
     * Same test as isRefreshHidden.
     */
    public static boolean isHandledByParent(Fragment column) {
        return isRefreshHidden(column);
    }

    /**
     * Same test as isRefreshHidden.
     */
    public static boolean hasParentRefresh(Fragment column) {
        return isRefreshHidden(column);
    }

    /** Whether this channel is the one the user is looking at. */
    public boolean isCurrentChannel() {
        // Both must hold: the fragment is visible, and the user-visible hint is set.
        return isVisible() && getUserVisibleHint();
    }

    @Override
    public int getColumnType() {
        return 13;
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public String getColumnTitle() {
        // Falls back to an empty title when there are no arguments or no tab name.
        return getArguments() == null ? "" : getArguments().getString("top_tab_name", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    public void init() {
        if (getArguments() != null) {
            ((TextView) rootView.findViewById(R.id.tv_tab_name)).setText(getArguments().getString("top_tab_name", ""));
        }
        viewPager = rootView.findViewById(R.id.viewpager_column);
        moreView = rootView.findViewById(R.id.rv_column_more);
        pagerAdapter = new HomeColumnPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The old index is deselected before the new one is selected, and only then is
                // currentColumn updated.
                pagerAdapter.onPageDeselected(currentColumn);
                pagerAdapter.onPageSelected(position);
                currentColumn = position;
            }
        });
        moreAdapter = new HomePWMoreAdapter(context, columns);
        // A cell's position goes straight to the pager as its index, which lines up because both
        // adapters read the same columns list.
        moreAdapter.setListener(position -> viewPager.setCurrentItem(position));
        // Four cells per row.
        moreView.setLayoutManager(new GridLayoutManager(context, 4));
        moreView.setAdapter(moreAdapter);
    }

    @Override
    public void onFirstUserVisible() {
        loadChannel();
    }

    /** The channel loads when it is first shown (onFirstUserVisible), not through the lazy load. */
    @Override
    public void loadData() {
    }

    /** Asks for the channel's page; its tabs become the pager's columns. */
    public void loadChannel() {
        // With no arguments, cid becomes "0" and the channel id becomes 0.
        String cid = getArguments() == null ? "0" : getArguments().getString("cid", "0");
        int channelId = getArguments() == null ? 0 : getArguments().getInt("col_id", 0);
        RetrofitManager.getInstance().create(ActivityService.class).getChannelData(cid, channelId)
                .enqueue(new ApiCallback<BaseEntity<ChannelModuleEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ChannelModuleEntity> entity) {
                        ChannelModuleEntity data = entity.getData();
                        // A missing data or ext gives no tabs, which leaves the columns empty.
                        List<ColumnEditEntity> tabs = data == null || data.getExt() == null ? null : data.getExt().getTabs();
                        // Cleared in place, not replaced, because moreAdapter holds this same list
                        // object.
                        columns.clear();
                        if (tabs != null) {
                            columns.addAll(tabs);
                        }
                        // The tab name shows only while there are no columns.
                        rootView.findViewById(R.id.tv_tab_name).setVisibility(columns.isEmpty() ? View.VISIBLE : View.GONE);
                        moreAdapter.notifyDataSetChanged();
                        pagerAdapter.setData(null, columns);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ChannelModuleEntity>> call, Throwable t, int httpCode) {
                        // Both a failed request and a non-success ret show the loading view's
                        // failed state with their code.
                        loadingView.showFailed(httpCode);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ChannelModuleEntity> entity, int ret) {
                        loadingView.showFailed(ret);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    @Override
    public void bindModule(com.qianfanyun.skinlibrary.bean.config.Module module) {
        // rootView is null before the view is created, so the name is set only once the layout
        // exists.
        if (module != null && rootView != null) {
            ((TextView) rootView.findViewById(R.id.tv_tab_name)).setText(module.getTab_name());
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        refresh();
    }

    @Override
    public void refresh() {
        loadChannel();
    }

    @Override
    public void scrollToTop() {
    }
}
