/*
 * Handles the "paipublishvideo" host, which publishes images or video taken either from URLs in
 * the link or from the photo picker. After the login, LoginCheckUtil and FaceAuthLimitUtil gates,
 * createIntent picks one source in priority order: the images parameter, then video, then the
 * picker. On every path the type parameter chooses the target: a missing type or 0 means
 * PaiPublishActivity, and any other number means forum publishing for picked files and nothing for
 * URL sources. createIntent always returns null.
 */
package app.deeplink

import account.UserManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.pelmevex.app89296.activity.Forum.ForumPublishActivity
import com.pelmevex.app89296.activity.Pai.PaiPublishActivity
import com.pelmevex.app89296.entity.PaiNetFileEntity
import com.pelmevex.app89296.newforum.activity.NewForumPublish2Activity
import com.pelmevex.app89296.util.IntentNavigator
import com.qianfanyun.base.business.photo.CameraConfig
import com.qianfanyun.base.entity.photo.FileEntity
import com.qianfanyun.base.util.FaceAuthLimitUtil
import com.qianfanyun.base.util.LoginCheckUtil
import com.pelmevex.app89296.util.PermissionUtil
import com.wangjing.utilslibrary.StringUtil
import java.io.Serializable
import picker.PhotoPicker
import pickerconfig.PickerConfig
import route.UrlRouteHandler
import settings.AppSettings

/**
 * 可以发布图片，视频
 * 可以跳转到帖子发布，和派发布
 */
