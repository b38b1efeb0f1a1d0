/*
 * Shows a paged list of like entries with pull-to-refresh, for the user id passed as the "uid"
 * extra. loadLikes fetches the current page through LikeRequest. Its callback appends rows,
 * advances page and sets the adapter's footer state. A refresh resets page to 1 and clears the old
 * rows when new ones arrive. isLoading stops the scroll listener from starting a second request
 * while one is running. RefreshHandler, which is handed to the adapter, calls loadLikes when it
 * receives a 1103 message.
 */
package com.pelmevex.app89296.activity.My;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.api.LikeRequest;
import com.pelmevex.app89296.activity.My.adapter.LikeStrangerAdapter;
import com.pelmevex.app89296.callback.HttpCallback;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app89296.entity.my.MyLikeEntity;
import okhttp3.Request;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyLikeStrangerActiivty extends BaseActivity {
  private SwipeRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private LinearLayout finishLayout;
  /**
   * Starts as true and gates scroll-triggered loading together with isLoading.
   */
  private boolean hasMore = true;

  private List<MyLikeEntity.MyLikeData> likeList;
  private LikeStrangerAdapter adapter;
  private LinearLayoutManager layoutManager;
  private MyLikeStrangerActiivty.RefreshHandler refreshHandler = new MyLikeStrangerActiivty.RefreshHandler(this);
  /**
   * Advances by one only after a non-empty page arrives, so a failed or empty request asks for the
   * same page again.
   */
  private int page = 1; // 默认加载第一页
  private int userId = 0;
  private LikeRequest<MyLikeEntity> likeRequest;
  private boolean isRefreshing = false;
  private boolean isLoading = false;

  @Override
  protected void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_my_like_stranger);
    refreshLayout = findViewById(R.id.swipeRefreshLayout);
    recyclerView = findViewById(R.id.recyclerView);
    finishLayout = findViewById(R.id.rl_finish);

    if (getIntent() != null) {
      userId = getIntent().getIntExtra("uid", 0);
    }

    // 0 is both the default for a missing extra and the value that is rejected.
    if (userId == 0) {
      Toast.makeText(mContext, "uid不能为空", Toast.LENGTH_SHORT).show();
      finish();
    }

    refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
        android.R.color.holo_orange_light, android.R.color.holo_red_light);

    likeList = new ArrayList<>();
    adapter = new LikeStrangerAdapter(this, likeList, refreshHandler);
    layoutManager = new LinearLayoutManager(this);
    layoutManager.setSmoothScrollbarEnabled(true);
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setHasFixedSize(true);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(layoutManager);

    initListeners();
    loadLikes();
    if (mLoadingView != null) mLoadingView.showLoading();
  }

  private void initListeners() {
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Marks the load as a refresh so that the success handler clears the old rows before
        // adding the first page.
        isRefreshing = true;
        page = 1;
        loadLikes();
      }
    });

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      private int lastVisiblePosition;

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // 滑到底部时加载下一页
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && hasMore && !isLoading) {
          adapter.setFooterState(1103);
          loadLikes();
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Updated on every scroll so that the idle check sees the latest last visible position.
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        super.onScrolled(recyclerView, dx, dy);
      }
    });

    // 返回关闭
    finishLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }

  private void loadLikes() {
    if (likeRequest == null) {
      likeRequest = new LikeRequest<>();
    }

    // Set before the request goes out and cleared again in onAfter.
    isLoading = true;
    likeRequest.requestLikeList(userId, page, new HttpCallback<MyLikeEntity>() {
      @Override
      public void onSuccess(MyLikeEntity responseObj) {
        handleSuccess(responseObj);
      }

      @Override
      public void onBefore(Request request) {
        super.onBefore(request);
      }

      @Override
      public void onAfter() {
        super.onAfter();
        // Released here, in the same place where the refresh spinner is stopped.
        isLoading = false;

        // 刷新结束
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
          refreshLayout.setRefreshing(false);
        }
      }

      @Override
      public void onError(Request request, Exception e, int errorCode) {
        if (mLoadingView != null) {
          mLoadingView.showFailed(errorCode);
          mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              loadLikes();
            }
          });
        } else {
          adapter.setFooterState(1106);
        }
      }

      public void handleSuccess(MyLikeEntity responseObj) {
        // onSuccess forwards here, and this method calls the base class onSuccess before handling
        // the result.
        super.onSuccess(responseObj);

        // A nonzero ret counts as a failure. The full-screen loading view shows it with a retry,
        // or the footer switches to state 1106 when there is no loading view.
        if (responseObj.getRet() != 0) {
          if (mLoadingView != null) {
            mLoadingView.showFailed(responseObj.getRet());
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                loadLikes();
              }
            });
          } else {
            adapter.setFooterState(1106);
          }
          return;
        } else {
          if (mLoadingView != null && mLoadingView.isShown()) {
            mLoadingView.dismissLoadingView();
          }
        }

        if (responseObj.getData() != null && responseObj.getData().size() > 0) {
          // The old rows are cleared only when a refresh brings back at least one item, and the
          // flag is reset at the same moment.
          if (isRefreshing) {
            likeList.clear();
            isRefreshing = false;
          }

          likeList.addAll(responseObj.getData());
          adapter.notifyDataSetChanged();
          // For example, after page 1 returns rows, page becomes 2, so the next scroll requests
          // page 2.
          page++;
          adapter.setFooterState(1104);
        } else {
          adapter.setFooterState(1105);

          // A count of 1 whose only item is a footer means no rows have loaded, so the empty view
          // replaces the list.
          if (mLoadingView != null && adapter.getItemCount() == 1 && adapter.getItemViewType(0) == LikeStrangerAdapter.TYPE_FOOTER) {
            mLoadingView.showEmpty(R.mipmap.draft_empty, "成为第一次喜欢TA的人吧～", true);
          }
        }
      }
    });
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Detaches the adapter from the RecyclerView when the activity is destroyed.
    recyclerView.setAdapter(null);
  }

  @Override
  public void onBackPressed() {
    finish();
  }

  public class RefreshHandler extends Handler {
    private WeakReference<MyLikeStrangerActiivty> activityRef;

    RefreshHandler(MyLikeStrangerActiivty activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // As an inner class, it calls loadLikes on the enclosing activity directly, and the weak
      // reference is only checked for null.
      if (activityRef == null) return;

      // 1103 is the same value the scroll listener passes to setFooterState before it loads the
      // next page.
      if (msg.what == 1103) {
        loadLikes();
      }
    }
  }
}
