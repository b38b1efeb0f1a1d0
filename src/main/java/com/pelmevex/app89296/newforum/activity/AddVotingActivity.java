/*
 * Passes the edit flag, voted flag, existing vote block and result callback to the activity
 * through static fields, set by navToActivity right before the bare Intent starts it; another
 * launch overwrites all four.
 */
package com.pelmevex.app89296.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

import callback.Callback;

/**
 * Adds or edits the vote block of a post. The page that opened it hears the vote through
 * callBack.
 */
public class AddVotingActivity extends BaseActivity {
    public static Callback<ForumItemEntity> callBack;
    /**
     * isEdit and hasVoted keep their last values until the next navToActivity call, so the
     * activity should read them only after one.
     */
    public static boolean isEdit;
    public static boolean hasVoted;
    public static ForumItemEntity forumItemEntity;

    public static final Nav Instance = new Nav();

    public static class Nav {
        public void navToActivity(Context context, boolean isEdit, boolean hasVoted, ForumItemEntity forumItemEntity, Callback<ForumItemEntity> callback) {
            AddVotingActivity.callBack = callback;
            AddVotingActivity.isEdit = isEdit;
            AddVotingActivity.hasVoted = hasVoted;
            AddVotingActivity.forumItemEntity = forumItemEntity;
            context.startActivity(new Intent(context, AddVotingActivity.class));
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }
}
