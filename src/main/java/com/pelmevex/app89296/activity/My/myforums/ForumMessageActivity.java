/*
 * Shows a paged list of forum messages with pull-to-refresh, loading of more rows at the end of
 * the list, and a clear-all action. initContent binds the views and calls initViews, which wires
 * the adapter and the refresh and scroll listeners and then starts the first loadMessages call.
 * The shared fields page, isLoading, hasMore and firstLoad link those listeners to the request
 * callback: page 0 means the list is replaced, and any other value means rows are appended.
 * showClearDialog asks for confirmation, then sends one clear request and empties the adapter if
 * it succeeds.
 */
package com.pelmevex.app89296.activity.My.myforums;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.api.EntityRequest2;
import com.pelmevex.app89296.activity.adapter.ForumMessageAdapter;
import com.pelmevex.app89296.callback.HttpCallback;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app89296.entity.SimpleReplyEntity;
import com.pelmevex.app89296.entity.my.ResultTipMessageEntity;
import com.pelmevex.app89296.wedgit.ConfirmDialog;
import okhttp3.Request;

public class ForumMessageActivity extends BaseActivity {
    @BindView(R.id.rl_clear_msg)
    RelativeLayout rl_clear_msg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /*
   页数
    */
    int page = 0;
    /*
     首次加载
      */
    private boolean firstLoad = true;
    /**
     * Set while a message request is pending; the scroll listener will not start another page
     * until onAfter clears it.
     */
    private boolean isLoading = false;
    /**
     * Turns false once a page returns fewer than 10 messages, which stops loading on scroll until
     * updateLoadMore sees a full page again.
     */
    private boolean hasMore = true;
    EntityRequest2<ResultTipMessageEntity> messageRequest;
    EntityRequest2<SimpleReplyEntity>  clearRequest;
    ForumMessageAdapter adapter;
    Context context;
    /*
    关闭
    */
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    /**
     * Message code the Handler below answers by calling loadMessages again with the current page;
     * the adapter receives this Handler, so it can post it.
     */
    public static final int TRYAGAIN = 1;
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==TRYAGAIN) {
                loadMessages();
            }


            // Returning false leaves the message unconsumed, so the Handler's own handleMessage
            // also runs.
            return false;
        }
    });

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_message);
        ButterKnife.bind(this);
        setSlidrCanBack();
        context=this;
        initViews();
    }

    private void initViews() {

        messageRequest = new EntityRequest2<>();
        clearRequest = new EntityRequest2<>();
        adapter=new ForumMessageAdapter(this,handler);
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);
        swipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A refresh restarts from page 0 so that handleResult clears the list
                        // before adding the new data instead of appending it.
                        page = 0;
                        loadMessages();
                    }
                });

        recyclerView.setAdapter(adapter);
        final LinearLayoutManager layoutManager=new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires only when scrolling stops with the final adapter row visible, no request
                // running and the last page full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem +1== adapter.getItemCount() && !isLoading && hasMore){
                    adapter.setFooterState(1);
                    // The item count less one is used as the number of messages already loaded,
                    // the same count the clear dialog tests; e.g. with getItemCount() at 11, page
                    // becomes 10.
                    page = adapter.getItemCount() - 1;
                    //加载更多
                    loadMessages();
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Recorded on every scroll so onScrollStateChanged can compare it with the item
                // count once motion stops.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The first load runs with page 0 and firstLoad true, so onBefore shows the full loading
        // view.
        loadMessages();

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rl_clear_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearDialog();
            }
        });

    }

    /**
     * Sends page as a string along with the type value 2; page is read again when the response
     * arrives, so a change to page in between alters how the result is merged.
     */
    private void loadMessages() {
        isLoading = true;
        messageRequest.requestMessages(2,page+"",new HttpCallback() {
            @Override
            public void onSuccess(Object objectResultInfo) {
                handleResult((ResultTipMessageEntity) objectResultInfo);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Only the very first request covers the screen with the loading view; later loads
                // rely on the swipe spinner or the footer.
                if (firstLoad) {
                    loadingView.showLoading();
                    firstLoad = false;
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the pull-to-refresh spinner and clears isLoading so another page or
                // refresh can start.
                swipeRefreshLayout.setRefreshing(false);
                isLoading = false;
            }

            @Override
            public void onError(Request request, Exception e,int errorCode) {
                Toast.makeText(context, getResources().getString(R.string.loading_failed), Toast.LENGTH_SHORT).show();
                //adapter 设置为error状态
                adapter.setFooterState(3);
                // A failed first page replaces the screen with the failure view, whose click
                // retries with page still 0; a failed later page only marks the footer as error.
                if (page == 0) {
                    loadingView.showFailed(false,errorCode);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadMessages();
                        }
                    });
                }
            }

            public void handleResult(ResultTipMessageEntity entity) {
                // Dismisses the loading view for any response; a ret of 0 merges the data, and any
                // other ret is handled like a request error, with ret passed as the failure code.
                super.onSuccess(entity);
                loadingView.dismissLoadingView();
                int ret = entity.getRet();
                if(ret == 0) {
                    // Counted before addData so that updateLoadMore can judge whether a full page
                    // of 10 came back.
                    int messageCount=entity.getData().size();
                    if (page == 0) {
                        //清空之前的内容
                        adapter.clearData();
                    }

                    adapter.addData(entity.getData());

                    //加载更多加载完成，状态设为已加载
                    updateLoadMore(messageCount);
                }else {
                    adapter.setFooterState(3);
                    if (page == 0) {
                        loadingView.showFailed(false,ret);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Forces page back to 0 so the retry reloads from the start.
                                page=0;
                                loadMessages();
                            }
                        });
                    }
                }

            }
        });
    }
    /*
    更新加载更多
     */
    private void updateLoadMore(int messageCount) {
        // Ten or more messages means another page may exist; e.g. 10 keeps footer state 1 and
        // scrolling loads on, while 4 sets footer state 2 and hasMore false.
        hasMore = messageCount >= 10;
        if (( messageCount >= 10)) {//加载更多加载完成，状态设为已加载
            adapter.setFooterState(1);
        } else if(messageCount<10&&messageCount>=0) {
            adapter.setFooterState(2);//没有更多数据
        }
    }
