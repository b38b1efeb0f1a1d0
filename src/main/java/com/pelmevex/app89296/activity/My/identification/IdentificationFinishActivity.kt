/*
 * Shows a completion screen that closes itself after a countdown or when either button is tapped.
 * Every exit path sends message 1 to handler. The handler cancels the timer, posts StatusEvent(0)
 * on the application bus and finishes the activity. The binding is inflated lazily, and its first
 * use in init also sets it as the content view.
 */
package com.pelmevex.app89296.activity.My.identification

import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.pelmevex.app89296.MyApplication
import com.pelmevex.app89296.databinding.ActivityIdentificationFinishBinding
import com.pelmevex.app89296.wedgit.BaseCountDownTimer
import com.qianfanyun.base.base.BaseActivity
import event.StatusEvent

class IdentificationFinishActivity : BaseActivity() {
    /**
     * Countdown length in milliseconds, ticked once per 1000 ms by the timer built in init.
     */
    var show_time = 6000L
    var myCountDownTimer: CountdownTimer? = null
    val binding by lazy {
        ActivityIdentificationFinishBinding.inflate(
            layoutInflater
        ).also {
            initExtraViews()
            setContentView(it.root)
        }
    }

    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 1 is the only message handled; any other value is ignored.
            if (msg.what == 1) {
                if (null != myCountDownTimer) {
                    myCountDownTimer?.cancel()
                    myCountDownTimer = null
                }
                MyApplication.getBus().post(StatusEvent(0))
                finish()
            }
        }
    }




    override fun init(savedInstanceState: Bundle?) {
        binding.btnBack.setOnClickListener {
            handler.sendEmptyMessage(1)
        }
        binding.btnDone.setOnClickListener {
            handler.sendEmptyMessage(1)
        }
        myCountDownTimer = CountdownTimer(show_time,1000)
        myCountDownTimer?.start()
    }

    override fun setAppTheme() {

    }

    inner class CountdownTimer(millisInFuture: Long, countDownInterval: Long) : BaseCountDownTimer(millisInFuture, countDownInterval){

        override fun onFinish() {
            handler.sendEmptyMessage(1)
        }

        override fun onTick(time: Long) {
            try {
                // Integer division truncates, so 5400 ms left shows as 5s.
                val seconds = (time / 1000).toString()
                binding.tvCountdown.text = "${seconds}s后自动返回"
            }catch (e: Exception){
                e.printStackTrace()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a timer the handler has not already cleared, for exits that do not go through
        // message 1.
        if (myCountDownTimer != null) {
            myCountDownTimer?.cancel()
            myCountDownTimer = null
        }
    }
}
