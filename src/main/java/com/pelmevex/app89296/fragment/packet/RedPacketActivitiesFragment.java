/*
 * Lists the activity red packets from RedPacketApi.getActivityList in a RecyclerView with an
 * inline adapter over dataList. Page 1 loads in init and on pull-to-refresh. Binding the last row
 * asks for the next page while hasMore is set and no load runs. requestSeq numbers each request,
 * so only the newest one's answer touches the list, the loading view and the refresh spinner.
 */
package com.pelmevex.app89296.fragment.packet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.redpacket.RewardRedPackDetailActivity;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.EnvelopeDetail;

import java.util.ArrayList;
import java.util.List;

import api.RedPacketApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The 活动红包 tab of the red packet list: the activity red packets the user received, page by page; a row opens
 * the packet's detail.
 */
public class RedPacketActivitiesFragment extends BaseFragment {
    public final List<EnvelopeDetail> dataList = new ArrayList<>();
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public int page = 1;
    /** Whether the last page was full, so the next one may hold more. */
    public boolean hasMore;
    public boolean loading;
    /** Counts the requests sent, so only the newest one's answer is applied. */
    private int requestSeq;

    public static RedPacketActivitiesFragment newInstance() {
        RedPacketActivitiesFragment fragment = new RedPacketActivitiesFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void init() {
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_red_packet_share, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                EnvelopeDetail detail = dataList.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(detail.getPacketName());
                ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(detail.getBrand_name());
                // Status 7: the packet expired before it was opened.
                ((TextView) holder.itemView.findViewById(R.id.tv_money)).setText(detail.getStatus() == 7
                        ? "已过期" : detail.getAward_name() + detail.getAward_name_unit());
                // The click listener is set again on every bind because holders are reused for
                // other packets.
                holder.itemView.setOnClickListener(v -> RewardRedPackDetailActivity.navToActivity(mContext, detail, null));
                // The last row asks for the next page.
                if (position == dataList.size() - 1 && hasMore && !loading) {
                    page++;
                    loadData();
                }
            }

            @Override
            public int getItemCount() {
                return dataList.size();
            }
        };
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A refresh starts a new page-1 request even while another is running; the newer
            // sequence number makes the older answer be dropped.
            page = 1;
            loadData();
        });
        mLoadingView.showLoading(false);
        loadData();
    }

    private void loadData() {
        loading = true;
        final int requestPage = page;
        // The pre-increment gives each request its own number. For example, two quick refreshes
        // get 1 and 2, and the answer to 1 returns early.
        final int seq = ++requestSeq;
        RetrofitManager.getInstance().create(RedPacketApi.class).getActivityList(requestPage).enqueue(new ApiCallback<BaseEntity<List<EnvelopeDetail>>>() {
            @Override
            public void onSuc(BaseEntity<List<EnvelopeDetail>> entity) {
                if (seq != requestSeq) {
                    return;
                }
                mLoadingView.dismissLoadingView();
                // Null data is read as an empty page.
                List<EnvelopeDetail> list = entity.getData() == null ? new ArrayList<>() : entity.getData();
                if (requestPage == 1) {
                    // Page 1 replaces the list rather than appending. An empty first page shows
                    // the empty view over the list.
                    dataList.clear();
                    if (list.isEmpty()) {
                        mLoadingView.showEmpty(false);
                    }
                }
                dataList.addAll(list);
                // For example, a page of 10 rows lets the last row ask for another page, while 7
                // rows set hasMore false and paging stops.
                hasMore = list.size() >= 10;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onOtherRet(BaseEntity<List<EnvelopeDetail>> entity, int ret) {
                if (seq != requestSeq) {
                    return;
                }
                showFailed(ret);
            }

            @Override
            public void onFail(Call<BaseEntity<List<EnvelopeDetail>>> call, Throwable t, int httpCode) {
                if (seq != requestSeq) {
                    return;
                }
                showFailed(httpCode);
            }

            @Override
            public void onAfter() {
                if (seq != requestSeq) {
                    return;
                }
                // Only the newest request clears loading and the spinner, so an older one
                // finishing first can't end a refresh that is still in flight.
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void showFailed(int code) {
        mLoadingView.showFailed(false, code);
        // The retry reloads whatever page the field holds; for page 1 that replaces the whole
        // list.
        mLoadingView.setOnFailedClickListener(v -> loadData());
    }
}
