/*
 * Receives the result of the start-live request and hands the returned LiveEntity to
 * StartLiveActivity.handleLiveEntity with false.
 */
package com.pelmevex.app89296.activity.live

import com.pelmevex.app89296.entity.live.LiveEntity
import com.qianfanyun.base.entity.BaseEntity
import callback.ApiCallback
import retrofit2.Call

class LiveStartCallback(private val activity: StartLiveActivity) :
    ApiCallback<BaseEntity<LiveEntity>>() {

    override fun onAfter() {
        // Dismisses the loading dialog and re-enables both start buttons in the portrait and the
        // landscape layouts.
        activity.loadingDialog?.dismiss()
        activity.binding.layoutStartLand.btnStart.isEnabled = true
        activity.binding.layoutStart.btnStart.isEnabled = true
        activity.binding.layoutStartLand.btnStartAlt.isEnabled = true
        activity.binding.layoutStart.btnStartAlt.isEnabled = true
    }

    override fun onSuc(entity: BaseEntity<LiveEntity>?) {
        activity.handleLiveEntity(entity?.data, false)
    }

    /**
     * Other return codes and failures do nothing in this callback.
     */
    override fun onOtherRet(entity: BaseEntity<LiveEntity>?, ret: Int) {}

    override fun onFail(
        call: Call<BaseEntity<LiveEntity>>?,
        t: Throwable?,
        httpCode: Int
    ) {
    }

}
