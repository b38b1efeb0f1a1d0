package com.pelmevex.app89296.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;

import com.pelmevex.app89296.R;

/**
 * Dialog frame for the profile editor's pickers.
 */
public class PickerDialog extends Dialog {

    public PickerDialog(Context context) {
        super(context, R.style.DialogTheme);
    }
}
