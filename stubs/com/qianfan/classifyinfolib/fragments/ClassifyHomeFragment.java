// Stand-in for the maker's classified-info library home tab: a tab page that shows its tab name.
package com.qianfan.classifyinfolib.fragments;

import com.pelmevex.app89296.base.SimpleTabFragment;

public class ClassifyHomeFragment extends SimpleTabFragment {
}
