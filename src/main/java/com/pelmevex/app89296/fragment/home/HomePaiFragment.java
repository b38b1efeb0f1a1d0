/*
 * Shows the pai feed inside a home column page by hosting a PaiFragment in fl_container.
 * newInstance packs the tab id, channel id, in-channel flag and channel auth into the arguments
 * under fixed string keys. onInit adds the child fragment. The pager reads the column type, float
 * entrance and title from the overrides below; the last two return fields inherited from
 * BaseColumnFragment.
 */
package com.pelmevex.app89296.fragment.home;

import android.os.Bundle;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.base.BaseColumnFragment;
import com.pelmevex.app89296.fragment.PaiFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;

/**
 * The pai feed column (type 5) of the home column pager: it holds the pai home, PaiFragment.
 */
public class HomePaiFragment extends BaseColumnFragment {

    public static HomePaiFragment newInstance(int tabId, int channelId, boolean isInChannel, ChannelAuthEntity channelAuth) {
        Bundle args = new Bundle();
        args.putInt("tab_id", tabId);
        args.putInt("channel_id", channelId);
        args.putBoolean("is_in_channel", isInChannel);
        args.putSerializable("channel_auth", channelAuth);
        HomePaiFragment fragment = new HomePaiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_pai;
    }

    @Override
    public void onInit() {
        // On a restore, the child fragment manager brings the PaiFragment back by itself, so
        // adding one only when the container is empty keeps two copies from stacking.
        if (getChildFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_container, new PaiFragment()).commit();
        }
    }

    @Override
    public int getColumnType() {
        return 5;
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
