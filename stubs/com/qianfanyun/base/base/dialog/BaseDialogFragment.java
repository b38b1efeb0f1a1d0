// Stand-in for the maker's base library dialog: shows getLayoutID() in a DialogFragment, binds it, then init() and
// initData(); setDialogAttributes() styles the dialog each time it shows.
package com.qianfanyun.base.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
    public View rootView;

    public abstract int getLayoutID();

    public abstract void init();

    public abstract void initData();

    public abstract void initViewBinding();

    public abstract void setDialogAttributes(Dialog dialog);

    public View getContentView() {
        return rootView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutID(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewBinding();
        init();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            setDialogAttributes(getDialog());
        }
    }
}
