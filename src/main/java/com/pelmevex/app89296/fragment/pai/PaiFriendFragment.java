package com.pelmevex.app89296.fragment.pai;

import android.os.Bundle;

import com.pelmevex.app89296.base.SimpleTabFragment;

/**
 * A tab page of the main screen; it shows its tab name until the module's content is loaded.
 */
public class PaiFriendFragment extends SimpleTabFragment {
    public static PaiFriendFragment newInstance(Bundle bundle) {
        PaiFriendFragment fragment = new PaiFriendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
