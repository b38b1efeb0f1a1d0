/*
 * Shows a paged list of cash details for the cash_type intent extra, fetched with
 * AccountApi.getCashDetail. Page 1 sets the total and the unit label and replaces the adapter
 * data; it is requested on first open, on pull-to-refresh and on retry after a failure. Later
 * pages are appended and are requested when scrolling stops on the last item. pageNum and
 * pageEnded are shared by the scroll listener and the response callback, and a response with fewer
 * than 10 rows marks the end. The footer state uses the same 10-row threshold.
 */
package com.pelmevex.app89296.activity.My.gift;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.adapter.CashDetailAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.gift.GiftCashDetailEntity;
import com.wangjing.utilslibrary.LogUtils;

import callback.ApiCallback;

import java.util.List;

import api.AccountApi;

import settings.AppSettings;

import network.RetrofitManager;

import retrofit2.Call;

/**
 * @package:com.pelmevex.app89296.activity.My.gift
 */
public class CashDetailActivity extends BaseActivity {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.srf_refresh)
    SwipeRefreshLayout srf_refresh;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.tv_unit)
    TextView tv_unit;

    public CashDetailAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Stays 0 when the intent carries no cash_type extra; 1 selects the currency unit label.
     */
    public int cashType;
    /**
     * Starts at 1, goes up by one per load-more, and goes back to 1 on refresh or retry.
     */
    public int pageNum = 1;  //当前页数
    /**
     * Blocks load-more requests: the scroll listener sets it before asking for the next page, and
     * only a full page of 10 or more rows clears it.
     */
    public boolean pageEnded = false; //是否分页结束

    /**
     * Footer states passed to the adapter; this class sets only Type_No_More and Type_Load_More.
     */
    public static final int Type_loading_Progress = 1;
    public static final int Type_No_More = 2;
    public static final int Type_Request_Failed = 3;
    public static final int Type_Load_More = 4;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cash_detail);
        ButterKnife.bind(this);
        setSlideBack();
        initView();
        // The first request goes out before the listeners are attached, so the activity opens
        // showing page 1.
        requestCashDetails();
        initListener();
    }

    private void initListener() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        srf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                requestCashDetails();
            }
        });
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires only once scrolling stops with the last adapter item visible. Example: 10
                // items with the last visible position at 9 requests page 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && !pageEnded) {
                    // Set at once so that another idle event cannot request the same page twice
                    // before the reply arrives.
                    pageEnded = true;
                    pageNum++;
                    requestCashDetails();
                    LogUtils.e("onScrollStateChanged==》", "到底啦");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll so the idle check sees the position where scrolling
                // stopped.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void initView() {
        adapter = new CashDetailAdapter(CashDetailActivity.this);
        layoutManager = new LinearLayoutManager(CashDetailActivity.this);
        rv_content.setLayoutManager(layoutManager);
        rv_content.setAdapter(adapter);
        srf_refresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        if (getIntent() != null) {
            cashType = getIntent().getIntExtra("cash_type", 0);
        }
        // The loading view stays up until a successful response dismisses it or an error replaces
        // it.
        mLoadingView.showLoading();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void requestCashDetails() {
        //请求提现明细
        final int requestPage = pageNum;
        RetrofitManager.getInstance().create(AccountApi.class).getCashDetail(cashType, requestPage).enqueue(new ApiCallback<BaseEntity<GiftCashDetailEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<GiftCashDetailEntity.DataEntity> data) {
                srf_refresh.setRefreshing(false);
                // Any exception while the reply is handled is printed and swallowed, which leaves
                // the list as it was.
                try {
                    int ret = data.getRet();
                    // A ret of 0 with no data changes nothing except stopping the refresh spinner.
                    if (ret == 0 && data.getData() != null) {
                        mLoadingView.dismissLoadingView();
                        GiftCashDetailEntity.DataEntity entity = data.getData();
                        if (requestPage == 1) {
                            tv_total_num.setText(entity.getTotal());
                            if (cashType == 1) {
                                tv_unit.setText(getResources().getString(R.string.rmb_unit));
                            } else {
                                tv_unit.setText(AppSettings.getInstance().getCashUnitName());
                            }
                            List<GiftCashDetailEntity.DataEntity.CashDetailData> list = entity.getList();
                            // An empty first page shows the empty view and does not clear rows
                            // already in the adapter.
                            if (list != null && list.size() > 0) {
                                adapter.setData(list);
                            } else {
                                mLoadingView.showEmpty(true, getResources().getString(R.string.cash_detail_no_data));
                            }
                        } else {
                            List<GiftCashDetailEntity.DataEntity.CashDetailData> list = entity.getList();
                            // A null list on a later page leaves the loaded rows unchanged.
                            if (list != null) {
                                adapter.addData(list);
                            }
                        }
                        // A null list counts as zero rows.
                        int size = entity.getList() == null ? 0 : entity.getList().size();
                        updateFooterState(size);
                        // Example: 10 rows give pageEnded false and a load-more footer; 7 rows, or
                        // a null list counted as 0, give pageEnded true and a no-more footer.
                        if (size < 10) {
                            pageEnded = true;
                        } else {
                            pageEnded = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<GiftCashDetailEntity.DataEntity>> call, Throwable t, int rspCode) {
                srf_refresh.setRefreshing(false);
                // A failure on any page shows the failed view, and its retry reloads from page 1.
                mLoadingView.showFailed(rspCode);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageNum = 1;
                        requestCashDetails();
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<GiftCashDetailEntity.DataEntity> data, int ret) {
                srf_refresh.setRefreshing(false);
                // Any other ret value shows the same empty view as an empty first page.
                mLoadingView.showEmpty(true, getResources().getString(R.string.cash_detail_no_data));
            }

            @Override
            public void onAfter() {

            }

        });
    }

    private void updateFooterState(int size) {
        if (size >= 10) {
            adapter.setFooterState(Type_Load_More);
        } else if (size >= 0 && size < 10) {
            adapter.setFooterState(Type_No_More);
        }
    }
}
