package com.pelmevex.app89296.activity.Chat;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

public class ChatActivity extends BaseActivity {
    /** The uid of the user this chat is with, read by the message adapter. */
    public static String toUserUid;

    @Override
    public void init(Bundle savedInstanceState) {
        toUserUid = getIntent().getStringExtra("uid");
    }
}
