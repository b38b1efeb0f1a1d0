/*
 * Shows short centered toasts built from a custom layout. One lazily created instance keeps the
 * last toast shown so cancelToast can dismiss it; each showToast builds a fresh toast and replaces
 * that reference.
 */
package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app89296.R;

/**
 * 统一自定义toast
 */

public class ToastHelper {

    public Toast toast;

    public static ToastHelper instance;

    public static ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }

    public void cancelToast() {
        if (null != toast) {
            toast.cancel();
        }
    }

    public void showToast(Context context, String message) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with the caller's context, while the toast itself is built on the
        // application context.
        View layout = inflater.inflate(R.layout.layout_toast, null);
        TextView tv = (TextView) layout.findViewById(R.id.mytoastTv);
        tv.setText(message);
        toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
