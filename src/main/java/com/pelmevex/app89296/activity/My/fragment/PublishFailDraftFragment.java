package com.pelmevex.app89296.activity.My.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.forum.Forum_PublishEntity;
import com.qianfanyun.base.BaseFragment;
import com.wangjing.utilslibrary.StringUtil;

import java.util.List;

import account.UserManager;

/**
 * The drafts screen's "failed" page: the user's threads that this device did not manage to send,
 * newest first, each by its title (or its text when it has none).
 */
public class PublishFailDraftFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish_fail_draft;
    }

    @Override
    public void init() {
        List<Forum_PublishEntity> failed = new Select().from(Forum_PublishEntity.class)
                .where(" uid = ? ", "" + UserManager.getInstance().getUid()).orderBy(" id desc ").execute();
        rootView.findViewById(R.id.tv_empty).setVisibility(failed.isEmpty() ? View.VISIBLE : View.GONE);
        MyCollectFragment.TitleRows rows = new MyCollectFragment.TitleRows();
        for (Forum_PublishEntity draft : failed) {
            rows.titles.add(StringUtil.isEmpty(draft.getForumTitle()) ? draft.getForumContent() : draft.getForumTitle());
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(rows);
    }
}
