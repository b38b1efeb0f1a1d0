/*
 * Shows a Fresco avatar with a stack of badge images drawn as the layered background of an
 * overlaid ImageView. Avatar calls go straight to the drawee, while badge URLs go through
 * setLayerBgs. It cancels any earlier badge job, stores the request in pendingBadges, then
 * downloads each image one by one on the IO dispatcher and sets the combined LayerDrawable on the
 * main thread. Detaching cancels the job but keeps pendingBadges, so the next attach replays an
 * unfinished request, and clearBackground drops both.
 */
package com.pelmevex.app89296.wedgit

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.pelmevex.app89296.R
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

import com.base.util.isEmptyText
import com.base.util.it
import com.base.util.log
import com.common.image.util.loadUri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

class LayerIconsAvatar : RelativeLayout {

    /**
     * Assigned only in the three-argument constructor, which the other two constructors delegate
     * to, so it is always set.
     */
    private val mContext: Context

    private lateinit var sdAvatar: SimpleDraweeView
    private lateinit var ivLayerIcons: ImageView
    private var hierarchy: GenericDraweeHierarchy? = null
    private var badgeJob: Job? = null
    private var pendingBadges: Pair<View, List<String>>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // True when there is no job or it has finished or been cancelled. pendingBadges is null
        // after a successful apply, so only an interrupted or failed request is retried.
        if (badgeJob?.isActive != true) {
            pendingBadges?.let { setLayerBgs(it.first, it.second) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // pendingBadges is left as it is so onAttachedToWindow can restart the download.
        badgeJob?.cancel()
    }

    fun init(attrs: AttributeSet?) {
        // The typed array must be read fully before recycle() below.
        val a = context.obtainStyledAttributes(attrs, R.styleable.LayersIconsAvatar)
        //头像圆角
        val avatarRoundCornerSize = a.getInt(R.styleable.LayersIconsAvatar_round_corner_size, 500)
        val failureImg = a.getResourceId(R.styleable.LayersIconsAvatar_failure_img, R.mipmap.icon_default_avatar)
        val placeHolderImg = a.getResourceId(R.styleable.LayersIconsAvatar_placeHolder_img, R.mipmap.icon_default_avatar)
        val isRound = a.getBoolean(R.styleable.LayersIconsAvatar_is_circle, true)
        a.recycle()

        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_layer_icon_avatar, this, true)
        sdAvatar = rootView.findViewById<View>(R.id.sd_avatar) as SimpleDraweeView
        GenericDraweeHierarchyBuilder(mContext.resources)
        // Cast to a nullable type, so every use below is a safe call.
        hierarchy = sdAvatar.hierarchy as GenericDraweeHierarchy?

        hierarchy?.setFailureImage(failureImg)
        hierarchy?.setPlaceholderImage(placeHolderImg)
        val roundingParams = RoundingParams()
        roundingParams.setRoundAsCircle(isRound)
        hierarchy?.roundingParams = roundingParams
        hierarchy?.setFadeDuration(500)
        sdAvatar.hierarchy = hierarchy
        ivLayerIcons = rootView.findViewById<View>(R.id.iv_layer_icons) as ImageView
        // Lets children draw outside this layout's bounds.
        this.clipChildren = false
    }

    /**
     * 设置头像和徽章
     * @param iconUrl 头像地址
     * @param badges 多个图片悬浮显示在头像上
     */
    fun setAvatarAndIcons(iconUrl: String?, badges: MutableList<String>?) {
        setUserAvatar(iconUrl)
        setIcons(badges)
    }

    fun setAvatarIconsAndListener(iconUrl: String?, badges: MutableList<String>?, listener: View.OnClickListener) {
        setUserAvatar(iconUrl)
        setIcons(badges)
        setOnClickListener(listener)
    }

    fun setUserAvatar(iconUri: String?) {
        // A null or empty string returns early and keeps whatever image is already shown.
        if (iconUri.isEmptyText()) return
        setUserAvatar(Uri.parse(iconUri))
    }

    fun setUserAvatar(iconUri: Uri?) {
        if (iconUri == null || iconUri.toString().isEmptyText()) {
            "LayerIconsAvatar".it("头像地址为空")
            return
        }
        sdAvatar.loadUri(iconUri)
    }

    fun setUserAvatar(iconRes: Int) {
        sdAvatar.setImageResource(iconRes)
    }


    fun setIcons(badges: MutableList<String>?) {
        // A null or empty list removes current badges rather than leaving stale ones.
        if (badges.isNullOrEmpty()) {
            "LayerIconsAvatar".it("badges为空，无头像标签")
            clearBackground()
            return
        }
        setLayerBgs(ivLayerIcons, badges)
    }

    fun setIconsVisible(isVisible: Boolean) {
        if (isVisible) ivLayerIcons.visibility = View.VISIBLE else ivLayerIcons.visibility = View.GONE
    }

    /**
     * Also clears pendingBadges so a later attach cannot bring the cleared badges back.
     */
    fun clearBackground() {
        badgeJob?.cancel()
        pendingBadges = null
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            ivLayerIcons.setBackgroundDrawable(null)
        } else {
            ivLayerIcons.background = null
        }

    }

    /**
     * 设置多层background
     */
    fun setLayerBgs(view: View, urls: List<String>?) {
        // Unlike setIcons, an empty list here leaves the existing background untouched.
        if (urls.isNullOrEmpty()) return
        badgeJob?.cancel()
        // Recorded before launching so a job cancelled by detach can be replayed from
        // onAttachedToWindow.
        pendingBadges = view to urls
        badgeJob = GlobalScope.launch {
            val deferredList = mutableListOf<Drawable>()
            try {
                // Downloads run in sequence, and layer order matches URL order. Any exception
                // abandons the whole set and leaves the old background and pendingBadges as they
                // were.
                urls.forEach {
                    deferredList.add(getInterDrawable(it))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            val drawables = deferredList.toTypedArray()
            val layerDrawable = LayerDrawable(drawables)
            // 重新调整圖片在上層中的位置，設定距離左邊，上邊，右邊跟下邊的距離等資訊
            if(deferredList.size > 1) {
                layerDrawable.setLayerInset(1, 0, 0, 1, 1)
            }
            try {
                TAG.log(Thread.currentThread().name)
                // View backgrounds must be set on the main thread. pendingBadges is cleared only
                // once the badges are really applied.
                withContext(Dispatchers.Main) {
                    view.background = layerDrawable
                    pendingBadges = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 在IO线程下载图片，地址为空时返回透明图层
    suspend fun getInterDrawable(url: String?): Drawable {
        return withContext(Dispatchers.IO) {
            // A null or empty URL gives a transparent layer, so the positions of the other layers
            // still follow their URLs.
            if (url.isNullOrEmpty()) {
                val colorDrawable = ColorDrawable(mContext.resources.getColor(R.color.transparent))
                colorDrawable
            } else {
                val request = Request.Builder().url(url).build()
                // execute() blocks, which is why this runs inside the IO dispatcher.
                val response = OkHttpClient().newCall(request).execute()
                // use closes the response once the stream has been decoded.
                val bitmap = response.use {
                    val byteStream = it.body()?.byteStream()
                    BitmapFactory.decodeStream(byteStream)
                }
                val bitmapDrawable = BitmapDrawable(mContext.resources, bitmap)
                bitmapDrawable
            }
        }
    }

    companion object {
        private const val TAG = "LayerIconsAvatar"
    }

}
