package com.pelmevex.app89296.fragment;

import android.os.Bundle;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.BaseFragment;

/**
 * One-tap sign-in with the phone's number (carrier authentication), whose SDK is a stand-in here.
 */
public class OneClickLoginFragment extends BaseFragment {

    public static OneClickLoginFragment newInstance(Bundle bundle) {
        OneClickLoginFragment fragment = new OneClickLoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one_click_login;
    }
}
