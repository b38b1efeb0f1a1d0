package com.pelmevex.app89296.fragment.home;

import com.pelmevex.app89296.base.SimpleTabFragment;

/**
 * A tab page of the main screen; it shows its tab name until the module's content is loaded.
 */
public class HomeAllForumFragment extends SimpleTabFragment {
}
