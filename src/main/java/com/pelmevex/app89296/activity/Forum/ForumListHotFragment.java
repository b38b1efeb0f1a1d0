package com.pelmevex.app89296.activity.Forum;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.BaseFragment;

public class ForumListHotFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forumlist_latest_publish;
    }
}
