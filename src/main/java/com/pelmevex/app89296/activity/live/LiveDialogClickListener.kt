/*
 * Handles a button press in a two-button live dialog, with the action chosen by the target string
 * given at construction.
 */
package com.pelmevex.app89296.activity.live

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog

class LiveDialogClickListener(
    private val dialog: Custom2btnDialog,
    private val target: String,
    private val activity: StartLiveActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The dialog is dismissed first for every target, so an unknown target only closes it.
        dialog.dismiss()
        when (target) {
            "living" -> {
                // "living" and "closelive" differ only in the flag passed to closeLive, and
                // isClosingLive is set before each call.
                activity.isClosingLive = true
                activity.closeLive(true)
            }
            "closelive" -> {
                activity.isClosingLive = true
                activity.closeLive(false)
            }
            "location" -> {
                // Opens the system settings screen.
                val intent = Intent(Settings.ACTION_SETTINGS)
                activity.startActivity(intent)
            }
        }
    }
}
