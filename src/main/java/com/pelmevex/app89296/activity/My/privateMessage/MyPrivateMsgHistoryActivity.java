/*
 * Shows the paged message history of one private conversation and opens the chat screen with the
 * other user. init runs initViews, which sets the layout, reads the user id, name, icon and
 * conversation id from the intent extras, and wires the refresh, scroll, close and chat listeners;
 * init then loads page 1. loadHistory sends the page and conversation id, and its callback fills
 * PrivateMsgHistoryAdapter. The field page and the flag noMoreData are shared with the scroll and
 * refresh listeners and decide which page is requested next and whether load-more may fire.
 */
package com.pelmevex.app89296.activity.My.privateMessage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.api.EntityRequest2;
import com.pelmevex.app89296.activity.Chat.ChatActivity;
import com.pelmevex.app89296.activity.adapter.PrivateMsgHistoryAdapter;
import com.pelmevex.app89296.callback.HttpCallback;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app89296.entity.my.RequestPrivateMsgContentEntity;
import com.pelmevex.app89296.util.LogUtil;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

public class MyPrivateMsgHistoryActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.msg_history_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.msg_history_title)
    TextView msg_history_title;
    @BindView(R.id.msg_history_swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.msg_history_btn_tochat)
    Button msg_history_btn_tochat;
    /**
     * Extra keys for the other user's id and name; the conversation id and icon are read under the
     * literal keys plid and icon.
     */
    public static final String TOU_ID = "touid";
    public static final String USERNAME = "username";
    public static final int TRYAGAIN = 1;
    private String touId = null;
    private String iconUrl = null;
    private String userName = null;
    private String privateMsgId = null;
    private int page = 1;
    /**
     * Blocks load-more. It is set before each scroll-triggered request and recomputed from the
     * page size on success.
     */
    private boolean noMoreData = false;
    private EntityRequest2<RequestPrivateMsgContentEntity> historyRequest;
    private LinearLayoutManager layoutManager;
    private PrivateMsgHistoryAdapter msgAdapter;
    /**
     * Passed to the adapter at construction; the activity does not read it afterwards.
     */
    private List<RequestPrivateMsgContentEntity.PrivateMsgContentEntity> msgList = new ArrayList<>();
    /**
     * The no-argument constructor binds to the thread that creates the activity's fields, the main
     * thread; a TRYAGAIN message reloads the page held in the field page.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TRYAGAIN) {
               loadHistory(page);
            }
        }
    };
    @Override
    public void init(Bundle savedInstanceState) {
        // initViews sets the content view and builds historyRequest and msgAdapter, so it must run
        // before the first load.
        initViews();
        loadHistory(page);
    }

    @Override
    protected void configure() {

    }

    /**
     * The parameter page shadows the field: the callbacks below compare the requested page, while
     * the retry listeners read the field through MyPrivateMsgHistoryActivity.this.page.
     */
    private void loadHistory(final int page) {
        // Integer.parseInt throws NumberFormatException when the plid extra is missing, because it
        // then defaults to an empty string, or when it is not numeric.
        historyRequest.requestPrivateMsgHistory(page,Integer.parseInt(privateMsgId),new HttpCallback<RequestPrivateMsgContentEntity>(){
            @Override
            public void onSuccess(RequestPrivateMsgContentEntity data) {
                 handleSuccess(data);
            }

            public void handleSuccess(RequestPrivateMsgContentEntity data) {
                super.onSuccess(data);
                // Exceptions thrown while updating the views or the adapter are caught and
                // printed, so they do not leave the callback.
                try {
                    mLoadingView.dismissLoadingView();
                    if (data.getRet() == 0) {
                        int size=data.getData().size();
                        // A first page, from the initial load or a refresh, replaces the list; an
                        // empty first page also shows the empty view.
                        if (page == 1) {
                            msgAdapter.clear();
                            if (size == 0) {
                                mLoadingView.showEmpty();
                            }
                        }
                        // The current item count is passed along with the new items, and the
                        // footer is then set from this page's size.
                        msgAdapter.addData(data.getData(),msgAdapter.getItemCount());
                        updateLoadState(data.getData().size());
                        // A full page of 10 leaves load-more enabled; a page of 4 sets noMoreData,
                        // so no further scroll request fires.
                        if (size < 10) {
                            noMoreData = true;
                        } else {
                            noMoreData = false;
                        }
                    } else {
                        // A non-zero ret sets footer state 3. Only a failed first page replaces
                        // the screen with the failure view and its retry.
                        msgAdapter.setFooterState(3);
                        if (page == 1) {
                            mLoadingView.showFailed(data.getRet());
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadHistory(MyPrivateMsgHistoryActivity.this.page);
                                }
                            });
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the pull-to-refresh spinner once the request finishes.
                swiperefreshlayout.setRefreshing(false);
            }
            @Override
            public void onError(Request request, Exception e, int errorCode) {
                // A request error is handled like a non-zero ret, except that the failure view
                // receives the error code.
                msgAdapter.setFooterState(3);
                if (page == 1) {
                    mLoadingView.showFailed(errorCode);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadHistory(MyPrivateMsgHistoryActivity.this.page);
                        }
                    });
                }
            }
        });
    }
    private void updateLoadState(int msgSize) {
        // 10 or more items sets footer state 1, 0 to 9 sets state 2, and a negative size leaves
        // the footer unchanged.
        if(msgSize >= 10){
            msgAdapter.setFooterState(1);
        }else if(msgSize >=0 && msgSize <10){
            msgAdapter.setFooterState(2);
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_my_private_msg_history);
        setSlidrCanBack();
        ButterKnife.bind(this);
        // getExtras() returns null when the intent has no extras, so the starting intent must
        // carry them; a missing key defaults to an empty string.
        touId = getIntent().getExtras().getString(TOU_ID, "");
        userName = getIntent().getExtras().getString(USERNAME, "");
        privateMsgId= getIntent().getExtras().getString("plid", "");
        iconUrl=getIntent().getExtras().getString("icon", "");
        msg_history_title.setText(userName);
        historyRequest=new EntityRequest2<>();
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                loadHistory(page);
            }
        });
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // load the next page once the list stops at its last item, unless a load is running or no more data exists
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
               // Only the lookup is guarded; if it throws, the previous lastVisiblePosition is
               // kept.
               try {
                   lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
               }catch(Exception e){
                    e.printStackTrace();
               }
                super.onScrolled(recyclerView, dx, dy);
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // With 10 items and position 9 last visible, 9 + 1 == 10 triggers a load.
                // noMoreData is set first, so later idle events do nothing until the response
                // recomputes it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == msgAdapter.getItemCount() && !noMoreData){
                        noMoreData=true;
                        page++;
                        loadHistory(page);
                        LogUtil.d("onScrollStateChanged==》", "到底啦");
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        msg_history_btn_tochat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" makes each value a String extra; none of them is null
                // after initViews, because getString falls back to "".
                Intent intent = new Intent(MyPrivateMsgHistoryActivity.this, ChatActivity.class);
                intent.putExtra("uid",""+touId);
                intent.putExtra("nickname",""+userName);
                intent.putExtra("headimagename",""+iconUrl);
                startActivity(intent);
            }
        });
        //与adapter绑定
        msgAdapter=new PrivateMsgHistoryAdapter(mContext,msgList,refreshHandler);
        // The listeners above reach msgAdapter only when their events fire, so it is enough to
        // create it here, after they are registered.
        recyclerView.setAdapter(msgAdapter);
    }
    @Override
    public void onBackPressed() {
        finish();
    }
}
