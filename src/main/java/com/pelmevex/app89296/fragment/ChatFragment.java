package com.pelmevex.app89296.fragment;

import android.os.Bundle;

import com.pelmevex.app89296.base.SimpleTabFragment;

/**
 * A tab page of the main screen; it shows its tab name until the module's content is loaded.
 */
public class ChatFragment extends SimpleTabFragment {
    public static ChatFragment newInstance(int type, String tabName) {
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("top_tab_name", tabName);
        fragment.setArguments(bundle);
        return fragment;
    }
}
