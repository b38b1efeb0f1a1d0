/*
 * Lists the boards a post may be published to and acts on the user's pick. init decides the mode
 * from whether the intent carries a fid extra, builds a plain text adapter, and hands it with the
 * forums list to loadForums. loadForums fills both in the same order, so a tapped row's position
 * indexes straight into forums. Every pick posts a SelectForumEvent on the app bus, and only a
 * picker opened without fid also opens ForumPublishActivity. loadForums is static and needs no
 * activity, and SelectTypeActivity calls it too.
 */
package com.pelmevex.app89296.activity.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.ForumInitEntity;

import java.util.ArrayList;
import java.util.List;

import api.ForumApi;
import callback.ApiCallback;
import event.SelectForumEvent;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The boards a post may go to (of section sid). An editor that opened it (with its board fid) hears the
 * chosen board through SelectForumEvent; opened on its own, the chosen board's publish screen opens.
 */
public class ForumPublishSelectActivity extends BaseActivity {
    /**
     * Boards in the same order as the adapter's rows, filled only by loadForums.
     */
    private final List<ForumInitEntity.DataEntity> forums = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_select_list);
        ((TextView) findViewById(R.id.tv_select_title)).setText("选择版块");
        // Only the presence of the fid extra matters here; its value is never read.
        final boolean fromEditor = getIntent().hasExtra("fid");
        ListView list = findViewById(R.id.lv_select);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Rows exist only after loadForums has added them, so any tapped position is valid in
            // forums.
            ForumInitEntity.DataEntity forum = forums.get(position);
            // The event goes out in both modes, before the optional publish screen and the finish
            // below.
            MyApplication.getBus().post(new SelectForumEvent(forum.getFid(), forum.getFname(), forum.getType()));
            if (!fromEditor) {
                Intent intent = new Intent(mContext, ForumPublishActivity.class);
                intent.putExtra("fid", forum.getFid());
                intent.putExtra("fname", forum.getFname());
                intent.putExtra("ftheme", forum.getType());
                startActivity(intent);
            }
            // The picker closes after every pick, whichever mode it was in.
            finish();
        });
        // A missing sid extra falls back to 0, the same value SelectTypeActivity passes.
        loadForums(getIntent().getIntExtra("sid", 0), forums, adapter);
    }

    /** Loads the boards a post may go to (of section sid) into forums, and their names into adapter. */
    static void loadForums(int sid, final List<ForumInitEntity.DataEntity> forums, final ArrayAdapter<String> adapter) {
        RetrofitManager.getInstance().create(ForumApi.class).getPublishForumList(sid)
                .enqueue(new ApiCallback<BaseEntity<List<ForumInitEntity.DataEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<ForumInitEntity.DataEntity>> result) {
                // Callers pass an empty forums list (SelectTypeActivity clears it before
                // reloading), so walking the whole list adds exactly one name per fetched board
                // and keeps rows aligned with positions.
                forums.addAll(result.getData());
                for (ForumInitEntity.DataEntity forum : forums) {
                    adapter.add(forum.getFname());
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<ForumInitEntity.DataEntity>>> call, Throwable t, int httpCode) {
                // The static method has no activity of its own, so the toast borrows the context
                // the adapter was built with.
                Toast.makeText(adapter.getContext(), "版块列表加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<List<ForumInitEntity.DataEntity>> result, int ret) {
                // A reply whose ret is not a success code gets the same message as a network
                // failure, and nothing is added.
                Toast.makeText(adapter.getContext(), "版块列表加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
