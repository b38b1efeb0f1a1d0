/*
 * Shows the songs found on the device in a vertical list and hands the one the user picks to the
 * static callback of ChooseMusicActivity, then closes both screens. If ForumPublishDataManager
 * holds no publish init config, the song goes back with its local path. Otherwise the file is
 * first uploaded to Qiniu storage with a token requested for the static position, and the song's
 * fileUrl is built from the configured prefix and the name the upload returns. Both paths save the
 * song through UploadDraftManager before finishing. Each resume also starts a background media
 * scan of every file under external storage.
 */
package com.pelmevex.app89296.newforum.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app89296.databinding.ActivityLocalMusicsBinding
import com.pelmevex.app89296.newforum.adapter.ChooseMusicAdapter
import com.pelmevex.app89296.newforum.utils.ForumPublishDataManager
import com.qianfan.qfim.qiniu.uploadtoken.Position
import com.qianfan.qfim.qiniu.uploadtoken.QiNiuTokenProvider
import com.qianfan.qfim.qiniu.uploadtoken.SpaceType
import com.qianfan.qfim.qiniu.uploadtoken.TokenMineType
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.util.UploadErrorReporter
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.wangjing.dbhelper.model.SongEntity
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.ThreadUtils
import draft.UploadDraftManager
import account.UserManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class LocalMusicsActivity : BaseActivity() {

    // Inflates the binding through its static inflate method and sets it as the content view
    private val viewBinding by lazy {
        // Runs only once, on the first access from initView, so the content view is set before any
        // view is used; later accesses return the cached binding.
        val binding = ActivityLocalMusicsBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityLocalMusicsBinding
        initExtraViews()
        setContentView(binding.root)
        binding
    }

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter:ChooseMusicAdapter

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initListeners()
    }

    private fun initListeners() {
        viewBinding.back.setOnClickListener {
            onBackPressed()
        }
    }

    private fun initView() {
        viewBinding.recyclerView.layoutManager= LinearLayoutManager(mContext, RecyclerView.VERTICAL,false)
        adapter= ChooseMusicAdapter(mContext)
        viewBinding.recyclerView.adapter = adapter
        adapter.updateLocalSongs()
        adapter.setMusicLisener(object : ChooseMusicAdapter.MusicChoosedListener {
            override fun musicChoose(song: SongEntity) {
                // Without a publish config the local song is returned directly, otherwise it is uploaded first
                if (ForumPublishDataManager.getInstance().publishInitConfig==null){
                    // A null callback skips delivery, but the song is still saved and both screens
                    // still close.
                    ChooseMusicActivity.callBack?.getData(song)
                    UploadDraftManager.saveSong(song)
                    ActivityUtils.finishActivity(ChooseMusicActivity::class.java)
                    finish()
                }else {
                    uploadMusic(song)
                }
            }
        })
    }

    /**
     * Shows a cancelable progress dialog, requests an upload token, and uploads the song's file
     * under a new key. The dialog is dismissed when the upload finishes or the token request
     * fails.
     */
    private fun uploadMusic(songEntity: SongEntity) {
        val mUploadManager: UploadManager
        val progressDialog = ProgressDialog(mContext)
        progressDialog.setMessage("正在加载...")
        progressDialog.setCancelable(true)
        progressDialog.show()
        val config = Configuration.Builder()
                .connectTimeout(30) // 链接超时
                .responseTimeout(120) // 服务器响应超时
                .build()
        mUploadManager = UploadManager(config)
        // The token request uses the public space and the position stored in the companion. The
        // failure lambda only dismisses the dialog, so the user stays on the list without a
        // message.
        QiNiuTokenProvider.requestToken(
            SpaceType.PUBLIC,
            position,
            arrayOf(TokenMineType.IMG),
            { multiTokenEntity ->
                val token = "" + multiTokenEntity.getToken()
                val sdf = SimpleDateFormat("yyyyMMdd")
                val file = File(
                    songEntity.getFilePath()
                )
                // The key joins the date digits, the user id and the current milliseconds, so for
                // uid 42 it reads <yyyyMMdd>_42_<millis>.mp3.
                val realKey: String =
                    sdf.format(Date()) + "_" + UserManager.getInstance()
                        .getUid() + "_" + System.currentTimeMillis() + ".mp3"
                mUploadManager.put(
                    songEntity.getFilePath(), realKey, token,
                    { key, info, response ->
                        ThreadUtils.getInstance().runOnUiThread {
                            progressDialog.dismiss()
                            if (info.isOK) {
                                try {
                                    // The URL is the prefix string followed by the response's name
                                    // field. Any exception here is only printed, which leaves this
                                    // screen open with the dialog already gone.
                                    songEntity.fileUrl = ForumPublishDataManager.getInstance().publishInitConfig.qiniu_prefix + info.response.get("name")
                                    ChooseMusicActivity.callBack?.getData(songEntity)
                                    UploadDraftManager.saveSong(songEntity)
                                    ActivityUtils.finishActivity(ChooseMusicActivity::class.java)
                                    finish()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                // On a failed upload the result info goes to the error reporter
                                // and the list stays open, so another song can be picked.
                                showToast("文件上传失败")
                                UploadErrorReporter.getInstance().report(info)
                            }
                        }
                    }, null
                )
            },
            { progressDialog.dismiss() })
    }

    override fun setAppTheme() {
    }

    override fun onResume() {
        // Ask the media scanner to rescan external storage
        val appContext = applicationContext
        // Walking the whole external storage tree runs on a new thread, because it touches every
        // file. The paths are passed with no MIME types and no completion callback.
        Thread {
            MediaScannerConnection.scanFile(
                    appContext, Environment.getExternalStorageDirectory().walkTopDown()
                            .filter { it.isFile }.map { it.absolutePath }.toList().toTypedArray(),
                    null,null
            )
        }.start()
        super.onResume()
    }
    companion object Instance {
        /**
         * Static and shared by every instance, with FORUM as the default. uploadMusic reads it
         * when it asks for a token.
         */
        var position:Position = Position.FORUM
        @JvmStatic
        fun navToActivity(context: Context,position: Position) {
           val intent = Intent(context, LocalMusicsActivity::class.java)
            context.startActivity(intent)
            // The value outlives the activity, so a start that does not go through this method
            // uses the last position set.
            Instance.position=position
        }
    }
}
