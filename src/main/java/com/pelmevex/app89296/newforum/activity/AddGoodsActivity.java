/*
 * Static fields carry the caller's selection and callback into the activity, since the Intent
 * carries no extras; navToActivity must set them before starting it, and a later call replaces
 * them for every instance.
 */
package com.pelmevex.app89296.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

import java.util.List;

import callback.Callback;

/**
 * Picks the goods blocks of a post. The page that opened it hears the chosen goods through
 * callBack.
 */
public class AddGoodsActivity extends BaseActivity {
    public static Callback<List<ForumItemEntity>> callBack;
    /**
     * This is the same list object the caller passed, not a copy.
     */
    public static List<ForumItemEntity> selected;

    public static final Nav Instance = new Nav();

    public static class Nav {
        public void navToActivity(Context context, List<ForumItemEntity> selected, Callback<List<ForumItemEntity>> callback) {
            AddGoodsActivity.callBack = callback;
            AddGoodsActivity.selected = selected;
            context.startActivity(new Intent(context, AddGoodsActivity.class));
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }
}
