/*
 * Loads meet records from MeetService a page at a time, for the list type in the arguments and the
 * status the host sets, and feeds them to MyMeetFragmentAdapter. The adapter's footer state drives
 * both the load-more on scroll and the retry. Only one request runs at a time, guarded by loading,
 * and loadSeq drops any answer that arrives after a filter change or a MeetRecordChangedEvent
 * restarted the list. The fragment is on the app bus from init to onDestroy. The first successful
 * load reports the server's status to the listener once.
 */
package com.pelmevex.app89296.fragment.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.MeetRecordListEntity;
import com.pelmevex.app89296.fragment.adapter.MyMeetFragmentAdapter;
import com.pelmevex.app89296.util.DatingHiUtil;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;

import api.MeetService;
import callback.ApiCallback;
import event.MeetRecordChangedEvent;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * One tab of "my encounters": the records of the list type in the "type" argument, a page at a
 * time, filtered by the like-time status the host's filter bar picks.
 */
public class MyMeetFragment extends BaseFragment {

    /** Told the status the rows were first filtered by, after the first load. */
    public interface OnStatusChangeListener {
        void onStatusChanged(int status);
    }

    private OnStatusChangeListener statusChangeListener;
    private RecyclerView recyclerView;
    private MyMeetFragmentAdapter adapter;
    private int type;
    private int status;
    private int page = 1;
    private boolean loading;
    private int loadSeq;
    private boolean statusReported;

    public static MyMeetFragment newInstance(Bundle bundle, OnStatusChangeListener listener) {
        MyMeetFragment fragment = new MyMeetFragment();
        fragment.setArguments(bundle);
        // The listener lives in a field, not in the arguments, so a fragment the system recreates
        // from saved state has none, and the null check below then skips the report.
        fragment.statusChangeListener = listener;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_meet;
    }

    @Override
    public void init() {
        // Without arguments, or without a "type" key, the list type falls back to 2.
        type = getArguments() == null ? 2 : getArguments().getInt("type", 2);
        MyApplication.getBus().register(this);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // The footer's retry posts 1106.
                if (msg.what == 1106) {
                    // The footer goes to 1103 before the request, the same step the scroll
                    // listener takes before it loads.
                    adapter.setFooterState(1103);
                    loadData();
                }
            }
        };
        adapter = new MyMeetFragmentAdapter(mContext, handler, type);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // A load starts only when scrolling stops, the last adapter item is in view and
                // the footer is 1104. Only a page that had rows sets 1104, so an empty page (1105)
                // ends paging and a failure (1106) waits for the footer's retry.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.footerState == 1104
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    adapter.setFooterState(1103);
                    loadData();
                }
            }
        });
        loadData();
    }

    /** Picks the like-time status and loads the list again from its first page. */
    public void setFilterType(int status) {
        this.status = status;
        page = 1;
        // Before init the adapter is null; the status and page set here are then picked up by
        // init's first load.
        if (adapter != null) {
            // Bumping loadSeq makes every callback of a request still in flight return early, so
            // its rows and its onAfter leave state alone. Clearing loading lets the new request
            // start at once.
            loadSeq++;
            loading = false;
            loadData();
        }
    }

    public void onEvent(MeetRecordChangedEvent event) {
        if (event.getType() == type) {
            page = 1;
            loadSeq++;
            loading = false;
            loadData();
        }
    }

    /** A greeting picked in a row's say-hi dialog is sent once, by the tab that shows on the screen in front. */
    public void onEvent(PaiGreetEvent event) {
        if (event.getTag().equals("MyMeetActivity") && isResumed() && getUserVisibleHint()) {
            DatingHiUtil.INSTANCE.sayHi(event.getUid(), event.getNotifytext_id());
        }
    }

    private void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        // Captures the page and sequence so the callback knows what it answered. For example, page
        // 1 sent with seq 0 that returns after setFilterType raised loadSeq to 1 is ignored.
        final int loadPage = page;
        final int seq = loadSeq;
        RetrofitManager.getInstance().create(MeetService.class).getMyMeetList(type, status, loadPage)
                .enqueue(new ApiCallback<BaseEntity<MeetRecordListEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<MeetRecordListEntity> entity) {
                        if (seq != loadSeq) {
                            return;
                        }
                        MeetRecordListEntity data = entity.getData();
                        if (loadPage == 1) {
                            adapter.resetData(data.getList(), data.getMeet_type());
                        } else {
                            adapter.addData(data.getList());
                        }
                        // A null or empty list counts as the end of the list; the footer becomes
                        // 1105 and scrolling stops asking for more.
                        boolean more = data.getList() != null && !data.getList().isEmpty();
                        adapter.setFooterState(more ? 1104 : 1105);
                        // After page 1 succeeds, page becomes 2 for the next scroll load. A
                        // failure leaves page unchanged, so the retry asks for the same page
                        // again.
                        page = loadPage + 1;
                        // Later loads follow the filter bar, which already shows their status.
                        if (statusChangeListener != null && !statusReported) {
                            statusReported = true;
                            statusChangeListener.onStatusChanged(data.getStatus());
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<MeetRecordListEntity>> call, Throwable t, int httpCode) {
                        if (seq != loadSeq) {
                            return;
                        }
                        adapter.setFooterState(1106);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<MeetRecordListEntity> entity, int ret) {
                        if (seq != loadSeq) {
                            return;
                        }
                        adapter.setFooterState(1106);
                    }

                    @Override
                    public void onAfter() {
                        if (seq != loadSeq) {
                            return;
                        }
                        // A stale request must not clear loading, because the newer request now
                        // owns that flag.
                        loading = false;
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in init, so bus events stop reaching this fragment once it is
        // destroyed.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }
}
