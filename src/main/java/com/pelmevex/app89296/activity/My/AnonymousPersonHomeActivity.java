/*
 * Shows a person home page whose content always comes from a fixed JSON payload: a profile with no
 * user object, no tabs and one privacy-notice head module. The header RecyclerView is filled from
 * that payload, which leaves the tab pager hidden and the notice panel shown. init(Bundle) binds
 * views, then init() reads intent extras and builds the header adapter, then getData() fills the
 * screen, and only then is the scroll listener attached. Fields written by applyExtInfo (userType,
 * username, tabs, shareBean, blacklist flags) are read later by the title-bar, share, blacklist,
 * chat and gift handlers. Event-bus handlers re-run getData or rebuild the pager when other
 * screens report changes.
 */
package com.pelmevex.app89296.activity.My;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import com.pelmevex.app89296.fragment.person.AlbumFragment;
import com.pelmevex.app89296.fragment.person.BlendFragment;
import com.pelmevex.app89296.fragment.person.DataListFragment;
import com.pelmevex.app89296.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app89296.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app89296.wedgit.dialog.SayHiDialog;
import com.pelmevex.app89296.wedgit.dialog.ShareDialog;
import com.qianfan.qfim.core.ImMessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.NoDataEntity;
import com.qianfanyun.base.entity.PrivacyEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.pelmevex.app89296.api.ApiRequest;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.pelmevex.app89296.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollHelper;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.qianfanyun.base.wedgit.share.ShareDialogListener;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Chat;
import com.qianfanyun.skinlibrary.bean.config.Global_icon;
import com.wangjing.utilslibrary.ColorBlender;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtil;

import com.pelmevex.app89296.wedgit.ConfirmDialog;
import dialog.LoadingDialogFactory;

import java.util.ArrayList;
import java.util.List;

import account.UserManager;

import im.ImSender;

import statusbar.StatusBarUtils;

import callback.ApiCallback;

import blacklist.BlacklistApi;

import api.PaiApi;

import network.RetrofitManager;

import retrofit2.Call;

import events.FansRemovedEvent;
import event.PersonHomeRefreshEvent;
import events.RemarkNameEvent;

import remark.BakNameEvent;

/**
 * Registered on MyApplication's bus while it is alive; the onEvent methods below are called from
 * there. Most fields are public and default to 0, -1 or empty until getData runs.
 */
public class AnonymousPersonHomeActivity extends BaseActivity {
    /**
     * onActivityResult reloads the page only for this request code with RESULT_OK.
     */
    public static final int REQUEST_ALBUM_CODE = 1000;
    public static final int REQUEST_CODE_LIST = 291;
    public static final String USER_ID = "uid";
    public static final String BLACK_LIST_KEY = "BLACK_LIST";
    /**
     * Holds PersonHomeActivity's simple name, not this class's; onEvent(PaiGreetEvent) acts only
     * on events whose tag equals this value.
     */
    public static final String TAG = PersonHomeActivity.class.getSimpleName();
    public UserHeaderDelegateAdapter headerAdapter;
    public VirtualLayoutManager layoutManager;
    public CompanyActivityEntity.DataEntity dataEntity;
    public List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs = new ArrayList<>();

