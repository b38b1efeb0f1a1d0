/*
 * Shows the chat conversations whose latest message is flagged as being with someone not followed,
 * newest first, and lets the user delete them all. init loads the list from the chat client before
 * the recycler view is set up, so the adapter gets the filled list and the empty state is decided
 * at once. The conversations list is shared by loading, display and the clear action.
 */
package com.pelmevex.app89296.activity.Chat;

import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Chat.adapter.MessageListAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app89296.util.LogUtil;
import account.UserManager;
import com.pelmevex.app89296.wedgit.dialog.ConfirmDialog2;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class UnfollowMessageActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_clear_msg)
    RelativeLayout rl_clear_msg;
    /**
     * Filled only by loadConversationList, with conversations whose last message carries follow
     * flag 0; it is handed to the adapter in setupRecyclerView.
     */
    List<EMConversation> conversations = new ArrayList<>();
    MessageListAdapter adapter;
    ConfirmDialog2 dialog;
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_unfollow_message);
        ButterKnife.bind(this);
        setSlidrCanBack();

        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0,0);
        adapter = new MessageListAdapter(this,this);
        mLoadingView.showLoading(false);
        setupClickListeners();
        // Must come before setupRecyclerView, whose empty check reads conversations, which is
        // still empty before this call.
        loadConversationList();
        setupRecyclerView();
    }

    @Override
    protected void initData() {

    }

    private void setupRecyclerView() {
        // The dialog is created after the click listeners are set; this works because the clear
        // listener reads dialog only when tapped.
        dialog = new ConfirmDialog2(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setData(conversations);
        mLoadingView.dismissLoadingView();
        if(conversations.size() == 0) {
            mLoadingView.showEmpty(mContext.getString(R.string.chat_unfollow_empty_msg), false);
        }
    }

    private void setupClickListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_clear_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
                // setOnClickListener replaces any earlier listener, so repeated taps on the clear
                // row still run one clear per confirm.
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearAllConversations();
                        dialog.dismiss();
                        // The adapter is cleared and the empty message shown directly, without
                        // reloading from the chat client.
                        adapter.clearData();
                        mLoadingView.showEmpty(mContext.getString(R.string.chat_unfollow_empty_msg), false);
                    }
                });
            }
        });
    }

    private void clearAllConversations() {
        ListIterator<EMConversation> it = conversations.listIterator();
        while (it.hasNext()) {
            EMConversation emConversation = it.next();
            EMMessage lastMsg = emConversation.getLastMessage();
            // The conversation key is the last message's sender, unless the current user sent it;
            // then getUserName is used, so the user's own id is not passed to deleteConversation.
            String from = lastMsg.getFrom();
            if(from.equals(""+UserManager.getInstance().getUid())){
                from = lastMsg.getUserName();
            }
            LogUtil.d("clearMsg","MyUid: "+UserManager.getInstance().getUid()+"; from: "+from
                    + "; username: "+ lastMsg.getStringAttribute("from","")
                    + "; to: "+ lastMsg.getStringAttribute("to",""));
            // Deletes the conversation and, with true, its stored messages. The conversations list
            // itself is not changed here.
            EMClient.getInstance().chatManager().deleteConversation(from, true);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    protected void loadConversationList(){
        Map<String, EMConversation> allConversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList();
        // The chat client's map is locked while it is walked. Conversations without messages are
        // skipped, since they have no last message to sort by or read flags from.
        synchronized (allConversations) {
            Iterator iterator = allConversations.values().iterator();

            while (iterator.hasNext()) {
                EMConversation conversation = (EMConversation) iterator.next();
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }

        // A failing sort is only logged, and filtering then runs in the unsorted order.
        try {
            sortConversations(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String myUid = "" + UserManager.getInstance().getUid();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            boolean isMyMsg = sortItem.second.getLastMessage().getFrom().equals(myUid);
            // The flag is read from the sender's side: mefollowed when the current user sent the
            // last message, followed otherwise. A missing attribute defaults to 1, so those
            // conversations are left out.
            int followed = isMyMsg
                    ? sortItem.second.getLastMessage().getIntAttribute("mefollowed", 1)
                    : sortItem.second.getLastMessage().getIntAttribute("followed", 1);
            // 0 means the other side is not followed
            if(followed == 0) {
                LogUtil.d("loadConversationList","isfollowed==0");
                conversations.add(sortItem.second);
                // Each listed conversation is marked read as it is loaded.
                sortItem.second.markAllMessagesAsRead();
            }
        }
    }

    private void sortConversations(List<Pair<Long, EMConversation>> sortList) {
        // Orders by last message time, newest first. For times 100 and 200, compare(100, 200) sees
        // 200 > 100 and returns 1, so 200 goes first. Equal times return 0 and keep their order,
        // since Collections.sort is stable.
        Collections.sort(sortList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {
                if (con1.first.equals(con2.first)) {
                    return 0;
                }
                if(con2.first > con1.first) {
                    return 1;
                }
                return -1;
            }
        });
    }

}
