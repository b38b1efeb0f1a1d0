package com.pelmevex.app89296.fragment;

import com.pelmevex.app89296.base.SimpleTabFragment;
import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * A tab page of the main screen; it shows its tab name until the module's content is loaded.
 */
public class HomeFragment extends SimpleTabFragment {
    /** The home page's share text, the fallback for columns that have no share title of their own. */
    public static ShareEntity shareEntity;
}
