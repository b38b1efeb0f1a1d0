/*
 * Shows a two-column grid of recommended users, topped by a full-width ad row, and pages it in
 * from the server. It refreshes on swipe, on scrolling to the end, on login events and on handler
 * messages. lazyLoad builds the adapter and layout, then starts the ad and list requests in
 * parallel. loadList appends each page and advances page, while loadSeq lets onAfter and onSuc
 * ignore requests that a newer call has replaced. The adapter gets RecommendHandler, whose message
 * 0 fetches greeting texts and opens a greeting dialog. Event bus registration in init is undone
 * in onDestroy.
 */
package com.pelmevex.app89296.fragment.pai;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.entity.pai.PaiFriendRecommendAdEntity;
import com.pelmevex.app89296.entity.pai.PaiFriendRecommendEntity;
import com.pelmevex.app89296.entity.pai.PaiHiEntity;
import com.pelmevex.app89296.fragment.adapter.PaiFriendRecommendAdapter;
import com.pelmevex.app89296.util.DatingHiUtil;
import com.pelmevex.app89296.wedgit.dialog.SayHiDialog;
import com.pelmevex.app89296.base.BaseLazyFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.LogUtils;

import dialog.LoadingDialogFactory;
import account.UserManager;
import callback.ApiCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import api.PaiApi;

import network.RetrofitManager;

import retrofit2.Call;

public class PaiFriendRecommendFragment extends BaseLazyFragment {
    public static final String TAG = PaiFriendRecommendFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    public PaiFriendRecommendAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * False while a list request is in flight: loadList clears it and the latest request's onAfter
     * sets it back. It gates scroll paging and the first load in lazyLoad.
     */
    public boolean canLoadMore = true;
    /**
     * 1-based page sent to the server. It advances only after a non-empty page is added. Swipe
     * refresh and login reset it to 1, so the next success clears the adapter first.
     */
    public int page = 1;
    /**
     * Held while onSuc changes the adapter and the paging fields.
     */
    public Object lock = new Object();
    /**
     * Set to updated_at of the last item of the latest non-empty page, and reset to 0 by swipe
     * refresh.
     */
    public int lastUpdatedAt = 0;
    /**
     * Passed to the adapter so item views can post messages 0 and 1103 back here.
     */
    public RecommendHandler handler = new RecommendHandler(this);
    /**
     * Item taken from message 0; it supplies the avatar and user name shown in the greeting
     * dialog.
     */
    public PaiFriendRecommendEntity.PaiFriendRecommendData recommendData;
    /**
     * Ads shown as one extra row at the top of page 1. updateTopAds fills it and initTopAdList
     * must create it first.
     */
    public List<PaiFriendRecommendAdEntity.DataBean> topAds;

    public Custom2btnDialog confirmDialog;
    public boolean needReload;

    public ProgressDialog progressDialog;
    /**
     * Time the greeting spinner was shown, compared against the time the greeting texts arrive.
     */
    public long lastTime;
    /**
     * Incremented by each loadList call. Each request captures its value to detect that a newer
     * request has started.
     */
    private int loadSeq;

