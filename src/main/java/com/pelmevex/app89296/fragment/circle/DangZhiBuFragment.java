package com.pelmevex.app89296.fragment.circle;

import android.os.Bundle;

import com.pelmevex.app89296.base.SimpleTabFragment;

/**
 * A tab page of the main screen; it shows its tab name until the module's content is loaded.
 */
public class DangZhiBuFragment extends SimpleTabFragment {
    public static DangZhiBuFragment newInstance(boolean isInMaintab) {
        DangZhiBuFragment fragment = new DangZhiBuFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInMaintab", isInMaintab);
        fragment.setArguments(bundle);
        return fragment;
    }
}
