package com.pelmevex.app89296.wedgit;

import android.os.CountDownTimer;

/**
 * A countdown of millisInFuture ms that calls onTick every countDownInterval ms and onFinish at the
 * end; the pages that count down (identification finished, ads) extend it.
 */
public abstract class BaseCountDownTimer extends CountDownTimer {

    public BaseCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
