package com.pelmevex.app89296.fragment.pangolin;

import android.os.Bundle;

import com.pelmevex.app89296.base.SimpleTabFragment;

/**
 * A tab page of the main screen; it shows its tab name until the module's content is loaded.
 */
public class BottomNovelOrVideoFragment extends SimpleTabFragment {
    public static BottomNovelOrVideoFragment newInstance(Bundle bundle) {
        BottomNovelOrVideoFragment fragment = new BottomNovelOrVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
