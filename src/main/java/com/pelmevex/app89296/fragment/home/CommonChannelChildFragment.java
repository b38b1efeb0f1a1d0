/*
 * Shows one channel's info-flow modules in a VirtualLayoutManager list through a
 * ChannelChildDelegateAdapter. No set-up happens at creation. onFirstUserVisible builds the list
 * and the adapter, then fetches page 1 of the channel's data once and gives it to the base class
 * and then to the adapter. This class has no paging and no refresh. A failure leaves the list
 * empty and shows the loading view's failed state with the HTTP code or the server's return code.
 */
package com.pelmevex.app89296.fragment.home;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.base.BaseColumnFragment;
import com.pelmevex.app89296.fragment.adapter.column.ChannelChildDelegateAdapter;
import com.pelmevex.app89296.util.RequestParamUtils;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;

import api.ActivityService;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The common channel column (type 15) of the home column pager: the channel's modules, each
 * turned into its child adapter by ChannelChildDelegateAdapter.
 */
public class CommonChannelChildFragment extends BaseColumnFragment {
    public ChannelChildDelegateAdapter adapter;

    /**
     * Writes the same four argument keys as the other columns' newInstance methods in this
     * package; putSerializable requires ChannelAuthEntity to be Serializable.
     */
    public static CommonChannelChildFragment newInstance(int tabId, int channelId, boolean isInChannel, ChannelAuthEntity channelAuth) {
        Bundle args = new Bundle();
        args.putInt("tab_id", tabId);
        args.putInt("channel_id", channelId);
        args.putBoolean("is_in_channel", isInChannel);
        args.putSerializable("channel_auth", channelAuth);
        CommonChannelChildFragment fragment = new CommonChannelChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_info_flow;
    }

    /**
     * All view set-up and the request happen in this callback, so rootView must already be
     * inflated when it runs.
     */
    @Override
    public void onFirstUserVisible() {
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChannelChildDelegateAdapter(context, recyclerView.getRecycledViewPool(), layoutManager, getChildFragmentManager());
        recyclerView.setAdapter(adapter);
        // Asks for page 1 with cursor "0" and an empty city. HomeMainFragment, by contrast, sends
        // the saved city and a running cursor.
        RetrofitManager.getInstance().create(ActivityService.class)
                .getInfoFlowData(tabId, channelId, 1, "0", "", RequestParamUtils.instance.getParam())
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                        // onFirstPageData sees the first page before the adapter is filled from
                        // it, so whatever the base class takes from that data is in place first.
                        onFirstPageData(entity.getData());
                        adapter.setDataEntity(entity.getData());
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                        // No retry listener is set here, so the failed state only reports the
                        // code.
                        loadingView.showFailed(httpCode);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                        loadingView.showFailed(ret);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    @Override
    public int getColumnType() {
        return 15;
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
