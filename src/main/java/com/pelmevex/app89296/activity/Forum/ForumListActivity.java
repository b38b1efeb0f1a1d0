/*
 * Shows one forum board as three swipeable list pages (latest reply, latest publish, hot) under a
 * header, with a type popup, a filter popup and a publish button. The board id comes from an
 * intent extra or from the fid query parameter of a VIEW link. When it is empty only the empty
 * state shows; otherwise setupTabs builds a pager whose pages get the id in their arguments. The
 * application bus drives the rest: FilterEvent supplies the sort list and publish settings,
 * ThemeTypeEvent fills the type popup, FilterChangeEvent applies a chosen type, and
 * PublishButtonEvent and DefaultOrderEvent steer the button and the page. setHeadInfo fills the
 * header, and collecting a board posts a FollowForumEvent on the same bus.
 */
package com.pelmevex.app89296.activity.Forum;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.api.ApiRequest;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.entity.SimpleReplyEntity;
import com.pelmevex.app89296.entity.forum.ForumListActivityEntity;
import com.pelmevex.app89296.entity.forum.ThemeTypeEntity;
import com.pelmevex.app89296.event.FollowForumEvent;
import com.pelmevex.app89296.event.event.DefaultOrderEvent;
import com.pelmevex.app89296.event.event.FilterChangeEvent;
import com.pelmevex.app89296.event.event.FilterEvent;
import com.pelmevex.app89296.event.event.PublishButtonEvent;
import com.pelmevex.app89296.event.event.ThemeTypeEvent;
import com.pelmevex.app89296.util.IndicatorUtils;
import com.pelmevex.app89296.util.DrawableUtils;
import com.pelmevex.app89296.util.FileUtil;
import com.pelmevex.app89296.util.LogUtil;
import com.pelmevex.app89296.wedgit.AlphaMaskLayout;
import com.pelmevex.app89296.wedgit.DoubleTapRelativeLayout;
import com.pelmevex.app89296.wedgit.FilterPopupWindow;
import com.pelmevex.app89296.wedgit.ForumPopupWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.wangjing.utilslibrary.StringUtil;

import account.UserManager;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

public class ForumListActivity extends BaseActivity {
    public final static int TRYAGAIN = 1;
    /**
     * Key used three ways: as an intent extra, as the query parameter of a VIEW link, and as the
     * fragment argument that getItem sets.
     */
    public static final String FID = "fid";
    public static final String F_FROM_SOURCE_BY_ALLPLAT = "from_source_by_allplat"; // 是否从全平台列表跳转过来的
    /**
     * Defaults to -1; copied into FollowForumEvent only when isFromAllPlat is true.
     */
    public static final String F_CHILD_PLAT_INDEX = "f_child_plat_index"; // 入口在allplat中的位置
    public static final String F_DEFAULT_ORDER = "f_default_order";
    public static final String FNAME = "FNAME";

    /**
     * Set by a FilterEvent of type "fliter_image"; while it is null or empty, selecting page 0 or
     * 1 does not show the filter button.
     */
    private List<ForumListActivityEntity.DataEntity.SortEntity> sortList;
    /**
     * Backs the type popup; its contents are replaced on each ThemeTypeEvent that has types, and
     * FilterChangeEvent searches it.
     */
    private List<ThemeTypeEntity.TypesBean> typeList;
    private boolean isFromAllPlat = false;
    private int childPlatIndex = -1;
    /**
     * Tab labels by pager position; the order must match the cases in ForumPagerAdapter.getItem (0
     * reply, 1 publish, 2 hot), and the length is the page count.
     */
    private String[] tabTitles = {"最新回复", "最新发布", "精华热帖"};

