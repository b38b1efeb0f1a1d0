/*
 * Receives the result of the end-of-live request for StartLiveActivity, and when silent is true
 * every handler returns at once and leaves the activity untouched. On success it stops streaming
 * and music, gathers the final figures from the response and the screen into a Bundle, opens
 * LiveFinishActivity with them and finishes the activity. On any other return code, or a failure,
 * it only stops streaming and finishes.
 */
package com.pelmevex.app89296.activity.live

import android.content.Intent
import android.os.Bundle
import com.pelmevex.app89296.entity.live.LiveEntity
import com.qianfanyun.base.entity.BaseEntity
import livekit.MusicPlayer
import livekit.StreamingManager
import callback.ApiCallback
import retrofit2.Call

class LiveFinishCallback(private val silent: Boolean,
                         private val activity: StartLiveActivity) : ApiCallback<BaseEntity<LiveEntity>>() {

    override fun onAfter() {}

    override fun onSuc(entity: BaseEntity<LiveEntity>?) {
        if (silent) return
        // Any exception in this block is printed and swallowed, so the activity then stays open
        // and no summary screen appears.
        try {
            activity.isLiveFinished = true
            StreamingManager.stopStreaming()
            val musicPlayer = MusicPlayer.instance
            if (musicPlayer.isPlaying()) musicPlayer.stop()

            val extras = Bundle()
            // avatar stays null unless liveBean, its data, its user and the avatar are all
            // non-null.
            var avatar: String? = null
            activity.liveBean?.let { item->
                item.data?.let { liveEntity->
                    liveEntity.user?.let { user->
                        user.avatar?.let {
                            avatar = it
                        }
                    }
                }
            }

            extras.putString("avatar", avatar)
            extras.putString("duration", activity.duration)
            // hot and look are copied from the text now shown on screen, not from the response;
            // look also has the label characters removed from the watch-count text.
            extras.putString("hot", activity.binding.layoutLiving.layoutLiveInfo.tvHot.text.toString())
            extras.putString("look", activity.binding.layoutLiving.tvWatchCount.text.toString()
                .replace("观看", ""))
            var gift = entity?.data?.gift_num
            // A missing gift_num is sent as "0".
            if (gift == null) gift = "0"
            extras.putString("gift", gift)
            extras.putString("num", entity?.data?.live_num.toString() + "")

            val intent = Intent(activity, LiveFinishActivity::class.java)
            intent.putExtras(extras)
            activity.startActivity(intent)

            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A non-success code skips the summary screen, so streaming stops and the activity closes.
     */
    override fun onOtherRet(entity: BaseEntity<LiveEntity>?, ret: Int) {
        if (silent) return
        StreamingManager.stopStreaming()
        activity.finish()
    }

    override fun onFail(
        call: Call<BaseEntity<LiveEntity>>?,
        t: Throwable?,
        httpCode: Int
    ) {
        if (silent) return
        StreamingManager.stopStreaming()
        activity.finish()
    }

}
