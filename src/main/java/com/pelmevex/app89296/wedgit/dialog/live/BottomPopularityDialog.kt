/*
 * A bottom sheet dialog that shows a paged popularity ranking fetched from RankService, with an
 * optional user header holding an avatar and a name. Construction runs initView, which builds the
 * content view, wires the sheet behaviour and a paging scroll listener, and then requests page 1.
 * The page counter is shared by the scroll listener, loadRankData, refresh and the failure
 * callback. Page 1 replaces the adapter's data and later pages append to it. onStart caps the list
 * height and sets the peek height, and show expands the sheet once the view has been posted.
 */
package com.pelmevex.app89296.wedgit.dialog.live

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app89296.R
import com.pelmevex.app89296.activity.adapter.BottomPopularityAdapter
import com.pelmevex.app89296.databinding.DialogLiveBottomGoodsBinding
import com.pelmevex.app89296.entity.forum.RankInfoEntity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qianfanyun.base.entity.BaseEntity
import com.pelmevex.app89296.wedgit.Button.VariableStateButton
import com.wangjing.utilslibrary.DensityUtils
import com.qianfanyun.base.util.ImageLoader
import imageloader.ImageOptions
import callback.ApiCallback
import api.RankService
import network.RetrofitManager
import retrofit2.Call

class BottomPopularityDialog : BottomSheetDialog {
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    private var adapter: BottomPopularityAdapter? = null
    /**
     * Next page to request. It starts at 1, goes up from the scroll listener, steps back on a
     * failed request and is reset by refresh.
     */
    private var page = 1
    /**
     * One-shot flag: only the first collapse dismisses the dialog, and STATE_HIDDEN still
     * dismisses it afterwards.
     */
    private var dismissEnabled = true
    /**
     * The first access inflates the layout and installs it as the content view. initView touches
     * binding before it looks up design_bottom_sheet, so the sheet container exists by then.
     */
    private val binding by lazy {
        DialogLiveBottomGoodsBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    private lateinit var bottomSheet: FrameLayout
    /**
     * A type of 1 shows the user header. The type is also handed to the adapter.
     */
    private var type =0
    private var id =0
    private var name: String? = null
    private var avatar: String? = null

    private lateinit var activity:Activity
    private var maxHeight = 0
    constructor(context: Context, type: Int, id: Int) : super(context) {
        this.type = type
        this.id = id
        activity = context as Activity
        // For a 1920 px screen this is 1920 / 3 + 100 = 740 px. The second constructor skips this
        // step, but onStart recomputes the value in both cases.
        maxHeight = DensityUtils.getScreenHeight(activity) / 3 + 100
        initView()
    }

    constructor(context: Context, type: Int, id: Int, avatar: String?, name: String?) : super(context) {
        this.type = type
        this.id = id
        this.avatar = avatar
        this.name = name
        activity = context as Activity
        initView()
    }

    private fun initView() {
        binding.tvTitleBootomGoods.text = "人气贡献榜"
        binding.tvTitleBootomGoods.textSize = 18F
        binding.ivCloseBootomGoods.visibility = View.GONE
        // This is the sheet container that BottomSheetDialog wraps around the content. Its
        // background is cleared and its behaviour is captured for the callback and for sizing.
        bottomSheet = delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheet.setBackgroundColor(context.resources.getColor(R.color.transparent))
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the first collapse closes the dialog
                if (dismissEnabled && newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    dismissEnabled = false
                    dismiss()
                }
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        setCanceledOnTouchOutside(true)
        if (type == 1){
            binding.llUserBootomGoods.visibility = View.VISIBLE
            // The avatar is looked up by id and loaded only if the view exists.
            findViewById<ImageView>(R.id.iv_bootom_goods)?.let {
                ImageLoader.displayImage(
                        it, Uri.parse(avatar), ImageOptions.builder().placeholder(R.mipmap.icon_default_avatar).placeholder(R.mipmap.icon_default_avatar).build()
                )
            }
            binding.tvNameBootomGoods.text = name
        }else{
            binding.llUserBootomGoods.visibility = View.GONE
        }
        val manager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        manager.isSmoothScrollbarEnabled = true
        binding.rvBootomGoods.layoutManager = manager
        binding.rvBootomGoods.itemAnimator = DefaultItemAnimator()
        adapter = BottomPopularityAdapter(activity,type)
        binding.rvBootomGoods.adapter = adapter

        binding.rvBootomGoods.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Load the next page once the list rests on its last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter?.let {
                        // Fires when the last adapter item is visible. With 6 items and a last
                        // visible index of 5, 5 + 1 == 6, so the next page loads. An empty list
                        // reports -1, and -1 + 1 == 0 also matches.
                        if (manager.findLastVisibleItemPosition() + 1 == it.itemCount) {
                            page++
                            loadRankData()
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        loadRankData()
    }

    private fun expandSheet() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Exposes the layout's button to callers. It returns null if the id is not in the dialog's
     * view tree.
     */
    fun getGoodsButton():VariableStateButton?{
        return findViewById(R.id.btn_bootom_goods)
    }

    fun loadRankData() {
        // Captures the page at call time, so the callbacks judge this request even if page changes
        // before the response arrives.
        val requestPage = page
        RetrofitManager.getInstance().create(RankService::class.java).getRankList(id, 6, requestPage)
            .enqueue(object : ApiCallback<BaseEntity<RankInfoEntity?>?>() {
                override fun onSuc(response: BaseEntity<RankInfoEntity?>?) {
                    val list = response?.data?.list
                    // Page 1 replaces the adapter contents, even with a null list. Later pages
                    // append, and only when a list came back.
                    if (requestPage == 1) {
                        adapter?.setData(list)
                    } else {
                        if (list != null) {
                            adapter?.addData(list)
                        }
                    }
                }

                override fun onOtherRet(response: BaseEntity<RankInfoEntity?>?, ret: Int) {

                }

                override fun onFail(
                    call: Call<BaseEntity<RankInfoEntity?>?>?,
                    t: Throwable,
                    httpCode: Int
                ) {
                    // Rolls back only if nothing has moved page since this request. For example,
                    // if page 3 fails while page is still 3, page becomes 2 and the next scroll to
                    // the end retries page 3. A failed page 1 is left alone.
                    if (requestPage > 1 && page == requestPage) {
                        page--
                    }
                }

                override fun onAfter() {

                }
            })
    }

    /**
     * Resets to the first page so the response replaces the list instead of appending to it.
     */
    public fun refresh() {
        page = 1
        loadRankData()
    }

    override fun onStart() {
        super.onStart()
        maxHeight = DensityUtils.getScreenHeight(activity) / 3 + 100
        binding.clListBootomGoods.maxHeight = maxHeight
        // A container shorter than the cap peeks at its own height. For example, 500 px against a
        // 740 px cap gives a 500 px peek, and anything taller peeks at 740 px.
        if (binding.clListBootomGoods.height < maxHeight) {
            bottomSheetBehavior?.peekHeight = binding.clListBootomGoods.height
        } else {
            bottomSheetBehavior?.peekHeight = maxHeight
        }
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

    }

    override fun show() {
        super.show()
        // Posting delays the expansion until after the sheet view, attached by super.show(), has
        // been through its queued work.
        bottomSheet.post {
            expandSheet()
        }
    }



}