    private String fid = null;
    private String forumName = null;
    /**
     * 1 makes the publish button open SelectTypeActivity; any other value, including the default
     * 0, opens ForumPublishActivity directly. Set by a FilterEvent of type "is_sort".
     */
    private int sortFlag;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    @BindView(R.id.imv_filter)
    ImageView imv_filter;
    @BindView(R.id.imv_collect)
    ImageView imv_collect;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.rl_toolbar)
    DoubleTapRelativeLayout rl_toolbar;

    @BindView(R.id.ll_head_forum)
    LinearLayout ll_head_forum;
    @BindView(R.id.sdv_forum_icon)
    SimpleDraweeView sdv_forum_icon;
    @BindView(R.id.tv_forum_head_name)
    TextView tv_forum_head_name;
    @BindView(R.id.tv_follow_num)
    TextView tv_follow_num;
    @BindView(R.id.btn_collect_plat)
    ImageButton btn_collect_plat;

    @BindView(R.id.iv_publish)
    FloatingActionButton iv_publish;

    @BindView(R.id.aml_layout)
    AlphaMaskLayout aml_layout;
    @BindView(R.id.tv_forum_name)
    TextView tv_forum_name;

    @BindView(R.id.iv_forward)
    ImageView iv_forward;

    private ApiRequest<SimpleReplyEntity> collectRequest;
    private ProgressDialog progressDialog;
    private ForumListActivity.ForumPagerAdapter pagerAdapter;

    private FilterPopupWindow filterPopup;
    private ForumPopupWindow forumPopup;
    private int currentPage;
    /**
     * True while the filter popup was opened from the button; the dismiss listener resets it, so
     * the next tap opens the popup again.
     */
    private boolean filterSelected;

    /**
     * Passed as both the left and the right padding to IndicatorUtils.setIndicator.
     */
    private static int indicatorPadding = 26;
    /**
     * Sent to ForumPublishActivity as "ftheme"; it comes from the "is_sort" FilterEvent, not from
     * ThemeTypeEvent.
     */
    private ThemeTypeEntity theme;
    /**
     * Read from the intent and handed to every page in its arguments.
     */
    private boolean enterAfterPublish = false;

    @Override
    protected void initData() {

    }


    /**
     * Runs when the activity is reused. setIntent comes first so that later getIntent() calls,
     * including the adapter's upload_entity_id lookup, read the new extras. If the intent has no
     * extras, getExtras() returns null and the resulting exception is caught, so forumName keeps
     * its previous value, or the empty name a link sets.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        try {
            enterAfterPublish = intent.getBooleanExtra("enter_after_publish_forum", false);
            isFromAllPlat = intent.getBooleanExtra(F_FROM_SOURCE_BY_ALLPLAT, false);
            childPlatIndex = intent.getIntExtra(F_CHILD_PLAT_INDEX, -1);
            // A VIEW link carries the board id as a query parameter instead of an extra, and the
            // name starts empty so setHeadInfo can put in the server's name.
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
                fid = intent.getData().getQueryParameter(FID);
                forumName = "";
            } else {
                fid = intent.getStringExtra("fid");
            }
            // Reads the intent that was just set, which is the one passed in.
            goToMain = getIntent().getBooleanExtra("isGoToMain", false);
            Bundle extras = intent.getExtras();
            forumName = extras.getString(FNAME, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty fid shows the empty state and leaves the current pages in place; otherwise the
        // pager is rebuilt for the new board and the listeners are bound again.
        if (StringUtil.isEmpty(fid)) {
            mLoadingView.showEmpty(false);
        } else {
            LogUtil.d("ForumListActivity", "onNewIntent===>fid: " + fid + " ; fname: " + forumName);
            pagerAdapter = null;
            setupTabs();
            setupListeners();
        }
    }

    /**
     * When true, back goes through backToMain instead of finish; set by the "isGoToMain" extra or
     * by a link that opened this screen as its task's root.
     */
    private boolean goToMain = false;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forumlist);
        // Every @BindView field is null until this runs, so it must come before any setup that
        // touches a view.
        ButterKnife.bind(this);
        // Lets the onEvent methods below receive bus events; onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        enterAfterPublish = getIntent().getBooleanExtra("enter_after_publish_forum", false);
        goToMain = getIntent().getBooleanExtra("isGoToMain", false);

        LogUtil.d("forumListActivity init", "enterAfterPublishForum: " + enterAfterPublish);

        try {
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    // Prefixing "" turns a missing parameter into the text "null", which is not
                    // empty, so only a link whose fid value is empty reaches the empty state.
                    fid = "" + uri.getQueryParameter(FID);
                    forumName = "";
                    // When nothing sits under this screen in its task, back is routed through
                    // backToMain; otherwise back just finishes.
                    if (isTaskRoot()) {
                        goToMain = true;
                    } else {
                        goToMain = false;
                    }
                }
            } else {
                fid = getIntent().getStringExtra(FID);
                // With no extras, fid is null and getExtras() throws; the catch absorbs it and the
                // empty-fid branch below shows the empty state.
                forumName = getIntent().getExtras().getString(FNAME, "");
                LogUtil.d("ForumListActivity", "fid: " + fid + ";fname" + forumName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!StringUtil.isEmpty(fid)) {
            setSlidrCanBack();

            setupTabs();
            setupListeners();

        } else {
            mLoadingView.showEmpty(false);
        }

        // Created after setupTabs but before any header tap can use it; setHeadInfo sets the
        // message for each tap.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // For links both extras are usually absent and fall back to false and -1.
        isFromAllPlat = getIntent().getBooleanExtra(F_FROM_SOURCE_BY_ALLPLAT, false);
        childPlatIndex = getIntent().getIntExtra(F_CHILD_PLAT_INDEX, -1);

        // Both popups are built even when fid is empty, so setCurrentPage below and the page
        // listener always have a popup to call.
        initForumPopup();
        initFilter();

        // Page 0 shows first; onPageSelected passes later pages on.
        filterPopup.setCurrentPage(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 精华热帖页不显示筛选按钮
                if (position == 2) {
                    imv_filter.setVisibility(View.GONE);
                } else {
                    // Pages 0 and 1 show the button only once a FilterEvent has supplied a
                    // non-empty sort list; only page 2 or setupTabs hides it again.
                    if (sortList != null && sortList.size() > 0) {
                        imv_filter.setVisibility(View.VISIBLE);
                    }
                    // The hot page is never passed on, so the popup keeps whichever of page 0 or 1
                    // was last selected.
                    filterPopup.setCurrentPage(position);
                }
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * The title and the arrow open the same type popup, anchored at the title; the title stays
     * disabled until a ThemeTypeEvent with types enables it.
     */
    private void initForumPopup() {
        typeList = new ArrayList<>();
        forumPopup = new ForumPopupWindow(this);
        tv_forum_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps a second tap from showing a popup that is already open.
                if (!forumPopup.isShowing()) {
                    forumPopup.showAt(tv_forum_name);
                }
            }
        });
        iv_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!forumPopup.isShowing()) {
                    forumPopup.showAt(tv_forum_name);
                }
            }
        });
    }


    /**
     * Each tap flips filterSelected, the tinted icon and the popup together, and toggles the mask
     * over the content.
     */
    private void initFilter() {
        filterPopup = new FilterPopupWindow(this);
        imv_filter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!filterSelected) {
                    imv_filter.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext,
                            R.mipmap.ic_filtrer_select), ContextCompat.getColor(mContext, R.color
                            .color_main)));
                    filterSelected = true;
                    filterPopup.showAt(toolbar);
                } else {
                    filterSelected = false;
                    imv_filter.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext,
                            R.mipmap.ic_filtrer_normal), ContextCompat.getColor(mContext, R.color.color_666666)));
                    if (filterPopup != null) {
                        filterPopup.close();
                    }
                }
                aml_layout.toggleMask();
            }
        });
        // Handles every dismissal, including ones that do not come from the button, and returns
        // the flag, icon and mask to the closed state so the next tap opens the popup again.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                aml_layout.hideMask();
                filterSelected = false;
                imv_filter.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext,
                        R.mipmap.ic_filtrer_normal), ContextCompat.getColor(mContext, R.color.color_666666)));
            }
        });
    }

    /**
     * Builds a new adapter on each call, so the pager starts again for the current fid.
     */
    private void setupTabs() {
        collectRequest = new ApiRequest<>();

        toolbar.setContentInsetsAbsolute(0, 0);
        tv_forum_name.setText("" + forumName);
        // Stays disabled until a ThemeTypeEvent with at least one type arrives.
        tv_forum_name.setEnabled(false);
        // Shown again only when page 0 or 1 is selected and a sort list is present.
        imv_filter.setVisibility(View.GONE);
        pagerAdapter = new ForumPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Tab labels come from getPageTitle, that is, from tabTitles.
        tabLayout.setupWithViewPager(viewPager);
        // Both colours are the same here; DefaultOrderEvent later gives the selected tab its own
        // colour.
        tabLayout.setTabTextColors(getResources().getColor(R.color
                .color_666666), getResources().getColor(R.color
                .color_666666));
        viewPager.setOffscreenPageLimit(2);
        IndicatorUtils.setIndicator(this, tabLayout, indicatorPadding,
                indicatorPadding);
    }

    private void setupListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        iv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: login, then FileUtil permission check 1, then sortFlag
                // picks the screen. A user who is not logged in is sent to LoginActivity.
                if (UserManager.getInstance().isLogin()) {
                    if (!FileUtil.checkPermission(ForumListActivity.this.mContext, 1)) {
                        // When the permission check fails, nothing opens.
                        return;
                    }
                    if (sortFlag == 1) {
                        Intent selectType = new Intent(mContext, SelectTypeActivity.class);
                        selectType.putExtra("fname", "" + forumName);
                        selectType.putExtra("fid", "" + fid);
                        mContext.startActivity(selectType);
                    } else {
                        Intent intent = new Intent(mContext, ForumPublishActivity.class);
                        intent.putExtra("fname", "" + forumName);
                        intent.putExtra("fid", "" + fid);
                        intent.putExtra("ftheme", theme);
                        intent.putExtra("f_is_sort", sortFlag);
                        mContext.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        rl_toolbar.setOnDoubleTapListener(new DoubleTapRelativeLayout.OnDoubleTapListener() {
            @Override
            public void onDoubleTap(View v) {
                // 双击标题栏，当前列表回到顶部
                pagerAdapter.refreshFragment(viewPager.getCurrentItem());
            }
        });
    }

    /**
     * Fills the header from server data and binds the collect and header taps to this forum
     * object; a later call replaces those listeners with ones for the new object.
     */
    public void setHeadInfo(final ForumListActivityEntity.DataEntity.ForumEntity forum) {
        sdv_forum_icon.setImageURI(Uri.parse("" + forum.getLogo()));
        tv_forum_head_name.setText("" + forum.getName());
        // Replaces the title only when it differs; for example, a link opened with forumName ""
        // gets the server name here, and FilterChangeEvent's type 0 then shows that name too.
        if(!forumName.equals("" + forum.getName())){
            tv_forum_name.setText(""+forum.getName());
            forumName = "" + forum.getName();
        }
        tv_follow_num.setText(mContext.getString(R.string.plat_collect_title) + forum.getFavors());
        // 0 means not collected; any other value is shown as collected.
        if (forum.getIsfavor() == 0) {
            imv_collect.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext,
                    R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(mContext, R.color.color_666666)));
        } else {
            imv_collect.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext,
                    R.mipmap.ic_forum_collection_selected), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
        }
        imv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    // Reads the flag at tap time, and handleCollectResult updates it on success,
                    // so taps alternate between 1 and 0 as long as each request succeeds.
                    int newFlag = (forum.getIsfavor() == 0) ? 1 : 0;
                    if (newFlag == 1) {
                        progressDialog.setMessage("正在收藏...");
                    } else {
                        progressDialog.setMessage("正在取消收藏...");
                    }
                    // onBefore shows the dialog with the message set above.
                    collectForum(forum, newFlag);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        ll_head_forum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent forumIntent = new Intent(mContext, ForumDetailActivity.class);
                forumIntent.putExtra("fid", "" + forum.getFid());
                forumIntent.putExtra("title", "" + forum.getName());
                mContext.startActivity(forumIntent);
            }
        });
    }

    /**
     * favor 1 collects the board and 0 removes it; the same value drives the result handling.
     */
    private void collectForum(final ForumListActivityEntity.DataEntity.ForumEntity forum, final int
            favor) {
        collectRequest.collectForum("" + forum.getFid(), favor, new HttpCallback() {
            @Override
            public void onSuccess(Object returnObj) {
                handleCollectResult((SimpleReplyEntity) returnObj);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Disabling the icon while the request runs keeps a second tap from sending a
                // parallel request; onAfter enables it again and hides the dialog.
                imv_collect.setEnabled(false);
                progressDialog.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                imv_collect.setEnabled(true);
                progressDialog.dismiss();
            }

            // Only ret 0 changes anything: the flag, the icon, the shared follow state, the bus
            // event and a toast. Any other ret leaves the screen as it was.
            public void handleCollectResult(SimpleReplyEntity collectEntity) {
                super.onSuccess(collectEntity);
                String msg = "";
                if (collectEntity.getRet() == 0) {

                    if (favor == 0) {
                        msg = "取消收藏成功";
                        forum.setIsfavor(0);
                        imv_collect.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext,
                                R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(mContext, R.color.color_666666)));
                    } else {
                        msg = "收藏成功";
                        forum.setIsfavor(1);
                        imv_collect.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext,
                                R.mipmap.ic_forum_collection_selected), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                    }
                    // This local int id hides the String field of the same name.
                    int fid = forum.getFid();
                    String name = forum.getName();
                    String icon = forum.getLogo();
                    FollowForumEvent followEvent = new FollowForumEvent();
                    followEvent.setFollow(favor);
                    followEvent.setFromAllPlat(isFromAllPlat);
                    followEvent.setFid(fid);
                    followEvent.setName(name);
                    followEvent.setLogo(icon);
                    // The position is set only for screens opened from the all-plat list;
                    // otherwise the event leaves it unset.
                    if (isFromAllPlat) {
                        followEvent.setPosition(childPlatIndex);
                    }
                    MyApplication.getInstance().followForumPlate("" + fid, favor);
                    MyApplication.getBus().post(followEvent);
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Action 0 hides the publish button and 1 shows it; other actions are ignored. The null checks
     * cover events that arrive while no view is bound.
     */
    public void onEvent(PublishButtonEvent event) {
        if (event.getAction() == 0) {
            if (iv_publish != null) {
                iv_publish.hide();
            }
        } else if (event.getAction() == 1) {
            if (iv_publish != null) {
                iv_publish.show();
            }
        }
    }

    /**
     * Switches the selected tab from the plain colour setupTabs set, then jumps to page 0 or 1;
     * any other order leaves the page as it is.
     */
    public void onEvent(DefaultOrderEvent event) {
        tabLayout.setTabTextColors(getResources().getColor(R.color
                .color_666666), getResources().getColor(R.color
                .color_two_tab));
        if (event.getOrder() == 0) {
            viewPager.setCurrentItem(0);

        } else if (event.getOrder() == 1) {
            viewPager.setCurrentItem(1);

        }
    }

    /**
     * Inserts an "all" entry with type id 0 at the front, already selected. For example, types
     * [A(5), B(7)] become [all(0), A(5), B(7)] in the event's own list, which is then copied into
     * typeList. A null or empty list hides the arrow and disables the title. The local theme hides
     * the field and leaves it unchanged.
     */
    public void onEvent(ThemeTypeEvent event) {
        ThemeTypeEntity theme = event.getThemeType();
        List<ThemeTypeEntity.TypesBean> types = (List) theme.getTypes();
        if (types != null && types.size() > 0) {
            ThemeTypeEntity.TypesBean bean = new ThemeTypeEntity.TypesBean();
            bean.setTypeid(0);
            bean.setTypename("全部");
            bean.setSelect(true);
            types.add(0, bean);
            typeList.clear();
            typeList.addAll(types);
            iv_forward.setVisibility(View.VISIBLE);
            tv_forum_name.setEnabled(true);
            forumPopup.setData(typeList);
        } else {
            iv_forward.setVisibility(View.GONE);
            tv_forum_name.setEnabled(false);
        }
    }

    /**
     * A "fliter_image" event sets the sort list that controls the filter button, an "is_sort"
     * event sets sortFlag and theme for publishing, and any other type is ignored.
     */
    public void onEvent(FilterEvent event) {
        if ("fliter_image".equals(event.getType())) {
            sortList = event.getSortList();
        } else if ("is_sort".equals(event.getType())) {
            sortFlag = event.getIsSort();
            theme = event.getThemeTypeEntity();
        }
    }


    /**
     * Marks as selected every entry whose id equals the event's id and clears the rest. Type 0
     * sets the title back to forumName; any other type shows its name. For example, id 7 with
     * [all(0), A(5), B(7)] selects B and shows "B". If nothing matches, all entries are cleared
     * and the title stays. Exceptions are swallowed.
     */
    public void onEvent(FilterChangeEvent event) {
        forumPopup.close();
        try {
            for (int i = 0; i < typeList.size(); i++) {
                ThemeTypeEntity.TypesBean bean = typeList.get(i);
                if (bean.getTypeid() == event.getTypeId()) {
                    bean.setSelect(true);
                    if(bean.getTypeid() == 0){
                        tv_forum_name.setText(forumName);
                    }else{
                        tv_forum_name.setText(bean.getTypename());
                    }
                } else {
                    bean.setSelect(false);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        if (goToMain) {
            backToMain();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from calling this destroyed activity; the filter popup is
        // closed and dropped.
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        if (filterPopup != null) {
            filterPopup.close();
            filterPopup = null;
        }
    }

    /**
     * The three fields hold the page that is actually in the pager for each position, so
     * refreshFragment can reach it.
     */
    private class ForumPagerAdapter extends FragmentPagerAdapter {
        private ForumListLatestReplyFragment replyFragment;
        private ForumListLatestPublishFragment publishFragment;
        private ForumListHotFragment hotFragment;

        public ForumPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // New arguments are built on every call from the current fid and intent, so pages made
            // after onNewIntent get the new values.
            Bundle bundle = new Bundle();
            bundle.putString(FID, fid);
            bundle.putBoolean("enter_after_publish_forum", enterAfterPublish);
            bundle.putLong("upload_entity_id", getIntent().getLongExtra
                    ("upload_entity_id",-1));
            switch (position) {
                case 0:
                    // Reuses the cached page for this position; its arguments are set again on
                    // each call.
                    if (replyFragment == null) {
                        replyFragment = new ForumListLatestReplyFragment();
                    }
                    replyFragment.setArguments(bundle);
                    return replyFragment;

                case 1:
                    if (publishFragment == null) {
                        publishFragment = new ForumListLatestPublishFragment();
                    }
                    publishFragment.setArguments(bundle);
                    return publishFragment;

                case 2:
                    if (hotFragment == null) {
                        hotFragment = new ForumListHotFragment();
                    }
                    hotFragment.setArguments(bundle);
                    return hotFragment;

                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        /**
         * FragmentPagerAdapter tags pages by this id, so a new fid gives new tags and fresh pages
         * instead of the old board's. The shift leaves two low bits for positions 0 to 2. For
         * example, fid "12" hashes to 1569, 1569 << 2 is 6276, and page 1 gives 6277. A null fid
         * hashes as "null".
         */
        @Override
        public long getItemId(int position) {
            return ((long) ("" + fid).hashCode() << 2) | position;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super can return a page the FragmentManager already holds under this tag instead of
            // one from getItem; recording it keeps the fields pointing at the page on screen.
            Object item = super.instantiateItem(container, position);
            if (item instanceof ForumListLatestReplyFragment) {
                replyFragment = (ForumListLatestReplyFragment) item;
            } else if (item instanceof ForumListLatestPublishFragment) {
                publishFragment = (ForumListLatestPublishFragment) item;
            } else if (item instanceof ForumListHotFragment) {
                hotFragment = (ForumListHotFragment) item;
            }
            return item;
        }

        /**
         * Called only when onNewIntent sets a new adapter (the offscreen limit keeps all three pages
         * otherwise). The old board's page is removed rather than detached, so it no longer hears the
         * bus and reloads into this screen.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            getSupportFragmentManager().beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
        }


        /**
         * Uses the pages instantiateItem recorded, found or made. Positions outside 0 to 2 do
         * nothing.
         */
        public void refreshFragment(int position) {
            switch (position) {
                case 0:
                    replyFragment.scrollToTop();
                    break;
                case 1:
                    publishFragment.scrollToTop();
                    break;
                case 2:
                    hotFragment.scrollToTop();
                    break;
            }
        }
    }
}
