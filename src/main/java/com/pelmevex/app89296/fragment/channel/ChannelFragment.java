package com.pelmevex.app89296.fragment.channel;

import android.widget.TextView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.base.BaseColumnFragment;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A tab page of the main screen; it shows its tab name until the module's content is loaded.
 */
public class ChannelFragment extends BaseColumnFragment {
    public static ChannelFragment newInstance(Bundle bundle, boolean isColumn) {
        ChannelFragment fragment = new ChannelFragment();
        bundle.putBoolean("isColumn", isColumn);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ChannelFragment newInstanceForChannel(int channelId, boolean isInMaintab, String tabName, boolean isColumn) {
        Bundle bundle = new Bundle();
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
        return column.getParentFragment() instanceof ChannelFragment;
    }

    public static boolean isHandledByParent(Fragment column) {
        return isRefreshHidden(column);
    }

    public static boolean hasParentRefresh(Fragment column) {
        return isRefreshHidden(column);
    }

    /** Whether this channel is the one the user is looking at. */
    public boolean isCurrentChannel() {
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
        return getArguments() == null ? "" : getArguments().getString("top_tab_name", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_simple;
    }

    @Override
    public void init() {
        if (getArguments() != null) {
            ((TextView) rootView.findViewById(R.id.tv_tab_name)).setText(getArguments().getString("top_tab_name", ""));
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void bindModule(com.qianfanyun.skinlibrary.bean.config.Module module) {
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
        loadData();
    }

    @Override
    public void scrollToTop() {
    }
}
