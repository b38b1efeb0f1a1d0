package com.pelmevex.app89296.activity.My;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app89296.entity.chat.ContactsDetailEntity;

import com.qianfanyun.base.base.BaseActivity;

import java.util.List;

import callback.Callback;

public class SelectContactsActivity extends BaseActivity {

    /** Told the contacts picked for a post (to be mentioned with @). */
    public static Callback<List<ContactsDetailEntity>> forumCallback;

    public static void navToActivityFromForum(Activity activity, Callback<List<ContactsDetailEntity>> callback) {
        forumCallback = callback;
        activity.startActivity(new Intent(activity, SelectContactsActivity.class));
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }
}