class PaiPublishVideoLinkHandler : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)

        if (!UserManager.getInstance().isLogin()) {
            IntentNavigator.openLoginScreen(context)
            return null
        }

        if (!LoginCheckUtil.check(context, 1)) {
            return null
        }

        if (FaceAuthLimitUtil.isLimited(2)) {
            return null
        }

        // 相册优先or拍照优先
        val isPhotoFirst = uri.getBooleanQueryParameter("photo_first", true)
        // 是否仅展示图片
        val onlyImage = uri.getBooleanQueryParameter("album", false)

        // images must be a JSON array of strings, such as ["a.jpg","b.jpg"], and malformed JSON
        // throws from parseArray. Only a non-null, non-empty list takes this path, and it wins
        // over video.
        val netFileImages = JSON.parseArray(uri.getQueryParameter("images"), String::class.java)
        val netFileVideo = uri.getQueryParameter("video")

        if (netFileImages != null && netFileImages.size > 0) {
            // 网络上的图片传过来
            val type = Integer.valueOf(uri.getQueryParameter("type") ?: "0")
            // A missing type counts as 0, any other number opens nothing, and a non-numeric type
            // makes Integer.valueOf throw NumberFormatException.
            if (type == 0) {
                val intent = Intent(context, PaiPublishActivity::class.java)
                // Images are sent with files set and type 0; the video branch below sends video
                // set and type 2 instead.
                val fileEntity = PaiNetFileEntity().apply {
                    files = netFileImages
                    this.type = 0
                }
                intent.putExtra("content", IntentNavigator.getContentParam(uri))
                intent.putExtra("NETFILEDATA", fileEntity)
                context.startActivity(intent)
            }
        } else if (!StringUtil.isEmpty(netFileVideo)) {
            // 网络上的视频传过来
            val type = Integer.valueOf(uri.getQueryParameter("type") ?: "0")
            // Same type rule as the image branch: a video with type=1 opens nothing.
            if (type == 0) {
                val intent = Intent(context, PaiPublishActivity::class.java)
                val fileEntity = PaiNetFileEntity().apply {
                    video = netFileVideo
                    this.type = 2
                }
                intent.putExtra("content", IntentNavigator.getContentParam(uri))
                intent.putExtra("NETFILEDATA", fileEntity)
                context.startActivity(intent)
            }
        } else {
            // Defaults are up to 9 items and cameraIconType 0, used for a missing type or type 0,
            // where PAI camera permission sets -1. Any other type takes the forum image count from
            // AppSettings and checks FORUM camera permission instead.
            var selectCount = 9
            var cameraIconType = 0
            val typeStr = uri.getQueryParameter("type")
            if (typeStr != null) {
                val type = Integer.valueOf(uri.getQueryParameter("type"))
                if (type != null && type == 0) {
                    // 跳转到派发布
                    if (PermissionUtil.hasCameraPermission(CameraConfig.CAMERA_USE_MODE.PAI)) {
                        cameraIconType = -1
                    }
                } else {
                    // 跳转到帖子发布
                    selectCount = AppSettings.getInstance().getForumImageCount()
                    if (PermissionUtil.hasCameraPermission(CameraConfig.CAMERA_USE_MODE.FORUM)) {
                        cameraIconType = -1
                    }
                }
            } else {
                // 跳转到派发布
                if (PermissionUtil.hasCameraPermission(CameraConfig.CAMERA_USE_MODE.PAI)) {
                    cameraIconType = -1
                }
            }
            // album=true turns showVideo off, so the picker lists images only; photo_first
            // defaults to true.
            PhotoPicker.getInstance().cameraType(cameraIconType)
                .maxSelectCount(selectCount)
                .showVideo(!onlyImage)
                .photoFirst(isPhotoFirst)
                .entryType(PickerConfig.Options.EntryType.PUBLISH)
                .targetType(PickerConfig.Options.TargetType.PUBLISH)
                .sceneType(PickerConfig.Options.SceneType.PUBLISH)
                .enableCrop(false)
                .start { result -> handlePhotoSelectResult(uri, context, result) }
        }
        return null
    }

    /**
     * Only reorders the arguments for navigateToPublish.
     */
    private fun handlePhotoSelectResult(uri: Uri, context: Context, result: List<FileEntity>) {
        navigateToPublish(result, uri, context)
    }

    override fun canHandle(context: Context, host: String): Boolean = host == "paipublishvideo"

    /**
     * Routes picked files by type. 0 goes to PaiPublishActivity with the list and content; a
     * missing type also goes there, but without the content extra; any other number goes to forum
     * publishing, new or old depending on AppSettings.getForumPublishType. Unlike
     * PaiPublishLinkHandler, an empty selection still navigates.
     */
    fun navigateToPublish(result: List<FileEntity>, uri: Uri, context: Context) {
        val typeStr = uri.getQueryParameter("type")
        if (typeStr != null) {
            val type = Integer.valueOf(uri.getQueryParameter("type"))
            if (type != null && type == 0) {
                val intent = Intent(context, PaiPublishActivity::class.java).apply {
                    putExtra("BEFORESELECTLIST", result as Serializable)
                    putExtra("content", IntentNavigator.getContentParam(uri))
                }
                context.startActivity(intent)
            } else {
                if (AppSettings.getInstance().getForumPublishType() == 1) {
                    // 跳转到帖子发布(新)
                    var fid = AppSettings.getInstance().getDefaultFid()
                    val linkFid = uri.getQueryParameter("fid")
                    if (!StringUtil.isEmpty(linkFid)) {
                        fid = Integer.valueOf(linkFid)
                    }
                    NewForumPublish2Activity.navToActivityWithFidFromAlbum(context, fid, result)
                } else {
                    // 跳转到帖子发布(旧)
                    navigateToForumPublish(result, uri, context)
                }
            }
        } else {
            // 跳转到派发布
            val intent = Intent(context, PaiPublishActivity::class.java).apply {
                putExtra("BEFORESELECTLIST", result as Serializable)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Opens ForumPublishActivity after a FaceAuthLimitUtil.isLimited(0) check, returning silently
     * when limited. "fid" is the link's String when present and AppSettings' default otherwise, so
     * the extra's type depends on the branch. The list goes under the lowercase key
     * "beforeselectlist", not the uppercase key that PaiPublishActivity gets.
     */
    fun navigateToForumPublish(result: List<FileEntity>, uri: Uri, context: Context) {
        val fid = uri.getQueryParameter("fid")
        if (!StringUtil.isEmpty(fid)) {
            // 走带fid的帖子发布
            if (FaceAuthLimitUtil.isLimited(0)) {
                return
            }
            val intent = Intent(context, ForumPublishActivity::class.java).apply {
                putExtra("beforeselectlist", result as Serializable)
                putExtra("fid", fid)
            }
            context.startActivity(intent)
        } else {
            // 没有fid时使用默认fid
            if (FaceAuthLimitUtil.isLimited(0)) {
                return
            }
            val intent = Intent(context, ForumPublishActivity::class.java).apply {
                putExtra("beforeselectlist", result as Serializable)
                val defaultFid = AppSettings.getInstance().getDefaultFid()
                putExtra("fid", defaultFid)
            }
            context.startActivity(intent)
        }
    }
}
