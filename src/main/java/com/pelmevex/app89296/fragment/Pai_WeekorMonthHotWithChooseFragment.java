package com.pelmevex.app89296.fragment;

import android.os.Bundle;

import com.pelmevex.app89296.base.SimpleTabFragment;

/**
 * A tab page of the main screen; it shows its tab name until the module's content is loaded.
 */
public class Pai_WeekorMonthHotWithChooseFragment extends SimpleTabFragment {
    public static Pai_WeekorMonthHotWithChooseFragment newInstance(int chooseType, int type) {
        Pai_WeekorMonthHotWithChooseFragment fragment = new Pai_WeekorMonthHotWithChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("chooseType", chooseType);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