/*
 清除信息
  */
    private void showClearDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogTheme);
        // Only the two buttons close the dialog; touching outside it does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.showInfo(context.getString(R.string.isclear), context.getString(R.string.sure), context.getString(R.string.cancel));
        dialog.getOkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // An item count of 1 means no message rows besides the extra one, so a toast is
                // shown instead of a request.
                if((adapter.getItemCount()-1)!=0){
                    // Passes the mid of the message returned by adapter.getMessage(), with the
                    // same type value 2 used for loading.
                    clearRequest.clearMessages(2, adapter.getMessage().getMid(), new HttpCallback() {

                        @Override
                        public void onSuccess(Object objectResultInfo) {
                            handleResult((SimpleReplyEntity) objectResultInfo);
                        }

                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();

                        }

                        @Override
                        public void onError(Request request, Exception e,int errorCode) {
                            Toast.makeText(context, getResources().getString(R.string.loading_failed), Toast.LENGTH_SHORT).show();

                        }

                        public void handleResult(SimpleReplyEntity entity) {
                            super.onSuccess(entity);
                            int ret = entity.getRet();
                            // Only a ret of 0 empties the list; any other result leaves the rows
                            // as they are and shows nothing.
                            if (ret == 0) {
                                adapter.clearData();


                            }
                        }
                    });
                }else {
                    Toast.makeText(context, "暂无消息", Toast.LENGTH_SHORT).show();
                }

            }

        });
        dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * No intent extras are read; all setup happens in initContent.
     */
    @Override
    protected void initExtra() {

    }
}
