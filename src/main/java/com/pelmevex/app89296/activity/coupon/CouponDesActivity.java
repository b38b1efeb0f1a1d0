/*
 * Shows one coupon's details. init reads the id from the intent, shows the loading view and calls
 * getData. getData requests the coupon through CouponService and fills in the name, time span and
 * status texts. Both failure paths show the failed state with their code and set a retry click
 * that simply calls getData again. statusName turns the numeric status into a string resource.
 */
package com.pelmevex.app89296.activity.coupon;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CouponBean;

import api.CouponService;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * One coupon of the user (the extra "coupon_id" is its user_coupon_id): its name, its valid time and whether it
 * was used.
 */
public class CouponDesActivity extends BaseActivity {
    public int couponId;

    /**
     * Overridden with an empty body, so this screen runs no theme code of its own.
     */
    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon_des);
        setSlideBack();
        setBaseBackToolbar((Toolbar) findViewById(R.id.tool_bar), "优惠券详情");
        // Without the extra the id is 0, and the request is still sent with that value.
        couponId = getIntent().getIntExtra("coupon_id", 0);
        mLoadingView.showLoading(false);
        getData();
    }

    private void getData() {
        RetrofitManager.getInstance().create(CouponService.class).getCouponDetail(couponId).enqueue(new ApiCallback<BaseEntity<CouponBean>>() {
            @Override
            public void onSuc(BaseEntity<CouponBean> entity) {
                mLoadingView.dismissLoadingView();
                CouponBean coupon = entity.getData();
                ((TextView) findViewById(R.id.tv_coupon_name)).setText(coupon.name);
                ((TextView) findViewById(R.id.tv_time)).setText(coupon.start_time + " - " + coupon.end_time);
                ((TextView) findViewById(R.id.tv_status)).setText(statusName(coupon.user_get_status));
            }

            @Override
            public void onOtherRet(BaseEntity<CouponBean> entity, int ret) {
                mLoadingView.showFailed(false, ret);
                // A retry runs getData again without calling showLoading first.
                mLoadingView.setOnFailedClickListener(v -> getData());
            }

            @Override
            public void onFail(Call<BaseEntity<CouponBean>> call, Throwable t, int httpCode) {
                mLoadingView.showFailed(false, httpCode);
                mLoadingView.setOnFailedClickListener(v -> getData());
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /** 1 unused, 2 used, 3 deleted, 4 expired. */
    private String statusName(int status) {
        // Anything other than 2, 3 or 4 falls to the default, so status 1, and also 0 or 5, reads
        // as not used.
        switch (status) {
            case 2:
                return getString(R.string.already_used);
            case 3:
                return getString(R.string.already_deleted);
            case 4:
                return getString(R.string.already_expired);
            default:
                return getString(R.string.not_used);
        }
    }
}