    /**
     * Only a successful reply reaches topAds, and failures are ignored. This runs in parallel with
     * loadList, so the ad row appears on page 1 only if the ads arrive before the list does.
     */
    private void loadTopAds() {
        RetrofitManager.getInstance().create(PaiApi.class).getFriendRecommendAds()
                .enqueue(new ApiCallback<BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onSuc(BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>> entity) {
                        updateTopAds(entity);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>>> call, Throwable t, int code) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>> entity, int ret) {

                    }
                });

    }

    /**
     * Requests the current page, with the other two arguments fixed at 2 and 1. Example: with
     * loadSeq 0 the first call captures 1. A swipe refresh before it returns makes loadSeq 2, so
     * the first request's onSuc and onAfter return early.
     */
    private void loadList() {
        canLoadMore = false;
        final int requestSeq = ++loadSeq;
        RetrofitManager.getInstance().create(PaiApi.class).getFriendRecommendList(page, 2, 1)
                .enqueue(new ApiCallback<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>>() {
                       @Override
                       public void onAfter() {
                           // A stale request must not re-enable paging or stop the spinner of the
                           // newer request.
                           if (requestSeq != loadSeq) {
                               return;
                           }
                           canLoadMore = true;
                           if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                               swipeRefreshLayout.setRefreshing(false);
                           }
                       }

                       @Override
                       public void onSuc(BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>> entity) {
                           if (requestSeq != loadSeq) {
                               return;
                           }
                           if (loadingView != null) {
                               loadingView.dismissLoadingView();
                           }
                           // A null list is treated like an empty page: the footer says there is
                           // no more.
                           if (entity.getData() != null) {
                               synchronized (lock) {
                                   List<PaiFriendRecommendEntity.PaiFriendRecommendData> listData = entity.getData();
                                   // Page 1 means a fresh load, so existing items are cleared and
                                   // the refresh replaces them instead of appending.
                                   if (page == 1) {
                                       adapter.clear();
                                       // The ad list is wrapped in a data item and inserted at
                                       // index 0 of the server's own list. That row then counts
                                       // toward the size checked below.
                                       if (topAds != null && topAds.size() > 0) {
                                           PaiFriendRecommendEntity.PaiFriendRecommendData topEntity = new PaiFriendRecommendEntity.PaiFriendRecommendData();
                                           topEntity.setTopAds(topAds);
                                           listData.add(0, topEntity);
                                       }
                                   }

                                   if (listData.size() > 0) {
                                       adapter.addData(listData);
                                       adapter.setFooterState(PaiFriendRecommendAdapter.FOOTER_MORE);
                                       // entity.getData() is the same list as listData, so this
                                       // reads its last element.
                                       lastUpdatedAt = entity.getData().get(entity.getData().size() - 1).getUpdated_at();
                                       page++;
                                   } else {
                                       adapter.setFooterState(PaiFriendRecommendAdapter.FOOTER_NO_MORE);
                                   }
                               }
                           } else {
                               adapter.setFooterState(PaiFriendRecommendAdapter.FOOTER_NO_MORE);
                           }
                       }

                       @Override
                       public void onFail(Call<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>> call,
                                          Throwable t, int code) {
                           // With a loading view present, a full-screen failure is shown, and
                           // tapping it retries the same page. Otherwise the footer shows the
                           // failure.
                           if (loadingView != null) {
                               loadingView.showFailed(code);
                               loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       loadList();
                                   }
                               });
                           } else {
                               adapter.setFooterState(PaiFriendRecommendAdapter.FOOTER_FAILED);
                           }
                           // Stops the swipe spinner here as well, so it does not keep turning
                           // after a failure.
                           if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                               swipeRefreshLayout.setRefreshing(false);
                           }
                       }

                       @Override
                       public void onOtherRet(BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>> entity, int ret) {
                           if (loadingView != null) {
                               // Shows the server's ret code instead of a network code.
                               loadingView.showFailed(entity.getRet());
                               loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       loadList();
                                   }
                               });
                           } else {
                               adapter.setFooterState(PaiFriendRecommendAdapter.FOOTER_FAILED);
                           }
                       }
                   }

                );
    }

    @Override
    public void init() {
        // Needed for the two onEvent methods below; onDestroy unregisters.
        MyApplication.getBus().register(this);
    }

    @Override
    public void lazyLoad() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The adapter receives the handler so item clicks come back as messages.
        adapter = new PaiFriendRecommendAdapter(context, handler, swipeRefreshLayout);
        layoutManager = new GridLayoutManager(context, 2);
        // Footer and ad rows span both columns and user items take one, giving two users per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == PaiFriendRecommendAdapter.TYPE_FOOTER) {
                    return 2;
                } else if (adapter.getItemViewType(position) == PaiFriendRecommendAdapter.TYPE_ADS) {
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // topAds must exist before the ad callback calls clear and addAll on it.
        initTopAdList();
        initListeners();

        // canLoadMore starts true, so the first lazyLoad always loads; it is skipped only while a
        // request is in flight.
        if (canLoadMore) {
            loadTopAds();
            loadList();
        }

        // Shown after the requests start; the latest list request's onSuc dismisses it.
        if (loadingView != null) {
            loadingView.showLoading(false);
        }
    }

    public final void initTopAdList() {
        topAds = new ArrayList<>();
    }

    public final void updateTopAds(BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>> entity) {
        // A nonzero ret is ignored. An empty list keeps the previous ads.
        if (entity == null || entity.getRet() != 0) {
            return;
        }
        if (entity.getData().size() > 0) {
            topAds.clear();
            topAds.addAll(entity.getData());
        }
    }

    @Override
    public void refreshData() {
        // Runs only when no refresh is showing. It loads after 1000 ms with page unchanged, so at
        // page 3 it requests page 3 and appends it.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadList();
                }
            }, 1000);
        }
    }

    @Override
    public void reloadData() {
        // Same as refreshData: a delayed load of the current page, skipped while refreshing.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadList();
                }
            }, 1000);
        }
    }

    private void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging so the next success clears the grid, and reloads the ads too.
                needReload = true;
                page = 1;
                lastUpdatedAt = 0;
                loadTopAds();
                loadList();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Recorded on every scroll so the idle check can tell whether the last item is
            // visible.
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page when scrolling stops on the last item and no request is in
                // flight. Example: with 21 items, position 20 visible triggers it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePosition + 1 == adapter.getItemCount()) && canLoadMore) {
                    adapter.setFooterState(PaiFriendRecommendAdapter.FOOTER_LOADING);
                    loadList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_friend_recommend;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (recyclerView != null) {
            // Detaches the adapter so the RecyclerView stops holding it after the fragment is
            // destroyed.
            recyclerView.setAdapter(null);
        }
        MyApplication.getBus().unregister(this);
    }

    /**
     * 接收登录返回的登录信息
     */
    public void onEvent(LoginEvent event) {
        // Restarts from page 1 after login; the ads are not reloaded here.
        needReload = true;
        page = 1;
        loadList();
    }

    /**
     * An inner class, so handleMessage uses the enclosing fragment's members directly; fragmentRef
     * is only checked for null.
     */
    public class RecommendHandler extends Handler {
        public WeakReference<PaiFriendRecommendFragment> fragmentRef;

        public RecommendHandler(PaiFriendRecommendFragment fragment) {
            fragmentRef = new WeakReference<PaiFriendRecommendFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != fragmentRef) {
                switch (msg.what) {
                    // Loads the current page again.
                    case 1103:
                        loadList();
                        break;
                    // obj carries the tapped item and arg1 the user id. A logged-out user is sent
                    // to LoginActivity instead. The case falls through to default, which does
                    // nothing.
                    case 0:
                        if (UserManager.getInstance().isLogin()) {
                            recommendData = (PaiFriendRecommendEntity.PaiFriendRecommendData) msg.obj;
                            openGreetDialog(msg.arg1);
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                        }
                    default:
                        break;
                }
            }
        }
    }

    public void onEvent(PaiGreetEvent event) {
        LogUtils.e(TAG, "PaiGreetEvent");
        // Only events tagged with this fragment's TAG, the tag given to SayHiDialog, send the
        // greeting.
        if (event.getTag().equals(TAG)) {
            DatingHiUtil.INSTANCE.sayHi(event.getUid(), event.getNotifytext_id());
        }
    }

    /**
     * 打招呼点击时获取文案数据弹出弹层
     */
    private void openGreetDialog(int uid) {
        // Created once and reused for later greetings.
        if (progressDialog == null) {
            progressDialog = LoadingDialogFactory.create(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在加载中...");
        }
        lastTime = System.currentTimeMillis();
        if (progressDialog != null) {
            progressDialog.show();
        }
        // With ret 0 and a non-empty list, the spinner is dismissed and SayHiDialog opens with
        // recommendData's avatar and name, whether the reply came within 1000 ms of lastTime or
        // later. An empty list shows a failure toast instead.
        DatingHiUtil.INSTANCE.loadHiList(uid, new Function2<BaseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit>() {
            @Override
            public Unit invoke(BaseEntity<List<PaiHiEntity.PaiHiData>> entity, Integer ret) {
                if (ret == 0) {
                    if (entity.getData() != null && entity.getData().size() > 0) {
                        SayHiDialog sayHiDialog = new SayHiDialog(context, TAG);
                        if (System.currentTimeMillis() - lastTime < 1000) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            sayHiDialog.showDialog(uid, entity.getData(), recommendData.getAvatar(),
                                    recommendData.getUser_name(), false);
                        } else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            sayHiDialog.showDialog(uid, entity.getData(), recommendData.getAvatar(),
                                    recommendData.getUser_name(), false);
                        }
                    } else {
                        Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                }
                // Dismisses the spinner for any ret, including failures that show no dialog.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Function2 returning Unit accepts null from Java.
                return null;
            }
        });
    }
}
