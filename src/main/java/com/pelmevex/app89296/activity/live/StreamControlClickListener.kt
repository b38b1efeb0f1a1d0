/*
 * On click, confirms and then dismisses the activity's options picker, and does nothing when no
 * picker exists.
 */
package com.pelmevex.app89296.activity.live

import android.view.View

class StreamControlClickListener(private val activity: StartLiveActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.optionsPicker?.let {
            it.confirm()
            it.dismiss()
        }
    }
}
