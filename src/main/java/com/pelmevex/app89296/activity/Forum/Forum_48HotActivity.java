/*
 * Shows a vertically scrolling list of forum items that arrives page by page from
 * ApiRequest.requestForum48Hot, always sorted by "hits". init binds the views, wires refresh,
 * paging and the finish and publish buttons, shows the loading view and requests page 1.
 * Pull-to-refresh, scrolling to the end and retry actions all funnel into loadData. Its callback
 * appends results to the adapter and sets the footer and loading view. The fields page,
 * loadingMore and requestSeq are shared between the listeners and the callbacks and decide which
 * request runs next and which responses count.
 */
package com.pelmevex.app89296.activity.Forum;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.api.ApiRequest;
import com.pelmevex.app89296.activity.Forum.adapter.Forum_48HotAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.forum.Forum_48HotActivityEntity;
import com.pelmevex.app89296.util.LogUtil;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

public class Forum_48HotActivity extends BaseActivity {
    /**
     * Message code that the handler below answers by reloading the current page; the handler is
     * passed to the adapter, so the adapter can trigger it.
     */
    public static final int TRYAGAIN=1;
    @BindView(R.id.swiperefreshlayout) SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.rl_finish) RelativeLayout rl_finish;
    @BindView(R.id.imv_publish) ImageButton imv_publish;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.toolbar)Toolbar toolbar;

    private LinearLayoutManager layoutManager;
    /**
     * Starts true so the scroll listener cannot ask for page 2 before page 1 has returned items;
     * only a success with at least one item sets it false.
     */
    private boolean loadingMore = true;
    private Forum_48HotAdapter adapter;
    /**
     * Last page requested: the scroll listener increments it and a refresh resets it to 1.
     */
    private int page = 1;
    private String sortType = "hits";
    private ApiRequest<Forum_48HotActivityEntity> dataLoader;
    /**
     * Each loadData call captures this value, and refresh bumps it, so late answers from older
     * requests are ignored. Example: page 3 is in flight with seq 0, the user refreshes so it
     * becomes 1, and the page 3 response sees 0 != 1 and is dropped.
     */
    private int requestSeq;
    private List<Forum_48HotActivityEntity.DataEntity> dataList = new ArrayList<>();
    @Override protected void initData() {
    }

    /**
     * Binding must come before initView, which uses the bound views, and initView creates the
     * adapter that the first loadData callback writes into.
     */
    @Override public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_48hot);
        ButterKnife.bind(this);
        setSlidrCanBack();
        initView();
        initListener();
        mLoadingView.showLoading();
        loadData(page,sortType);

    }

    private void initView() {
        toolbar.setContentInsetsAbsolute(0,0);
        dataLoader=new ApiRequest<>();
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,android.R.color.holo_green_light,
                android.R.color.holo_orange_light,android.R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // Bumped before reloading so any still-pending page response from before the
                // refresh is discarded.
                requestSeq++;
                page=1;
                loadData(page,sortType);
            }
        });
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Loads the next page once scrolling stops on the last item
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll so the idle check below knows whether the last row is on
            // screen.
            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Example: with 20 adapter items and the last visible index 19, 19 + 1 == 20, so
                // the next page loads. Setting loadingMore first blocks repeat triggers until a
                // response with items arrives. After a failure it stays true and page stays
                // advanced, so only a retry reloads that page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && !loadingMore) {
                    loadingMore = true;
                    page++;
                    loadData(page, sortType);
                    LogUtil.d("onScrollStateChanged==》", "到底啦");
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The handler lets the adapter ask for a retry through TRYAGAIN.
        adapter=new Forum_48HotAdapter(this,dataList,handler);
        recyclerView.setAdapter(adapter);


    }

    private void initListener() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Forum_48HotActivity.this.finish();
            }
        });
        imv_publish.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Toast.makeText(mContext,"点击了发布",Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The parameters shadow the fields, so inside the callback page is the page this request asked
     * for, not whatever the field holds when the answer arrives.
     */
    private void loadData(final int page, final String sortType) {
        final int seq = requestSeq;
        dataLoader.requestForum48Hot(page,sortType, new HttpCallback() {
            @Override public void onSuccess(Object o) {
                if (seq != requestSeq) {
                    return;
                }
                handleSuccess((Forum_48HotActivityEntity)o);
            }

            @Override public void onBefore(Request request) {
                super.onBefore(request);
            }

            // Stops the refresh spinner after every response, whether it succeeded, failed or was
            // dropped as stale.
            @Override public void onAfter() {
                super.onAfter();
                try {
                    if (swiperefreshlayout.isRefreshing()) {
                        swiperefreshlayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onError(Request request, Exception e, int code) {
                if (seq != requestSeq) {
                    return;
                }
                // A failed first page replaces the screen with the failed view. Its retry reloads
                // the field page, which is 1 at that point unless scrolling moved it. A failed
                // later page only changes the footer.
                if (page == 1) {
                    mLoadingView.showFailed(code);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            mLoadingView.showLoading();
                            loadData(Forum_48HotActivity.this.page, sortType);
                        }
                    });
                } else {
                    adapter.setFooterState(3);
                }
            }
            // Runs only for responses that are still current. A ret of 0 means data arrived; any
            // other ret is shown as a failure.
            public void handleSuccess(Forum_48HotActivityEntity entity){
                super.onSuccess(entity);
                try {
                    mLoadingView.dismissLoadingView();
                    if (entity.getRet() == 0) {
                        int count = entity.getData().size();
                        // Clearing on page 1 makes a refresh replace the list rather than extend
                        // it; the empty view appears only when that first page has no items.
                        if (page == 1) {
                            adapter.clear();
                            if (count == 0) {
                                mLoadingView.showEmpty();
                            }
                        }
                        // New items go after everything already in the adapter.
                        adapter.addData(entity.getData(), adapter.getItemCount());
                        // An empty page keeps loadingMore true, so further scrolling requests no
                        // more pages until a refresh.
                        if (count > 0) {
                            loadingMore = false;
                            adapter.setFooterState(1);
                        } else {
                            loadingMore = true;
                            adapter.setFooterState(2);
                        }
                    } else {
                        // A non-zero ret sets footer state 3 on any page, and on page 1 also shows
                        // the failed view, with the ret value as its code, plus a retry.
                        adapter.setFooterState(3);
                        if (page == 1) {
                            mLoadingView.showFailed(entity.getRet());
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override public void onClick(View view) {
                                    mLoadingView.showLoading();
                                    loadData(Forum_48HotActivity.this.page, sortType);
                                }
                            });
                        }
                    }
                }catch (Exception e){e.printStackTrace();}
            }
        });
    }

    @Override public void onBackPressed() {
        finish();
    }
    /**
     * Created during field initialisation and bound to the looper of that thread, so messages are
     * handled there.
     */
    private Handler handler=new Handler() {
        @Override public void handleMessage(Message msg) {
            if(msg.what==TRYAGAIN){
                loadData(page,sortType);
            }
        }
    };
}
