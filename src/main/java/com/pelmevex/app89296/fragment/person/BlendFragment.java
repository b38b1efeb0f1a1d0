/*
 * Shows one user's article list in a RecyclerView built in code with a VirtualLayoutManager,
 * filled by a single AccountApi request made while the view is created. The uid comes from the
 * arguments that newInstance writes, and the outer scrolling layout reads the list through the
 * ScrollableContainer methods.
 */
package com.pelmevex.app89296.fragment.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app89296.activity.My.adapter.PersonArticleAdapter;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.PayListEntity;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableContainer;

import api.AccountApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * Mixed-content tab of a user's home page; type is the tab type it was opened for (1, 4 or 5). It
 * lists the user's content works as their works page does.
 */
public class BlendFragment extends Fragment implements ScrollableContainer {
    /**
     * Set only in onCreateView, so it is null before the view exists; canScrollVertically checks
     * for that.
     */
    public RecyclerView recyclerView;

    /**
     * The uid travels in the argument bundle, so it survives the fragment being recreated;
     * onCreateView reads it back with no null check, so instances must come from here.
     */
    public static BlendFragment newInstance(int uid, int type) {
        BlendFragment fragment = new BlendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(inflater.getContext());
        // The adapter is a local captured by the callback, so a response fills the adapter of the
        // view it was requested for, not a later one.
        final PersonArticleAdapter adapter = new PersonArticleAdapter(inflater.getContext(), recyclerView.getRecycledViewPool(), layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The uid is sent as a string; the response either adds its data and sets footer state
        // 1105, or sets footer state 3 when the call fails or returns another code.
        RetrofitManager.getInstance().create(AccountApi.class).getPersonArticleList(String.valueOf(getArguments().getInt("uid")), 1, 0)
                .enqueue(new ApiCallback<BaseEntity<PayListEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<PayListEntity.DataEntity> entity) {
                        adapter.addData(entity.getData());
                        adapter.setFooterState(1105);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<PayListEntity.DataEntity>> call, Throwable t, int httpCode) {
                        adapter.setFooterState(3);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<PayListEntity.DataEntity> entity, int ret) {
                        adapter.setFooterState(3);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
        return recyclerView;
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }
}
