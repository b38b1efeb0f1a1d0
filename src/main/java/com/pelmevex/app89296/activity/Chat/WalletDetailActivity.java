/*
 * Shows a paged list of wallet messages: init marks the fixed wallet conversation as read, then
 * loadData asks PageLoader for the page after the id in lastMessageId, and handleResult adds the
 * rows to the adapter and moves that cursor to the last row's id. Pull-to-refresh resets the
 * cursor to 0 so the next page replaces the list. Scrolling to the last row loads the next page
 * only while no request is running, since canLoadMore is cleared in onBefore and set again in
 * onAfter. firstLoad decides whether errors show on the full-screen loading view or only on the
 * list footer.
 */
package com.pelmevex.app89296.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Chat.adapter.WalletDetailAdapter;
import com.pelmevex.app89296.api.PageLoader;
import com.pelmevex.app89296.base.ActivityRegistry;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.easemob.EaseClientHelper;
import com.pelmevex.app89296.entity.chat.WalletEntity;
import com.pelmevex.app89296.util.ChatNavigator;
import com.wangjing.utilslibrary.StringUtil;
import com.pelmevex.app89296.wedgit.ConfirmDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import okhttp3.Request;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 钱袋详情
 */
public class WalletDetailActivity extends BaseActivity{

    /**
     * A message with this what-code makes WeakHandler call loadData; the scroll listener also sets
     * it as the footer state just before loading more.
     */
    public static final int FootView_GET_DATA_AGAIN = 1103;
    /**
     * Set from getLocalClassName in init, sent as the tag of every pageLoader.load call, and used
     * in onDestroy as the key removed from ActivityRegistry.
     */
    private static String localClassName;

