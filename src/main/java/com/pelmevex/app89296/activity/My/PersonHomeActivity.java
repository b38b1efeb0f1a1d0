/*
 * Shows a user's or organisation's home page. init reads the target uid from a deep-link query or
 * from intent extras, and getData fetches the home data. For is_user == 1 the data fills a header
 * RecyclerView and a tabbed ViewPager; otherwise a web fragment is loaded into a container. Fields
 * such as userId, followState, isBeFollowed, the privacy values and homeData are filled by getData
 * and bindUserInfo, then read by the follow, share, blacklist, gift and greeting actions. Follow
 * changes are mirrored into the header's fan count and posted on the application bus; bus events
 * from other screens update the header and title in turn.
 */
package com.pelmevex.app89296.activity.My;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import relation.UserRelationEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Chat.ChatActivity;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.adapter.UserHeaderDelegateAdapter;
import com.pelmevex.app89296.activity.adapter.CompanyActivityPagerAdapter;
import com.pelmevex.app89296.entity.my.ResultUserCheckRelationEntity;
import com.pelmevex.app89296.entity.pai.PaiHiEntity;
import com.pelmevex.app89296.fragment.person.AlbumFragment;
import com.pelmevex.app89296.fragment.person.BlendFragment;
import com.pelmevex.app89296.fragment.person.DataListFragment;
import com.pelmevex.app89296.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app89296.wedgit.dialog.ShareDialog;
import com.pelmevex.app89296.wedgit.dialog.SayHiDialog;
import com.qianfan.qfim.core.ImMessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.NoDataEntity;
import com.qianfanyun.base.entity.PrivacyEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.UpdateMyFollowEvent;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.PersonHeadItemEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.pelmevex.app89296.api.ApiRequest;
import com.qianfanyun.base.util.MainTabJumper;
import com.pelmevex.app89296.wedgit.Button.VariableStateButton;
import com.pelmevex.app89296.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollHelper;
import com.qianfanyun.base.wedgit.share.ShareDialogListener;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Chat;
import com.qianfanyun.skinlibrary.bean.config.Global_icon;
import com.wangjing.utilslibrary.ColorBlender;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.StringUtil;
import com.wangjing.utilslibrary.LogUtils;

import com.pelmevex.app89296.wedgit.ConfirmDialog;
import dialog.LoadingDialogFactory;
import account.UserManager;

import im.ImSender;

import statusbar.StatusBarUtils;

import callback.ApiCallback;

import com.qianfanyun.base.util.HostConfig;

import config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import blacklist.BlacklistApi;
import api.AccountApi;

import api.PaiApi;

import settings.AppSettings;

import network.RetrofitManager;

import retrofit2.Call;

import events.FansRemovedEvent;
import events.ZanActiveFollowEvent;
import events.ActiveListFollowEvent;
import events.FollowResultEvent;
import events.FollowStatusEvent;
import events.GreetResultEvent;
import events.RemarkNameEvent;

import annotations.NonNull2;

import remark.BakNameEvent;

import com.qianfanyun.base.util.ImageLoader;
import imageloader.ImageOptions;

import tablayout.OnTabSelectListener;

/**
 * 个人主页
 */
