/*
 * Picks a classification (sort) of a board before publishing. Given a fid, it loads that board's
 * sorts right away. Without one, it first lists boards through
 * ForumPublishSelectActivity.loadForums, and a board tap sets fid and reloads the same adapter
 * with that board's sorts. The single click listener tells the two phases apart by whether fid is
 * null. A sort tap opens ForumPublishActivity with the fetched board's name and type plus the
 * sortid, then closes. onSortsFailed goes back to the board list only when the board was picked
 * here.
 */
package com.pelmevex.app89296.activity.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.ForumInitEntity;
import com.qianfanyun.base.entity.forum.ForumPlateFilterEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import java.util.ArrayList;
import java.util.List;

import api.ForumApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * A board whose posts are filed under a classification: the user picks one of its sorts, and the publish
 * screen opens on the board with that sort. Opened without a board (fid), it first offers the boards a post
 * may go to.
 */
public class SelectTypeActivity extends BaseActivity {
    /**
     * Sorts in the same order as the adapter's rows while in the sort phase.
     */
    private final List<ForumPlateFilterEntity> sorts = new ArrayList<>();
    /**
     * Boards listed when opened without fid; being non-empty also marks that the board was chosen
     * on this screen.
     */
    private final List<ForumInitEntity.DataEntity> forums = new ArrayList<>();
    /**
     * Set when loadSorts succeeds, and sort rows appear only after that, so a sort tap always
     * finds it.
     */
    private InfoFlowForumExtEntity forum;
    private String fid;
    private ArrayAdapter<String> adapter;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_select_list);
        fid = getIntent().getStringExtra("fid");
        ((TextView) findViewById(R.id.tv_select_title)).setText(getIntent().getStringExtra("fname"));
        ListView list = findViewById(R.id.lv_select);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (fid == null) {
                fid = forums.get(position).getFid();
                // Only the rows are cleared; forums stays filled so a failed sort load can tell
                // that the board was picked here.
                adapter.clear();
                loadSorts();
                return;
            }
            Intent intent = new Intent(mContext, ForumPublishActivity.class);
            intent.putExtra("fid", fid);
            intent.putExtra("fname", forum.getName());
            intent.putExtra("ftheme", forum.getType());
            intent.putExtra("sortid", sorts.get(position).getSortid());
            startActivity(intent);
            finish();
        });
        if (fid == null) {
            ((TextView) findViewById(R.id.tv_select_title)).setText("选择版块");
            // Section 0 is passed, and the shared loader fills forums and the rows in the same
            // order.
            ForumPublishSelectActivity.loadForums(0, forums, adapter);
        } else {
            loadSorts();
        }
    }

    /** The chosen board's sorts. */
    private void loadSorts() {
        RetrofitManager.getInstance().create(ForumApi.class).getForumData(1, 0, fid, 0, 0, null)
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> result) {
                forum = result.getData().getExt().getForum();
                ((TextView) findViewById(R.id.tv_select_title)).setText(forum.getName());
                // A board with no sorts leaves the list empty, so nothing can be tapped.
                if (forum.getSort() != null) {
                    sorts.addAll(forum.getSort());
                }
                for (ForumPlateFilterEntity sort : sorts) {
                    adapter.add(sort.getName());
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
                onSortsFailed();
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> result, int ret) {
                onSortsFailed();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /** Tells the user the sorts could not be loaded and, if a board was picked here, offers the boards again. */
    private void onSortsFailed() {
        Toast.makeText(mContext, "加载失败，请重试", Toast.LENGTH_SHORT).show();
        // An empty forums means fid came with the intent, so there is no board list to return to
        // and only the toast is shown.
        if (forums.isEmpty()) {
            return;
        }
        fid = null;
        // forums is cleared before reloading because loadForums appends and then lists the whole
        // list, which would otherwise repeat boards.
        forums.clear();
        adapter.clear();
        ((TextView) findViewById(R.id.tv_select_title)).setText("选择版块");
        ForumPublishSelectActivity.loadForums(0, forums, adapter);
    }
}
