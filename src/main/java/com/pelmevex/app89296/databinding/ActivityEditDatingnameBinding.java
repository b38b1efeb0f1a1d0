package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmevex.app89296.R;

/**
 * Views of R.layout.activity_edit_datingname: b the nickname field, c the copy button, f the back
 * button, h the suggestion list and i the save button.
 */
public final class ActivityEditDatingnameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final EditText b;
    @NonNull
    public final TextView c;
    @NonNull
    public final View f;
    @NonNull
    public final RecyclerView h;
    @NonNull
    public final TextView i;

    private ActivityEditDatingnameBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.b = rootView.findViewById(R.id.et_dating_name);
        this.c = rootView.findViewById(R.id.tv_copy_name);
        this.f = rootView.findViewById(R.id.rl_finish);
        this.h = rootView.findViewById(R.id.rv_name_recommend);
        this.i = rootView.findViewById(R.id.tv_save);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditDatingnameBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityEditDatingnameBinding((LinearLayout) inflater.inflate(R.layout.activity_edit_datingname, null, false));
    }
}
