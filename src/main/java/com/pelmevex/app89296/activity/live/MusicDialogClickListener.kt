/*
 * Handles a confirm in a two-button dialog: the "music" target turns background music off for the
 * stream, and "living" closes the live screen.
 */
package com.pelmevex.app89296.activity.live

import android.view.View
import android.widget.Toast
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import livekit.MusicPlayer
import livekit.StreamingManager

class MusicDialogClickListener(
    private val dialog: Custom2btnDialog,
    private val target: String,
    private val activity: StartLiveActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        when (target) {
            "music" -> {
                // The local player is stopped before closeMusic, so if closeMusic fails, playback
                // stays stopped while the flags, views, path and name are left as they were.
                MusicPlayer.instance.stop()
                if (StreamingManager.closeMusic()) {
                    // Only a true result from closeMusic clears the music state and hides the
                    // music bar and label.
                    activity.isMusicPlaying = false
                    activity.isMusicClosed = true
                    activity.binding.layoutMusic.visibility = View.GONE
                    activity.binding.tvMusic.visibility = View.GONE
                    activity.musicPath = null
                    activity.musicName = null
                } else {
                    Toast.makeText(activity.mContext, "关闭音乐失败", Toast.LENGTH_SHORT).show()
                }
            }
            "living" -> {
                activity.finish()
            }
        }
    }
}
