/*
 * Creates the dating column page and reports its fixed column type and layout. It also returns the
 * title and float entrance it inherits from BaseColumnFragment.
 */
package com.pelmevex.app89296.fragment;

import android.os.Bundle;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.base.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;

/**
 * The dating column (type 21) at the top of the home column pager; imeiData identifies the device to the dating service.
 */
public class TopJiaoYouFragment extends BaseColumnFragment {

    /**
     * Stores all five values in the arguments under fixed keys, so they survive the fragment being
     * recreated; channelAuth is stored as a Serializable.
     */
    public static TopJiaoYouFragment newInstance(int tabId, int channelId, boolean isInChannel, ChannelAuthEntity channelAuth, String imeiData) {
        Bundle args = new Bundle();
        args.putInt("tab_id", tabId);
        args.putInt("channel_id", channelId);
        args.putBoolean("is_in_channel", isInChannel);
        args.putSerializable("channel_auth", channelAuth);
        args.putString("imei_data", imeiData);
        TopJiaoYouFragment fragment = new TopJiaoYouFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_simple;
    }

    @Override
    public int getColumnType() {
        return 21;
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        // floatEntrance and title are fields inherited from BaseColumnFragment; these getters
        // return whatever value that class currently holds.
        return floatEntrance;
    }

    @Override
    public String getColumnTitle() {
        return title;
    }
}
