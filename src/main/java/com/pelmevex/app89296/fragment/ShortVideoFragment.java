package com.pelmevex.app89296.fragment;

import android.os.Bundle;

import com.pelmevex.app89296.base.SimpleTabFragment;

/**
 * A tab page of the main screen; it shows its tab name until the module's content is loaded.
 */
public class ShortVideoFragment extends SimpleTabFragment {
    public static ShortVideoFragment newInstance(int type) {
        ShortVideoFragment fragment = new ShortVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
