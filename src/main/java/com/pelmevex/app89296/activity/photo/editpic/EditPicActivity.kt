/*
 * Edits one picture whose file path comes in the "path" extra, using doodle, mosaic and clip modes
 * on the image view. Mode buttons go through onModeClick, which toggles the view's mode, and
 * updateModeButtons then syncs the selected buttons and tool panels to that mode. Clip mode swaps
 * the bottom bar for a clip bar until clipping is cancelled or finished. Saving writes the edited
 * bitmap to a temp JPEG, goes back, and passes the file path to the callback held by
 * EditPicManager, which onDestroy clears.
 */
package com.pelmevex.app89296.activity.photo.editpic

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.pelmevex.app89296.R
import com.pelmevex.app89296.activity.photo.editpic.core.IMGDoodleMask.MaskStateListener
import com.pelmevex.app89296.activity.photo.editpic.core.IMGMode
import com.pelmevex.app89296.activity.photo.editpic.core.MskStyleMode
import com.pelmevex.app89296.databinding.ActivityEditPicBinding
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.util.ImageSaveHelper
import com.wangjing.utilslibrary.LogUtils
import java.io.File
import bitmaputil.BitmapDecoder
import imageutil.ImageUtilsRef
import config.PathConfigRef
import picedit.EditPicManager

class EditPicActivity : BaseActivity(), View.OnClickListener {

    /**
     * The first access, in init, inflates the layout and sets it as the content view, so nothing
     * may touch the views before that.
     */
    val binding: ActivityEditPicBinding by lazy(EditPicBindingFactory(this))
    /**
     * Null when the intent has no "path" extra.
     */
    var originPath: String? = null

    companion object {
        /**
         * Width and height bounds passed to the decoder when loading the picture.
         */
        const val MAX_WIDTH = 1024
        const val MAX_HEIGHT = 1024
    }

    override fun init(savedInstanceState: Bundle?) {
        originPath = intent.getStringExtra("path")
        binding.tuya.setOnClickListener(this)
        binding.tvClub.setOnClickListener(this)
        binding.tvMask.setOnClickListener(this)
        binding.btnUndo.setOnClickListener(this)
        binding.tvMskStyleOne.isSelected = true
        // Swaps the mosaic-back and undo icons between grey and enabled versions as the view
        // reports whether each action is possible.
        binding.imgView.setDoodleMaskListener(object : MaskStateListener {
            override fun onBackStateChanged(flag: Boolean) {
                if (!flag) {
                    // 不可点击的灰色
                    binding.tvMskBack.setImageResource(R.mipmap.msk_back)
                } else {
                    binding.tvMskBack.setImageResource(R.mipmap.msk_back_enable)
                }
            }

            override fun onCancelStateChanged(flag: Boolean) {
                if (!flag) {
                    binding.btnUndo.setImageResource(R.mipmap.edip_pic_cancel)
                } else {
                    binding.btnUndo.setImageResource(R.mipmap.edip_pic_cancel_enable)
                }
            }

        })
        // Decoded with the 1024 by 1024 bounds, and the pen starts white until a colour is picked.
        val bitmap: Bitmap? =
            BitmapDecoder.decode(originPath, MAX_WIDTH, MAX_HEIGHT)
        binding.imgView.setImageBitmap(bitmap)
        binding.imgView.setPenColor(Color.WHITE)
        // The group and checkedId arguments are ignored, and the colour is read from the group's
        // checkColor.
        binding.colorGroup.setOnCheckedChangeListener { group, checkedId ->
            // 设置画笔颜色
            binding.imgView.setPenColor(
                binding.colorGroup.checkColor
            )
            LogUtils.d(binding.colorGroup.checkColor.toString() + "颜色")
        }
    }

    /**
     * Selecting the current mode again turns it off: with the view in DOODLE, tapping the doodle
     * button sets NONE.
     */
    fun onModeClick(mode: IMGMode) {
        var mode = mode
        if (binding.imgView.mode === mode) {
            mode = IMGMode.NONE
        }
        binding.imgView.mode = mode
        updateModeButtons()
        // Only entering CLIP swaps the panels, and the clip cancel and finish handlers swap them
        // back.
        if (mode === IMGMode.CLIP) {
            binding.layoutClip.visibility = View.VISIBLE
            binding.layoutBottom.visibility = View.GONE
        }
    }

