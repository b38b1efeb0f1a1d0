package com.pelmevex.app89296.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.pelmevex.app89296.activity.My.mypai.PaiMessageActivity;
import com.pelmevex.app89296.activity.Pai.PaiDetailActivity;
import com.pelmevex.app89296.entity.my.ResultTipMessageEntity;

/**
 * The user's pai messages: the forum messages' list, where tapping a message opens the pai post it is about.
 */
public class PaiMessageAdapter extends ForumMessageAdapter {

    public PaiMessageAdapter(Context context, Handler handler) {
        super(context, handler, PaiMessageActivity.TRYAGAIN);
    }

    @Override
    protected void open(ResultTipMessageEntity.TipMessageEntity message) {
        Intent intent = new Intent(context, PaiDetailActivity.class);
        intent.putExtra("id", message.getTargetid());
        context.startActivity(intent);
    }
}
