/*
 * Looks up each view that a PublishListDialog needs inside a given root view, stores it in that
 * dialog's field, and clears the fields again on unbind. The root view passed in must contain
 * every listed id, and unbind can run only once for each binding.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

public class PublishListDialog_ViewBinding implements Unbinder {

    public PublishListDialog target;


    @UiThread
    public PublishListDialog_ViewBinding(PublishListDialog fragment, View source) {
        this.target = fragment;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class, so binding fails outright instead of leaving a null field.
        fragment.rlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rlClose'", FrameLayout.class);
        fragment.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        fragment.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        fragment.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        fragment.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        fragment.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        fragment.relBg    = Utils.findRequiredViewAsType(source,R.id.rel_bg,"field 'relBg'", RelativeLayout.class);


        fragment.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        PublishListDialog target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlClose = null;
        target.rlTop = null;
        target.tvDay = null;
        target.tvWeek = null;
        target.tvDate = null;
        target.iv_close = null;
        target.relBg = null;
        target.mRcList = null;

    }
}
