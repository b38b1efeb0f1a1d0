package com.pelmevex.app89296.fragment.my;

import android.os.Bundle;

import com.pelmevex.app89296.base.SimpleTabFragment;

/**
 * The "my" page: a tab page of the main screen, or the content of MyActivity (fromActivity).
 */
public class MyFragment extends SimpleTabFragment {
    public static MyFragment newInstance(boolean fromActivity, String pageTitle) {
        MyFragment fragment = new MyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_activity", fromActivity);
        bundle.putString("top_tab_name", pageTitle);
        fragment.setArguments(bundle);
        return fragment;
    }
}
