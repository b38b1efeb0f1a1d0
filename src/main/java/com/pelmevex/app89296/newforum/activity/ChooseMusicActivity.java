package com.pelmevex.app89296.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app89296.R;

import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.wangjing.dbhelper.model.SongEntity;
import com.wangjing.utilslibrary.StringUtil;

import callback.Callback;

/**
 * Picks the music of a post. The page that opened it hears the chosen song through callBack (the
 * local music list answers it and closes this screen). Editing, the post's music may also be dropped.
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
        setContentView(R.layout.activity_choose_music);
        TextView current = findViewById(R.id.tv_music_current);
        current.setText(isEdit ? (StringUtil.isEmpty(music.name) ? music.url : music.name) : "");
        current.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_music_remove).setVisibility(isEdit ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_music_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_music_local).setOnClickListener(v -> LocalMusicsActivity.Instance.navToActivity(this, position));
        // The post keeps no music: the opener hears a song without a file.
        findViewById(R.id.tv_music_remove).setOnClickListener(v -> {
            SongEntity none = new SongEntity();
            none.setFileUrl("");
            if (callBack != null) {
                callBack.getData(none);
            }
            finish();
        });
    }
}
