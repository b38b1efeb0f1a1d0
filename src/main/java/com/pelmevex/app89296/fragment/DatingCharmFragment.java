/*
 * Loads a paged rank into BottomPopularityAdapter: init resets the page, wires an end-of-list
 * scroll check and loads page 1. Each later load asks for the current page through rankCall and
 * passes the first page's answer to onFirstPage; subclasses override both to change the source and
 * to read the extra data.
 */
package com.pelmevex.app89296.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.adapter.BottomPopularityAdapter;
import com.pelmevex.app89296.entity.forum.RankInfoEntity;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;

import api.MeetService;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * A page of the charm rank (argument "type": 0 week, 1 total; "uid": whose rank): everyone by the
 * gifts received, a page more each time the list is scrolled to its end.
 */
public class DatingCharmFragment extends BaseFragment {
    private BottomPopularityAdapter adapter;
    private int page = 1;
    /**
     * True while a request is out, so a second scroll to the end does not ask for the same page
     * twice.
     */
    private boolean loading;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dating_charm;
    }

    @Override
    public void init() {
        page = 1;
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BottomPopularityAdapter(mContext, getArguments().getInt("type"));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // At rest on the last row: with 20 rows loaded the last visible position is 19,
                // and 19 + 1 == 20 triggers the next page. An empty list also matches, since -1 +
                // 1 == 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    loadData();
                }
            }
        });
        loadData();
    }

    /** The request for one page of this tab's rank. */
    protected Call<BaseEntity<RankInfoEntity>> rankCall(int type, String uid, int page) {
        return RetrofitManager.getInstance().create(MeetService.class).getCharmRank(type, uid, page);
    }

    /** Called with the first page's answer. */
    protected void onFirstPage(RankInfoEntity data) {
    }

    private void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        // Captured so the callback acts on the page it asked for, even if page changes before the
        // answer arrives.
        final int loadPage = page;
        rankCall(getArguments().getInt("type"), getArguments().getString("uid"), loadPage)
                .enqueue(new ApiCallback<BaseEntity<RankInfoEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<RankInfoEntity> entity) {
                        // Page 1 replaces the list, so a fresh init does not append to stale rows;
                        // later pages append.
                        if (loadPage == 1) {
                            adapter.setData(entity.getData().getList());
                            onFirstPage(entity.getData());
                        } else {
                            adapter.addData(entity.getData().getList());
                        }
                        // An empty page leaves page unchanged, so the next scroll to the end asks
                        // for the same page again.
                        if (!entity.getData().getList().isEmpty()) {
                            page = loadPage + 1;
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<RankInfoEntity>> call, Throwable t, int httpCode) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<RankInfoEntity> entity, int ret) {
                    }

                    @Override
                    public void onAfter() {
                        // The only place loading is cleared; onFail and onOtherRet leave both the
                        // list and page untouched.
                        loading = false;
                    }
                });
    }
}
