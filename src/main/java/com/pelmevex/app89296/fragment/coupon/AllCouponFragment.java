package com.pelmevex.app89296.fragment.coupon;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.BaseFragment;

/**
 * One coupon tab of the coupon screen (the type in the "type" argument).
 */
public class AllCouponFragment extends BaseFragment {
    public Runnable updateTabNum;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_coupon;
    }

    /** Asks the coupon screen to refresh its tab counts. */
    public void setUpdateTabNum(Runnable updateTabNum) {
        this.updateTabNum = updateTabNum;
    }
}
