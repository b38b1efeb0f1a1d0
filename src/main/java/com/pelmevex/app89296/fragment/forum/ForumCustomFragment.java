/*
 * A bare page that only supplies its layout, fragment_forum_custom; newInstance attaches the
 * caller's bundle unchanged as its arguments, and nothing else is added to BaseFragment.
 */
package com.pelmevex.app89296.fragment.forum;

import android.os.Bundle;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.BaseFragment;

/**
 * The community navigation page (arguments "top_tab_name", "fromActivity", "pagettitle").
 */
public class ForumCustomFragment extends BaseFragment {

    public static ForumCustomFragment newInstance(Bundle bundle) {
        ForumCustomFragment fragment = new ForumCustomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_custom;
    }
}