public class PersonHomeActivity extends BaseActivity {
    /**
     * Besides logging, TAG joined with hashCode() forms the per-instance tag given to SayHiDialog
     * and checked in onEvent(PaiGreetEvent).
     */
    public static final String TAG = "PersonHomeActivity";
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    QFSlidingTabLayout mPagerSlidingTabStrip;
    @BindView(R.id.iv_avatar)
    ImageView ivTopAvatar;
    @BindView(R.id.bt_care_top)
    VariableStateButton btTopFollow;
    @BindView(R.id.ll_blacklist)
    LinearLayout ll_blacklist;
    @BindView(R.id.iv_black_msg)
    ImageView iv_black_msg;
    @BindView(R.id.tv_black_msg)
    TextView tv_black_msg;
    @BindView(R.id.tv_title_username)
    TextView tv_title_username;
    @BindView(R.id.tv_title_bakname)
    TextView tv_title_bakname;
    @BindView(R.id.view_active_company)
    LinearLayout activeView;
    @BindView(R.id.iv_active_company)
    RImageView ivActive;
    @BindView(R.id.iv_sayhi_company)
    RImageView ivSayhi;
    @BindView(R.id.iv_gift_company)
    RImageView ivGift;
    @BindView(R.id.divider_bottom)
    View divider_bottom;
    @BindView(R.id.fl_shop_container)
    FrameLayout flShopContainer;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.rv_header)
    RecyclerView rv_header;
    @BindView(R.id.cl_root)
    RelativeLayout cl_root;
    @BindView(R.id.rl_title)
    LinearLayout rl_title;
    @BindView(R.id.space_company)
    View topSpace;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.icon_arrow_left)
    ImageView icon_arrow_left;
    @BindView(R.id.icon_more)
    ImageView icon_more;
    /**
     * Popup built by initUnfollowPopup; tapping its content view starts an unfollow through
     * changeFollow(0).
     */
    public PopupWindow unfollowPopup;
    public View unfollowView;
    public UserHeaderDelegateAdapter headerAdapter;
    public VirtualLayoutManager layoutManager;
    /**
     * Spinner shared by the follow, unfollow and remove-fans requests. It is created only in
     * initUnfollowPopup, so those calls rely on init() having run first.
     */
    public ProgressDialog followDialog;
    /**
     * Spinner for blacklist requests; updateBlacklist sets its message per operation before
     * showing it.
     */
    public ProgressDialog loadingDialog;
    /**
     * Reset to null right after each showDialog call in showGift, so every gift tap builds a new
     * dialog.
     */
    public GiftDialog giftDialog;
    public ShareDialog shareDialog;
    public ApiRequest<ResultUserCheckRelationEntity> apiRequest;
    public SayHiDialog sayHiDialog;
    public ProgressDialog hiLoadingDialog;
    public String username;
    public String avatarUrl;
    /**
     * Tracks whether the say-hi and gift icons are expanded from the active icon; every branch of
     * onClick that hides them also clears this flag.
     */
    public boolean giftPanelShown = false;
    public CompanyActivityPagerAdapter pagerAdapter;
    /**
     * Replaced by bindUserInfo with the server's tab list, which may be null; initTabs swaps a
     * null list for an empty one.
     */
    public List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs=new ArrayList<>();
    public String hxId;
    public String avatar;
    /**
     * Numeric id of the viewed account, taken from the server response. It stays 0 until getData
     * succeeds, unlike uid, which comes from the intent.
     */
    public int userId;
    /**
     * 1 while the viewer follows this account, 0 otherwise. It is loaded from is_follow and
     * rewritten after each successful follow change.
     */
    public int followState;
    public int isBeFollowed;
    public int isServiceAccount;
    public int isUser;
    public int isJoinMeet;
    /**
     * 1 when the viewed account is on the viewer's blacklist. It is passed to the share dialog and
     * flipped by updateBlacklist on success.
     */
    public int inBlacklist;
    /**
     * 1 when the viewed account has blacklisted the viewer; follow() then refuses with a toast
     * instead of sending a request.
     */
    public int inHerBlacklist = 0;
    public boolean needReload = false;
    public boolean isGoToMain = false;
    /**
     * The three entry flags decide which list event follow changes are re-posted as, so the list
     * that opened this page can update its row at activePosition.
     */
    public boolean from24Active = false;
    public boolean fromTotalActive = false;
    public boolean fromZanActive = false;
    /**
     * Row index in the list that opened this page; -1 when the intent carries none.
     */
    public int activePosition = -1;
    /**
     * The privacy values stay -1 until bindUserInfo reads them. They are forwarded to
     * AlbumFragment and to the follow events.
     */
    public int privacyWho = -1;
    public int privacyHowLong = -1;
    public String actionName = "";
    /**
     * Written by whichever updateBlacklist callback runs (success, other ret or failure) and shown
     * once in onAfter.
     */
    public String toastText = "";
    /**
     * Target id as text, from a deep link or an extra. Empty is normalised to "0", and "0" means
     * there is no user to show.
     */
    public String uid = "";
    /**
     * Null until a load succeeds or the unavailable-user share path fills it; share() exits with a
     * toast while it is null.
     */
    public CompanyActivityEntity.ExtItemEntity.ShareBean shareInfo;
    public ConfirmDialog confirmDialog;
    public BlacklistApi blacklistApi;
    public ProgressDialog confirmLoadingDialog;
    /**
     * Last successful response. Both follow handlers edit its first top module to adjust the
     * displayed fan count.
     */
    public CompanyActivityEntity.DataEntity homeData;
    public String enterType;
    /**
     * Viewer's own uid, captured once in init. It is compared with userId to hide actions on one's
     * own page.
     */
    public int myUid;
    public boolean isVip = false;
    public static final int REQUEST_CODE_LIST = 0x123;
    public static final String blackListKey = "BLACK_LIST";
    public String remarkName;
    /**
     * Cleared only on the unavailable-user share path and passed to the ShareDialog builder.
     */
    public boolean shareEnabled = true;
    /**
     * Set after a successful follow and consumed by the scroll listener, which pushes followState
     * into the header once the page is scrolled near the top.
     */
    public boolean tabScrollPending = false;
    /**
     * Position of the tab that holds DataListFragment (type 3), or -1; used to open that tab for
     * the enter_jiayou entry type.
     */
    public int dataListTabIndex = -1;

    /**
     * Result code from the album screen. An OK result reloads the page without rebuilding the
     * tabs.
     */
    public static final int REQUEST_ALBUM_CODE = 1000;

    @Override
    public void init(Bundle savedInstanceState) {

        // The layout must be set and bound before init(), because init reads the bound views
        // (topSpace, rv_header, activeView).
        setContentView(R.layout.activity_company);
        ButterKnife.bind(this);
        init();
        scrollableLayout.setCanScroll(true);
        // Both an empty uid and "0" show the no-user state and skip the request; init() turns an
        // empty uid into "0".
        if (!TextUtils.isEmpty(uid) && !uid.equals("0")) {
            mLoadingView.showLoading(false);
            getData(false);
        } else {
            mLoadingView.showNoUser(false);
        }
        // The scroll listener is attached after the request is queued; it reads state such as
        // isUser and homeData, which is filled in when the response arrives.
        setListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result is ignored. Only the album request reloads, with isReload
        // true so updateContentVisibility keeps the existing tabs.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_ALBUM_CODE) {
            try {
                needReload = true;
                getData(true);
            }catch (Exception e){
                try {
                    e.printStackTrace();
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Single handler for the bound clicks. It dispatches on view id, and for the top button it
     * dispatches on the button's current label.
     */
    @OnClick({ R.id.rl_finish, R.id.rl_share, R.id.bt_care_top, R.id.iv_active_company, R.id.iv_gift_company, R.id.iv_sayhi_company })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                onBackPressed();
                break;
            case R.id.rl_share:
                share();
                break;
            case R.id.bt_care_top:

                // The label is written by changeFollow and by the scroll listener: the follow
                // label calls follow() and the chat label opens the chat. Renaming either string
                // in one place without the other breaks this dispatch.
                if ("关注".equals(btTopFollow.getText())) {
                    follow();
                } else if ("聊天".equals(btTopFollow.getText())) {
                    startChat();
                }

                break;
            // Toggles the small action panel. On opening, say-hi shows only when the remote
            // config's say_hi is 1, and gift shows unless giftHidden is 1.
            case R.id.iv_active_company:
                if (giftPanelShown) {
                    giftPanelShown = false;
                    ivSayhi.setVisibility(View.GONE);
                    ivGift.setVisibility(View.GONE);
                } else {
                    giftPanelShown = true;
                    if (getSayHi(mContext) == 1) {
                        ivSayhi.setVisibility(View.VISIBLE);
                    } else {
                        ivSayhi.setVisibility(View.GONE);
                    }
                    if (AppSettings.getInstance().getGiftHidden() == 1) {
                        ivGift.setVisibility(View.GONE);
                    } else {
                        ivGift.setVisibility(View.VISIBLE);
                    }
                }

                break;
            // Closes the panel before opening the gift dialog, so the icons and giftPanelShown
            // stay in step.
            case R.id.iv_gift_company:
                giftPanelShown = false;
                ivSayhi.setVisibility(View.GONE);
                ivGift.setVisibility(View.GONE);
                showGift();
                break;
            // Closes the panel the same way, then loads the greeting list for this user.
            case R.id.iv_sayhi_company:
                giftPanelShown = false;
                ivSayhi.setVisibility(View.GONE);
                ivGift.setVisibility(View.GONE);
                getHiData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in init(), so bus events stop reaching a destroyed
        // activity.
        MyApplication.getBus().unregister(this);
    }

    /**
     * Receives follow results from the bus, including those changeFollow posts. Only events with
     * needUpdate set change anything here.
     */
    public void onEvent(FollowResultEvent event) {

        boolean needUpdate = event.isNeedUpdate();
        if (needUpdate) {
            int follow = event.getFollowType();
            if (null != shareDialog) {
                shareDialog.setFollowed(follow == 1);
            }
            followState = follow;
            // At most one list event is posted: the zan-list event takes precedence over the
            // 24-hour and total lists.
            if (fromZanActive) {
                ZanActiveFollowEvent zanFollowEvent = new ZanActiveFollowEvent();
                zanFollowEvent.setPosition(activePosition);
                zanFollowEvent.setFollowType(follow);
                zanFollowEvent.setFromZanActive(fromZanActive);
                zanFollowEvent.setBeFollowed(this.isBeFollowed);
                zanFollowEvent.setPrivacyHowLong(privacyHowLong);
                zanFollowEvent.setPrivacyWho(privacyWho);
                MyApplication.getBus().post(zanFollowEvent);
            } else if (from24Active || fromTotalActive) {
                ActiveListFollowEvent listFollowEvent = new ActiveListFollowEvent();
                listFollowEvent.setPosition(activePosition);
                listFollowEvent.setFrom24Active(from24Active);
                listFollowEvent.setFromTotalActive(fromTotalActive);
                listFollowEvent.setFollowType(follow);
                listFollowEvent.setBeFollowed(this.isBeFollowed);
                listFollowEvent.setPrivacyHowLong(privacyHowLong);
                listFollowEvent.setPrivacyWho(privacyWho);
                MyApplication.getBus().post(listFollowEvent);
            }
            // After a follow, the top button is hidden and MainTabJumper is asked to switch to tab
            // 2.
            if (follow == 1) {
                btTopFollow.setVisibility(View.GONE);
                MainTabJumper.INSTANCE.jumpToTab(mContext, 2);

            }
            MyApplication.getBus().post(new FollowStatusEvent(userId, follow));
            //修改关注完之后的粉丝数
            try {
                List<ModuleItemEntity> topList = homeData.getTop();
                ModuleItemEntity headInfoFlowEntity = homeData.getTop().get(0);
                PersonHeadItemEntity headItemEntity = getInfoFlowEntity(headInfoFlowEntity.getData(), PersonHeadItemEntity.class);
                int fans = Integer.parseInt(headItemEntity.getFans());
                headItemEntity.setFans(follow == 0 ? (fans - 1) + "" : (fans + 1) + "");
                headItemEntity.getUser().setIs_followed(follow);
                // Round-tripping through a JSON string turns the edited entity back into the
                // generic parsed structure that the header adapter expects in getData.
                headInfoFlowEntity.setData(JSON.parse(JSON.toJSONString(headItemEntity)));
                topList.set(0, headInfoFlowEntity);
                homeData.setTop(topList);
                headerAdapter.setData(homeData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * blackOp 1 removes the user from the blacklist and 0 adds them. For any other value, the
     * action name and dialog message stay as the previous call left them. The share entry is made
     * unclickable until onAfter, so repeated taps cannot queue overlapping requests.
     */
    private void updateBlacklist(final int blackOp, final String userId) {
        if (blacklistApi == null) {
            blacklistApi = new BlacklistApi();
        }
        if (blackOp == 1) {
            actionName = "移出黑名单";
            loadingDialog.setMessage("正在移出黑名单...");
        } else if (blackOp == 0) {
            actionName = "拉进黑名单";
            loadingDialog.setMessage("正在加入黑名单...");
        }
        rl_share.setClickable(false);
        loadingDialog.show();

        blacklistApi.setBlacklist(String.valueOf(blackOp), userId, new ApiCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> entity) {
                try {
                    //拉黑后取消
                    if (blackOp == 1) {
                    } else if (blackOp == 0) {
                        // Adding someone to the blacklist also marks them as unfollowed in the
                        // share dialog; the follow state field itself is not touched.
                        if (null != shareDialog) {
                            shareDialog.setFollowed(false);
                        }
                    }
                    toastText = actionName + "成功";
                    // Mirrors the operation into inBlacklist, so the next share() builds its
                    // LocalShareEntity with the new state.
                    if (blackOp == 0) {
                        inBlacklist = 1;
                    } else {
                        inBlacklist = 0;
                    }
                } catch (Exception e) {
                    toastText = actionName + "失败";
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<Void> entity, int code) {
                toastText = entity.getText() + "";
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errorCode) {
                toastText = mContext.getString(R.string.http_request_failed) + "";
            }

            @Override
            public void onAfter() {
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (rl_share != null) {
                    rl_share.setClickable(true);
                }
                Toast.makeText(mContext, toastText, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the share dialog once from the loaded share info, then refreshes its data and
     * listener on every call.
     */
    private void share() {

        if (shareInfo == null) {
            Toast.makeText(mContext, "数据加载中", Toast.LENGTH_SHORT).show();
            return;
        }
        String title = shareInfo.getTitle();
        // With no username, the shared name becomes "uid:" plus the text uid, e.g. "uid:1024".
        String shareUserName = TextUtils.isEmpty(username) ? "uid:" + uid : username;
        // An empty server title falls back to a generated line whose wording differs for personal
        // pages (isUser 1) and organisation pages.
        if (StringUtil.isEmpty(title)) {
            if (isUser == 1) {
                title = shareUserName + "的个人主页，快来关注吧";
            } else {
                title = shareUserName + "的企业主页，快来关注吧";
            }
        }
        String desc = shareInfo.getContent();
        if (StringUtil.isEmpty(desc)) {
            desc = getString(R.string.share_default_content);
        }
        String url = shareInfo.getUrl();
        String pic = shareInfo.getPic();
        // The dialog's visible entries (blacklist, unfollow, report, author manage, remove fans,
        // share enabled) are fixed from the state at first build. Later changes reach it only
        // through setFollowed and setShareData.
        if (shareDialog == null) {
            shareDialog = new ShareDialog.ShareDialogBuilder(mContext, 2)
                    .showBlacklist(UserManager.getInstance().getUid() != userId)
                    .showUnfollow((UserManager.getInstance().getUid() != userId && followState == 1))
                    .showReport(userId != myUid)
                    .showAuthorManage(AppSettings.getInstance().getAuthorMode() == 1)
                    .showRemoveFans(isBeFollowed == 1)
                    .setShareEnabled(shareEnabled)
                    .build();
        }

        // userId is the shared item's id, and the share direct link comes from the server's share
        // info.
        final ShareEntity shareEntity = new ShareEntity(String.valueOf(userId), title, url, desc, pic, 2, 0, 0, 1, shareInfo.getDirect());
        shareEntity.setUserName(shareUserName);
        shareEntity.setUserAvatar(avatar);
        shareEntity.setIsUser(isUser);
        // The local entity carries the blacklist flag, remark name and display name used by the
        // dialog's extra actions.
        LocalShareEntity localShareEntity = new LocalShareEntity(url, 2, String.valueOf(userId), inBlacklist == 1, remarkName, shareUserName, null);
        localShareEntity.setReportBelongId(userId);
        // Report type 1 marks a personal page and 2 any other page; the reported id and uid are
        // both userId.
        if (isUser == 1) {
            localShareEntity.setReportType(1);
        } else {
            localShareEntity.setReportType(2);
        }
        localShareEntity.setReportUid(userId);
        if (AppSettings.getInstance().getAuthorMode() == 1) {
            localShareEntity.setAuthorId(userId);
        }

        shareDialog.setShareData(
                shareEntity, localShareEntity, null);

        // The listener is replaced on each call. Blacklist actions require login; adding goes
        // through a confirmation dialog first, while removing does not.
        shareDialog.setShareListener(new ShareDialogListener() {
            @Override
            public void onRemoveFans() {
                super.onRemoveFans();
                removeFans();
            }

            @Override
            public void onBlacklistRemove() {
                super.onBlacklistRemove();
                if (!UserManager.getInstance().isLogin()) {
                    goLogin();
                    return;
                }
                updateBlacklist(1, String.valueOf(userId));
            }

            @Override
            public void onBlacklistAdd() {
                super.onBlacklistAdd();
                if (!UserManager.getInstance().isLogin()) {
                    goLogin();
                    return;
                }
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(mContext);
                }
                // The confirmation names the username, or the text uid when the username is null.
                confirmDialog.showInfo((null == username) ? uid : username, "确定", "取消");
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateBlacklist(0, String.valueOf(userId));
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });

            }
        });
    }

    private void startChat() {
        // Login is required. The chat screen gets the target uid as text plus the nickname and
        // avatar for its header.
        if (UserManager.getInstance().isLogin()) {
            //进入聊天页面
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("uid", "" + userId);
            intent.putExtra("nickname", username);
            intent.putExtra("headimagename", avatar);
            startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * 礼物弹窗
     */
    private void showGift() {

        // Gift source type 4 with both the recipient and the target set to this user. A successful
        // gift comes back as a GiftResultEvent, which reloads the page.
        if (UserManager.getInstance().isLogin()) {
            if (giftDialog == null) {
                giftDialog = new GiftDialog();
            }
            GiftSourceEntity giftSourceEntity = new GiftSourceEntity();
            giftSourceEntity.setType(4);
            giftSourceEntity.setToUid(userId);
            giftSourceEntity.setTargetId(userId);
            giftDialog.showDialog(getSupportFragmentManager(), giftSourceEntity);
            giftDialog = null;
        } else {
            goLogin();
        }
    }

    /**
     * 登录
     */
    private void goLogin() {
        // The PERSON_HOME extra tells the login screen where it was opened from; the activity is
        // started through mContext.
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("PERSON_HOME", 1);
        mContext.startActivity(intent);
    }

    /**
     * Maps each server tab type to a fragment: types 1, 4 and 5 become BlendFragment with that
     * type, 2 AlbumFragment, 3 DataListFragment and 6 a web fragment for the tab's URL. Other
     * types add no fragment. The adapter receives the tabs and fragments lists side by side.
     */
    private void initTabs() {
        if(tabs==null) {
            tabs = new ArrayList<>();
        }
        final List<Fragment> fragments = new ArrayList<>();
        for(int i=0;i<tabs.size();i++){
            switch (tabs.get(i).getType()){
                case 1:
                    fragments.add(BlendFragment.newInstance(userId, 1));
                    break;
                case 2:
                    fragments.add(AlbumFragment.newInstance(userId, privacyWho, privacyHowLong, followState, isBeFollowed));
                    break;
                case 3:
                    fragments.add(DataListFragment.newInstance(userId));
                    // Remembers the data list position; when several tabs have type 3, the last
                    // one wins.
                    dataListTabIndex = i;
                    break;
                case 4:
                    fragments.add(BlendFragment.newInstance(userId, 4));
                    break;
                case 5:
                    fragments.add(BlendFragment.newInstance(userId, 5));
                    break;
                case 6:
                    fragments.add(SystemWebViewFragment.newTabInstance(tabs.get(i).getUrl(),"", false, true));
                    break;
            }
        }
        pagerAdapter = new CompanyActivityPagerAdapter(getSupportFragmentManager(), tabs, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so swiping between nearby
        // tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        if (fragments.size() > 0) {
            // The cast needs every tab fragment to implement ScrollHelper.ScrollableContainer;
            // ScrollableLayout uses it to hand scrolling over to the visible page.
            scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollHelper.ScrollableContainer) fragments.get(0));
        }
        // Tab style 3 gives a rounded 5-unit indicator matching the title width, style 2 a
        // half-width indicator, and any other style keeps the strip's defaults.
        if(AppConfig.tabStyle == 3) {
            mPagerSlidingTabStrip.setTextBold(1);
            mPagerSlidingTabStrip.setIndicatorStyle(3);
            mPagerSlidingTabStrip.setIndicatorCornerRadius(3f);
            mPagerSlidingTabStrip.setIndicatorHeight(5f);
            mPagerSlidingTabStrip.setIndicatorWidthEqualTitle(true);
            mPagerSlidingTabStrip.setIndicatorMargin(0, 0, 0, 0);
        }
        if(AppConfig.tabStyle == 2){
            mPagerSlidingTabStrip.setTextBold(1);
            mPagerSlidingTabStrip.setIndicatorWidthHalfTitle(true);
            mPagerSlidingTabStrip.setIndicatorMargin(0, 0, 0, 0);
        }
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabClick(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // Each selection points ScrollableLayout at the newly visible fragment; position
                // indexes the fragments list directly.
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollHelper.ScrollableContainer) fragments.get(position));
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabUnselect(int position) {

            }
        });

        // The enter_jiayou entry opens the data list tab when one exists; otherwise the first page
        // set above stays.
        if ("enter_jiayou".equals(enterType) && dataListTabIndex!=-1) {
            mViewPager.setCurrentItem(dataListTabIndex);
        }
    }

    /**
     * Asks the server to send a greeting (the last argument is 0). When the response has a
     * non-empty message, it is also sent over IM through ImSender, whose callbacks are ignored.
     * The success toast shows on every onSuc, whether or not a message was present.
     */
    private void sendPaiGreet(int toUid, int notifytext_id) {
        RetrofitManager.getInstance().create(PaiApi.class).sendGreet(toUid, notifytext_id, 0).enqueue(new ApiCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
            @Override
            public void onSuc(BaseEntity<PaiChatEntity.PaiChatData> entity) {
                PaiChatEntity.PaiChatData paiChatData = entity.getData();
                if (null != paiChatData && null != paiChatData.getMessage() && paiChatData.getMessage().length() > 0) {
                    ImSender.INSTANCE.sendGreet(paiChatData, new ImMessageSender.ImSendCallback() {
                        @Override
                        public void onSuccess(@NonNull2 QfMessage qfMessage) {

                        }

                        @Override
                        public void onError(@NonNull2 QfMessage qfMessage, int code, @NonNull2 String reason) {

                        }
                    });
                }
                Toast.makeText(PersonHomeActivity.this, "打招呼成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<PaiChatEntity.PaiChatData> entity, int ret) {
            }

            @Override
            public void onFail(Call<BaseEntity<PaiChatEntity.PaiChatData>> call, Throwable t, int errorCode) {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Copies the ext fields into the shared state that follow, share, initTabs and the scroll
     * listener read later. A null argument changes nothing.
     */
    private void bindUserInfo(CompanyActivityEntity.ExtItemEntity data) {

        if (data != null) {
            inHerBlacklist = data.getIn_her_blacklist();
            tabs = data.getTabs();
            followState = data.getIs_follow();
            isBeFollowed = data.getIs_be_followed();
            isServiceAccount = data.getIs_service_account();
            isUser = data.getIs_user();
            if (data.getUser() != null) {
                username = data.getUser().getUsername();
                avatar = data.getUser().getAvatar();
                remarkName = data.getRemark_name();
                tv_title_username.setText(username);
                // The title starts fully transparent (ratio 0); the scroll listener raises the
                // ratio as the header scrolls away.
                updateTitleAlpha(0.0f);
            }

            isJoinMeet = data.getIs_join_meet();
            // The privacy values are stored for AlbumFragment and for the list events posted after
            // a follow change.
            PrivacyEntity privacyEntity = data.getHome_page_privacy();
            privacyHowLong = privacyEntity.getUser_list_how_long();
            privacyWho = privacyEntity.getUser_list_who();
            shareInfo = data.getShare();
            inBlacklist = data.getIn_blacklist();
            // Personal pages get a black root background with light status bar text; other pages
            // get white with dark text.
            if (isUser == 1) {
                cl_root.setBackgroundColor(getResources().getColor(R.color.black));
                StatusBarUtils.setLightText(this);
            } else {
                cl_root.setBackgroundColor(getResources().getColor(R.color.white));
                StatusBarUtils.setDarkText(this);
            }
        }
    }

    /**
     * 渐变颜色条
     */
    private void updateTitleAlpha(float ratio) {
        // Sets the title texts and tints both with color_333333 at alpha ratio: 0 is invisible,
        // 0.5 half visible and 1 opaque. A non-empty remark name is shown in full-width
        // parentheses after the username.
        if (!StringUtil.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setText("");
            tv_title_bakname.setVisibility(View.GONE);
        }
        tv_title_username.setText(username);
        tv_title_bakname.setTextColor(ColorBlender.INSTANCE.blendAlpha(ContextCompat.getColor(mContext, R.color.color_333333), ratio));
        tv_title_username.setTextColor(ColorBlender.INSTANCE.blendAlpha(ContextCompat.getColor(mContext, R.color.color_333333), ratio));
    }

    // 按主页类型设置标题栏样式
    private void updateTitleBar(int isUser) {
        // For personal pages the bar starts transparent with no divider. scrollableLayout's
        // toolbar height becomes 43dp plus the status bar height; other page types keep its
        // default.
        if (isUser == 1) {
            updateBackIcons(isUser);
            rl_title.setBackgroundColor(Color.TRANSPARENT);
            divider_bottom.setVisibility(View.GONE);
            scrollableLayout.setToolbarHeight(DensityUtils.dp2px(this, 43) + StatusBarUtils.getStatusBarHeight(this));

        } else {
            divider_bottom.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(Color.WHITE);
            updateBackIcons(isUser);
        }
    }

    /**
     * 1 tints back and share icons white, for the transparent bar over the dark header; any other
     * value uses color_666666. The scroll listener passes 0 once the header is fully collapsed.
     */
    private void updateBackIcons(int isUser) {
        if (isUser == 1) {
            icon_arrow_left.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.white)));
            icon_more.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.white)));
        } else {
            icon_arrow_left.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.color_666666)));
            icon_more.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.color_666666)));
        }
    }

    private void init() {
        // The isRegistered check keeps a repeated init from registering this activity on the bus
        // twice.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // Local uid shadows the field and is copied into this.uid only after all parsing.
        String uid = "0";

        // Deep link: uid comes from the query. Without it, a logged-in viewer sees their own page,
        // while a logged-out viewer is sent to login and this activity finishes.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            try {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    uid = uri.getQueryParameter("uid");
                    if (null == uid) {
                        if (UserManager.getInstance().isLogin()) {
                            uid = UserManager.getInstance().getUid() + "";
                        } else {
                            startActivity(new Intent(mContext, LoginActivity.class));
                            finish();
                        }
                    }

                    enterType = uri.getQueryParameter("enter_type");

                    // isGoToMain is true when this activity is the root of its task.
                    if (isTaskRoot()) {
                        isGoToMain = true;
                    } else {
                        isGoToMain = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                uid = "0";
            }
        } else {
            // Normal launch: the uid extra is read only when extras exist; the isGoToMain and
            // enter_type extras are read either way.
            if (getIntent() != null) {
                if (getIntent().getExtras() != null) {
                    uid = getIntent().getStringExtra("uid");
                }
                isGoToMain = getIntent().getBooleanExtra("isGoToMain", false);
                enterType = getIntent().getStringExtra("enter_type");
            }
        }
        // The entry flags and row position are read on both launch paths.
        from24Active = getIntent().getBooleanExtra("enter_from_24_active", false);
        fromTotalActive = getIntent().getBooleanExtra("enter_from_total_active", false);
        activePosition = getIntent().getIntExtra("active_position", -1);
        fromZanActive = getIntent().getBooleanExtra("enter_from_zan_active", false);
        myUid = UserManager.getInstance().getUid();

        if (StringUtil.isEmpty(uid)) {
            uid = "0";
        }

        // The spacer is sized to the status bar height. The cast requires topSpace's parent to be
        // a LinearLayout.
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
        topParams.height = StatusBarUtils.getStatusBarHeight(this);
        topSpace.setLayoutParams(topParams);
        this.uid = uid;
        layoutManager = new VirtualLayoutManager(this);
        headerAdapter = new UserHeaderDelegateAdapter(this, rv_header.getRecycledViewPool(), layoutManager, scrollableLayout, false);
        // Change animations run with zero duration, so repeated setData calls redraw the header
        // without cross-fades.
        if (rv_header.getItemAnimator() != null) {
            rv_header.getItemAnimator().setChangeDuration(0);
        }

        rv_header.addItemDecoration(new ModuleDivider(mContext, headerAdapter.getAdapters()));
        rv_header.setLayoutManager(layoutManager);
        rv_header.setAdapter(headerAdapter);
        // userId still holds its default 0 here, because it is set only when getData succeeds;
        // getData sets the panel's visibility again after loading.
        if (myUid == userId) {
            activeView.setVisibility(View.GONE);
        } else {
            updateActiveView();
        }

        loadingDialog = LoadingDialogFactory.create(mContext);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Besides the popup, this creates followDialog, which follow, changeFollow and removeFans
        // show.
        initUnfollowPopup();
        setUniversalTitle(tv_title_username);
    }

    private void setListener() {
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {

                // A follow made while scrolled down is pushed into the header only once the page
                // is back within 300 px of the top.
                if (currentY < 300 && tabScrollPending) {
                    tabScrollPending = false;
                    headerAdapter.updateFollowState(followState);
                }

                if (isUser == 1) {
                    // Personal pages fade the bar in with scroll progress: currentY 150 of maxY
                    // 300 gives ratio 0.5, a half-opaque white background and title.
                    float ratio = (float) currentY / maxY;
                    rl_title.setBackgroundColor(ColorBlender.INSTANCE.blendAlpha(ContextCompat.getColor(mContext, R.color.white), ratio));
                    updateTitleAlpha(ratio);
                    // Only at full collapse (ratio exactly 1) does the bar switch to dark status
                    // text, show the small avatar, the follow or chat button and the divider, and
                    // use dark icons.
                    if (ratio == 1f) {
                        StatusBarUtils.setDarkText(PersonHomeActivity.this);
                        ivTopAvatar.setVisibility(View.VISIBLE);
                        try {
                            // The button stays hidden on one's own page and for logged-off
                            // accounts; a missing homeData is caught and leaves the button
                            // untouched.
                            if (myUid == userId || homeData.getExt().getIs_logoff() != 0) {
                                btTopFollow.setVisibility(View.GONE);
                            } else {
                                // followState 0 shows the follow label, any other value the chat
                                // label; onClick depends on these exact texts.
                                if (followState == 0) {
                                    btTopFollow.setText("关注");
                                    btTopFollow.setBgColor(Color.parseColor("#4B8DFF"));
                                } else {
                                    btTopFollow.setText("聊天");
                                    btTopFollow.setBgColor(Color.parseColor("#FF7154"));
                                }
                                btTopFollow.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        divider_bottom.setVisibility(View.VISIBLE);
                        updateBackIcons(0);
                    } else {
                        StatusBarUtils.setLightText(PersonHomeActivity.this);
                        ivTopAvatar.setVisibility(View.GONE);
                        btTopFollow.setVisibility(View.GONE);
                        divider_bottom.setVisibility(View.GONE);
                        updateBackIcons(1);
                    }
                } else {
                    // Other pages fade only the title over the first 200 px: currentY 100 gives
                    // ratio 0.5. Past 200, the last ratio set stays.
                    if(currentY<=200) {
                        float ratio = currentY / 200f;
                        updateTitleAlpha(ratio);
                    }
                }
            }
        });
    }

    /**
     * 关注
     */
    public final void follow() {
        // Requires login and is refused when inHerBlacklist is 1; otherwise it labels the spinner
        // and sends changeFollow(1).
        if (UserManager.getInstance().isLogin()) {
            if (inHerBlacklist == 1) {
                Toast.makeText(mContext, "对方拒绝了你的关注", Toast.LENGTH_LONG).show();
            } else {
                followDialog.setMessage("正在关注...");
                changeFollow(1);
            }
        } else {
            goLogin();
        }
    }

    /**
     * 改变关注
     *
     * @param type 0取消关注 1关注
     */
    public final void changeFollow(final int type) {
        // type 1 follows and 0 unfollows. The top button stays disabled until onAfter; the spinner
        // is dismissed and reshown, so a dialog already open restarts with the new message.
        btTopFollow.setEnabled(false);
        if (followDialog != null) {
            if (followDialog.isShowing()) {
                followDialog.dismiss();
            }
            followDialog.show();
        }

        RetrofitManager.getInstance().create(AccountApi.class).followUser(userId + "", type).enqueue(new ApiCallback<BaseEntity<String>>() {
            // Per-request flag: onAfter updates the fan count only when this request returned ret
            // 0.
            private boolean followSucceeded = false;

            @Override
            public void onSuc(BaseEntity<String> entity) {

                // State, the share dialog and the events change only on ret 0. Other rets and
                // failures just reach onAfter.
                if (entity.getRet() == 0) {
                    if (null != shareDialog) {
                        shareDialog.setFollowed(type == 1);
                    }
                    followState = type;
                    followSucceeded = true;
                    tabScrollPending = true;
                    // Broadcasts the result to other screens. This activity's own onEvent handler
                    // also receives it and acts only if needUpdate is set.
                    MyApplication.getBus().post(new FollowResultEvent(String.valueOf(userId), type, false));
                    if (fromZanActive) {
                        ZanActiveFollowEvent zanFollowEvent = new ZanActiveFollowEvent();
                        zanFollowEvent.setPosition(activePosition);
                        zanFollowEvent.setFollowType(type);
                        zanFollowEvent.setFromZanActive(fromZanActive);
                        zanFollowEvent.setBeFollowed(isBeFollowed);
                        zanFollowEvent.setPrivacyHowLong(privacyHowLong);
                        zanFollowEvent.setPrivacyWho(privacyWho);
                        MyApplication.getBus().post(zanFollowEvent);
                    } else if (from24Active || fromTotalActive) {
                        ActiveListFollowEvent listFollowEvent = new ActiveListFollowEvent();
                        listFollowEvent.setPosition(activePosition);
                        listFollowEvent.setFrom24Active(from24Active);
                        listFollowEvent.setFromTotalActive(fromTotalActive);
                        listFollowEvent.setFollowType(type);
                        listFollowEvent.setBeFollowed(isBeFollowed);
                        listFollowEvent.setPrivacyHowLong(privacyHowLong);
                        listFollowEvent.setPrivacyWho(privacyWho);
                        MyApplication.getBus().post(listFollowEvent);
                    }

                    // A follow switches the button to the chat label and asks MainTabJumper for
                    // tab 2. An unfollow leaves the label, which the scroll listener resets on the
                    // next full collapse.
                    if (type == 1) {
                        //关注了则显示聊天
                        btTopFollow.setText("聊天");
                        btTopFollow.setBgColor(Color.parseColor("#FF7154"));
                        MainTabJumper.INSTANCE.jumpToTab(mContext, 2);
                    }
                    MyApplication.getBus().post(new FollowStatusEvent(userId, type));
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int ret) {
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int errorCode) {
            }

            @Override
            public void onAfter() {
                btTopFollow.setEnabled(true);
                if (null != followDialog && followDialog.isShowing()) {
                    followDialog.dismiss();
                }
                if (!followSucceeded) {
                    return;
                }
                // Same fan count arithmetic as in onEvent(FollowResultEvent), e.g. "12" becomes
                // "13" after a follow; is_followed is not changed here. Failures are caught and
                // leave the header unchanged.
                try {
                    //修改关注完之后的粉丝数
                    List<ModuleItemEntity> topList = homeData.getTop();
                    ModuleItemEntity headInfoFlowEntity = homeData.getTop().get(0);
                    PersonHeadItemEntity headItemEntity = getInfoFlowEntity(headInfoFlowEntity.getData(), PersonHeadItemEntity.class);
                    int fans = Integer.parseInt(headItemEntity.getFans());
                    headItemEntity.setFans(type == 0 ? (fans - 1) + "" : (fans + 1) + "");
                    headInfoFlowEntity.setData(JSON.parse(JSON.toJSONString(headItemEntity)));
                    topList.set(0, headInfoFlowEntity);
                    homeData.setTop(topList);
                    headerAdapter.setData(homeData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void initUnfollowPopup() {
        // The follow spinner is created once; repeated calls rebuild only the popup.
        if (followDialog == null) {
            followDialog = LoadingDialogFactory.create(mContext);
            followDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        unfollowView = LayoutInflater.from(mContext).inflate(R.layout.item_unfollow_user, null);
        // The fourth argument makes the popup focusable. The transparent background drawable lets
        // a touch outside dismiss it.
        unfollowPopup = new PopupWindow(unfollowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        unfollowPopup.setContentView(unfollowView);
        unfollowPopup.setTouchable(true);
        ColorDrawable background = new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent));
        unfollowPopup.setBackgroundDrawable(background);
        unfollowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the popup content unfollows after a login check; the popup is dismissed
                // before the request starts.
                if (UserManager.getInstance().isLogin()) {
                    followDialog.setMessage("正在取消关注...");
                    unfollowPopup.dismiss();
                    changeFollow(0);
                } else {
                    goLogin();
                }
            }
        });
    }

    /**
     * Reads say_hi from the remote config's global icon chat settings. It returns 0 when any level
     * is null or reading throws, so only an explicit 1 enables say-hi.
     */
    public int getSayHi(Context context) {
        try {
            int sayHi = 0;
            Global_icon globalIcon = ConfigProvider.getInstance(context).getConfig().getOther_setting().getGlobal_icon();
            if (globalIcon != null) {
                Chat hiConfig = globalIcon.getChat();
                if (hiConfig != null) {
                    sayHi = hiConfig.getSay_hi();
                }
            }
            return sayHi;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final void updateActiveView() {
        // The panel is hidden only when say-hi is off and gifts are hidden; either feature alone
        // keeps it visible.
        if (getSayHi(mContext) != 1 && AppSettings.getInstance().getGiftHidden() == 1) {
            activeView.setVisibility(View.GONE);
        } else {
            activeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isReload false (first load) builds the tabs; true (album result, gift success) refreshes the
     * header and state but keeps the existing tabs.
     */
    private void getData(final boolean isReload) {
        mLoadingView.beginLoading();
        RetrofitManager.getInstance().create(AccountApi.class).getUserHomeData(uid + "").enqueue(new ApiCallback<BaseEntity<CompanyActivityEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<CompanyActivityEntity.DataEntity> entity) {
                if (entity.getData() != null) {
                    homeData = entity.getData();
                    CompanyActivityEntity.ExtItemEntity extEntity = entity.getData().getExt();
                    try {
                        // userId and hxId come from ext.user; a null hx_id is stored as "". Errors
                        // here are logged and loading continues.
                        if (extEntity.getUser() != null) {
                            CompanyActivityEntity.ExtItemEntity.UserInfo userEntity = extEntity.getUser();
                            userId = userEntity.getUser_id();
                            hxId = (userEntity.getHx_id() == null) ? "" : userEntity.getHx_id();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Personal pages: header data first, then bindUserInfo fills tabs and state,
                    // updateContentVisibility builds tabs from them, and the title bar is styled
                    // by the isUser just read.
                    if (entity.getData().getExt().getIs_user() == 1) {
                        headerAdapter.setData(entity.getData());
                        bindUserInfo(extEntity);

                        updateContentVisibility(entity.getData(), isReload);

                        updateTitleBar(isUser);

                        // Avatar and VIP flag come from the first top module's user, which must
                        // exist for this branch.
                        List<ModuleItemEntity> headList = homeData.getTop();
                        ModuleItemEntity headInfoFlowEntity = headList.get(0);
                        PersonHeadItemEntity headItemEntity = getInfoFlowEntity(headInfoFlowEntity.getData(), PersonHeadItemEntity.class);
                        avatarUrl = headItemEntity.getUser().getAvatar();
                        // is_vip is stored in isVip and passed to the greeting dialog.
                        isVip = headItemEntity.getUser().getIs_vip() == 1;
                        try {
                            ImageLoader.INSTANCE.loadImage(ivTopAvatar, avatarUrl, ImageOptions.Companion.builder().placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).build());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Gender 0 or one's own page hides the action panel; gender 1 uses the boy
                        // icon and any other value the girl icon. This overrides the visibility
                        // set by updateContentVisibility just before.
                        if (headItemEntity.getUser().getGender() == 0 || myUid == userId) {
                            activeView.setVisibility(View.GONE);
                        } else {
                            activeView.setVisibility(View.VISIBLE);
                            if (headItemEntity.getUser().getGender() == 1) {
                                ivActive.setImageResource(R.mipmap.ic_active_boy);
                            } else {
                                ivActive.setImageResource(R.mipmap.ic_active_girl);
                            }
                        }

                    } else {
                        // Other page types show the share URL in a web fragment inside
                        // fl_shop_container instead of the native header and tabs.
                        flShopContainer.setVisibility(View.VISIBLE);

                        SystemWebViewFragment fragment = SystemWebViewFragment.newInstance(entity.getData().getExt().getShare().getUrl(),"",  true);
                        loadRootFragment(R.id.fl_shop_container, fragment);
                    }
                    try {
                        // A logged-off account hides the action panel on both page types.
                        int isLogoff = entity.getData().getExt().getIs_logoff();
                        if (isLogoff == 1) {
                            activeView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mLoadingView.dismissLoadingView();
                } else {
                    // A response without data shows the empty state.
                    mLoadingView.showEmpty();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<CompanyActivityEntity.DataEntity> entity, int ret) {
                if (mLoadingView != null) {
                    // 10006 时仍返回用户基本信息，显示占位页并保留分享入口
                    if (10006 == ret && entity.getData() != null) {
                        // The placeholder page still needs these fields for sharing, and isUser is
                        // forced to 1 so share() treats the page as personal.
                        isUser = 1;
                        int isFollow = entity.getData().getIs_follow();
                        inBlacklist = entity.getData().getIn_blacklist();
                        userId = entity.getData().getUser_id();
                        username = entity.getData().getUsername();
                        isBeFollowed = entity.getData().getIs_be_followed();
                        mLoadingView.showUnavailableUser(userId + "", (isFollow == 1), false, true, entity.getText());
                        mLoadingView.setOnBackClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        mLoadingView.getShareIv().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sharing from the placeholder builds a share bean whose URL and
                                // direct link are the profile path under HostConfig.BASE_URL plus
                                // userId. It sets shareEnabled false and falls back to the numeric
                                // value of uid when userId is 0.
                                shareInfo = new CompanyActivityEntity.ExtItemEntity.ShareBean();
                                String url = HostConfig.BASE_URL + "wap-view/homepage/profile/" + userId;
                                shareInfo.setDirect(url);
                                shareInfo.setUrl(url);
                                shareEnabled = false;
                                if (userId == 0) {
                                    userId = Integer.parseInt(uid);
                                }
                                share();
                            }
                        });
                    } else {
                        mLoadingView.showMessage(false, entity.getText());
                    }
                    // In every non-success case, a tap on the failed view closes the activity.
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, 0);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<CompanyActivityEntity.DataEntity>> call, Throwable t, int errorCode) {
                if (mLoadingView != null) {
                    // Network failures show the failed state with the error code; tapping it
                    // closes the activity.
                    mLoadingView.showFailed(false, errorCode);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, 0);
                }
            }

            @Override
            public void onAfter() {
            }
        });
    }

    public final void updateContentVisibility(CompanyActivityEntity.DataEntity homeData, boolean reLoadTab) {
        // Finds the first head module of type 140 and parses it as the no-content entity; later
        // modules of that type are ignored.
        List<ModuleItemEntity> headList = homeData.getHead();
        NoDataEntity noDataEntity = null;

        if (headList != null && headList.size() > 0) {
            for (int i = 0; i < headList.size(); i++) {
                ModuleItemEntity moduleItemEntity = headList.get(i);
                if (moduleItemEntity.getType() == 140) {
                    noDataEntity = getInfoFlowEntity(moduleItemEntity.getData(), NoDataEntity.class);
                    break;
                }
            }
        }

        // Runs only on the first load. With tabs, it shows the pager and builds the tabs. Without
        // tabs, it shows the blacklist/no-data area and turns off scrolling, so a later reload
        // never rebuilds this part.
        if(!reLoadTab){
            if (tabs != null && tabs.size() > 0) {
                mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                ll_blacklist.setVisibility(View.GONE);
                if (myUid == userId) {
                    activeView.setVisibility(View.GONE);
                } else {
                    updateActiveView();
                }
                initTabs();
            } else {
                mPagerSlidingTabStrip.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                ll_blacklist.setVisibility(View.VISIBLE);
                // With a no-data entity, the image comes from NoDataEntity.getImg for its type and
                // the text from the entity; without one, the action panel is hidden.
                if (noDataEntity != null) {
                    updateActiveView();
                    iv_black_msg.setImageResource(NoDataEntity.getImg(noDataEntity.getType()));
                    tv_black_msg.setText(noDataEntity.getText());
                } else {
                    activeView.setVisibility(View.GONE);
                }
                scrollableLayout.setCanScroll(false);
            }
        }
    }

    @Override
    public void setAppTheme() {
    }

    private void getHiData() {
        // The spinner is created once and reused for every greeting request.
        if (null == hiLoadingDialog) {
            hiLoadingDialog = LoadingDialogFactory.create(PersonHomeActivity.this);
            hiLoadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            hiLoadingDialog.setMessage("正在加载中...");
        }
        if (null != hiLoadingDialog) {
            hiLoadingDialog.show();
        }

        RetrofitManager.getInstance().create(PaiApi.class).getGreetList(userId).enqueue(new ApiCallback<BaseEntity<List<PaiHiEntity.PaiHiData>>>() {
            @Override
            public void onSuc(BaseEntity<List<PaiHiEntity.PaiHiData>> entity) {
                // An empty or missing list shows the server text. Otherwise the dialog, created
                // once with this instance's tag, lists the greetings with the target's avatar,
                // name and VIP flag.
                if (entity.getData() == null || entity.getData().size() <= 0) {
                    Toast.makeText(mContext, "" + entity.getText(), Toast.LENGTH_SHORT).show();
                } else {
                    if (sayHiDialog == null) {
                        sayHiDialog = new SayHiDialog(mContext, TAG + PersonHomeActivity.this.hashCode());
                    }
                    sayHiDialog.showGreetings(userId, entity.getData(), avatar, username, isVip);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<PaiHiEntity.PaiHiData>> entity, int ret) {
                // No ret code currently changes anything; onAfter closes the spinner in every
                // case.
                switch (ret) {
                    case 1560:
                        break;
                    case 1561:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> call, Throwable t, int errorCode) {
            }

            @Override
            public void onAfter() {
                if (null != hiLoadingDialog && hiLoadingDialog.isShowing()) {
                    hiLoadingDialog.dismiss();
                }
            }
        });
    }

    public void onEvent(GreetResultEvent event) {
        // Forwards a greeting result to the header adapter.
        headerAdapter.setGreetResult(event.getResult());
    }

    public void onEvent(GiftResultEvent event) {
        // Only a successful gift (isSuccess 1) reloads the page, without rebuilding tabs.
        if (event.getIsSuccess() == 1) {
            getData(true);
        }
    }

    public void onEvent(RemarkNameEvent event) {
        // The new name replaces the title text and the header's displayed name; remarkName is
        // unchanged.
        tv_title_username.setText(event.getName());
        headerAdapter.setUserName(event.getName());
    }

    public void onEvent(PaiGreetEvent event) {
        LogUtils.e(TAG, "PaiGreetEvent");
        // Handles only events tagged for this instance's dialog, so other open profile pages do
        // not send the same greeting.
        if (event.getTag().equals(TAG + hashCode())) {
            sendPaiGreet(event.getUid(), event.getNotifytext_id());
        }
    }


    // 将模块数据解析为指定实体，数据不是 JSONObject 时返回 null
    private <T> T getInfoFlowEntity(Object data, Class<T> tClass) {
        try {

            // Serialising the parsed JSONObject and parsing it into tClass converts the generic
            // module data into the typed entity.
            return JSON.parseObject(((JSONObject) data).toJSONString(), tClass);
        } catch (ClassCastException e) {
            return null;
        }
    }

    public void onEvent(final BakNameEvent event) {
        // Stores the new remark name, so later share() and updateTitleAlpha calls use it, and
        // shows it in the same full-width parentheses.
        remarkName = event.getRemarkName();
        if (!StringUtil.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setVisibility(View.GONE);
            tv_title_bakname.setText("");
        }
        headerAdapter.setRemarkName(remarkName);
    }

    public void onEvent(final UserRelationEvent event) {
        // Forwards relation changes for the given user id to the header.
        headerAdapter.updateRelation(event.getUserId(),event.getRelationType());
    }

    public void onEvent(final FansRemovedEvent event) {
        // Lets the header adapter react to a fans removal.
        headerAdapter.onFansRemoved();
    }

    /**
     * Removes the viewed user from the viewer's fans, sending the viewer uid, the value 2 and the
     * target userId. The follow spinner shows while the request runs, if it exists.
     */
    public final void removeFans() {
        if (followDialog != null) {
            if (followDialog.isShowing()) {
                followDialog.dismiss();
            }
            followDialog.setMessage("正在移除粉丝...");
            followDialog.show();
        }

        RetrofitManager.getInstance().create(AccountApi.class).removeFans(UserManager.getInstance().getUid() + "", 2, userId).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> entity) {
                // Success shows a toast and posts UpdateMyFollowEvent so follow lists elsewhere
                // can refresh.
                Toast.makeText(mContext, "移除粉丝成功", Toast.LENGTH_SHORT).show();
                MyApplication.getBus().post(new UpdateMyFollowEvent());
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int ret) {
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int errorCode) {
            }

            @Override
            public void onAfter() {
                // onAfter dismisses the spinner after every outcome.
                if (followDialog.isShowing()) {
                    followDialog.dismiss();
                }
            }
        });
    }

}
