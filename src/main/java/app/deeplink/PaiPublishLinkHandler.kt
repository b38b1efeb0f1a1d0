/*
 * Handles the "paipublish" host by opening PaiPublishActivity either in text-only mode or after
 * photos are picked. createIntent runs its gates in order (login, LoginCheckUtil.check,
 * FaceAuthLimitUtil.isLimited, a non-null top activity) and returns null at the first one that
 * fails. It always returns null and starts the screen itself; on the photo path, the picker
 * callback publishSelectedPhotos does the start.
 */
package app.deeplink

import account.UserManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmevex.app89296.activity.Pai.PaiPublishActivity
import com.pelmevex.app89296.util.IntentNavigator
import com.qianfanyun.base.business.photo.CameraConfig
import com.qianfanyun.base.entity.photo.FileEntity
import com.qianfanyun.base.util.FaceAuthLimitUtil
import com.qianfanyun.base.util.LoginCheckUtil
import com.pelmevex.app89296.util.PermissionUtil
import com.wangjing.utilslibrary.ActivityUtils
import java.io.Serializable
import picker.PhotoPicker
import pickerconfig.PickerConfig
import route.UrlRouteHandler

/**
 * 派的发布页面
 */
class PaiPublishLinkHandler : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)

        if (!UserManager.getInstance().isLogin()) {
            IntentNavigator.openLoginScreen(context)
            return null
        }

        if (!LoginCheckUtil.check(context, 2)) {
            return null
        }

        if (FaceAuthLimitUtil.isLimited(2)) {
            return null
        }

        // The top activity is only checked for null and is not used.
        ActivityUtils.getTopActivity() ?: return null
        // isHierarchical is tested first because getBooleanQueryParameter throws on opaque URIs.
        // is_text_only counts as true only when present with a value other than "false" or "0".
        if (uri.isHierarchical && uri.getBooleanQueryParameter("is_text_only", false)) {
            val intent = Intent(context, PaiPublishActivity::class.java).apply {
                putExtra("long_click_publish_text", true)
                putExtra("content", IntentNavigator.getContentParam(uri))
            }
            context.startActivity(intent)
        } else {
            val showTakePhoto = uri.getBooleanQueryParameter("show_take_photo", true)
            // cameraIconType becomes -1 only when the PAI camera permission is held and stays 0
            // otherwise; the value goes straight to the picker.
            var cameraIconType = 0
            if (PermissionUtil.hasCameraPermission(CameraConfig.CAMERA_USE_MODE.PAI)) {
                cameraIconType = -1
            }

            PhotoPicker.getInstance().cameraType(cameraIconType)
                .maxSelectCount(9)
                .enableCrop(false)
                .entryType(PickerConfig.Options.EntryType.PUBLISH)
                .targetType(PickerConfig.Options.TargetType.PUBLISH)
                .sceneType(PickerConfig.Options.SceneType.PUBLISH)
                .showTakePhoto(showTakePhoto)
                .start { list -> publishSelectedPhotos(context, uri, list) }
        }
        return null
    }

    private fun publishSelectedPhotos(context: Context, uri: Uri, list: List<FileEntity>) {
        // An empty selection opens nothing. The cast assumes the picker's list is Serializable at
        // runtime; if it is not, a ClassCastException is thrown.
        if (list.size > 0) {
            val intent = Intent(context, PaiPublishActivity::class.java).apply {
                putExtra("content", IntentNavigator.getContentParam(uri))
                putExtra("BEFORESELECTLIST", list as Serializable)
            }
            context.startActivity(intent)
        }
    }

    override fun canHandle(context: Context, host: String): Boolean = host == "paipublish"
}
