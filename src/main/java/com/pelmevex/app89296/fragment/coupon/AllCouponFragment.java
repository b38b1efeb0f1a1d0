package com.pelmevex.app89296.fragment.coupon;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.fragment.adapter.CouponHistoryAdapter;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CouponBean;
import com.qianfanyun.base.entity.CouponEntity;

import java.util.List;

import api.CouponService;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * One coupon tab of the coupon screen (the type in the "type" argument): the user's coupons of that type, page by
 * page. Pulling to refresh reloads them and has the coupon screen refresh its tab counts.
 */
public class AllCouponFragment extends BaseFragment {
    public Runnable updateTabNum;
    public CouponHistoryAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public int type;
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon_history;
    }

    /** Asks the coupon screen to refresh its tab counts. */
    public void setUpdateTabNum(Runnable updateTabNum) {
        this.updateTabNum = updateTabNum;
    }

    @Override
    public void init() {
        type = getArguments() == null ? 0 : getArguments().getInt("type", 0);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Unused coupons (status 1) show in full colour; the footer's tap asks for the next page.
        adapter = new CouponHistoryAdapter(mContext, 1, () -> {
            page++;
            loadData();
        });
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadData();
            if (updateTabNum != null) {
                updateTabNum.run();
            }
        });
        mLoadingView.showLoading(false);
        loadData();
    }

    private void loadData() {
        RetrofitManager.getInstance().create(CouponService.class).getCouponList(type, 0, page).enqueue(new ApiCallback<BaseEntity<CouponEntity>>() {
            @Override
            public void onSuc(BaseEntity<CouponEntity> entity) {
                mLoadingView.dismissLoadingView();
                List<CouponBean> list = entity.getData() == null ? null : entity.getData().list;
                if (page == 1) {
                    if (list == null || list.isEmpty()) {
                        mLoadingView.showEmpty(false);
                        return;
                    }
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                // The server sends 10 a page: a shorter page is the last one.
                adapter.setFooterState(list != null && list.size() >= 10 ? 1104 : 1105);
            }

            @Override
            public void onOtherRet(BaseEntity<CouponEntity> entity, int ret) {
                showFailed(ret);
            }

            @Override
            public void onFail(Call<BaseEntity<CouponEntity>> call, Throwable t, int httpCode) {
                showFailed(httpCode);
            }

            @Override
            public void onAfter() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void showFailed(int code) {
        mLoadingView.showFailed(false, code);
        mLoadingView.setOnFailedClickListener(v -> loadData());
    }
}