    /**
     * Clears every mode button and tool panel first, then marks the one matching the view's mode,
     * so NONE or CLIP leaves all of them off.
     */
    fun updateModeButtons() {
        binding.tvMask.isSelected = false
        binding.tuya.isSelected = false
        binding.layoutDoodle.visibility = View.GONE
        binding.layoutMosaic.visibility = View.GONE
        val mode = binding.imgView.mode
        if (mode === IMGMode.DOODLE) {
            binding.tuya.isSelected = true
            binding.layoutDoodle.visibility = View.VISIBLE
        } else if (mode === IMGMode.MOSAIC) {
            binding.tvMask.isSelected = true
            binding.layoutMosaic.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tuya) {
            onModeClick(IMGMode.DOODLE)
        }
        // Setting NONE first means this always ends in CLIP. From CLIP the steps are NONE then
        // CLIP, and from NONE they are NONE kept then CLIP, so the clip button never toggles clip
        // mode off.
        if (id == R.id.tv_club) {
            onModeClick(IMGMode.NONE)
            onModeClick(IMGMode.CLIP)
        }
        if (id == R.id.tv_mask) {
            onModeClick(IMGMode.MOSAIC)
        }
        // Undo acts on the active tool only, and in NONE or CLIP it does nothing.
        if (id == R.id.btn_undo) {
            val mode = binding.imgView.mode
            if (mode === IMGMode.DOODLE) {
                binding.imgView.undoDoodle()
            } else if (mode === IMGMode.MOSAIC) {
                binding.imgView.undoMosaic()
            }
        }
        if (id == R.id.iv_club_cancel) {
            binding.imgView.cancelClip()
            binding.layoutClip.visibility = View.GONE
            binding.layoutBottom.visibility = View.VISIBLE
            onModeClick(IMGMode.NONE)
        }
        if (id == R.id.iv_club_finish) {
            binding.imgView.doneClip()
            binding.layoutClip.visibility = View.GONE
            binding.layoutBottom.visibility = View.VISIBLE
            onModeClick(IMGMode.NONE)
        }
        if (id == R.id.tv_original) {
            binding.imgView.resetClip()
        }
        if (id == R.id.iv_rotate) {
            binding.imgView.rotate()
        }
        // Always undoes mosaic, whatever the current mode.
        if (id == R.id.tv_msk_back) {
            binding.imgView.undoMosaic()
        }
        if (id == R.id.tv_msk_style_one) {
            binding.tvMskStyleOne.isSelected = true
            binding.tvMskStyleTwo.isSelected = false
            binding.imgView.setMosaicStyle(IMGMode.MOSAIC, MskStyleMode.COMMONMSK)
        }
        if (id == R.id.tv_msk_style_two) {
            binding.tvMskStyleOne.isSelected = false
            binding.tvMskStyleTwo.isSelected = true
            binding.imgView.setMosaicStyle(IMGMode.MOSAIC, MskStyleMode.BLUR)
        }
        if (id == R.id.iv_finish_activty) {
            onBackPressed()
        }
        if (id == R.id.tv_last_finish) {
            // The file is named from the current time in milliseconds under the temp image
            // directory and saved at quality 100.
            ImageSaveHelper.execute(
                ImageUtilsRef.saveBitmap(
                    binding.imgView.saveBitmap(),
                    File(
                        PathConfigRef.TEMP_IMAGE_DIR + System.currentTimeMillis() + ".jpg"
                    ),
                    100,
                    true
                ),
                object : ImageSaveHelper.OnSaveListener {
                    override fun onSuccess(path: String) {
                        onBackPressed()
                        // A callback must be registered with EditPicManager before saving, since
                        // !! throws when it is null; it is read after onBackPressed and cleared
                        // only in onDestroy.
                        EditPicManager.Holder.INSTANCE.getCallback()!!.getData(path)
                    }

                    override fun onError(errorMessage: String) {
                        Toast.makeText(mContext, "保存编辑图片失败", Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared callback so a later editor session does not reach this one's receiver.
        EditPicManager.Holder.INSTANCE.setCallback(null)
    }

    override fun setAppTheme() {
        // Requests status bar icons that are not dark.
        setStatusBarIconDark(false)
    }

}
