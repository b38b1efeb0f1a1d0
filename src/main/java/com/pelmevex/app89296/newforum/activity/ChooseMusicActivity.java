package com.pelmevex.app89296.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.wangjing.dbhelper.model.SongEntity;

import callback.Callback;

/**
 * Picks the music of a post. The page that opened it hears the chosen song through callBack (the
 * local music list answers it and closes this screen).
 */
public class ChooseMusicActivity extends BaseActivity {
    public static Callback<SongEntity> callBack;
    public static boolean isEdit;
    public static PublishForumPageData.MusicEntity music;
    public static Position position = Position.FORUM;

    public static final Nav Instance = new Nav();

    public static class Nav {
        public void navToActivity(Context context, boolean isEdit, PublishForumPageData.MusicEntity music, Position position, Callback<SongEntity> callback) {
            ChooseMusicActivity.callBack = callback;
            ChooseMusicActivity.isEdit = isEdit;
            ChooseMusicActivity.music = music;
            ChooseMusicActivity.position = position;
            context.startActivity(new Intent(context, ChooseMusicActivity.class));
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }
}
