/*
 * Lets the user edit a dating nickname, prefilled from the "name" intent extra, with recommended
 * names from the "list" extra shown in an auto-wrapping list; picking one writes it into the
 * field. A text watcher keeps nameValid and the save button's enabled state in line with a 2 to 12
 * character rule. updateName sends the text to the nickname API and, on success, posts an
 * ItemSelectEvent with the new nickname on the app bus and closes.
 */
package com.pelmevex.app89296.activity.My

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import api.UserApi
import callback.ApiCallback
import com.pelmevex.app89296.MyApplication
import com.pelmevex.app89296.R
import com.pelmevex.app89296.activity.adapter.EditDatingNameAdapter
import com.pelmevex.app89296.databinding.ActivityEditDatingnameBinding
import com.pelmevex.app89296.entity.my.BasicInfoEntity
import com.pelmevex.app89296.wedgit.AutoLineFeedLayoutManager
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.wangjing.utilslibrary.ClickUtil
import dialogs.CommonDialog
import event.ItemSelectEvent
import network.RetrofitManager
import retrofit2.Call

class EditDatingNameActivity : BaseActivity() {
    // Inflating the binding also sets it as the content view.
    private val binding by lazy {
        val viewBinding = ActivityEditDatingnameBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }
    private lateinit var mAdapter: EditDatingNameAdapter
    /**
     * True only while the field holds an acceptable name; onBackPressed reads it to choose between
     * a save prompt and closing at once.
     */
    private var nameValid = false

    override fun setAppTheme() {

    }

    override fun init(savedInstanceState: Bundle?) {
        binding.etDatingName.setText(intent?.getStringExtra("name") ?: "")
        binding.rvNameRecommend.layoutManager = AutoLineFeedLayoutManager()
        // setText fires the watcher below, which re-checks the length and can overwrite this flag:
        // a 13-character pick ends up false.
        mAdapter = EditDatingNameAdapter(this) {
            nameValid = true
            binding.etDatingName.setText(it)
        }
        binding.rvNameRecommend.adapter = mAdapter
        binding.etDatingName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // A one-character entry disables save and shows the too-short toast, 4 characters
            // enable it, and 13 disable it with the too-long toast; the toast repeats on each edit
            // while out of range.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    nameValid = false
                    binding.etDatingName.hint = resources.getString(R.string.set_dating_nickname)
                    canEnabled(false)
                } else if (s.length < 2) {
                    nameValid = false
                    Toast.makeText(mContext, resources.getString(R.string.low_limit), Toast.LENGTH_SHORT).show()
                    canEnabled(false)
                } else if (s.length > 12) {
                    nameValid = false
                    Toast.makeText(mContext, resources.getString(R.string.most_limit), Toast.LENGTH_SHORT).show()
                    canEnabled(false)
                } else {
                    nameValid = true
                    canEnabled(true)
                }
            }
        })
        binding.rlFinish.setOnClickListener {
            onBackPressed()
        }
        binding.tvSave.setOnClickListener {
            updateName()
        }
        binding.tvCopyName.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("username", "" + binding.etDatingName.text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(mContext, resources.getString(R.string.dating_nickname_copy), Toast.LENGTH_SHORT).show()
        }
        // Recommendations are loaded after the adapter is attached; with no "list" extra the list
        // keeps the adapter's initial contents.
        intent?.getStringArrayListExtra("list")?.let { mAdapter.setData(it) }
    }

    fun updateName() {
        // Taps inside ClickUtil's interval are dropped, so quick repeated saves send one request.
        if (ClickUtil.isFastClick()) return
        // The text is not re-checked here; both callers only reach this with an enabled button or
        // with nameValid set.
        val nickname = binding.etDatingName.text.toString()
        RetrofitManager.getInstance().createService(UserApi::class.java).updateNickname(nickname)?.enqueue(object :
            ApiCallback<BaseEntity<Any>>() {
            override fun onSuc(response: BaseEntity<Any>?) {
                val itemSelectEvent = ItemSelectEvent()
                itemSelectEvent.type = 23
                // The payload is a fresh BasicInfoEntity when none exists, with only nickname
                // filled; type 23 tags the event for bus subscribers.
                if (itemSelectEvent.getData() == null) itemSelectEvent.setData(BasicInfoEntity())
                itemSelectEvent.getData().nickname = nickname
                MyApplication.getBus().post(itemSelectEvent)
                finish()
            }

            override fun onFail(call: Call<BaseEntity<Any>>?, t: Throwable?, httpCode: Int) {

            }

            override fun onOtherRet(response: BaseEntity<Any>?, ret: Int) {
            }

            // Runs after either outcome and hides the base class's loading view.
            override fun onAfter() {
                mLoadingView.hide()
            }
        })
    }

    /**
     * The disabled colour is the same gray with an 0x80 alpha prefix, so the label looks half
     * transparent.
     */
    fun canEnabled(canClick: Boolean) {
        if (canClick) {
            binding.tvSave.isEnabled = true
            binding.tvSave.setTextColor(Color.parseColor("#666666"))
        } else {
            binding.tvSave.isEnabled = false
            binding.tvSave.setTextColor(Color.parseColor("#80666666"))
        }
    }


    override fun onBackPressed() {
        // In the dialog, confirm saves and closes only on success; cancel closes without saving.
        if (nameValid) {
            val dialog = CommonDialog(this)
            dialog.setTexts(
                resources.getString(R.string.dialog_nearby_hint_hint),
                resources.getString(R.string.dating_nickname_save),
                resources.getString(R.string.save),
                resources.getString(R.string.cancel)
            )
            dialog.confirmView.setOnClickListener {
                dialog.dismiss()
                updateName()
            }
            dialog.cancelView.setOnClickListener {
                dialog.dismiss()
                finish()
            }
        } else {
            finish()
        }
    }
}
