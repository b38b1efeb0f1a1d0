/*
 * Gives the nickname-editing screen typed fields for its text box, copy and save controls, back
 * control and suggestion list. The static inflate builds the layout with no parent and passes its
 * LinearLayout root to the private constructor. The constructor resolves every field once with
 * findViewById, and getRoot returns that same root for display.
 */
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
 * Views of R.layout.activity_edit_datingname: etDatingName the nickname field, tvCopyName the copy
 * button, rlFinish the back button, rvNameRecommend the suggestion list and tvSave the save button.
 */
public final class ActivityEditDatingnameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final EditText etDatingName;
    @NonNull
    public final TextView tvCopyName;
    @NonNull
    public final View rlFinish;
    @NonNull
    public final RecyclerView rvNameRecommend;
    @NonNull
    public final TextView tvSave;

    /**
     * Private, so inflate is the only way to build one; all fields are final and set here, so the
     * binding always refers to the tree it was inflated with.
     */
    private ActivityEditDatingnameBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.etDatingName = rootView.findViewById(R.id.et_dating_name);
        this.tvCopyName = rootView.findViewById(R.id.tv_copy_name);
        this.rlFinish = rootView.findViewById(R.id.rl_finish);
        this.rvNameRecommend = rootView.findViewById(R.id.rv_name_recommend);
        this.tvSave = rootView.findViewById(R.id.tv_save);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditDatingnameBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null root, the layout's top-level layout_ attributes get no parent LayoutParams.
        // The cast throws ClassCastException if that top element is not a LinearLayout.
        return new ActivityEditDatingnameBinding((LinearLayout) inflater.inflate(R.layout.activity_edit_datingname, null, false));
    }
}
