/*
 * Looks up each bound view in the given root, casts it to the type of its field and stores it on
 * the activity. Views that also take clicks get a DebouncingOnClickListener that forwards to
 * target.onClick, and the view is kept in a view_* field. unbind reverses this: it clears the
 * activity fields, then removes every listener and drops the kept views. A missing or wrongly
 * typed view makes the constructor throw, and a second unbind throws because target is already
 * null.
 */
package com.pelmevex.app89296.activity.My;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

/**
 * Binds the @BindView fields of EditPersonInfoActivity from activity_edit_person_info. The click
 * targets are the ids that onClick handles; res/values/public.xml keeps them at the numbers that
 * its @OnClick names.
 */
public class EditPersonInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind, so null here means the bindings are
     * gone.
     */
    public EditPersonInfoActivity target;
    /**
     * Each view_* field holds a view that has a click listener, so unbind can remove it later.
     * This includes ll_audio and rl_nick, which have no field on the activity.
     */
    public View view_fl_sync_avatar;
    public View view_img_head;
    public View view_ll_audio;
    public View view_ll_save;
    public View view_rl_addr;
    public View view_rl_birthday;
    public View view_rl_car;
    public View view_rl_declaration;
    public View view_rl_education;
    public View view_rl_feeling;
    public View view_rl_finish;
    public View view_rl_friends_age;
    public View view_rl_friends_height;
    public View view_rl_gender;
    public View view_rl_hope;
    public View view_rl_income;
    public View view_rl_income_friends;
    public View view_rl_nick;
    public View view_rl_profession;
    public View view_rl_settlements;
    public View view_rl_stature;
    public View view_rl_weight;
    public View view_tv_check_text;
    public View view_tv_label;
    public View view_tv_preview_ablum;

    @UiThread
    public EditPersonInfoActivity_ViewBinding(EditPersonInfoActivity target) {
        // Binding an activity searches its window's decor view, so the content view has to be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditPersonInfoActivity_ViewBinding(final EditPersonInfoActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: found, cast into the activity field, kept here, and then
        // given a listener.
        View view;
        // findRequiredViewAsType throws when lab_tags is missing or is not a RecyclerView. The
        // quoted description only goes into that exception's message. Any fields set before a
        // throw stay set, and no binding is returned.
        target.lab_tags = Utils.findRequiredViewAsType(source, R.id.lab_tags, "field 'lab_tags'", RecyclerView.class);
        // Found as a plain View first, so the same object can be cast into the field and also kept
        // for removing its listener.
        view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onClick'");
        target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
        this.view_img_head = view;
        // The debounce drops a click that arrives before the re-enable it posts to the main thread
        // has run, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor passes the clicked view itself to the
                // activity's single onClick method.
                target.onClick(p0);
            }
        });
        // The plain display fields from here on get no listener, so unbind only nulls them.
        target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
        target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        target.ll_set_header = Utils.findRequiredViewAsType(source, R.id.ll_set_header, "field 'll_set_header'", LinearLayout.class);
        target.tv_settlements = Utils.findRequiredViewAsType(source, R.id.tv_settlements, "field 'tv_settlements'", TextView.class);
        target.tv_stature = Utils.findRequiredViewAsType(source, R.id.tv_stature, "field 'tv_stature'", TextView.class);
        target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
        target.tv_education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tv_education'", TextView.class);
        target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", TextView.class);
        target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
        target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
        target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
        target.tv_feeling = Utils.findRequiredViewAsType(source, R.id.tv_feeling, "field 'tv_feeling'", TextView.class);
        target.tv_hope = Utils.findRequiredViewAsType(source, R.id.tv_hope, "field 'tv_hope'", TextView.class);
        target.tv_description_content = Utils.findRequiredViewAsType(source, R.id.tv_description_content, "field 'tv_description_content'", TextView.class);
        target.iv_dec_status = Utils.findRequiredViewAsType(source, R.id.iv_dec_status, "field 'iv_dec_status'", ImageView.class);
        target.tv_audio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tv_audio'", TextView.class);
        target.iv_video_status = Utils.findRequiredViewAsType(source, R.id.iv_video_status, "field 'iv_video_status'", ImageView.class);
        // tv_bakinfo is looked up as an EditText, so the activity field must be declared as
        // EditText or a supertype.
        target.tv_bakinfo = Utils.findRequiredViewAsType(source, R.id.tv_bakinfo, "field 'tv_bakinfo'", EditText.class);
        // tv_label is a TextView that also takes clicks, so it is both stored on the activity and
        // kept in view_tv_label.
        view = Utils.findRequiredView(source, R.id.tv_label, "field 'tv_label' and method 'onClick'");
        target.tv_label = Utils.castView(view, R.id.tv_label, "field 'tv_label'", TextView.class);
        this.view_tv_label = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_fage = Utils.findRequiredViewAsType(source, R.id.tv_fage, "field 'tv_fage'", TextView.class);
        target.tv_fheight = Utils.findRequiredViewAsType(source, R.id.tv_fheight, "field 'tv_fheight'", TextView.class);
        target.tv_fincome = Utils.findRequiredViewAsType(source, R.id.tv_fincome, "field 'tv_fincome'", TextView.class);
        // rl_photo_tips is a FrameLayout in the layout; the cast fails if the layout changes that
        // type.
        target.rl_photo_tips = Utils.findRequiredViewAsType(source, R.id.rl_photo_tips, "field 'rl_photo_tips'", FrameLayout.class);
        // view_percent is bound as a plain View, so any view type with that id fits.
        target.view_percent = Utils.findRequiredViewAsType(source, R.id.view_percent, "field 'view_percent'", View.class);
        target.tv_value_profile_percent = Utils.findRequiredViewAsType(source, R.id.tv_value_profile_percent, "field 'tv_value_profile_percent'", TextView.class);
        target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        target.tv_commit1 = Utils.findRequiredViewAsType(source, R.id.tv_commit1, "field 'tv_commit1'", TextView.class);
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        // The id tv_preview_ablum binds the field tvPreview. The names differ, so a rename has to
        // follow both of them.
        view = Utils.findRequiredView(source, R.id.tv_preview_ablum, "field 'tvPreview' and method 'onClick'");
        target.tvPreview = Utils.castView(view, R.id.tv_preview_ablum, "field 'tvPreview'", TextView.class);
        this.view_tv_preview_ablum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field scrollView binds the id sv_con and must be a ScrollView.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_con, "field 'scrollView'", ScrollView.class);
        // ll_save takes clicks and is also stored, so onClick can be reached from the save row.
        view = Utils.findRequiredView(source, R.id.ll_save, "field 'll_save' and method 'onClick'");
        target.ll_save = Utils.castView(view, R.id.ll_save, "field 'll_save'", LinearLayout.class);
        this.view_ll_save = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The close row goes through the same onClick; nothing here finishes the activity by
        // itself.
        view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
        target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        this.view_rl_finish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field rootView binds the id rl_root, and tvTitle binds tv_title.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rootView'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // From here on, each profile row is a RelativeLayout that is both stored on the activity
        // and wired to onClick.
        view = Utils.findRequiredView(source, R.id.rl_gender, "field 'rl_gender' and method 'onClick'");
        target.rl_gender = Utils.castView(view, R.id.rl_gender, "field 'rl_gender'", RelativeLayout.class);
        this.view_rl_gender = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rl_birthday' and method 'onClick'");
        target.rl_birthday = Utils.castView(view, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
        this.view_rl_birthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each row repeats the same four steps: find it, cast it, keep it, and set the debounced
        // listener.
        view = Utils.findRequiredView(source, R.id.rl_settlements, "field 'rl_settlements' and method 'onClick'");
        target.rl_settlements = Utils.castView(view, R.id.rl_settlements, "field 'rl_settlements'", RelativeLayout.class);
        this.view_rl_settlements = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_stature, "field 'rl_stature' and method 'onClick'");
        target.rl_stature = Utils.castView(view, R.id.rl_stature, "field 'rl_stature'", RelativeLayout.class);
        this.view_rl_stature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_weight, "field 'rl_weight' and method 'onClick'");
        target.rl_weight = Utils.castView(view, R.id.rl_weight, "field 'rl_weight'", RelativeLayout.class);
        this.view_rl_weight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_education, "field 'rl_education' and method 'onClick'");
        target.rl_education = Utils.castView(view, R.id.rl_education, "field 'rl_education'", RelativeLayout.class);
        this.view_rl_education = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_profession, "field 'rl_profession' and method 'onClick'");
        target.rl_profession = Utils.castView(view, R.id.rl_profession, "field 'rl_profession'", RelativeLayout.class);
        this.view_rl_profession = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_income, "field 'rl_income' and method 'onClick'");
        target.rl_income = Utils.castView(view, R.id.rl_income, "field 'rl_income'", RelativeLayout.class);
        this.view_rl_income = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The address row, bound like the rows above.
        view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rl_addr' and method 'onClick'");
        target.rl_addr = Utils.castView(view, R.id.rl_addr, "field 'rl_addr'", RelativeLayout.class);
        this.view_rl_addr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_car, "field 'rl_car' and method 'onClick'");
        target.rl_car = Utils.castView(view, R.id.rl_car, "field 'rl_car'", RelativeLayout.class);
        this.view_rl_car = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_feeling, "field 'rl_feeling' and method 'onClick'");
        target.rl_feeling = Utils.castView(view, R.id.rl_feeling, "field 'rl_feeling'", RelativeLayout.class);
        this.view_rl_feeling = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_hope, "field 'rl_hope' and method 'onClick'");
        target.rl_hope = Utils.castView(view, R.id.rl_hope, "field 'rl_hope'", RelativeLayout.class);
        this.view_rl_hope = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The friend-preference rows for age, income and height, wired like the profile rows.
        view = Utils.findRequiredView(source, R.id.rl_friends_age, "field 'rl_friends_age' and method 'onClick'");
        target.rl_friends_age = Utils.castView(view, R.id.rl_friends_age, "field 'rl_friends_age'", RelativeLayout.class);
        this.view_rl_friends_age = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_income_friends, "field 'rl_income_friends' and method 'onClick'");
        target.rl_income_friends = Utils.castView(view, R.id.rl_income_friends, "field 'rl_income_friends'", RelativeLayout.class);
        this.view_rl_income_friends = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_friends_height, "field 'rl_friends_height' and method 'onClick'");
        target.rl_friends_height = Utils.castView(view, R.id.rl_friends_height, "field 'rl_friends_height'", RelativeLayout.class);
        this.view_rl_friends_height = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The declaration row is the last RelativeLayout row.
        view = Utils.findRequiredView(source, R.id.rl_declaration, "field 'rl_declaration' and method 'onClick'");
        target.rl_declaration = Utils.castView(view, R.id.rl_declaration, "field 'rl_declaration'", RelativeLayout.class);
        this.view_rl_declaration = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // fl_sync_avatar is a FrameLayout that takes clicks; the two ImageViews after it are
        // stored without listeners.
        view = Utils.findRequiredView(source, R.id.fl_sync_avatar, "field 'fl_sync_avatar' and method 'onClick'");
        target.fl_sync_avatar = Utils.castView(view, R.id.fl_sync_avatar, "field 'fl_sync_avatar'", FrameLayout.class);
        this.view_fl_sync_avatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_sync_select = Utils.findRequiredViewAsType(source, R.id.iv_sync_select, "field 'iv_sync_select'", ImageView.class);
        target.iv_sync_unselect = Utils.findRequiredViewAsType(source, R.id.iv_sync_unselect, "field 'iv_sync_unselect'", ImageView.class);
        // tv_check_text is both stored and clickable, like tv_label.
        view = Utils.findRequiredView(source, R.id.tv_check_text, "field 'tv_check_text' and method 'onClick'");
        target.tv_check_text = Utils.castView(view, R.id.tv_check_text, "field 'tv_check_text'", TextView.class);
        this.view_tv_check_text = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_audio only takes clicks and has no activity field, so this binding keeps the only
        // reference to it.
        view = Utils.findRequiredView(source, R.id.ll_audio, "method 'onClick'");
        this.view_ll_audio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_nick is wired the same way as ll_audio, with a click listener but no field.
        view = Utils.findRequiredView(source, R.id.rl_nick, "method 'onClick'");
        this.view_rl_nick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears everything the constructor set. It must be called at most once, and only after a
     * successful construction.
     */
    @Override
    @CallSuper
    public void unbind() {
        EditPersonInfoActivity target = this.target;
        // A second call finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so any later call sees the bindings as gone.
        this.target = null;

        // Every field the constructor set on the activity is nulled, in the same order. Using one
        // of them after unbind throws a NullPointerException.
        target.lab_tags = null;
        target.img_head = null;
        target.tv_constellation = null;
        target.tv_gender = null;
        target.tv_name = null;
        target.tv_birthday = null;
        target.ll_set_header = null;
        target.tv_settlements = null;
        target.tv_stature = null;
        target.tv_weight = null;
        target.tv_education = null;
        target.tv_profession = null;
        target.tv_income = null;
        target.tv_addr = null;
        target.tv_car = null;
        target.tv_feeling = null;
        target.tv_hope = null;
        target.tv_description_content = null;
        target.iv_dec_status = null;
        target.tv_audio = null;
        target.iv_video_status = null;
        target.tv_bakinfo = null;
        target.tv_label = null;
        target.tv_fage = null;
        target.tv_fheight = null;
        target.tv_fincome = null;
        target.rl_photo_tips = null;
        target.view_percent = null;
        target.tv_value_profile_percent = null;
        target.tv_commit = null;
        target.tv_commit1 = null;
        target.rv_content = null;
        target.tvPreview = null;
        target.scrollView = null;
        target.ll_save = null;
        target.rl_finish = null;
        target.rootView = null;
        target.tvTitle = null;
        target.rl_gender = null;
        target.rl_birthday = null;
        target.rl_settlements = null;
        target.rl_stature = null;
        target.rl_weight = null;
        target.rl_education = null;
        target.rl_profession = null;
        target.rl_income = null;
        target.rl_addr = null;
        target.rl_car = null;
        target.rl_feeling = null;
        target.rl_hope = null;
        target.rl_friends_age = null;
        target.rl_income_friends = null;
        target.rl_friends_height = null;
        target.rl_declaration = null;
        target.fl_sync_avatar = null;
        target.iv_sync_select = null;
        target.iv_sync_unselect = null;
        target.tv_check_text = null;

        // Removing each listener drops the anonymous class's reference to the activity. The pairs
        // are independent, so their order does not matter.
        this.view_fl_sync_avatar.setOnClickListener(null);
        this.view_fl_sync_avatar = null;
        this.view_img_head.setOnClickListener(null);
        this.view_img_head = null;
        // ll_audio's listener is removed even though it never had an activity field.
        this.view_ll_audio.setOnClickListener(null);
        this.view_ll_audio = null;
        this.view_ll_save.setOnClickListener(null);
        this.view_ll_save = null;
        this.view_rl_addr.setOnClickListener(null);
        this.view_rl_addr = null;
        this.view_rl_birthday.setOnClickListener(null);
        this.view_rl_birthday = null;
        this.view_rl_car.setOnClickListener(null);
        this.view_rl_car = null;
        this.view_rl_declaration.setOnClickListener(null);
        this.view_rl_declaration = null;
        this.view_rl_education.setOnClickListener(null);
        this.view_rl_education = null;
        this.view_rl_feeling.setOnClickListener(null);
        this.view_rl_feeling = null;
        // The close row is cleared like any other clickable view.
        this.view_rl_finish.setOnClickListener(null);
        this.view_rl_finish = null;
        this.view_rl_friends_age.setOnClickListener(null);
        this.view_rl_friends_age = null;
        this.view_rl_friends_height.setOnClickListener(null);
        this.view_rl_friends_height = null;
        this.view_rl_gender.setOnClickListener(null);
        this.view_rl_gender = null;
        this.view_rl_hope.setOnClickListener(null);
        this.view_rl_hope = null;
        this.view_rl_income.setOnClickListener(null);
        this.view_rl_income = null;
        this.view_rl_income_friends.setOnClickListener(null);
        this.view_rl_income_friends = null;
        // rl_nick, like ll_audio, exists only in this binding, so this is where its listener goes.
        this.view_rl_nick.setOnClickListener(null);
        this.view_rl_nick = null;
        this.view_rl_profession.setOnClickListener(null);
        this.view_rl_profession = null;
        this.view_rl_settlements.setOnClickListener(null);
        this.view_rl_settlements = null;
        this.view_rl_stature.setOnClickListener(null);
        this.view_rl_stature = null;
        this.view_rl_weight.setOnClickListener(null);
        this.view_rl_weight = null;
        this.view_tv_check_text.setOnClickListener(null);
        this.view_tv_check_text = null;
        this.view_tv_label.setOnClickListener(null);
        this.view_tv_label = null;
        // The last kept view; after this, no listener from this binding remains.
        this.view_tv_preview_ablum.setOnClickListener(null);
        this.view_tv_preview_ablum = null;
    }
}
