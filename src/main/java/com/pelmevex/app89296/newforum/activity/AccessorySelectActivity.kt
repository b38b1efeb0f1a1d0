/*
 * Lets the user pick a local file to attach to a forum post, optionally rename it and choose a
 * reward amount, then uploads it to Qiniu storage and returns the updated item through a callback.
 * Callers go through navToActivity, which stores the edit flag, the item and the callback in
 * companion fields rather than Intent extras. These values are therefore shared by every instance
 * and must be set before the activity starts. init builds the reward options and wires the
 * listeners; the picker result fills the item's file, and the confirm button fills its url and
 * content before the upload. On a successful upload the url becomes the remote prefix plus the
 * storage key, the callback receives the item and the activity finishes.
 */
package com.pelmevex.app89296.newforum.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.pelmevex.app89296.databinding.ActivityAccessorySelectBinding
import com.pelmevex.app89296.newforum.utils.ForumPublishDataManager
import com.pelmevex.app89296.newforum.widget.RewardDialog
import com.pelmevex.app89296.util.IntentNavigator
import com.pelmevex.app89296.util.UriPathUtils
import com.qianfan.qfim.qiniu.uploadtoken.Position
import com.qianfan.qfim.qiniu.uploadtoken.QiNiuTokenProvider
import com.qianfan.qfim.qiniu.uploadtoken.SpaceType
import com.qianfan.qfim.qiniu.uploadtoken.TokenMineType
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity
import com.qianfanyun.base.entity.forum.newforum.RewardStepBean
import com.qianfanyun.base.util.UploadErrorHandler
import com.qiniu.android.storage.UploadManager
import com.wangjing.utilslibrary.LogUtils
import com.wangjing.utilslibrary.MainThreadExecutor
import account.UserManager
import callback.Callback
import fileutil.FileUtils
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class AccessorySelectActivity : BaseActivity() {

    companion object Instance {

        /**
         * A later call overwrites all three stored values, including a previous callback, even if
         * an earlier screen is still open.
         */
        @JvmStatic
        fun navToActivity(
            context: Context, isEdit: Boolean, forumItemEntity: ForumItemEntity,
            callback: Callback<ForumItemEntity>?
        ) {
            val intent = Intent(context, AccessorySelectActivity::class.java)
            this.isEdit = isEdit
            this.forumItemEntity = forumItemEntity
            this.callBack = callback
            context.startActivity(intent)
        }

        /**
         * The picker, the reward dialog and the confirm button all edit this one object in place,
         * and it is the same object the callback receives.
         */
        private var forumItemEntity: ForumItemEntity = ForumItemEntity()

        private var isEdit = false

        var callBack: Callback<ForumItemEntity>? = null
    }

    /**
     * The first access inflates the layout, runs initExtraViews and calls setContentView. The
     * screen therefore appears only once something touches viewBinding, which here is initView
     * during init.
     */
    private val viewBinding: ActivityAccessorySelectBinding by lazy {
        val activityAccessorySelectBinding = ActivityAccessorySelectBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(activityAccessorySelectBinding.root)
        activityAccessorySelectBinding
    }

    private fun goSystemFolder() {
        val intent = IntentNavigator.createGetContentIntent("*/*")
        if (intent.resolveActivity(mContext.packageManager) != null) {
            startActivityForResult(intent, 1002)
        }
    }

    override fun setAppTheme() {
    }


    override fun init(savedInstanceState: Bundle?) {
        initView()
        initListeners()
        // Editing reuses the file that was already chosen, so only a new attachment opens the
        // picker immediately.
        if(!isEdit){
            goSystemFolder()
        }
    }

    private var rewardDialog: RewardDialog? = null

    private fun initListeners() {
        viewBinding.ivAccessoryBack.setOnClickListener {
            onBackPressed()
        }
        viewBinding.llAccessoryReward.setOnClickListener {
            rewardDialog?.show()
        }
        viewBinding.llAccessoryFile.setOnClickListener {
            goSystemFolder()

        }
        viewBinding.tvAccessoryConfirm.setOnClickListener {
            // This holds the trimmed name, and an empty string means the picked file keeps its own
            // name.
            var input: String? = ""
            input = viewBinding.etAccessoryName.text.trim().toString() + ""
            // A non-blank name copies the file under that name on disk and is kept as reName.
            if (input != null && input.length != 0) { //修改附件名称
                val file: File? = forumItemEntity.file
                forumItemEntity.url = FileUtils.renameFile(mContext, file?.path, input).path
                forumItemEntity.reName = input
            }
            // content always comes from the file's name. url falls back to the file's absolute
            // path only when no new name was entered; otherwise the renamed path set above is
            // kept.
            forumItemEntity.file?.let {
                val accontent: String = it.name
                //附件名称
                forumItemEntity.content = FileUtils.formatFileName(accontent)
                //附件路径
                if (input.isNullOrEmpty()) forumItemEntity.url = it.absolutePath
            }
            // The upload reads forumItemEntity.url as the local path, so url must hold a local
            // file path at this point.
            uploadAccessory(forumItemEntity)
        }
    }

    private fun initView() {
        val forumPublishInitConfig = ForumPublishDataManager.getInstance().publishInitConfig
        val rewardSteps: MutableList<RewardStepBean> = forumPublishInitConfig.reward_step
        //判断当前是否是编辑状态
        if (isEdit) {
            viewBinding.etAccessoryName.setText(forumItemEntity.reName)
            viewBinding.etAccessoryFile.setText(forumItemEntity.content)
            for (bean in rewardSteps) {
                bean.isSelect = false
                if (forumItemEntity.reward_cash == bean.cash) {
                    bean.isSelect = true
                    viewBinding.tvAccessoryReward.text = bean.title
                }
            }
        } else {
            // New items default to the first step, so reward_step must hold at least one entry or
            // this line throws.
            forumItemEntity.reward_cash = rewardSteps[0].cash
            viewBinding.tvAccessoryReward.text = rewardSteps[0].title
        }
        rewardDialog = RewardDialog(this@AccessorySelectActivity).apply {
            // A null selection leaves the current reward unchanged.
            setData(rewardSteps) { data ->
                if (data != null) {
                    forumItemEntity.reward_cash = data.cash
                    viewBinding.tvAccessoryReward.text = data.title
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK, such as the user backing out of the picker, closes the screen.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1002 -> {
                    if (data == null) {
                        finish()
                    }
                    val fileUri = data?.data
                    LogUtils.log("AccessorySelectActivity", "File Uri: $fileUri")
                    // Get the File path from the Uri
                    val path: String? = UriPathUtils.getPathFromUri(this, fileUri)
                    LogUtils.log("AccessorySelectActivity", "File Path: $path")
                    // A null or empty path means the Uri could not be mapped to a file, so the
                    // pick is rejected with a toast and the screen closes.
                    if (!path.isNullOrEmpty()) {

                        forumItemEntity.file = File(path)

                        // A path that does not point to an existing file also closes the screen,
                        // but without a message.
                        if (forumItemEntity.file!!.exists()) {
                            viewBinding.etAccessoryFile.setText(
                                forumItemEntity.file?.name.let { if (it.isNullOrEmpty()) "" else it }
                            )
                        } else {
                            finish()
                        }
                    } else {
                        Toast.makeText(mContext, "暂不支持此文件", Toast.LENGTH_SHORT).show()
                        finish()
                    }

                }


            }
        } else {
            finish()
        }


    }



    /**
     * description 上传附件
     *
     */
    private fun uploadAccessory(forumItemEntity: ForumItemEntity) {
        val mProgressDialog = ProgressDialog(mContext)
        mProgressDialog.setMessage("正在加载...")
        // Because the dialog is cancelable, the user can dismiss it while the upload keeps
        // running.
        mProgressDialog.setCancelable(true)
        //显示dialog
        mProgressDialog.show()
        // The timeouts are 30 for connecting and 120 for the server response.
        val config = com.qiniu.android.storage.Configuration.Builder()
            .connectTimeout(30) // 链接超时
            .responseTimeout(120) // 服务器响应超时
            .build()
        val uploadManager = UploadManager(config)

        // The first lambda receives the token and starts the upload. The second runs when the
        // token request fails and only dismisses the dialog.
        QiNiuTokenProvider.requestToken(SpaceType.PUBLIC, Position.FORUM, arrayOf(TokenMineType.IMG), {
            val token = it.getToken() + ""
            val sdf: DateFormat = SimpleDateFormat("yyyyMMdd")
            val file = File(forumItemEntity.url)
            // For example, user 42 and file a.pdf give "<yyyyMMdd>_42_<millis>a.pdf"; there is no
            // separator between the millisecond time and the file name.
            val srcKey = sdf.format(Date()) + "_" + UserManager.getInstance().getUserId()
                .toString() + "_" + System.currentTimeMillis() + file.name
            uploadManager.put(forumItemEntity.url, srcKey, token, { key, info, response ->
                MainThreadExecutor.getInstance().post {
                    if (info.isOK()) {
                        try {
                            // The local path is replaced by the remote prefix plus the returned
                            // key before the callback sees the item.
                            forumItemEntity.url =
                                ForumPublishDataManager.getInstance().publishInitConfig.qiniu_prefix + key
                            callBack?.getData(forumItemEntity)
                            finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // On failure the activity stays open with the local url intact, so confirm
                        // can be pressed again to retry.
                        showToast("文件上传失败")
                        UploadErrorHandler.getInstance().handle(info)
                    }
                    // This runs after either branch, so the dialog closes on success and on
                    // failure alike.
                    mProgressDialog.dismiss()
                }

            }, null)
        }, {
            mProgressDialog.dismiss()
        })
    }


}
