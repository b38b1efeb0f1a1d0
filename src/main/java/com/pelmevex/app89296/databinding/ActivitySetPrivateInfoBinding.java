/*
 * Binds the views of the activity_set_private_info layout to typed final fields so callers avoid
 * repeated findViewById calls. A caller either inflates the layout through one of the inflate
 * overloads or passes an existing root to bind. bind casts the root, looks up each required child
 * by id in a fixed order, and throws as soon as one is absent, so a returned instance always holds
 * a reference for every field. The object keeps no other state: getRoot and the public fields are
 * the whole interface after construction.
 */
package com.pelmevex.app89296.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.ToggleButton;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.qfui.rlayout.RRelativeLayout;
import com.qianfanyun.qfui.rlayout.RTextView;

/**
 * Every field is public and final and is set once in the constructor, so a binding reflects the
 * view tree as it was at bind time; views added or replaced later are not picked up.
 */
public final class ActivitySetPrivateInfoBinding implements ViewBinding {
    /**
     * The layout's top-level view, typed as LinearLayout because bind casts the root to that type;
     * it is the same object as llSetPrivateInfoBody.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Not looked up by id: bind assigns the cast root itself here, so writes through this field
     * and through rootView affect one view.
     */
    @NonNull
    public final LinearLayout llSetPrivateInfoBody;

    @NonNull
    public final RelativeLayout btnBack;

    @NonNull
    public final ImageView imvCheckExit;

    @NonNull
    public final ImageView imvCheckFriend;

    @NonNull
    public final ImageView imvCheckOpen;

    @NonNull
    public final ImageView imvCheckPrivate;

    @NonNull
    public final RLinearLayout llBlackList;

    @NonNull
    public final RLinearLayout llFriend;

    @NonNull
    public final RLinearLayout llHomePage;

    /**
     * Looked up with R.id.ll_meetblack_list, so renaming this field or that id needs the matching
     * change in bind.
     */
    @NonNull
    public final RLinearLayout llMeetBlackList;

    @NonNull
    public final LinearLayout llPrivate;

    @NonNull
    public final RLinearLayout llTimeRange;

    @NonNull
    public final RLinearLayout llVideoDownload;

    @NonNull
    public final TextView paiParticipateTitle;

    @NonNull
    public final RRelativeLayout rlFriendExit;

    @NonNull
    public final RRelativeLayout rlFriendOnly;

    @NonNull
    public final RRelativeLayout rlFriendOpen;

    @NonNull
    public final RRelativeLayout rlFriendPrivate;

    @NonNull
    public final RelativeLayout rlPrivateMsgTips;

    @NonNull
    public final RelativeLayout rlProtect;

    /**
     * Typed as the app's own ToggleButton from the wedgit package, not the platform widget; the
     * layout must declare that class under R.id.tb_protect or the assignment in bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final ToggleButton tbProtect;

    /**
     * Bound from R.id.toolbar rather than an id matching the field name.
     */
    @NonNull
    public final Toolbar titleBar;

    @NonNull
    public final RTextView tvAccountLogout;

    @NonNull
    public final RTextView tvAllUser;

    /**
     * Bound from R.id.tv_allow_down, whose name differs from this field's.
     */
    @NonNull
    public final RTextView tvAllowDownload;

    @NonNull
    public final RTextView tvBlackList;

    @NonNull
    public final RTextView tvChatAll;

    @NonNull
    public final RTextView tvChatFollow;

    @NonNull
    public final RTextView tvChatFollowFans;

    @NonNull
    public final RTextView tvChatNone;

    @NonNull
    public final TextView tvDesFriendOnly;

    @NonNull
    public final TextView tvDesFriendOpen;

    @NonNull
    public final TextView tvDesFriendPrivate;

    @NonNull
    public final TextView tvDesMeetblackList;

    @NonNull
    public final RTextView tvFollow;

    @NonNull
    public final RTextView tvFollowFans;

    @NonNull
    public final RTextView tvForbidDown;

    @NonNull
    public final TextView tvFriendExit;

    @NonNull
    public final TextView tvFriendOnly;

    @NonNull
    public final TextView tvFriendOpen;

    @NonNull
    public final TextView tvFriendPrivate;

    @NonNull
    public final RTextView tvHalfYear;

