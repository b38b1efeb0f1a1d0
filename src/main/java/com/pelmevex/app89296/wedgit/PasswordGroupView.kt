/*
 * Collects a four-digit numeric code in a horizontal row of four boxes and passes the joined
 * digits to a callback once all are filled. The passwords array and inputIndex hold the real
 * state. Each text change stores one digit in the next free slot and rewrites every box from the
 * array, and a delete key clears the last filled slot. Watchers are detached around every
 * programmatic setText so the rewrite does not re-enter onTextChanged.
 */
package com.pelmevex.app89296.wedgit

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout
import com.pelmevex.app89296.R
import com.wangjing.utilslibrary.DensityUtils

class PasswordGroupView(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {

    private val passwordLength = 4
    private var passwords = Array<String>(passwordLength) { "" }
    /**
     * Count of filled slots, from 0 to passwordLength; it is also the index of the next slot to
     * fill.
     */
    private var inputIndex = 0
    private val editTexts = mutableListOf<EditText>()
    /**
     * watchers[i] belongs to editTexts[i], so a box's own watcher can be removed and re-added by
     * index.
     */
    private val watchers = mutableListOf<TextWatcher>()

    private var onInputPasswordSuccess: (String) -> Unit = {}

    fun setOnInputPasswordSuccess(listener: (String) -> Unit) {
        onInputPasswordSuccess = listener
    }

    init {
        orientation = HORIZONTAL
        for (i in 0 until passwordLength) {
            val editText = EditText(context)
            editText.setBackgroundResource(R.drawable.bg_corner_4_ededed)
            editText.layoutParams =
                LayoutParams(DensityUtils.dp2px(context, 43f), DensityUtils.dp2px(context, 43f)).apply {
                    if (i < passwordLength - 1) {
                        rightMargin = DensityUtils.dp2px(context, 8f)
                    }
                }
            editText.isCursorVisible = false
            editText.setTextIsSelectable(false)
            editText.isLongClickable = false
            editText.textSize = 17f
            editText.gravity = Gravity.CENTER
            editText.inputType = InputType.TYPE_CLASS_NUMBER

            val watcher = object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The digit goes to slot inputIndex whichever box was typed in, and only the
                    // first character is kept, so pasting "35" stores "3".
                    if (inputIndex < passwordLength && !s.isNullOrEmpty()) {
                        passwords[inputIndex] = s!!.substring(0, 1)
                        inputIndex++
                    }
                    // Rewriting every box undoes typing in the wrong box or beyond one character;
                    // without removing the watcher first, setText would call onTextChanged again.
                    editTexts.forEachIndexed { index, editText ->
                        editText.removeTextChangedListener(watchers[index])
                        editText.setText(passwords[index])
                        editText.addTextChangedListener(watchers[index])
                    }
                    // inputIndex stays at 4 after submitting, so each later text change only
                    // resets the boxes and calls the callback again, until a delete or
                    // clearPassword.
                    if (inputIndex >= passwordLength) {
                        submitPassword()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
            watchers.add(watcher)
            editText.addTextChangedListener(watcher)
            editTexts.add(editText)
            addView(editText)
        }

        // Opens the soft keyboard on the first box 200 ms after construction rather than
        // immediately.
        postDelayed({
            focusFirstEditText()
        }, 200)
    }

    private fun focusFirstEditText() {
        com.wangjing.utilslibrary.KeyboardUtils.showSoftInput(editTexts[0])
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Every delete key-down is consumed, even with nothing to delete; with inputIndex 3, for
        // example, slot 2 and its box are cleared and inputIndex becomes 2.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            if (inputIndex >= 1) {
                editTexts[inputIndex - 1].removeTextChangedListener(watchers[inputIndex - 1])
                editTexts[inputIndex - 1].setText("")
                passwords[inputIndex - 1] = ""
                editTexts[inputIndex - 1].addTextChangedListener(watchers[inputIndex - 1])
                inputIndex--
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Resets to an empty code; watchers are detached so clearing the boxes records no input.
     */
    fun clearPassword() {
        inputIndex=0
        passwords = Array(passwordLength) { "" }
        editTexts.forEachIndexed { index, editText ->
            editText.removeTextChangedListener(watchers[index])
            editText.setText("")
            editText.addTextChangedListener(watchers[index])
        }
    }

    private fun submitPassword() {
        val sb = StringBuilder()
        passwords.forEach { s ->
            sb.append(s)
        }
        onInputPasswordSuccess.invoke(sb.toString())
    }
}
