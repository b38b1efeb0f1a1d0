/*
 * Reads the checked button of the sex group only when confirm is tapped. It maps that button to a
 * number and sends it, with zeros for the other two values, to a single listener slot that both
 * setters fill.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelmevex.app89296.R;

/**
 * The people-nearby filter, shown at the bottom: the sex to show. Confirm hands the choice to the
 * listener and closes the dialog; shape and industry are "any" (0).
 */
public class NearbyDialog extends Dialog {
    public RadioGroup sexGroup;
    public TextView confirmView;
    public OnFilterSelectedListener listener;

    public NearbyDialog(Context context) {
        super(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_nearby, null);
        setContentView(view);
        // Docks the window at the bottom, full width and as tall as its content.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
        sexGroup = view.findViewById(R.id.rg_sex);
        confirmView = view.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Male maps to 1 and female to 2; with no button checked, or any other button, the
                // value stays 0.
                int sex = 0;
                if (sexGroup.getCheckedRadioButtonId() == R.id.rb_male) {
                    sex = 1;
                } else if (sexGroup.getCheckedRadioButtonId() == R.id.rb_female) {
                    sex = 2;
                }
                if (listener != null) {
                    listener.onFilterSelected(sex, 0, 0);
                }
                // The listener runs before the dialog closes, so it can still read sexGroup.
                dismiss();
            }
        });
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    /** The same choice as setOnFilterSelectedListener, for callers that take it as onFilter. */
    public void setOnFilterListener(final OnFilterListener filterListener) {
        // Wraps the listener so the three values arrive in the same order. Since both setters
        // share one field, the later call replaces the earlier one.
        setOnFilterSelectedListener(filterListener::onFilter);
    }

    public interface OnFilterListener {
        void onFilter(int first, int second, int third);
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(int sex, int shape, int industry);
    }
}
