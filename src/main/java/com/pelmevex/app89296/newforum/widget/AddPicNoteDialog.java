/*
 * Dialog with one note field capped at 30 characters and OK and Cancel buttons, which callers
 * fetch through the getters to attach their own handlers. showInfo fills the field, shows both
 * buttons and raises the keyboard shortly afterwards. showOneBtn shows scrollable text with a
 * single relabelled button and does not raise the keyboard.
 */
package com.pelmevex.app89296.newforum.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app89296.R;
import com.wangjing.utilslibrary.MainHandler;

public class AddPicNoteDialog extends Dialog {

	private EditText et_note;
	private TextView mCancelButton, mOkButton;

	public AddPicNoteDialog(Context context) {
		this(context, R.style.DialogTheme);
		init();
	}

	private void init() {
		setContentView(R.layout.dialog_addpic_note);

		et_note = (EditText) findViewById(R.id.et_note);
		// LengthFilter drops typed or pasted characters past the 30th, so the note never holds
		// more than 30.
		InputFilter[] filters = {new InputFilter.LengthFilter(30)};
		et_note.setFilters(filters);
		mOkButton = (TextView) findViewById(R.id.ok);
		mCancelButton = (TextView) findViewById(R.id.cancel);
	}

	public TextView getCancelButton() {
		return mCancelButton;
	}

	public EditText getEdit() {
		return et_note;
	}

	public TextView getOkButton() {
		return mOkButton;
	}

	/**
	 * 设定界面的宽度和高度
	 * @param width 宽度，值为-1则最大
	 * @param height 高度，值为-1则最大
	 */
	public void setWidthAndHeight(int width, int height) {
		// Writes the new size into the window attributes and passes them through
		// onWindowAttributesChanged so the open window picks up the change.
		WindowManager.LayoutParams params =getWindow().getAttributes();
		params.width=width;
		params.height=height;
		onWindowAttributesChanged(params);
	}

	public void showInfo(String info) {
		et_note.setText(info);
		mOkButton.setVisibility(View.VISIBLE);
		mCancelButton.setVisibility(View.VISIBLE);
		show();
		// The keyboard request is delayed by 200 ms so that it runs after show() has returned and
		// the dialog window exists.
		MainHandler.getInstance().postDelayed(new Runnable() {
			@Override
			public void run() {
				showKeyboard();
			}
		}, 200);
	}

	public void showKeyboard() {
		if (et_note != null) {
			// The field is made focusable and given focus first, because showSoftInput acts on the
			// view that holds input focus.
			et_note.setFocusable(true);
			et_note.setFocusableInTouchMode(true);
			et_note.requestFocus();
			InputMethodManager inputManager = (InputMethodManager) et_note.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(et_note, 0);
		}
	}

	public void showOneBtn(String info, String text) {
		et_note.setText(info);
		// Scrolling lets text taller than the field still be read.
		et_note.setMovementMethod(ScrollingMovementMethod.getInstance());
		mOkButton.setText(text);
		mOkButton.setVisibility(View.VISIBLE);
		// Cancel is removed from the layout entirely, so only the relabelled OK button remains.
		mCancelButton.setVisibility(View.GONE);
		show();
	}

	public AddPicNoteDialog(Context context, int theme) {
		super(context, theme);
		init();
	}
}
