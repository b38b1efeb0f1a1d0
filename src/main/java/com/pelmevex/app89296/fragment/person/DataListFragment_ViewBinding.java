/*
 * Butter Knife binding that fills DataListFragment's view fields from the inflated layout and
 * wires three click targets. The constructor looks up each id in source, casts it to the field's
 * type and stores it on target; tv_more, rl_photo and ll_yuyintiao also get a debouncing listener
 * that forwards to target.onClick. unbind reverses both steps and may run only once, because it
 * clears target and throws if target is already null.
 */
package com.pelmevex.app89296.fragment.person;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.labelLayout.LabelLayout;

/**
 * Binds the @BindView fields of DataListFragment from fragment_dynamiclist; rl_photo, ll_yuyintiao
 * and tv_more are both fields and click targets of onClick.
 */
public class DataListFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first by unbind; a null value marks the bindings as
     * already released.
     */
    public DataListFragment target;
    /**
     * The three click-target views are kept here as well as on target, so unbind can still remove
     * their listeners after the target's fields are nulled.
     */
    public View view_rl_photo;
    public View view_ll_yuyintiao;
    public View view_tv_more;

    @UiThread
    public DataListFragment_ViewBinding(final DataListFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the quoted field if the id is absent
        // from source or the view is of another type, so the layout must contain every id bound
        // here.
        target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
        target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
        target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.ll_age = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
        target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
        // Click targets are found first as a plain View, so the same reference can be cast for the
        // field, kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
        target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
        this.view_tv_more = view;
        // DebouncingOnClickListener drops taps that arrive while an earlier one is still being
        // debounced, then calls doClick; all three targets go to the same target.onClick, which
        // must tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_photo, "field 'rl_photo' and method 'onClick'");
        target.rl_photo = Utils.castView(view, R.id.rl_photo, "field 'rl_photo'", RelativeLayout.class);
        this.view_rl_photo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv_jiaoyou_photo = Utils.findRequiredViewAsType(source, R.id.rv_jiaoyou_photo, "field 'rv_jiaoyou_photo'", RecyclerView.class);
        target.tv_photo_num = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tv_photo_num'", TextView.class);
        target.ll_jiaoyou_photo = Utils.findRequiredViewAsType(source, R.id.ll_jiaoyou_photo, "field 'll_jiaoyou_photo'", LinearLayout.class);
        target.tv_declaration = Utils.findRequiredViewAsType(source, R.id.tv_declaration, "field 'tv_declaration'", TextView.class);
        // Bound as a ViewStub, so the field holds the stub itself, not whatever layout it later
        // inflates.
        target.vs_info = Utils.findRequiredViewAsType(source, R.id.vs_info, "field 'vs_info'", ViewStub.class);
        target.rl_jiaoyou = Utils.findRequiredViewAsType(source, R.id.rl_jiaoyou, "field 'rl_jiaoyou'", RelativeLayout.class);
        target.div_jiaoyou = Utils.findRequiredViewAsType(source, R.id.div_jiaoyou, "field 'div_jiaoyou'", View.class);
        target.rl_yuyin = Utils.findRequiredViewAsType(source, R.id.rl_yuyin, "field 'rl_yuyin'", RelativeLayout.class);
        target.div_yuyin = Utils.findRequiredViewAsType(source, R.id.div_yuyin, "field 'div_yuyin'", View.class);
        target.div_jiaoyou2 = Utils.findRequiredViewAsType(source, R.id.div_jiaoyou2, "field 'div_jiaoyou2'", View.class);
        target.btn_play_anim = Utils.findRequiredViewAsType(source, R.id.btn_play_anim, "field 'btn_play_anim'", Button.class);
        target.tv_yuyin_time = Utils.findRequiredViewAsType(source, R.id.tv_yuyin_time, "field 'tv_yuyin_time'", TextView.class);
        target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
        target.lbl_label = Utils.findRequiredViewAsType(source, R.id.lbl_label, "field 'lbl_label'", LabelLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_yuyintiao, "field 'll_yuyintiao' and method 'onClick'");
        target.ll_yuyintiao = Utils.castView(view, R.id.ll_yuyintiao, "field 'll_yuyintiao'", LinearLayout.class);
        this.view_ll_yuyintiao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The vs_auth_info and vs_auth_jiaoyou fields are bound from ids ll_auth_info and
        // ll_auth_jiaoyou as LinearLayouts, not ViewStubs.
        target.vs_auth_info = Utils.findRequiredViewAsType(source, R.id.ll_auth_info, "field 'vs_auth_info'", LinearLayout.class);
        target.vs_auth_jiaoyou = Utils.findRequiredViewAsType(source, R.id.ll_auth_jiaoyou, "field 'vs_auth_jiaoyou'", LinearLayout.class);
        target.ll_jiaoyou_info = Utils.findRequiredViewAsType(source, R.id.ll_jiaoyou_info, "field 'll_jiaoyou_info'", LinearLayout.class);
        target.div_jiaoyou_info = Utils.findRequiredViewAsType(source, R.id.div_jiaoyou_info, "field 'div_jiaoyou_info'", View.class);
        target.v_bottom_gradient = Utils.findRequiredViewAsType(source, R.id.v_bottom_gradient, "field 'v_bottom_gradient'", View.class);
        target.lineConstellation = Utils.findRequiredViewAsType(source, R.id.line_constellation, "field 'lineConstellation'", View.class);
        target.rl_constellation = Utils.findRequiredViewAsType(source, R.id.rl_constellation, "field 'rl_constellation'", RelativeLayout.class);
        target.div_jiaoyou_age = Utils.findRequiredViewAsType(source, R.id.div_jiaoyou_age, "field 'div_jiaoyou_age'", View.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DataListFragment target = this.target;
        // Reading target into a local and clearing the field before the work makes a second call
        // fail fast with this exception instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the fragment's references to the old view tree, so it
        // can be collected once the view is destroyed.
        target.svRoot = null;
        target.iv_loading = null;
        target.tv_gender = null;
        target.tv_age = null;
        target.ll_age = null;
        target.tv_constellation = null;
        target.tv_more = null;
        target.rl_photo = null;
        target.rv_jiaoyou_photo = null;
        target.tv_photo_num = null;
        target.ll_jiaoyou_photo = null;
        target.tv_declaration = null;
        target.vs_info = null;
        target.rl_jiaoyou = null;
        target.div_jiaoyou = null;
        target.rl_yuyin = null;
        target.div_yuyin = null;
        target.div_jiaoyou2 = null;
        target.btn_play_anim = null;
        target.tv_yuyin_time = null;
        target.ll_tags = null;
        target.lbl_label = null;
        target.ll_yuyintiao = null;
        target.vs_auth_info = null;
        target.vs_auth_jiaoyou = null;
        target.ll_jiaoyou_info = null;
        target.div_jiaoyou_info = null;
        target.v_bottom_gradient = null;
        target.lineConstellation = null;
        target.rl_constellation = null;
        target.div_jiaoyou_age = null;

        // Removing each listener breaks the link from the view back to target through the
        // anonymous listener; then the kept reference itself is dropped.
        this.view_rl_photo.setOnClickListener(null);
        this.view_rl_photo = null;
        this.view_ll_yuyintiao.setOnClickListener(null);
        this.view_ll_yuyintiao = null;
        this.view_tv_more.setOnClickListener(null);
        this.view_tv_more = null;
    }
}