    @BindView(R.id.rl_finish) RelativeLayout rl_finish;     //返回按钮
    @BindView(R.id.rl_clean) RelativeLayout rl_clean;       //清空所有按钮
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout) SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.tool_bar) Toolbar toolbar;


    private List<WalletEntity.WalletDetailData.WalletMessageData> messageList;
    private WalletDetailAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ConfirmDialog dialog;   //自定义弹出信息框，设置按钮
    /**
     * Stays true until the first response with ret 0; while it is true, loading and failures are
     * shown on mLoadingView instead of the footer.
     */
    private boolean firstLoad = true;
    private WeakHandler handler = new WeakHandler(this);
    private PageLoader<WalletEntity> pageLoader;
    /**
     * Paging cursor: 0 means no page is shown yet, so the next success replaces the list;
     * otherwise it holds the id of the last row shown and is sent as the request value, e.g. a
     * page ending with id 57 makes the next load send "57".
     */
    private int lastMessageId = 0;
    /**
     * False from onBefore to onAfter of a request, so the scroll listener cannot start a second
     * load on top of it.
     */
    private boolean canLoadMore = true;
    /**
     * Filled from each successful response; while it is still empty, the clean button shows a
     * network error toast instead of opening a page.
     */
    private String  detailUrl = "";


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_detail);
        ButterKnife.bind(this);
        setSlidrCanBack();

        localClassName = getLocalClassName();
        messageList = new ArrayList<WalletEntity.WalletDetailData.WalletMessageData>();
        pageLoader = new PageLoader<WalletEntity>();

        initViews();

        // The final true asks the chat SDK to create the conversation if it does not exist yet, so
        // markAllMessagesAsRead always has a conversation to act on.
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation("qianfan_gold_pocket",
                EMConversation.EMConversationType.Chat,true);
        conversation.markAllMessagesAsRead();

        // Reloads the helper's conversation list after the read mark above.
        EaseClientHelper.getInstance().getConversationManager().loadAll();

        loadData();
    }


    /**
     * Holds the activity only weakly so queued messages do not keep a closed screen alive; once
     * the activity is gone or finishing, it drops every pending message instead of handling it.
     */
    private class WeakHandler extends Handler {
        private WeakReference<WalletDetailActivity> activityRef;

        WeakHandler(WalletDetailActivity activity) {
            this.activityRef = new WeakReference<WalletDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WalletDetailActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case FootView_GET_DATA_AGAIN:
                        loadData();
                        break;
                }
            } else {
                removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * 初始化view
     */
    private void initViews() {
        toolbar.setContentInsetsAbsolute(0,0);
        dialog = new ConfirmDialog(WalletDetailActivity.this, R.style.DialogTheme);
       // The adapter gets messageList, but later updates go through adapter.clear and addAll
       // rather than through the list directly.
       adapter = new WalletDetailAdapter(this,
                messageList,
                handler);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        initListener();
    }


    @OnClick({R.id.rl_finish, R.id.rl_clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish://返回

                finish();
                break;
            case R.id.rl_clean:

                // detailUrl is only set by a successful load, so tapping before one has arrived
                // gives the toast.
                if(!StringUtil.isEmpty(detailUrl)){
                    ChatNavigator.open(mContext, detailUrl, null);
                }else{
                    Toast.makeText(mContext,"网络错误", Toast.LENGTH_SHORT).show();
                }


                break;
        }
    }

    @Override
    protected void afterInit() {

    }

    public void initListener(){

        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // lastMessageId of 0 is taken to mean an empty list, so after a refresh resets the
                // cursor this reports empty until a new page arrives; the dialog closes in both
                // cases.
                if(lastMessageId==0){
                    Toast.makeText(WalletDetailActivity.this,"列表为空", Toast.LENGTH_SHORT).show();
                } else{
                    clearList();
                }
                dialog.dismiss();
            }
        });
        //点击取消关闭弹窗
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the cursor first sends the next success down the lastMessageId == 0
                // branch of handleResult, which clears the old rows before adding the new ones.
                resetPaging();
                loadData();
            }
        });

        //recyclerview滑动监听，判断是否需要加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every scroll event so the idle check below can compare it with the item
            // count.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped with the last adapter item in view
                // and no request running, e.g. 21 items with last visible position 20 gives 20 + 1
                // == 21.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == adapter.getItemCount() && canLoadMore) {
                    adapter.setFootState(FootView_GET_DATA_AGAIN);
                    loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition =
                        layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    private void clearList() {
    }



    /**
     * 列表加载数据
     */
    private void loadData() {
        // Remembers the cursor this request was made for; the request sends it as a string, e.g. 0
        // becomes "0".
        final int requestMessageId = lastMessageId;
        pageLoader.load("" + lastMessageId, localClassName, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // A response for a cursor that has since changed (refresh or a newer page) is stale.
                if (requestMessageId != lastMessageId) {
                    return;
                }
                handleResult((WalletEntity) result);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                try {
                    canLoadMore = false;
                    if (firstLoad)
                        mLoadingView.showLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                // Before any success, the whole screen shows the failure, and tapping it calls
                // loadData again; after that, only the footer state changes to 1106.
                if (firstLoad) {
                    mLoadingView.showFailed(errorCode);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                } else {
                    adapter.setFootState(1106);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // Lets the scroll listener load again and stops the pull-to-refresh spinner if
                    // it is still showing.
                    canLoadMore = true;
                    if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing())
                        swiperefreshlayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 处理请求回来的数据
     * @param entity
     */
    private void handleResult(WalletEntity entity) {
        try {
            // A non-zero ret is handled like a network error: a full-screen failure with retry
            // before the first success, footer state 1106 afterwards.
            if (entity.getRet() != 0) {
                if (firstLoad) {
                    mLoadingView.showFailed(entity.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                } else {
                    adapter.setFootState(1106);
                }
            } else {
                // firstLoad turns false only here, so a first load that failed keeps using the
                // full-screen views for its retries.
                if (firstLoad) {
                    mLoadingView.dismissLoading();
                    firstLoad = false;
                }

                detailUrl = entity.getData().getDetail_url();
                Log.e("wallet","url" + detailUrl);

                // An empty page sets footer state 1105, and the empty view is shown when the
                // adapter has no items, or only one item whose view type is 1203.
                if (entity.getData().getList().size() == 0) {
                    adapter.setFootState(1105);
                    if (adapter.getItemCount() == 0) {
                        mLoadingView.showEmpty(R.mipmap.icon_empty, "文章被打赏，或邀请好友成功，\n都会在这里收到消息哦", true);
                    } else if (adapter.getItemCount() == 1 && adapter.getItemViewType(0) == 1203) {
                        mLoadingView.showEmpty(R.mipmap.icon_empty, "文章被打赏，或邀请好友成功，\n都会在这里收到消息哦", true);
                    }
                }else{
                    // The cursor picks replace or append: at 0 (first load or refresh) the old
                    // rows are cleared, otherwise the page is appended; either way the cursor
                    // moves to the last row's id, e.g. rows with ids 90, 85, 80 set it to 80.
                    if (lastMessageId == 0) {
                        adapter.clear();
                        adapter.addAll(entity.getData().getList());
                        lastMessageId = entity.getData().getList().get(entity.getData().getList().size()-1).getId();
                    } else {
                        adapter.addAll(entity.getData().getList());
                        lastMessageId = entity.getData().getList().get(entity.getData().getList().size()-1).getId();
                    }
                    adapter.setFootState(1104);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from ActivityRegistry under the name stored in init, then clears
        // fields and detaches the adapter from the list.
        ActivityRegistry.remove(localClassName);
        layoutManager = null;
        handler = null;
        pageLoader = null;
        recyclerView.setAdapter(null);
    }

    /**
     * 重置页面的list
     */
    private void resetPaging() {
        // Only the cursor is reset; the old rows stay on screen until the next successful page
        // replaces them.
        lastMessageId = 0;
    }


    /**
     * 手机自带的返回键
     */
    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of running the default back handling.
        finish();
    }
}
