/*
 * Two-pane board directory. init fetches every board group once, stores them in groups, and calls
 * showGroups. showGroups rebuilds both lists each time: group names on the left with the chosen
 * one highlighted, and on the right the boards of the group at index chosen. A group tap stores
 * its position and rebuilds both adapters rather than updating them. boardAdapter and NameAdapter
 * are static and take everything they use as arguments, and a board row opens ForumPlateActivity.
 * onClick handles the close and publish buttons.
 */
package com.pelmevex.app89296.activity.Forum;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.api.ApiRequest;
import com.pelmevex.app89296.callback.HttpCallback;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.forum.ResultAllForumEntity;
import com.qianfanyun.base.entity.forum.ResultAllForumEntity.DataEntity.ForumsEntity;
import com.qianfanyun.base.entity.forum.ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity;

import java.util.ArrayList;
import java.util.List;

import account.UserManager;
import okhttp3.Request;

/**
 * All boards (the allforum link, notification 19): the board groups on the left, the boards of the chosen group on
 * the right, a board opening its page. The groups are kept in MyApplication's board list.
 */
public class Forum_AllActivity extends BaseActivity {
    RecyclerView parent_forum_recyclerview;
    RecyclerView child_forum_recyclerview;
    FloatingActionButton iv_publish;

    private final List<ForumsEntity> groups = new ArrayList<>();
    /**
     * Index into groups of the group shown on the right; it starts at 0 so the first group is
     * shown first, and only taps on existing rows change it.
     */
    private int chosen;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_all);
        ButterKnife.bind(this);
        // The extra key is read exactly as spelled; when it is absent the default all-boards title
        // is used.
        String title = getIntent().getStringExtra("pagettitle");
        ((TextView) findViewById(R.id.tv_title)).setText(title == null ? "全部版块" : title);
        parent_forum_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        child_forum_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        new ApiRequest<ResultAllForumEntity>().requestAllForums(new HttpCallback<ResultAllForumEntity>() {
            @Override
            public void onSuccess(ResultAllForumEntity entity) {
                // A non-zero ret means the server refused; its text is shown and nothing is stored
                // or displayed.
                if (entity.getRet() != 0) {
                    Toast.makeText(mContext, entity.getText(), Toast.LENGTH_SHORT).show();
                    return;
                }
                MyApplication.addAllForumData(entity.getData().getForums());
                // init runs once, so groups is empty here and ends up holding exactly the fetched
                // groups.
                groups.addAll(entity.getData().getForums());
                showGroups();
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showGroups() {
        List<String> names = new ArrayList<>();
        for (ForumsEntity group : groups) {
            names.add(group.getName());
        }
        // NameAdapter's chosen is final, so moving the highlight means building a new adapter with
        // the new position, which this recursive call does.
        parent_forum_recyclerview.setAdapter(new NameAdapter(names, chosen, position -> {
            chosen = position;
            showGroups();
        }));
        // With no groups, get(chosen) would throw on index 0, so an empty board list is shown
        // instead.
        child_forum_recyclerview.setAdapter(boardAdapter(this, groups.isEmpty() ? new ArrayList<>() : groups.get(chosen).getSubforum()));
    }

    /** The boards as a list whose rows open each board's page. */
    public static NameAdapter boardAdapter(BaseActivity activity, List<SubforumEntity> boards) {
        List<String> names = new ArrayList<>();
        for (SubforumEntity board : boards) {
            names.add(board.getName());
        }
        // -1 never equals a row position, so no board row is highlighted.
        return new NameAdapter(names, -1, position -> {
            Intent intent = new Intent(activity, ForumPlateActivity.class);
            // The click reads boards by position, so the list passed in is the one the names were
            // built from; the extras are fid and FNAME, upper case as written.
            intent.putExtra("fid", boards.get(position).getFid());
            intent.putExtra("FNAME", boards.get(position).getName());
            activity.startActivity(intent);
        });
    }

    /**
     * Dispatches by view id: the close button finishes the screen, and the publish button opens
     * the board picker for a logged-in user and LoginActivity otherwise.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btn_finish) {
            finish();
        } else if (v.getId() == R.id.iv_publish) {
            startActivity(new Intent(mContext, UserManager.getInstance().isLogin() ? ForumPublishSelectActivity.class : LoginActivity.class));
        }
    }

    /** Rows of names, the chosen one marked; a tap reports its position. */
    public static class NameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public interface OnRowClick {
            void onClick(int position);
        }

        private final List<String> names;
        /**
         * Position drawn highlighted; a value outside 0..size-1 such as -1 highlights nothing.
         */
        private final int chosen;
        private final OnRowClick onRowClick;

        public NameAdapter(List<String> names, int chosen, OnRowClick onRowClick) {
            this.names = names;
            this.chosen = chosen;
            this.onRowClick = onRowClick;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The root of simple_list_item_1 is a TextView, which is what lets onBindViewHolder
            // cast itemView directly.
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the row.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView name = (TextView) holder.itemView;
            name.setText(names.get(position));
            // Both branches set a colour, so a recycled row that was once highlighted loses the
            // highlight when rebound to another position.
            name.setBackgroundColor(position == chosen ? Color.WHITE : Color.TRANSPARENT);
            // The position is read when the tap happens rather than at bind time, so the index
            // reported is the holder's current one.
            name.setOnClickListener(v -> onRowClick.onClick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return names.size();
        }
    }
}
