/*
 * Loads a user's published articles page by page into a multi-section list, with pull-to-refresh,
 * load-more at the end of the list and a header that fades in as the list scrolls. Each request
 * sends the uid from the intent, the page number and the cursor returned by the previous response.
 * hasMore gates load-more: it is cleared before a next-page request and set again only by a
 * response that still has module data, so repeated idle scrolls at the bottom start a single
 * request. Footer codes and the loading view report the state, and a failure on page 1 replaces
 * the whole screen with a retry view.
 */
package com.pelmevex.app89296.activity.My;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.adapter.PersonArticleAdapter;
import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.PayListEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.wangjing.utilslibrary.ColorBlender;

import com.qianfanyun.base.util.ImageLoader;
import imageloader.ImageOptions;

import callback.ApiCallback;

import api.AccountApi;

import network.RetrofitManager;

import retrofit2.Call;

public class PersonArticleActivity extends BaseActivity {

    @BindView(R.id.back_article)
    ImageView backIv;
    @BindView(R.id.sw_article)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_article)
    RecyclerView rv;
    @BindView(R.id.rl_title_article)
    RelativeLayout rl_title;
    @BindView(R.id.titlelayout_article)
    RelativeLayout titlelayout;
    @BindView(R.id.ll_info_article)
    LinearLayout ll_info;
    @BindView(R.id.avatar_article)
    ImageView avatarIv;
    @BindView(R.id.username_article)
    TextView nameTv;

    /**
     * Also used by the scroll listener and getScollYDistance to find the visible positions.
     */
    private VirtualLayoutManager layoutManager;
    private PersonArticleAdapter adapter;
    /**
     * Counts from 1; a refresh resets it to 1, which makes the next response replace the list
     * instead of appending to it.
     */
    private int page = 1;
    /**
     * Taken from each response that has data and sent back with the next request.
     */
    private int cursor;
    private String uid = "";
    /**
     * Starts false, so load-more does nothing until a response reports more data.
     */
    private boolean hasMore = false;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_article);
        setSlideBack();
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // Everything below, including the first request, runs only when an intent is present.
            mLoadingView.showLoading(false);
            uid = getIntent().getStringExtra("uid");
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
            layoutManager = new VirtualLayoutManager(PersonArticleActivity.this);
            adapter = new PersonArticleAdapter(PersonArticleActivity.this, rv.getRecycledViewPool(), layoutManager);
            rv.addItemDecoration(new ModuleDivider(mContext, adapter.getAdapters()));
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(adapter);
            backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Updated in onScrolled so that onScrollStateChanged can tell whether the last
                // item is on screen.
                int lastVisibleItem;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Fires only when scrolling stops with the last adapter item visible; with 20
                    // items, for example, the last visible position must be 19.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                        if (hasMore) {
                            // Cleared before the request so that further idle events cannot start
                            // a second load while this one is running.
                            hasMore = false;
                            adapter.setFooterState(1103);
                            page++;
                            getData();
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Fades the title bar in. At 0 or less it is transparent and the user info is
                    // hidden; from 1 to 350 the white alpha is distance/350, so 175 gives 0.5;
                    // past 350 it is solid white and the info is shown.
                    if (getScollYDistance() <= 0) {
                        rl_title.setBackgroundColor(0);
                        ll_info.setVisibility(View.GONE);
                    } else if (getScollYDistance() > 0 && getScollYDistance() <= 350) {
                        float alpha = getScollYDistance() * 1f / 350;
                        rl_title.setBackgroundColor(ColorBlender.INSTANCE.withAlpha(ContextCompat.getColor(mContext, R.color.white), alpha));
                        ll_info.setVisibility(View.GONE);
                    } else {
                        rl_title.setBackgroundColor(Color.WHITE);
                        ll_info.setVisibility(View.VISIBLE);
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
                @Override
                public void onFooterClick(int status) {
                    // Only the failure code set by showFail starts a retry, and the retry uses the
                    // same page.
                    if (status == 1106) {
                        getData();
                    }
                }
            });
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Marks more data as expected and restarts from page 1.
                    hasMore = true;
                    page = 1;
                    getData();
                }
            });
            getData();
        }
    }

    private void getData() {
        // onAfter stops the refresh spinner if it is running, and both failure callbacks go to
        // showFail.
        RetrofitManager.getInstance().create(AccountApi.class).getPersonArticleList(uid, page, cursor).enqueue(new ApiCallback<BaseEntity<PayListEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<PayListEntity.DataEntity>> call, Throwable t, int httpCode) {
                showFail(httpCode);
            }

            @Override
            public void onOtherRet(BaseEntity<PayListEntity.DataEntity> baseEntity, int ret) {
                showFail(ret);
            }

            @Override
            public void onSuc(BaseEntity<PayListEntity.DataEntity> baseEntity) {
                // A page-1 response replaces what is shown and also fills the header, which
                // expects getExt() to be non-null.
                if (baseEntity.getData() != null) {
                    cursor = baseEntity.getData().getCursor();
                    // Page 1 clears all modules before adding; later pages append only when the
                    // feed has at least one item.
                    if (page == 1) {
                        adapter.clearModules();
                        adapter.addData(baseEntity.getData());
                        PayListEntity.DataEntity.UserEntity ext = baseEntity.getData().getExt();
                        ImageLoader.INSTANCE.loadImage(avatarIv, ext.getIcon() + "", ImageOptions.Companion.builder().placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).build());
                        nameTv.setText(ext.getUsername() + "的内容作品");
                    } else {
                        if (baseEntity.getData().getFeed() != null && baseEntity.getData().getFeed().size() > 0) {
                            adapter.addData(baseEntity.getData());
                        }
                    }
                    mLoadingView.dismissLoadingView();
                } else {
                    // When data is null on a later page, the list already shown is left as it is.
                    if (page == 1) {
                        mLoadingView.showEmpty(true);
                    }
                }
                // Module data sets both the footer state and hasMore, whichever page this response
                // was for.
                if (baseEntity.getData() != null && baseEntity.getData().hasModuleData()) {
                    adapter.setFooterState(1104);
                    hasMore = true;
                } else {
                    hasMore = false;
                    adapter.setFooterState(1105);
                }
            }
        });
    }

    /**
     * Footer state 1106 is set for any failure. Only a first-page failure replaces the screen with a
     * retry view.
     */
    private void showFail(int code) {
        adapter.setFooterState(1106);
        if (page == 1) {
            mLoadingView.showFailed(true, code);
            // The retry keeps the current page, which is 1 on this path.
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
        }
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * 滚动的固定距离
     */
    public int getScollYDistance() {
        // Estimates the vertical scroll as the first visible position times that item's height,
        // minus the item's top, which assumes the items above it have the same height. For
        // example, position 0 with top -100 gives 100, and position 2 with height 300 and top -50
        // gives 650. If no view is found it returns 0.
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        if (firstVisiableChildView != null) {
            int itemHeight = firstVisiableChildView.getHeight();
            return (position) * itemHeight - firstVisiableChildView.getTop();
        }
        return 0;
    }
}
