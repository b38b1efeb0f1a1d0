/*
 * Static guide page: it only supplies its layout, and its init adds nothing to the base fragment.
 */
package com.pelmevex.app89296.activity.guide;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.BaseFragment;

public class GuideImageFragment extends BaseFragment {


    public GuideImageFragment() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_image;
    }

    @Override
    public void init() {
    }

}
