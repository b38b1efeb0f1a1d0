/*
 * Shows one coupon, looked up by the "url" extra, and lets the user confirm (write off) that
 * coupon or switch to the scanner. init reads the url, shows the loading view and starts
 * loadCouponInfo. A successful load fills the labels and stores userCouponId, which writeOff later
 * sends together with the same url. A failed load or a non-success ret closes the screen. Scanning
 * opens CaptureActivity with type 0 and closes this screen.
 */
package com.pelmevex.app89296.activity.coupon

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.pelmevex.app89296.activity.photo.CaptureActivity
import com.pelmevex.app89296.databinding.ActivityConfirmCouponBinding
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.CouponBean
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ViewStyleUtils
import callback.ApiCallback
import api.CouponService
import network.RetrofitManager
import retrofit2.Call

class ConfirmCouponActivity : BaseActivity() {

    /**
     * Set from the loaded coupon's user_coupon_id; until that load succeeds, or when the field is
     * null, it stays 0, and writeOff sends whatever value it holds.
     */
    var userCouponId = 0
    /**
     * Used both to fetch the coupon and to confirm it, so the two requests refer to the same
     * coupon link.
     */
    var url = ""

    // Inflating the binding also sets it as the content view
    val binding by lazy {
        ActivityConfirmCouponBinding.inflate(layoutInflater).also {
            initExtraViews()
            setContentView(it.root)
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onConfirmClick(view: View) {
        writeOff()
    }

    fun onScanClick(view: View) {
        startActivity(Intent(mContext, CaptureActivity::class.java).apply {
            putExtra("type", 0)
        })
        // Finishing here means that leaving the scanner does not return to this coupon screen.
        finish()
    }

    override fun setAppTheme() = Unit

    override fun init(savedInstanceState: Bundle?) {
        // A missing intent or extra becomes an empty string rather than null.
        url = intent?.getStringExtra("url").orEmpty()
        // This first use of binding inflates the layout and sets the content view, so it must come
        // before any view is touched.
        binding.ivBack.setOnClickListener(this::onBackClick)
        ViewStyleUtils.setSolidStrokeBackground(binding.btConfirmCoupon, -0x1, DensityUtils.dp2px(mContext, 22f),
                Color.parseColor("#FD4F2D"), DensityUtils.dp2px(mContext, 0.5f))
        ViewStyleUtils.setSolidBackground(binding.btScanCoupon, Color.parseColor("#FD4F2D"),
                DensityUtils.dp2px(mContext, 22f))
        binding.btConfirmCoupon.setOnClickListener(this::onConfirmClick)
        binding.btScanCoupon.setOnClickListener(this::onScanClick)
        // The loading view stays up until onAfter in loadCouponInfo dismisses it, whatever the
        // outcome.
        mLoadingView.showLoading(true)
        loadCouponInfo()
    }

    fun writeOff() {
        RetrofitManager.getInstance().create(CouponService::class.java)
                .confirmCoupon(url, userCouponId)
                .enqueue(object : ApiCallback<BaseEntity<String?>?>() {
                    override fun onSuc(response: BaseEntity<String?>?) {
                        Toast.makeText(mContext, "核销成功", Toast.LENGTH_SHORT).show()
                        finish()
                    }

                    // Only success closes the screen; any other result leaves it open. Another ret
                    // gets the server's message from NetErrorHandler; a failed request gets a toast.
                    override fun onOtherRet(response: BaseEntity<String?>?, ret: Int) {}
                    override fun onFail(call: Call<BaseEntity<String?>?>, t: Throwable, httpCode: Int) {
                        Toast.makeText(mContext, "核销失败", Toast.LENGTH_SHORT).show()
                    }
                    // Nothing to undo here, since writeOff never shows the loading view.
                    override fun onAfter() {}
                })
    }

    fun loadCouponInfo() {
        RetrofitManager.getInstance().create(CouponService::class.java)
                .getCouponInfo(url)
                .enqueue(object : ApiCallback<BaseEntity<CouponBean?>?>() {
                    override fun onSuc(response: BaseEntity<CouponBean?>?) {
                        val data = response?.data
                        // A null response, null data or null id all leave 0.
                        userCouponId = data?.user_coupon_id ?: 0
                        binding.tvUserName.text = data?.user?.username
                        binding.tvCouponName.text = data?.name
                        // Only status 2 shows the written-off label; any other value, including a
                        // missing one, shows the not-written-off label.
                        if (data?.user_get_status == 2) {
                            binding.tvStatus.text = "已核销"
                        } else {
                            binding.tvStatus.text = "未核销"
                        }
                    }

                    override fun onAfter() {
                        mLoadingView.dismissLoadingView()
                    }

                    // With no usable coupon there is nothing to confirm, so a non-success ret
                    // closes the screen.
                    override fun onOtherRet(response: BaseEntity<CouponBean?>?, ret: Int) {
                        finish()
                    }

                    // A failed request also closes the screen, as in onOtherRet.
                    override fun onFail(call: Call<BaseEntity<CouponBean?>?>?, t: Throwable?, httpCode: Int) {
                        finish()
                    }
                })
    }
}
