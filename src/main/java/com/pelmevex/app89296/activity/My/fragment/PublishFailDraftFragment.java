package com.pelmevex.app89296.activity.My.fragment;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.BaseFragment;

/**
 * The drafts screen's "failed" page.
 */
public class PublishFailDraftFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish_fail_draft;
    }
}