    @BindView(R.id.tabs)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.tv_title_bakname)
    TextView tv_title_bakname;
    @BindView(R.id.tv_title_username)
    TextView tv_title_username;
    @BindView(R.id.icon_arrow_left)
    ImageView icon_arrow_left;
    @BindView(R.id.icon_more)
    ImageView icon_more;

    public CompanyActivityPagerAdapter pagerAdapter;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.rl_title)
    LinearLayout rl_title;
    @BindView(R.id.rv_header)
    RecyclerView rv_header;
    @BindView(R.id.view_active_company)
    LinearLayout ll_sayhi;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;

    /**
     * 0 or 1 flags from the ext block, where 1 means the matching state is on.
     */
    public boolean headerLoaded = false;
    public String username;//用户名
    public String hxId;
    public String avatarUrl;
    public int userId;//用户id
    public String remarkName;//备注
    public int gender;//性别
    /**
     * Filled by the blacklist request's outcome callbacks and shown by its onAfter, so it holds
     * the message of the latest finished request.
     */
    public String toastMessage = "";
    public String actionText = "";
    public int inBlacklist, inHerBlacklist = 0;//0代表不在黑名单 1代表在

    public ProgressDialog progressDialog;
    public ProgressDialog progressDialog2;
    public ProgressDialog loadingDialog;
    public SayHiDialog paiGreetDialog;
    public BlacklistApi blacklistApi;
    public ApiRequest<ResultUserCheckRelationEntity> checkRelationRequest;
    public ShareDialog shareDialog;
    public ConfirmDialog blackListDialog;

    @BindView(R.id.cl_root)
    RelativeLayout cl_root;
    public int userType;

    @BindView(R.id.divider_bottom)
    View divider_bottom;


    /**
     * Set only by onActivityResult; once true, applyHeadModules leaves the tab pager and notice
     * panel as they are.
     */
    public boolean needsRefresh = false;//是否需要刷新


    public int isFollow;// 是否关注
    public int isBeFollowed;
    public int isServiceAccount;
    public int loginUid;

    public boolean hasPendingState = false;

    public GiftDialog giftDialog;

    public PopupWindow popupWindow;// 弹出列表
    public View anchorView;// 锚
    public boolean from24Active = false; //是否从24小时活动进入
    public boolean fromTotalActive = false;
    public boolean fromZanActive = false;
    public int activePosition = -1;
    /**
     * Privacy values copied from home_page_privacy and passed to the album tab fragment; -1 means
     * the ext data has not been applied yet.
     */
    public int listWho = -1;
    public int listHowLong = -1;
    public CompanyActivityEntity.ExtItemEntity.ShareBean shareBean;
    @BindView(R.id.fl_shop_container)
    FrameLayout flShopContainer;
    public int isJoinMeet;
    public String enterSource;// 从什么地方进入
    /**
     * Index of the last type-3 tab found by setupViewPager; it is never reset, so after a rebuild
     * it can still hold an index from an earlier tab list.
     */
    public int dataListTabIndex = -1;
    public String hintText = "";

    @BindView(R.id.space_company)
    View topSpace;
    @BindView(R.id.tv_black_msg)
    TextView tv_black_msg;
    @BindView(R.id.iv_black_msg)
    ImageView iv_black_msg;
    @BindView(R.id.ll_blacklist)
    LinearLayout ll_blacklist;
    public String intentAvatar = "";


    /**
     * Builds the page from a fixed JSON literal, not from a request. In that payload ext.user is
     * null, is_user is 1, tabs is empty, share is null and head holds one type-140 module with a
     * privacy notice, so the is_user branch runs and applyHeadModules shows the notice instead of
     * tabs.
     */
    private void getData() {
        // getData() unwraps the outer envelope (ret, text, affair) so only the inner data object
        // is kept in dataEntity.
        dataEntity = JSON.parseObject("{\"data\":{\"top\":[{\"data\":{\"user\":{\"uid\":0,\"user_id\":0,\"avatar\":\"用户头像\",\"is_avatar_verify\":0,\"gender\":0,\"is_vip\":0,\"badges\":[],\"username\":\"用户名\",\"signature\":\"\",\"is_followed\":-1,\"direct\":\"\",\"tags\":{\"is_join_meet\":0,\"groups\":[]}},\"remark_name\":\"\",\"fans\":0,\"follows\":0,\"hot\":0,\"cover\":1,\"attach\":null,\"ip_city\":\"IP归属地：未知\",\"title\":\"\",\"sub_title\":\"\",\"show_title\":0,\"items\":[],\"desc_status\":0,\"desc_content\":\"\",\"desc_direct\":\"\"},\"type\":134,\"line\":3}],\"head\":[{\"data\":{\"type\":404,\"text\":\"对方设置了隐私保护，\\n您无法查看他的信息\"},\"type\":140,\"line\":0}],\"feed\":[],\"ext\":{\"share\":null,\"wxMiniProgram\":null,\"tabs\":[],\"in_her_blacklist\":0,\"in_blacklist\":0,\"login_uid\":0,\"is_service_account\":0,\"is_follow\":0,\"is_be_followed\":0,\"home_page_privacy\":{\"user_list_who\":0,\"user_list_how_long\":0},\"is_user\":1,\"is_join_meet\":0,\"user\":null,\"remark_name\":\"\",\"store_type\":\"\",\"is_logoff\":0},\"cursor\":0,\"cursors\":\"0\"},\"ret\":0,\"text\":\"\",\"hasaffair\":0,\"expire_at\":0,\"affair\":null}", CompanyActivityEntity.class).getData();
        CompanyActivityEntity.ExtItemEntity ext = dataEntity.getExt();

        // User id and hx id are read only when ext carries a user object; with the fixed payload
        // it is null, so userId keeps its default 0.
        try {
            if (ext.getUser() != null) {
                CompanyActivityEntity.ExtItemEntity.UserInfo userInfo = ext.getUser();
                userId = userInfo.getUser_id();
                hxId = userInfo.getHx_id() == null ? "" : userInfo.getHx_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Order matters: applyExtInfo must set tabs, userType and the blacklist flags before
        // applyHeadModules picks between pager and notice, and setTitleBarMode then uses the
        // userType just set.
        if (dataEntity.getExt().getIs_user() == 1) {
            headerAdapter.setData(dataEntity);
            applyExtInfo(ext);
            applyHeadModules(dataEntity);
            setTitleBarMode(userType);
        } else {
            // For accounts that are not users, the page is the share URL loaded into a web
            // fragment in fl_shop_container.
            flShopContainer.setVisibility(View.VISIBLE);
            loadRootFragment(R.id.fl_shop_container, SystemWebViewFragment.newInstance(dataEntity.getExt().getShare().getUrl(), "", true));
        }

        // A logged-off account (is_logoff 1) also hides the greeting bar; init already hid it, so
        // this only matters if something else showed it again.
        try {
            if (dataEntity.getExt().getIs_logoff() == 1) {
                ll_sayhi.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The header gets the name and avatar from the launching intent, because the payload
        // itself has no user object; this runs on every reload.
        headerAdapter.setUsername(username);
        headerAdapter.setAvatar(intentAvatar);
        headerAdapter.notifyHeaderChanged();

    }

    /**
     * Converts a module's raw data into the given type by turning it back into JSON text and
     * parsing that. A payload that is not a fastjson JSONObject gives null instead of throwing.
     */
    private <T> T getInfoFlowEntity(Object data, Class<T> clazz) {
        try {
            return JSON.parseObject(((JSONObject) data).toJSONString(), clazz);
        } catch (ClassCastException e) {
            return null;
        }
    }


    /**
     * Links the scroll offset to the title bar; it is attached after getData, so userType already
     * holds the loaded value when the first scroll event arrives.
     */
    private void setListener() {
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int y, int duration) {
                float progress;
                // Example for a user page: y = 100 with duration = 200 gives progress 0.5, so the
                // bar is half-opaque white and the title half-visible. Only at exactly 1.0 does
                // the divider show and the icons turn grey; below that they stay white.
                if (userType == 1) {
                    progress = (float) y / duration;
                    rl_title.setBackgroundColor(ColorBlender.INSTANCE.applyAlpha(ContextCompat.getColor(mContext, R.color.white), progress));
                    updateTitleColors(progress);
                    if (progress == 1.0F) {
                        divider_bottom.setVisibility(View.VISIBLE);
                        applyIconTheme(0);
                    } else {
                        divider_bottom.setVisibility(View.GONE);
                        applyIconTheme(1);
                    }
                } else {
                    // Other pages fade only the title text over the first 200 px: y = 50 gives
                    // alpha 0.25. Past 200 the last value is kept.
                    if (y <= 200) {
                        updateTitleColors(y / 200.0F);
                    }
                }
            }
        });


    }

    /**
     * Adds (op 0) or removes (op 1) targetId from the blacklist through BlacklistApi, which is
     * created on first use. It needs progressDialog, which init() creates.
     */
    public final void updateBlacklist(int op, String targetId) {
        if (blacklistApi == null) {
            blacklistApi = new BlacklistApi();
        }

        // op 1 removes the user from the blacklist and op 0 adds them. Any other value keeps the
        // previous actionText and dialog message.
        if (op == 1) {
            actionText = "移出黑名单";
            progressDialog.setMessage("正在移出黑名单...");
        } else if (op == 0) {
            actionText = "拉进黑名单";
            progressDialog.setMessage("正在加入黑名单...");
        }
        // rl_share stays unclickable while the request runs, so the share panel cannot start a
        // second blacklist change at the same time.
        rl_share.setClickable(false);
        progressDialog.show();
        // The op is sent as a string, e.g. 1 becomes "1".
        blacklistApi.updateBlacklist(op + "", targetId, new ApiCallback<BaseEntity<Void>>() {

            @Override
            public void onAfter() {
                // The outcome callbacks only set toastMessage; this one dismisses the dialog,
                // re-enables rl_share and shows the stored text. The null checks cover a callback
                // that arrives after the views are gone.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (rl_share != null) {
                    rl_share.setClickable(true);
                }
                Toast.makeText(mContext, toastMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> apiResponseCall, Throwable th, int httpCode) {
                toastMessage = "" + mContext.getString(R.string.http_request_failed);
            }

            @Override
            public void onOtherRet(BaseEntity<Void> baseEntity, int ret) {
                toastMessage = "" + baseEntity.getText();
            }

            @Override
            public void onSuc(BaseEntity<Void> objectBaseEntity) {
                // The text is built from actionText, e.g. "移出黑名单" plus "成功" after a removal.
                try {
                    if (op == 0 && shareDialog != null) {
                        shareDialog.setBlacklistState(false);
                    }
                    toastMessage = actionText + "成功";
                } catch (Exception e) {
                    toastMessage = actionText + "失败";
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.rl_finish, R.id.rl_share})
    public void onClick(View v) {
        // Bound through ButterKnife: rl_share opens the share panel and rl_finish acts as the back
        // key.
        switch (v.getId()) {
            case R.id.rl_share://分享
                share();
                break;
            case R.id.rl_finish://点击返回
                onBackPressed();
                break;
        }
    }

    //打开个人资料
    public final void openPersonInfo() {
        // Logged-in viewers who joined meet (isJoinMeet 1) open the editor with type 3; other
        // logged-in viewers open the detail page; anyone else is sent to login.
        if (UserManager.getInstance().isLogin()) {
            if (isJoinMeet == 1) {
                Intent intent = new Intent(mContext, EditPersonInfoActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, PersonDetailActivity.class);
                startActivity(intent);
            }
        } else {
            gotoLogin();
        }

    }

    /**
     * Fills and shows the share dialog from shareBean. With the fixed payload share is null, so
     * this only shows the loading toast and returns; rl_share is also hidden in init.
     */
    public final void share() {
        if (shareBean == null) {
            Toast.makeText(mContext, "数据加载中", Toast.LENGTH_SHORT).show();
            return;
        }
        String title = shareBean.getTitle();
        // An empty share title falls back to "<username>的个人主页…" for users (userType 1) and
        // "<username>的企业主页…" for others; an empty content falls back to a string resource.
        if (StringUtil.isEmpty(title)) {
            if (userType == 1) {
                title = username + "的个人主页，快来关注吧";
            } else {
                title = username + "的企业主页，快来关注吧";
            }
        }
        String content = shareBean.getContent();
        if (StringUtil.isEmpty(content)) {
            content = getString(R.string.share_default_content);
        }
        String url = shareBean.getUrl();
        String pic = shareBean.getPic();

        // 分享参数初始化
        if (shareDialog == null) {
            // Built once and then reused, so the report, unfollow and blacklist options are fixed
            // by the uid, isFollow and loginUid values from the first share. Report and unfollow
            // are hidden on the viewer's own page; unfollow also needs isFollow == 1.
            shareDialog = new ShareDialog.ShareDialogBuilder(mContext, 2)
                    .setShowReport(UserManager.getInstance().getUid() != userId)
                    .setShowUnfollow(UserManager.getInstance().getUid() != userId && isFollow == 1)
                    .setShowBlacklist(userId != loginUid)
                    .build();
        }

        // The share entity and the local entity both carry userId as a string. The report type is
        // 1 for user pages and 2 for others, and the local entity marks the user as blacklisted
        // when inBlacklist == 1.
        ShareEntity shareEntity = new ShareEntity(String.valueOf(userId), title, url, content, pic, 2, 0, 0, 1, shareBean.getDirect());
        shareEntity.setUserName(username);
        shareEntity.setUserAvatar(avatarUrl);
        shareEntity.setIsUser(userType);

        LocalShareEntity entity = new LocalShareEntity(url, 2, String.valueOf(userId), inBlacklist == 1, remarkName, username, null);
        entity.setReportBelongId(userId);
        if (userType == 1) {
            entity.setReportType(1);
        } else {
            entity.setReportType(2);
        }
        entity.setReportUid(userId);
        shareDialog.setShareData(shareEntity, entity, null);
        // The listener is replaced on every share() call, so it always uses the current userId and
        // username.
        shareDialog.setShareDialogListener(new ShareDialogListener() {
            @Override
            public void onAddBlacklist() { //点击了拉黑
                super.onAddBlacklist();
                if (!UserManager.getInstance().isLogin()) {
                    gotoLogin();
                    return;
                }
                // The confirm dialog is created once. Its button listeners are set again on each
                // tap, and only the confirm button sends op 0.
                if (blackListDialog == null) {
                    blackListDialog = new ConfirmDialog(mContext);
                }
                blackListDialog.showInfo(username, "确定", "取消");
                blackListDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateBlacklist(0, String.valueOf(userId));
                        blackListDialog.dismiss();
                    }
                });
                blackListDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blackListDialog.dismiss();
                    }
                });
            }

            @Override
            public void onRemoveBlacklist() { //点击解除拉黑
                super.onRemoveBlacklist();
                if (!UserManager.getInstance().isLogin()) {
                    gotoLogin();
                    return;
                }
                // Removal needs no confirmation: a logged-in tap sends op 1 straight away.
                updateBlacklist(1, String.valueOf(userId));
            }
        });
    }


    //打开私聊
    public final void openChat() {
        // Extras: uid as a string (0 becomes "0"), nickname, and the avatar URL under
        // "headimagename". Logged-out viewers go to login instead.
        if (UserManager.getInstance().isLogin()) {
            Intent chatIntent = new Intent(mContext, ChatActivity.class);
            chatIntent.putExtra("uid", userId + "");
            chatIntent.putExtra("nickname", username);
            chatIntent.putExtra("headimagename", avatarUrl);
            startActivity(chatIntent);
        } else {
            gotoLogin();
        }

    }

    /**
     * Opens a gift dialog for this user with source type 4, using userId as both recipient and
     * target. The field is cleared right after showDialog, so each call builds a new GiftDialog.
     */
    public final void sendGift() {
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
            gotoLogin();
        }
    }


    /**
     * Starts LoginActivity from mContext with PERSON_HOME = 1.
     */
    private void gotoLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("PERSON_HOME", 1);
        mContext.startActivity(intent);
    }

    /**
     * Builds one fragment for each tab type: 1, 4 and 5 are BlendFragment with that type, 2 is the
     * album with the privacy and follow values, 3 is the data list, and 6 is a web fragment for
     * the tab URL. Other types add no fragment.
     */
    public final void setupViewPager() {
        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        final List<Fragment> fragments = new ArrayList<>();
        // Type-3 tabs also record their index so an "enter_jiayou" entry can open that tab first.
        for (int k = 0; k < tabs.size(); k++) {
            int type = tabs.get(k).getType();
            switch (type) {
                case 1:
                    fragments.add(BlendFragment.newInstance(userId, 1));
                    break;
                case 2:
                    fragments.add(AlbumFragment.newInstance(userId, listWho, listHowLong, isFollow, isBeFollowed));
                    break;
                case 3:
                    fragments.add(DataListFragment.newInstance(userId));
                    dataListTabIndex = k;
                    break;
                case 4:
                    fragments.add(BlendFragment.newInstance(userId, 4));
                    break;
                case 5:
                    fragments.add(BlendFragment.newInstance(userId, 5));
                    break;
                case 6:
                    fragments.add(SystemWebViewFragment.newInstance(tabs.get(k).getUrl(), "", false, true));
                    break;
            }
        }


        // The adapter gets the full tab list and the fragment list side by side; any tab type
        // outside 1–6 makes the fragment list shorter than the tab list.
        pagerAdapter = new CompanyActivityPagerAdapter(getSupportFragmentManager(), tabs, fragments);

        mViewPager.setAdapter(pagerAdapter);
        // Up to three pages on each side of the current one stay alive, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        // ScrollableLayout must know which page scrolls, so the first fragment, and later each
        // selected one, is cast to ScrollableContainer. A fragment that does not implement it
        // throws ClassCastException here.
        if (fragments.size() > 0) {
            scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollHelper.ScrollableContainer) fragments.get(0));
        }

        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollHelper.ScrollableContainer) fragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the first page is set up, so only the visible page changes; the first
        // fragment's scroll container stays set until the tab strip's listener fires.
        if ("enter_jiayou".equals(enterSource) && dataListTabIndex != -1) {
            mViewPager.setCurrentItem(dataListTabIndex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in init().
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: ButterKnife.bind must come before init() and getData(), which use the
        // bound views. setCanScroll(true) comes before getData so the no-tab path inside it can
        // turn scrolling off again.
        setContentView(R.layout.activity_anonymous_person);
        setSlideBack();
        ButterKnife.bind(this);

        init();
        scrollableLayout.setCanScroll(true);

        getData();

        setListener();
        // The share entry stays hidden whatever getData loaded.
        rl_share.setVisibility(View.GONE);
    }

    /**
     * Asks PaiApi to send a greeting to uid with the chosen text id. On success, a non-empty
     * message is also sent over IM. The success toast shows even when no message came back, and
     * failures are silent.
     */
    public final void sendGreeting(int uid, int notifyTextId) {
        RetrofitManager.getInstance().create(PaiApi.class).sendGreet(uid, notifyTextId, 0).enqueue(new ApiCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<PaiChatEntity.PaiChatData>> apiResponseCall, Throwable th, int httpCode) {

            }

            @Override
            public void onOtherRet(BaseEntity<PaiChatEntity.PaiChatData> baseEntity, int ret) {
            }

            @Override
            public void onSuc(BaseEntity<PaiChatEntity.PaiChatData> baseEntity) {
                final PaiChatEntity.PaiChatData data = baseEntity.getData();
                if (data != null && data.getMessage() != null && data.getMessage().length() > 0) {
                    ImSender.INSTANCE.sendGreet(data, new ImMessageSender.ImSendCallback() {
                        @Override
                        public void onError(QfMessage qfMessage, int code, String reason) {

                        }

                        @Override
                        public void onSuccess(QfMessage qfMessage) {

                        }
                    });
                }
                Toast.makeText(AnonymousPersonHomeActivity.this, "打招呼成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void onTabsReady() {

    }

    /**
     * Copies the ext block into fields. A null info changes nothing. home_page_privacy is read
     * without a null check, so the ext data must include it.
     */
    public final void applyExtInfo(CompanyActivityEntity.ExtItemEntity info) {
        if (info != null) {
            inHerBlacklist = info.getIn_her_blacklist();
            tabs = info.getTabs();
            isFollow = info.getIs_follow();
            isBeFollowed = info.getIs_be_followed();
            isServiceAccount = info.getIs_service_account();
            userType = info.getIs_user();
            // Name, avatar and remark are updated only when ext carries a user; otherwise username
            // keeps the intent value. Resetting the title to alpha 0 hides it until the page
            // scrolls.
            if (info.getUser() != null) {
                username = info.getUser().getUsername();
                avatarUrl = info.getUser().getAvatar();
                remarkName = info.getRemark_name();

                tv_title_username.setText(username);
                updateTitleColors(0.0f);
            }
            isJoinMeet = info.getIs_join_meet();
            PrivacyEntity home_page_privacy = info.getHome_page_privacy();
            listHowLong = home_page_privacy.getUser_list_how_long();
            listWho = home_page_privacy.getUser_list_who();
            shareBean = info.getShare();
            inBlacklist = info.getIn_blacklist();

            // Users (is_user 1) get a black root with light status-bar text; others get white with
            // dark text.
            if (userType == 1) {
                cl_root.setBackgroundColor(getResources().getColor(R.color.black));
                StatusBarUtils.setLightText(this);
            } else {
                cl_root.setBackgroundColor(getResources().getColor(R.color.white));
                StatusBarUtils.setDarkText(this);
            }
        }
    }

    /**
     * Writes the remark in full-width parentheses after the name, or hides it when empty. Both
     * title texts use #333333 with alpha progress, from 0 (invisible) to 1 (opaque).
     */
    public final void updateTitleColors(float progress) {
        if (!StringUtil.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setText("");
            tv_title_bakname.setVisibility(View.GONE);
        }
        tv_title_username.setText(username);

        tv_title_bakname.setTextColor(ColorBlender.INSTANCE.applyAlpha(ContextCompat.getColor(mContext, R.color.color_333333), progress));
        tv_title_username.setTextColor(ColorBlender.INSTANCE.applyAlpha(ContextCompat.getColor(mContext, R.color.color_333333), progress));

    }

    /**
     * Type 1 starts with a transparent bar and white icons. Its toolbar height is 43 dp plus the
     * status bar height, so ScrollableLayout stops scrolling under the bar. Other types use a
     * fixed white bar with a divider and grey icons.
     */
    public final void setTitleBarMode(int type) {
        if (type == 1) {
            applyIconTheme(type);
            rl_title.setBackgroundColor(0);
            divider_bottom.setVisibility(View.GONE);
            scrollableLayout.setToolbarHeight(DensityUtils.dp2px(this, 43.0F) + StatusBarUtils.getStatusBarHeight(this));
        } else {
            divider_bottom.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(Color.WHITE);
            applyIconTheme(type);
        }
    }

    /**
     * The parameter hides the field of the same name. 1 tints the back and share icons white for
     * use over dark content; any other value tints them #666666.
     */
    public final void applyIconTheme(int userType) {

        if (userType == 1) {
            icon_arrow_left.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.white)));
            icon_more.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.white)));

        } else {
            icon_arrow_left.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.color_666666)));
            icon_more.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.color_666666)));

        }
    }

    /*设置头部模块*/
    public final void applyHeadModules(CompanyActivityEntity.DataEntity entity) {
        // Picks the first type-140 head module as the notice, then either shows the tab pager or
        // hides it and shows the notice panel.
        List<ModuleItemEntity> infoFlowEntities = entity.getHead();

        // 取第一个类型为 140 的模块作为无数据提示
        NoDataEntity noDataEntity = null;
        // Only the first type-140 module counts; a module whose data does not parse gives a null
        // notice.
        if (infoFlowEntities != null && infoFlowEntities.size() > 0) {
            for (int i = 0; i < infoFlowEntities.size(); i++) {
                ModuleItemEntity infoFlowEntity = infoFlowEntities.get(i);
                if (infoFlowEntity.getType() == 140) {
                    noDataEntity = getInfoFlowEntity(infoFlowEntity.getData(), NoDataEntity.class);
                    break;
                }
            }
        }
        // After an album result (needsRefresh true), the pager and notice are left as they are, so
        // no second set of fragments is built.
        if (!needsRefresh) {
            // With tabs, the notice panel is hidden and the pager built; onTabsReady currently
            // does nothing.
            if (tabs != null && tabs.size() > 0) {
                mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                ll_blacklist.setVisibility(View.GONE);


                setupViewPager();
                onTabsReady();
            } else {

                mPagerSlidingTabStrip.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                ll_blacklist.setVisibility(View.VISIBLE);

                // Without tabs, the notice shows the icon for its type and its text. If no notice
                // module exists, the greeting bar is hidden instead.
                if (noDataEntity != null) {
                    onTabsReady();
                    iv_black_msg.setImageResource(NoDataEntity.getImg(noDataEntity.getType()));
                    tv_black_msg.setText(noDataEntity.getText());
                } else {
                    ll_sayhi.setVisibility(View.GONE);
                }
                // With no tab content, scrolling is turned off so the header cannot collapse over
                // an empty area.
                scrollableLayout.setCanScroll(false);

            }
        }
    }


    /**
     * Reads the say_hi flag from the skin config through global_icon and chat. A missing part or
     * any exception gives 0.
     */
    public int getSayHi(Context context) {
        int says_hi = 0;
        try {
            Global_icon global_icon = ConfigProvider.getInstance(context).getConfig().getOther_setting().getGlobal_icon();
            if (global_icon != null) {
                Chat chat = global_icon.getChat();
                if (chat != null) {
                    says_hi = chat.getSay_hi();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return says_hi;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ALBUM_CODE) {
            try {
                // Setting needsRefresh first makes getData update the header and ext fields
                // without rebuilding the pager.
                needsRefresh = true;
                getData();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

        }
    }

    /**
     * Rebuilds the pager from the current tabs, then reloads; the reload calls setupViewPager
     * again only if needsRefresh is false and tabs is not empty.
     */
    public void onEvent(PersonHomeRefreshEvent refreshEvent) {
        setupViewPager();
        getData();
    }

    public void onEvent(FansRemovedEvent fansRemovedEvent) {
        // Only the header's fan count is updated; nothing is reloaded.
        headerAdapter.onFansRemoved();
    }

    public void onEvent(RemarkNameEvent remarkNameEvent) {
        // The new name goes into the title and header as the username, not as the remark text.
        tv_title_username.setText(remarkNameEvent.getName());
        headerAdapter.setUsername(remarkNameEvent.getName());
    }


    public void onEvent(PaiGreetEvent paiGreetEvent) {
        // Any open greeting dialog is closed for every greeting event, including events sent from
        // other screens; only events with a matching tag send the greeting.
        if (paiGreetDialog != null && paiGreetDialog.isShowing()) {
            paiGreetDialog.dismiss();
        }
        LogUtils.e(TAG, "PaiGreetEvent");
        if (paiGreetEvent.getTag().equals(TAG)) { // 只接收自己这个界面的打招呼事件
            sendGreeting(paiGreetEvent.getUid(), paiGreetEvent.getNotifytext_id());

        }
    }

    public void onEvent(BakNameEvent bakNameEvent) {
        // Same rule as updateTitleColors: an empty remark hides the parenthesised text.
        remarkName = bakNameEvent.getRemarkName();
        if (!StringUtil.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setVisibility(View.GONE);
            tv_title_bakname.setText("");
        }

        headerAdapter.setRemarkName(remarkName);
    }

    //打赏成功
    public void onEvent(GiftResultEvent giftResultEvent) {
        // The pager is rebuilt for every gift result; the page is reloaded only when isSuccess is
        // 1.
        setupViewPager();
        if (giftResultEvent.getIsSuccess() == 1) {
            getData();
        }
    }


    /**
     * Registers on the bus only if not already registered, so calling this twice does not register
     * twice. Then it reads the intent and builds the header list.
     */
    private void init() {
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        // Concatenation turns a missing avatar extra into the text "null" rather than a null
        // reference.
        intentAvatar = "" + intent.getStringExtra("avatar");


        // The gender extra is read under the key "genear", with 0 when it is absent.
        gender = intent.getIntExtra("genear", 0);
        intent.getAction();

        from24Active = intent.getBooleanExtra("enter_from_24_active", false);
        fromTotalActive = intent.getBooleanExtra("enter_from_total_active", false);
        activePosition = intent.getIntExtra("active_position", -1);
        fromZanActive = intent.getBooleanExtra("enter_from_zan_active", false);

        // The viewer's uid is saved here; share() compares it with userId to decide whether to
        // show the blacklist option.
        loginUid = UserManager.getInstance().getUid();

        String defaultHint = StringUtil.isEmpty(null) ? "0" : null;

        // topSpace is made as tall as the status bar, so content starts below it; its parent must
        // be a LinearLayout or the cast throws.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
        lp.height = StatusBarUtils.getStatusBarHeight(this);
        topSpace.setLayoutParams(lp);
        hintText = defaultHint;

        layoutManager = new VirtualLayoutManager(this);
        headerAdapter = new UserHeaderDelegateAdapter(this, rv_header.getRecycledViewPool(), layoutManager, true);
        // Header item changes run with zero duration, so updates from notifyHeaderChanged do not
        // play a change animation.
        if (rv_header.getItemAnimator() != null) {
            rv_header.getItemAnimator().setChangeDuration(0);
        }
        rv_header.addItemDecoration(new ModuleDivider(mContext, headerAdapter.getAdapters()));
        rv_header.setLayoutManager(layoutManager);
        rv_header.setAdapter(headerAdapter);

        ll_sayhi.setVisibility(View.GONE);

        // The spinner dialog is shared by blacklist requests and cannot be dismissed by touching
        // outside it.
        progressDialog = LoadingDialogFactory.create(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);

        setUniversalTitle(tv_title_username);

    }


}