    @NonNull
    public final RTextView tvLogin;

    @NonNull
    public final RTextView tvMeetBlackList;

    @NonNull
    public final RTextView tvOneMonth;

    @NonNull
    public final TextView tvOpenVipForPrivateMsg;

    @NonNull
    public final TextView tvPrivateMsgTips;

    @NonNull
    public final RTextView tvSelf;

    @NonNull
    public final RTextView tvTenDay;

    @NonNull
    public final RTextView tvTimeAll;

    /**
     * 创建一个新的ActivitySetPrivateInfoBinding实例
     */
    public ActivitySetPrivateInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSetPrivateInfoBody, @NonNull RelativeLayout btnBack, @NonNull ImageView imvCheckExit, @NonNull ImageView imvCheckFriend, @NonNull ImageView imvCheckOpen, @NonNull ImageView imvCheckPrivate, @NonNull RLinearLayout llBlackList, @NonNull RLinearLayout llFriend, @NonNull RLinearLayout llHomePage, @NonNull RLinearLayout llMeetBlackList, @NonNull LinearLayout llPrivate, @NonNull RLinearLayout llTimeRange, @NonNull RLinearLayout llVideoDownload, @NonNull TextView paiParticipateTitle, @NonNull RRelativeLayout rlFriendExit, @NonNull RRelativeLayout rlFriendOnly, @NonNull RRelativeLayout rlFriendOpen, @NonNull RRelativeLayout rlFriendPrivate, @NonNull RelativeLayout rlPrivateMsgTips, @NonNull RelativeLayout rlProtect, @NonNull ToggleButton tbProtect, @NonNull Toolbar titleBar, @NonNull RTextView tvAccountLogout, @NonNull RTextView tvAllUser, @NonNull RTextView tvAllowDownload, @NonNull RTextView tvBlackList, @NonNull RTextView tvChatAll, @NonNull RTextView tvChatFollow, @NonNull RTextView tvChatFollowFans, @NonNull RTextView tvChatNone, @NonNull TextView tvDesFriendOnly, @NonNull TextView tvDesFriendOpen, @NonNull TextView tvDesFriendPrivate, @NonNull TextView tvDesMeetblackList, @NonNull RTextView tvFollow, @NonNull RTextView tvFollowFans, @NonNull RTextView tvForbidDown, @NonNull TextView tvFriendExit, @NonNull TextView tvFriendOnly, @NonNull TextView tvFriendOpen, @NonNull TextView tvFriendPrivate, @NonNull RTextView tvHalfYear, @NonNull RTextView tvLogin, @NonNull RTextView tvMeetBlackList, @NonNull RTextView tvOneMonth, @NonNull TextView tvOpenVipForPrivateMsg, @NonNull TextView tvPrivateMsgTips, @NonNull RTextView tvSelf, @NonNull RTextView tvTenDay, @NonNull RTextView tvTimeAll) {
        // Assigns arguments in order with no null checks; the @NonNull guarantee comes from bind,
        // which only calls this after every lookup succeeded. Many neighbouring parameters share a
        // type (for example the RTextView run), so swapping two arguments in the call from bind
        // still compiles but wires the wrong views.
        this.rootView = rootView;
        this.llSetPrivateInfoBody = llSetPrivateInfoBody;
        this.btnBack = btnBack;
        this.imvCheckExit = imvCheckExit;
        this.imvCheckFriend = imvCheckFriend;
        this.imvCheckOpen = imvCheckOpen;
        this.imvCheckPrivate = imvCheckPrivate;
        this.llBlackList = llBlackList;
        this.llFriend = llFriend;
        this.llHomePage = llHomePage;
        this.llMeetBlackList = llMeetBlackList;
        this.llPrivate = llPrivate;
        this.llTimeRange = llTimeRange;
        this.llVideoDownload = llVideoDownload;
        this.paiParticipateTitle = paiParticipateTitle;
        this.rlFriendExit = rlFriendExit;
        this.rlFriendOnly = rlFriendOnly;
        this.rlFriendOpen = rlFriendOpen;
        this.rlFriendPrivate = rlFriendPrivate;
        this.rlPrivateMsgTips = rlPrivateMsgTips;
        this.rlProtect = rlProtect;
        this.tbProtect = tbProtect;
        this.titleBar = titleBar;
        this.tvAccountLogout = tvAccountLogout;
        this.tvAllUser = tvAllUser;
        this.tvAllowDownload = tvAllowDownload;
        this.tvBlackList = tvBlackList;
        this.tvChatAll = tvChatAll;
        this.tvChatFollow = tvChatFollow;
        this.tvChatFollowFans = tvChatFollowFans;
        this.tvChatNone = tvChatNone;
        this.tvDesFriendOnly = tvDesFriendOnly;
        this.tvDesFriendOpen = tvDesFriendOpen;
        this.tvDesFriendPrivate = tvDesFriendPrivate;
        this.tvDesMeetblackList = tvDesMeetblackList;
        this.tvFollow = tvFollow;
        this.tvFollowFans = tvFollowFans;
        this.tvForbidDown = tvForbidDown;
        this.tvFriendExit = tvFriendExit;
        this.tvFriendOnly = tvFriendOnly;
        this.tvFriendOpen = tvFriendOpen;
        this.tvFriendPrivate = tvFriendPrivate;
        this.tvHalfYear = tvHalfYear;
        this.tvLogin = tvLogin;
        this.tvMeetBlackList = tvMeetBlackList;
        this.tvOneMonth = tvOneMonth;
        this.tvOpenVipForPrivateMsg = tvOpenVipForPrivateMsg;
        this.tvPrivateMsgTips = tvPrivateMsgTips;
        this.tvSelf = tvSelf;
        this.tvTenDay = tvTenDay;
        this.tvTimeAll = tvTimeAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object that bind received, satisfying the ViewBinding contract.
        return this.rootView;
    }

    @NonNull
    public static ActivitySetPrivateInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout params from a container and is not
        // attached anywhere; the caller typically hands getRoot() to setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetPrivateInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, so the parent, when given, is only used to
        // build layout params; attaching is done by hand on the next line so that bind always
        // receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_set_private_info, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        // Delegates all lookups and validation to bind, so a layout missing any required id fails
        // here with the NullPointerException thrown by bind.
        return bind(root);
    }

    @NonNull
    public static ActivitySetPrivateInfoBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup currently being tried; after a break out of the block it
        // still holds the id that was not found, which the final throw reports.
        int id;
        // Each failed lookup breaks out of this labelled block instead of returning, so all
        // failures share the single throw below; the return inside is reached only if all lookups
        // succeed.
        missingId: {
            // 必需的类型：LinearLayout
            LinearLayout llSetPrivateInfoBody = (LinearLayout) rootView;

            id = R.id.btn_back;
            // findChildViewById returns null when no view with the id exists under rootView; its
            // generic result is cast to the declared variable type, so a view that exists but has
            // another class throws a ClassCastException here instead of breaking out.
            RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            // Lookups are checked strictly in this order, so only the first missing id is reported
            // even if several are absent; for example with btn_back present but imv_check_exit
            // absent, id equals R.id.imv_check_exit when the block is left.
            if (btnBack == null) break missingId;

            id = R.id.imv_check_exit;
            ImageView imvCheckExit = ViewBindings.findChildViewById(rootView, id);
            if (imvCheckExit == null) break missingId;

            id = R.id.imv_check_friend;
            ImageView imvCheckFriend = ViewBindings.findChildViewById(rootView, id);
            if (imvCheckFriend == null) break missingId;

            id = R.id.imv_check_open;
            ImageView imvCheckOpen = ViewBindings.findChildViewById(rootView, id);
            if (imvCheckOpen == null) break missingId;

            id = R.id.imv_check_private;
            ImageView imvCheckPrivate = ViewBindings.findChildViewById(rootView, id);
            if (imvCheckPrivate == null) break missingId;

            id = R.id.ll_black_list;
            RLinearLayout llBlackList = ViewBindings.findChildViewById(rootView, id);
            if (llBlackList == null) break missingId;

            id = R.id.ll_friend;
            RLinearLayout llFriend = ViewBindings.findChildViewById(rootView, id);
            if (llFriend == null) break missingId;

            id = R.id.ll_home_page;
            RLinearLayout llHomePage = ViewBindings.findChildViewById(rootView, id);
            if (llHomePage == null) break missingId;

            id = R.id.ll_meetblack_list;
            RLinearLayout llMeetBlackList = ViewBindings.findChildViewById(rootView, id);
            if (llMeetBlackList == null) break missingId;

            // Typed as plain LinearLayout, unlike the RLinearLayout rows around it, so the layout
            // must declare a class assignable to LinearLayout for ll_private.
            id = R.id.ll_private;
            LinearLayout llPrivate = ViewBindings.findChildViewById(rootView, id);
            if (llPrivate == null) break missingId;

            id = R.id.ll_time_range;
            RLinearLayout llTimeRange = ViewBindings.findChildViewById(rootView, id);
            if (llTimeRange == null) break missingId;

            id = R.id.ll_video_download;
            RLinearLayout llVideoDownload = ViewBindings.findChildViewById(rootView, id);
            if (llVideoDownload == null) break missingId;

            id = R.id.pai_participate_title;
            TextView paiParticipateTitle = ViewBindings.findChildViewById(rootView, id);
            if (paiParticipateTitle == null) break missingId;

            id = R.id.rl_friend_exit;
            RRelativeLayout rlFriendExit = ViewBindings.findChildViewById(rootView, id);
            if (rlFriendExit == null) break missingId;

            id = R.id.rl_friend_only;
            RRelativeLayout rlFriendOnly = ViewBindings.findChildViewById(rootView, id);
            if (rlFriendOnly == null) break missingId;

            id = R.id.rl_friend_open;
            RRelativeLayout rlFriendOpen = ViewBindings.findChildViewById(rootView, id);
            if (rlFriendOpen == null) break missingId;

            id = R.id.rl_friend_private;
            RRelativeLayout rlFriendPrivate = ViewBindings.findChildViewById(rootView, id);
            if (rlFriendPrivate == null) break missingId;

            id = R.id.rl_private_msg_tips;
            RelativeLayout rlPrivateMsgTips = ViewBindings.findChildViewById(rootView, id);
            if (rlPrivateMsgTips == null) break missingId;

            id = R.id.rl_protect;
            RelativeLayout rlProtect = ViewBindings.findChildViewById(rootView, id);
            if (rlProtect == null) break missingId;

            // The required type here is the wedgit ToggleButton, matching the field declared for
            // it.
            id = R.id.tb_protect;
            ToggleButton tbProtect = ViewBindings.findChildViewById(rootView, id);
            if (tbProtect == null) break missingId;

            // The toolbar id feeds the titleBar field; any Toolbar subclass from
            // androidx.appcompat declared in the layout satisfies this assignment.
            id = R.id.toolbar;
            Toolbar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) break missingId;

            id = R.id.tv_account_logout;
            RTextView tvAccountLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountLogout == null) break missingId;

            id = R.id.tv_all_user;
            RTextView tvAllUser = ViewBindings.findChildViewById(rootView, id);
            if (tvAllUser == null) break missingId;

            // tv_allow_down is the resource name behind tvAllowDownload, so a search for the field
            // name will not find this lookup.
            id = R.id.tv_allow_down;
            RTextView tvAllowDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvAllowDownload == null) break missingId;

            id = R.id.tv_black_list;
            RTextView tvBlackList = ViewBindings.findChildViewById(rootView, id);
            if (tvBlackList == null) break missingId;

            id = R.id.tv_chat_all;
            RTextView tvChatAll = ViewBindings.findChildViewById(rootView, id);
            if (tvChatAll == null) break missingId;

            id = R.id.tv_chat_follow;
            RTextView tvChatFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvChatFollow == null) break missingId;

            id = R.id.tv_chat_follow_fans;
            RTextView tvChatFollowFans = ViewBindings.findChildViewById(rootView, id);
            if (tvChatFollowFans == null) break missingId;

            id = R.id.tv_chat_none;
            RTextView tvChatNone = ViewBindings.findChildViewById(rootView, id);
            if (tvChatNone == null) break missingId;

            id = R.id.tv_des_friend_only;
            TextView tvDesFriendOnly = ViewBindings.findChildViewById(rootView, id);
            if (tvDesFriendOnly == null) break missingId;

            id = R.id.tv_des_friend_open;
            TextView tvDesFriendOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvDesFriendOpen == null) break missingId;

            id = R.id.tv_des_friend_private;
            TextView tvDesFriendPrivate = ViewBindings.findChildViewById(rootView, id);
            if (tvDesFriendPrivate == null) break missingId;

            // The resource id spells meetblack as one word while the field uses
            // tvDesMeetblackList; both must stay in step when either is renamed.
            id = R.id.tv_des_meetblack_list;
            TextView tvDesMeetblackList = ViewBindings.findChildViewById(rootView, id);
            if (tvDesMeetblackList == null) break missingId;

            id = R.id.tv_follow;
            RTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) break missingId;

            id = R.id.tv_follow_fans;
            RTextView tvFollowFans = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowFans == null) break missingId;

            id = R.id.tv_forbid_down;
            RTextView tvForbidDown = ViewBindings.findChildViewById(rootView, id);
            if (tvForbidDown == null) break missingId;

            id = R.id.tv_friend_exit;
            TextView tvFriendExit = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendExit == null) break missingId;

            id = R.id.tv_friend_only;
            TextView tvFriendOnly = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendOnly == null) break missingId;

            id = R.id.tv_friend_open;
            TextView tvFriendOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendOpen == null) break missingId;

            id = R.id.tv_friend_private;
            TextView tvFriendPrivate = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendPrivate == null) break missingId;

            id = R.id.tv_half_year;
            RTextView tvHalfYear = ViewBindings.findChildViewById(rootView, id);
            if (tvHalfYear == null) break missingId;

            id = R.id.tv_login;
            RTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) break missingId;

            // Same spelling split as above: the id is tv_meetblack_list while the field is
            // tvMeetBlackList.
            id = R.id.tv_meetblack_list;
            RTextView tvMeetBlackList = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetBlackList == null) break missingId;

            id = R.id.tv_one_month;
            RTextView tvOneMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvOneMonth == null) break missingId;

            id = R.id.tv_open_vip_for_private_msg;
            TextView tvOpenVipForPrivateMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenVipForPrivateMsg == null) break missingId;

            id = R.id.tv_private_msg_tips;
            TextView tvPrivateMsgTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivateMsgTips == null) break missingId;

            id = R.id.tv_self;
            RTextView tvSelf = ViewBindings.findChildViewById(rootView, id);
            if (tvSelf == null) break missingId;

            id = R.id.tv_ten_day;
            RTextView tvTenDay = ViewBindings.findChildViewById(rootView, id);
            if (tvTenDay == null) break missingId;

            // Last lookup in the chain; if only tv_time_all is missing, every earlier check
            // passes, id ends as R.id.tv_time_all, and the throw names that entry.
            id = R.id.tv_time_all;
            RTextView tvTimeAll = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeAll == null) break missingId;

            // rootView is cast again for the first argument, so the first two constructor
            // arguments are the same view; argument order must follow the constructor's parameter
            // list exactly.
            return new ActivitySetPrivateInfoBinding((LinearLayout) rootView, llSetPrivateInfoBody, btnBack, imvCheckExit, imvCheckFriend, imvCheckOpen, imvCheckPrivate, llBlackList, llFriend, llHomePage, llMeetBlackList, llPrivate, llTimeRange, llVideoDownload, paiParticipateTitle, rlFriendExit, rlFriendOnly, rlFriendOpen, rlFriendPrivate, rlPrivateMsgTips, rlProtect, tbProtect, titleBar, tvAccountLogout, tvAllUser, tvAllowDownload, tvBlackList, tvChatAll, tvChatFollow, tvChatFollowFans, tvChatNone, tvDesFriendOnly, tvDesFriendOpen, tvDesFriendPrivate, tvDesMeetblackList, tvFollow, tvFollowFans, tvForbidDown, tvFriendExit, tvFriendOnly, tvFriendOpen, tvFriendPrivate, tvHalfYear, tvLogin, tvMeetBlackList, tvOneMonth, tvOpenVipForPrivateMsg, tvPrivateMsgTips, tvSelf, tvTenDay, tvTimeAll);
        }
        // Reached only through a break, so id names the first absent view; getResourceName turns
        // it into a full package:type/entry name, such as an id entry ending in imv_check_exit in
        // the example above, which makes the failing entry readable in the crash message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
