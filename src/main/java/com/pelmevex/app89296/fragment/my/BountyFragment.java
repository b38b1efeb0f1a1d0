/*
 * Shows paged records of one type from AssetApi's getBalanceDetail in a pull-to-refresh list. init
 * reads type, builds the BountyAdapter over the data list and binds it to PullRefreshRecycleView.
 * The list's load callback and lazyLoad both call requestBalanceDetail, which asks for the page
 * the list currently reports and appends the result through addPageData. An empty first page shows
 * the empty state. A failed first page shows a retry, while a failed later page is handed back to
 * the list through onLoadFailed.
 */
package com.pelmevex.app89296.fragment.my;

import android.os.Bundle;
import android.view.View;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.my.MyAssetBalanceEntity;
import com.pelmevex.app89296.fragment.adapter.BountyAdapter;
import com.pelmevex.app89296.base.BaseLazyFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import api.AssetApi;

import network.RetrofitManager;

import retrofit2.Call;

/**
 * 悬赏面板
 */
public class BountyFragment extends BaseLazyFragment {
    /**
     * Looked up by ID in init rather than bound, so it is null until init has run;
     * requestBalanceDetail reads its page counter.
     */
    public PullRefreshRecycleView recyclerView;

    public BountyAdapter adapter;

    /**
     * Handed to the BountyAdapter constructor; the fragment never adds to it itself, since pages
     * arrive through recyclerView.addPageData.
     */
    public List<MyAssetBalanceEntity.MyAssetBalanceData> data = new ArrayList<>();

    /**
     * Defaults to 0 and is replaced from the arguments in init; it is sent as the first parameter
     * of getBalanceDetail.
     */
    public int type = 0;

    public static BountyFragment newInstance(int type) {
        BountyFragment fragment = new BountyFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_jiang_li_jing;
    }

    @Override
    public void init() {
        // Reads the type stored by newInstance; lazyLoad's request depends on type and
        // recyclerView having been set here.
        type = getArguments().getInt("type");
        // Gives the loading, empty and failed states a white background.
        mLoadingView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        recyclerView = getContentView().findViewById(R.id.pull_recyclerView);
        recyclerView.getRecycleView().setBackgroundResource(R.color.transparent);
        adapter = new BountyAdapter(data);
        // Each pull or load-more calls requestBalanceDetail, which reads the current page from recyclerView.
        // The page counter kept by PullRefreshRecycleView therefore decides what is fetched, 10
        // items per page.
        recyclerView.setPullRefreshEnabled(true)
                .bindAdapter(this.adapter, new PullRefreshRecycleView.OnLoadListener() {
                    @Override
                    public void onLoad(int p, int size) {
                        requestBalanceDetail();
                    }
                })
                .setmPageSize(10);
    }

    @Override
    public void lazyLoad() {
        requestBalanceDetail();
    }

    private void requestBalanceDetail() {
        RetrofitManager.getInstance()
                .create(AssetApi.class)
                .getBalanceDetail(type, recyclerView.getmPage())
                .enqueue(new ApiCallback<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>> entity) {
                        if (mLoadingView != null) {
                            mLoadingView.dismissLoadingView();
                        }
                        // The page is added before the emptiness check. For example, a first page
                        // returning an empty list has getmPage() 1 and size 0, so the empty state
                        // is shown.
                        recyclerView.addPageData(entity.getData());
                        if (recyclerView.getmPage() == 1 && entity.getData().size() == 0) {
                            mLoadingView.showEmpty(ConfigHelper.getEmptyDrawable(mContext),
                                    "还没有任何记录哦～", false);
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>> call,
                                       Throwable t,
                                       int code) {
                        mLoadingView.dismissLoadingView();
                        // Only a first-page failure replaces the view with a retry; a later page
                        // failure leaves the loaded items and lets the list handle its own
                        // load-more state.
                        if (recyclerView.getmPage() == 1) {
                            mLoadingView.showFailed(false, code);
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestBalanceDetail();
                                }
                            });
                        } else {
                            recyclerView.onLoadFailed();
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>> entity,
                                           int currRet) {
                        // Any other return code only dismisses the loading view, with no empty or
                        // failed state shown.
                        mLoadingView.dismissLoadingView();
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Requests whatever page recyclerView currently reports; it does not reset the page counter or
     * show the loading state.
     */
    public static void reload(BountyFragment bountyFragment) {
        bountyFragment.requestBalanceDetail();
    }
}
