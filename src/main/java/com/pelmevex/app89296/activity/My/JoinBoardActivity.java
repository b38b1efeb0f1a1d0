/*
 * Loads the boards a user has joined and lists them. The user id comes from the "uid" intent extra
 * and goes to requestJoinForums. On success the server's groups are flattened into one list of
 * boards, and that list is shown with the adapter Forum_AllActivity builds. A non-zero ret shows
 * the server's own text, and a network error shows a fixed failure toast.
 */
package com.pelmevex.app89296.activity.My;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Forum.Forum_AllActivity;
import com.pelmevex.app89296.api.ApiRequest;
import com.pelmevex.app89296.callback.HttpCallback;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.forum.ResultAllForumEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * The boards a user has joined (the joinForum link, with uid), each opening its board's page.
 */
public class JoinBoardActivity extends BaseActivity {
    public ImageView backIv;
    public RecyclerView rv;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_join_board);
        // Fills backIv and rv, so it must run before the two lines below use them.
        ButterKnife.bind(this);
        backIv.setOnClickListener(v -> finish());
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        new ApiRequest<ResultAllForumEntity>().requestJoinForums(getIntent().getStringExtra("uid"), new HttpCallback<ResultAllForumEntity>() {
            @Override
            public void onSuccess(ResultAllForumEntity entity) {
                // Any ret other than 0 is a server-side refusal; its message is shown and the list
                // stays empty.
                if (entity.getRet() != 0) {
                    Toast.makeText(mContext, entity.getText(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Groups are merged in order into one flat list, so two groups of 3 and 2 boards
                // give 5 rows with no group headers.
                List<ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity> boards = new ArrayList<>();
                for (ResultAllForumEntity.DataEntity.ForumsEntity group : entity.getData().getForums()) {
                    boards.addAll(group.getSubforum());
                }
                // The adapter comes from Forum_AllActivity, so rows here look and open boards the
                // same way as on the all-boards page.
                rv.setAdapter(Forum_AllActivity.boardAdapter(JoinBoardActivity.this, boards));
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
