/*
 * Shows a forum board screen: a header list, a tabbed pager of thread lists, type and sort popups,
 * a share dialog and a publish button. initData reads the board id and optional type and sort ids
 * from the fragment arguments or the launching intent. If the board id is present it builds the
 * views, binds listeners and calls loadData. loadData fills the header and ad, builds the pager
 * once, then feeds the filter and type popups and stores the share data. The fields typeId,
 * sortId, tabId and the types list are shared state, read by the request, the pager adapter, the
 * popups, the publish flow and the bus handlers.
 */
package com.pelmevex.app89296.fragment.forum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Forum.ForumPublishActivity;
import com.pelmevex.app89296.activity.Forum.SelectTypeActivity;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.infoflowmodule.delegateadapter.ForumPlateHeadDelegateAdapter;
import com.pelmevex.app89296.fragment.adapter.ForumPlatePagerAdapter;
import com.pelmevex.app89296.newforum.activity.NewForumPublish2Activity;
import com.pelmevex.app89296.util.AppNavigator;
import com.pelmevex.app89296.wedgit.AlphaMaskLayout;
import com.pelmevex.app89296.wedgit.NoHScrollFixedViewPager;
import com.pelmevex.app89296.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app89296.wedgit.QFSwipeRefreshLayout;
import com.pelmevex.app89296.wedgit.dialog.ShareDialog;
import com.pelmevex.app89296.wedgit.ForumPlateFilterPopup;
import com.pelmevex.app89296.wedgit.ForumPlateTypePopup;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelmevex.app89296.base.BaseHomeFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.entity.forum.ForumPlateFilterEntity;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.pelmevex.app89296.entity.forum.ThemeTypeEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.AdUtil;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.LoginCheckUtil;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.pelmevex.app89296.wedgit.DoubleTapRelativeLayout;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.ResUtil;
import com.wangjing.utilslibrary.StringUtil;
import com.wangjing.utilslibrary.UrlUtil;

import account.UserManager;

import callback.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.ForumApi;

import com.qianfanyun.base.wedgit.doubleclick.OnDoubleClickListener;

import settings.AppSettings;

import network.RetrofitManager;

import retrofit2.Call;

import com.pelmevex.app89296.event.event.PublishButtonEvent;
import com.pelmevex.app89296.event.event.StopRefreshEvent;
import com.pelmevex.app89296.event.event.TypeChangeEvent;
import com.pelmevex.app89296.event.event.TypeSelectEvent;

public class ForumPlateFragment extends BaseHomeFragment {
    /**
     * Intent extra keys read from the hosting activity's intent in initData; the child index and
     * from-all-plat flag are only forwarded into the share payload.
     */
    public static final String EXTRA_CHILD_PLAT_INDEX = "f_child_plat_index";
    public static final String EXTRA_FID = "fid";
    private static final String TAG = "ForumPlateActivity";
    public static final String EXTRA_FROM_ALL_PLAT = "from_source_by_allplat"; // 是否从全部板块点击进详情
    public static final String EXTRA_FNAME = "FNAME";

    @BindView(R.id.aml_layout)
    AlphaMaskLayout aml_layout;
    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_forum_name)
    TextView tv_forum_name;
    @BindView(R.id.iv_forward)
    ImageView iv_forward;
    @BindView(R.id.srf_refresh)
    QFSwipeRefreshLayout srf_refresh;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.viewpager)
    NoHScrollFixedViewPager viewpager;
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.appBar)
    AppBarLayout barLayout;
    @BindView(R.id.rl_toolbar)
    DoubleTapRelativeLayout rl_toolbar;
    @BindView(R.id.iv_publish)
    FloatingActionButton iv_publish;
    @BindView(R.id.imv_filter)
    ImageView imv_filter;
    @BindView(R.id.icon_share)
    LinearLayout icon_share;
    @BindView(R.id.imv_search)
    ImageView imvSearch;
    /**
     * Defaults stay in place when the launching intent lacks the matching extras; share() passes
     * both into LocalShareEntity.
     */
    private boolean fromAllPlat = false;
    private int childPlatIndex = -1;


    public String[] tabNames = new String[3];

    // 分类id
    private String fid = null;
    // 分类名称
    private String fname = null;
    // 当前Activity是否为任务栈根
    private boolean isRootTask = false;
    /**
     * Created once per fragment instance at field initialisation and reused for every loadData
     * call.
     */
    private ForumApi forumApi = RetrofitManager.getInstance().create(ForumApi.class);
    private VirtualLayoutManager layoutManager;
    private ForumPlateHeadDelegateAdapter headAdapter;
    /**
     * True from the start of loadData until the callback's onAfter; share() refuses to open the
     * dialog while it is set.
     */
    private boolean loading;
    /**
     * Id of the tab on screen: -1 until the first load builds the pager, then updated on page
     * changes and posted with a TypeChangeEvent on swipe refresh.
     */
    private int tabId = -1;
    private InfoFlowForumExtEntity forumExt;
    /**
     * Set only by the swipe-refresh listener; once true, loadData stops pushing sort options into
     * filterPopup.
     */
    private boolean refreshing = false;
    /**
     * Guards the pager so it is built from the first successful response only; later reloads leave
     * the pager and its adapter untouched.
     */
    private boolean tabsReady = false;
    private boolean filterShowing;
    private ForumPlateFilterPopup filterPopup;
    private ForumPlateTypePopup typePopup;
    private List<ForumPlateFilterEntity> filters;
    /**
     * 0 means no type or sort is chosen; deep-link query parameters can set them, and both go into
     * the request and the pager adapter.
     */
    private int typeId = 0;
    private int sortId = 0;


    /**
     * The keys "fid", "isFromModule" and "pagettitle" are read back in initData. When fromModule
     * is true the pager uses the child fragment manager and the launching intent is ignored.
     */
    public static ForumPlateFragment newInstance(String fid, boolean fromModule,String pagettitle) {
        Bundle args = new Bundle();
        args.putString("fid", fid);
        args.putBoolean("isFromModule", fromModule);
        args.putString("pagettitle", pagettitle);
        ForumPlateFragment fragment = new ForumPlateFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Null-checked because it is also reached from onResume and from bus events.
     */
    private void refreshPublishButton() {
        if (mainTabBar != null) {
            mainTabBar.refresh();
        }
    }

    private InfoFlowForumExtEntity forumExtEntity;
    /**
     * Copied from the forum's is_sort flag; a value of 1 sends the publish button to
     * SelectTypeActivity instead of a publish screen.
     */
    private int mode;
    private List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs;
    private ForumPlatePagerAdapter pagerAdapter;
    private ForumPlateShareEntity shareEntity;
    private ShareDialog shareDialog;
    private ThemeTypeEntity themeType;
    private boolean fromModule;
    /**
     * Backing list shared with typePopup. It is created in initTypePopup, refilled in place by
     * loadData and walked by the TypeSelectEvent handler, so it must keep its identity.
     */
    private List<TypesBean> types;

    /**
     * "1" allows the floating publish button to be shown; it comes from a string resource and is
     * checked again by the PublishButtonEvent handler.
     */
    private String publishEnabled = "1";

    private String pageTitle = "";


    /**
     * Must run before loadData, whose callback writes into headAdapter and the toolbar views set
     * up here.
     */
    private void initViews() {
        refreshPublishButton();
        publishEnabled = ResUtil.getString(R.string.bbs_publish);
        if ("1".equals(publishEnabled)) {
            iv_publish.show();
        } else {
            iv_publish.hide();
        }
        srf_refresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        toolbar.setContentInsetsAbsolute(0, 0);
        // Concatenation turns a null fname into the text "null"; showForumName replaces the title
        // once the board data arrives.
        tv_forum_name.setText(fname + "");
        // The title stays unclickable until loadData finds board types; a disabled view does not
        // fire the type-popup click listener set in initTypePopup.
        tv_forum_name.setEnabled(false);
        // Hidden until the response carries at least one sort option.
        imv_filter.setVisibility(View.GONE);
        // Only search style 2 shows the icon; the click builds a search URL with type "thread" and
        // the board id as category_id and routes to it.
        if (AppSettings.getInstance().getSearchStyle()==2){
            imvSearch.setVisibility(View.VISIBLE);
            imvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "thread");
                    params.put("category_id", fid);
                    String url = UrlUtil.urlBuilder.buildUrl(ResUtil.getString(R.string.app_name_pinyin), "powerfulsearch", params);
                    AppNavigator.routeUrl(mContext, url, false);
                }
            });
        }else {
            imvSearch.setVisibility(View.GONE);
        }
        layoutManager = new VirtualLayoutManager(mContext);
        rv_content.setLayoutManager(layoutManager);
        // The delegate adapter shares the RecyclerView's view pool and the VirtualLayoutManager,
        // so header modules can recycle views across sub-adapters.
        headAdapter = new ForumPlateHeadDelegateAdapter(mContext, rv_content.getRecycledViewPool(), layoutManager);
        if (rv_content.getItemAnimator() != null) {
            // A zero change duration makes item change animations finish instantly when header
            // data is replaced.
            rv_content.getItemAnimator().setChangeDuration(0);
        }
        // The divider receives the head adapter's sub-adapter list, so it follows the same modules
        // the adapter renders.
        rv_content.addItemDecoration(new ModuleDivider(mContext, headAdapter.getAdapters()));
        rv_content.setAdapter(headAdapter);
        //app bar监听滚动，在滚动到最顶部的时候开启swiperefreshlayout,反之关闭
        barLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 only when the app bar is fully expanded; after scrolling 40
                // px it is -40, which disables the pull gesture.
                if (verticalOffset>=0){
                    //开启刷新
                    srf_refresh.setEnabled(true);
                }else {
                    //禁用刷新
                    srf_refresh.setEnabled(false);
                }
            }
        });
        setPageTitle(tv_forum_name, pageTitle);
    }


    /**
     * Requests page 1 of the board with the current typeId, fid and sortId. On success the header
     * is replaced, the pager is created once, and popups, title, publish mode and share data are
     * updated from the response's ext block.
     */
    public void loadData() {
        loading = true;
        forumApi.getForumData(1, typeId, fid, 0, sortId, null).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errCode) {
                // The retry click simply calls loadData again with the same typeId and sortId.
                mLoadingView.showFailed(errCode);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();//重新加载页面
                    }
                });
            }



            @Override
            public void onAfter() {
                // Clears the in-flight flag that share() checks.
                loading = false;
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> objectBaseEntity) {
                mLoadingView.dismissLoadingView();
                if (objectBaseEntity.getData() != null) {
                    // Clearing first makes a reload replace the header modules instead of
                    // appending to them.
                    headAdapter.cleanData();
                    headAdapter.setData(objectBaseEntity.getData().getHead());
                    if (AdUtil.enabled) {
                        AdUtil.showAd(getActivity(), objectBaseEntity.getData().getTop(), flAd, "8_3");

                    }
                    ModuleDataEntity.DataEntity.ExtEntity ext = objectBaseEntity.getData().getExt();
                    if (ext != null) {
                        int tab_id = ext.getTab_id();
                        tabs = ext.getTabs();
                        for (int i = 0; i < tabs.size(); i++) {
                            String tab_name = tabs.get(i).getTab_name();
                            int tab_id1 = tabs.get(i).getTab_id();
                        }
                        // Tabs are refreshed into the field on every load, but the adapter, tab
                        // strip and initial page are set only the first time.
                        if (!tabsReady) {
                            viewpager.removeAllViews();
                            FragmentManager fragmentManager = null;
                            // An embedded module uses the child manager; otherwise the fragment's
                            // own manager is used, falling back to the activity's support manager.
                            // If the activity is gone the rest of the response is dropped and
                            // tabsReady stays false, so the next load retries.
                            if (fromModule) {
                                fragmentManager = getChildFragmentManager();
                            } else {
                                fragmentManager = getFragmentManager();
                                if (fragmentManager == null && ForumPlateFragment.this.isAdded()) {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    fragmentManager = getActivity().getSupportFragmentManager();
                                }
                            }
                            pagerAdapter = new ForumPlatePagerAdapter(fragmentManager, fid, typeId, tabs, sortId);
                            viewpager.setAdapter(pagerAdapter);
                            tabLayout.setViewPager(viewpager);
                            // Keeps up to three pages on each side of the current one alive
                            // instead of recreating them on swipe.
                            viewpager.setOffscreenPageLimit(3);
                            // Picks the tab whose id equals the response's tabid, the last match
                            // winning. With tab ids [1, 5, 9] and tabid 5 the index is 1; with
                            // tabid 7 nothing matches and the first tab is used.
                            int tabIndex = -1;
                            for (int i = 0; i < tabs.size(); i++) {
                                if (ext.getTabid() == tabs.get(i).getTab_id()) {
                                    tabIndex = i;
                                }
                            }
                            if (tabIndex == -1) {
                                tabIndex = 0;
                            }
                            viewpager.setCurrentItem(tabIndex);
                            // Set directly because setCurrentItem on the page already shown does
                            // not trigger onPageSelected.
                            tabId = tabs.get(tabIndex).getTab_id();
                            tabsReady = true;
                        }
                        forumExtEntity = ext.getForum();
                        if (forumExtEntity != null) {
                            filters = forumExtEntity.getSort();
                            if (filters != null && filters.size() > 0) {
                                imv_filter.setVisibility(View.VISIBLE);
                                // After the first swipe refresh, sort options are no longer pushed
                                // into the popup, so its current entries stay as they are.
                                if (!refreshing) {
                                    filterPopup.setData(filters, sortId);
                                }
                            } else {
                                imv_filter.setVisibility(View.GONE);
                            }
                            themeType = forumExtEntity.getType();
                            if (themeType != null) {
                                List<TypesBean> types = themeType.getTypes();
                                if (types != null && types.size() > 0) {
                                    // A positive typeId comes from a deep link. The matching type
                                    // is marked selected and its name becomes the title. A
                                    // synthetic "All" entry with id 0 is then prepended and
                                    // selected only when no type matched. Example: typeId 12 with
                                    // types [10, 12] gives [0, 10, 12], with 12 selected and its
                                    // name as the title. typeId 99 gives "All" selected and the
                                    // forum name as the title.
                                    if (typeId > 0) {
                                        boolean typeContained = false;
                                        //判断是分类精确跳转还是板块精确跳转
                                        for (TypesBean t : types) {
                                            if (t.getTypeid() == typeId) {
                                                t.setSelect(true);
                                                typeContained = true;
                                                tv_forum_name.setText("" + t.getTypename() + "");
                                                break;
                                            }
                                        }
                                        TypesBean allType = new TypesBean();
                                        allType.setTypeid(0);
                                        allType.setTypename("全部");
                                        allType.setSelect(!typeContained);
                                        // This inserts into the list owned by themeType; the
                                        // publish click removes the id-0 entry from that same list
                                        // before passing themeType to ForumPublishActivity.
                                        types.add(0, allType);
                                        if (!typeContained) {
                                            tv_forum_name.setText("" + ext.getForum().getName() + "");
                                        }
                                    } else {
                                        TypesBean allType = new TypesBean();
                                        allType.setTypeid(0);
                                        allType.setTypename("全部");
                                        allType.setSelect(true);
                                        types.add(0, allType);
                                    }
                                    // Cleared and refilled in place because typePopup and the
                                    // TypeSelectEvent handler hold this same list; each reload
                                    // rebuilds it from the fresh response.
                                    ForumPlateFragment.this.types.clear();
                                    ForumPlateFragment.this.types.addAll(types);
                                    iv_forward.setVisibility(View.VISIBLE);
                                    tv_forum_name.setEnabled(true);
                                    typePopup.setData(ForumPlateFragment.this.types);
                                } else {
                                    // With no types the arrow is hidden and the title disabled, so
                                    // neither can open the type popup.
                                    iv_forward.setVisibility(View.GONE);
                                    tv_forum_name.setEnabled(false);
                                }
                            }
                            mode = forumExtEntity.getIs_sort();

                        }
                        shareEntity = ext.getShare();
                        // Called before forumExt is stored, and share() relies on forumExt being
                        // set by the time loading is false.
                        showForumName(ext.getForum());
                        forumExt = ext.getForum();
                    }
                }

            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int ret) {
                // Shows the failure state with the server's ret code; no retry listener is
                // attached in this branch.
                mLoadingView.showFailed(response.getRet());
            }
        });
    }

    private void bindListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Not logged in opens LoginActivity. Otherwise the route depends on mode and then the
        // publish style: mode 1 opens SelectTypeActivity; style 0 opens ForumPublishActivity with
        // the board's theme types and current typeId; style 1 opens the new publish screen. Any
        // other style does nothing.
        iv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UserManager.getInstance().isLogin()) {
                    if (!LoginCheckUtil.check(mContext, 1)) {
                        return;
                    }
                    if (mode == 1) {//需要在分类页面选择分类发布
                        Intent select_forward = new Intent(mContext, SelectTypeActivity.class);
                        select_forward.putExtra("fname", fname + "");
                        select_forward.putExtra("fid", fid + "");
                        mContext.startActivity(select_forward);
                    } else if (AppSettings.getInstance().getPublishStyle() == 0) {
                        if (FaceAuthLimitUtil.INSTANCE.isLimited(0)) {
                            return;
                        }
                        if (themeType != null) {
                            List<TypesBean> types = themeType.getTypes();
                            if (types != null && types.size() > 0) {
                                TypesBean removeData = null;
                                for (int i = 0; i < types.size(); i++) {
                                    // Strips the "All" entry with id 0 that loadData prepended, so
                                    // the publish screen receives only real types.
                                    if (types.get(i).getTypeid() == 0) {
                                        removeData = types.get(i);
                                        break;
                                    }
                                }
                                if (removeData != null) {
                                    types.remove(removeData);
                                }
                            }
                        }
                        Intent publish = new Intent(mContext, ForumPublishActivity.class);
                        publish.putExtra("fname", fname + "");
                        publish.putExtra("fid", fid + "");
                        publish.putExtra("ftheme", themeType);
                        publish.putExtra("type_id", typeId);
                        mContext.startActivity(publish);
                    } else if (AppSettings.getInstance().getPublishStyle() == 1) {
                        // fid is parsed with Integer.valueOf here, so this route needs a numeric
                        // board id.
                        NewForumPublish2Activity.navToActivityWithFid(mContext, Integer.valueOf(fid));
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        rl_toolbar.setOnDoubleClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                // pagerAdapter is null until the first load builds the pager, so a double tap
                // before that does nothing.
                if (pagerAdapter != null){
                    pagerAdapter.refresh(viewpager.getCurrentItem());
                }
            }
        });
        srf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the header data and posts the current tab id on the bus; the spinner is
                // cleared when a StopRefreshEvent arrives.
                refreshing = true;
                loadData();
                TypeChangeEvent typeChangeEvent = new TypeChangeEvent();
                typeChangeEvent.setTypeId(tabId);
                MyApplication.getBus().post(typeChangeEvent);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 2, the third tab, always hides the filter icon. Other positions show it
                // when sort options exist and tell the popup which tab is active.
                if (position == 2){
                    imv_filter.setVisibility(View.GONE);
                }else {
                    if (filters != null && filters.size() > 0) {
                        imv_filter.setVisibility(View.VISIBLE);
                    }
                    if (filterPopup!=null){
                        filterPopup.setTabPosition(position);
                    }
                }
                if (tabs!=null){
                    // Keeps tabId in step with the visible page so the next swipe refresh posts
                    // the right id.
                    tabId = tabs.get(position).getTab_id();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

    }

    /**
     * fname is always refreshed even when the title keeps a chosen type's name, because the
     * TypeSelectEvent handler shows fname when "All" is picked; a null name becomes "null".
     */
    public void showForumName(InfoFlowForumExtEntity forum) {
        //当类型选择是全部时才改变Toolbar的标题
        if (typeId == 0){
            tv_forum_name.setText(forum.getName());
        }
        fname = forum.getName() + "";
    }


    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    /**
     * When hosted as a module tab, the module's tab bar replaces the toolbar and the floating
     * publish button is hidden; double-tapping the bar refreshes the current page.
     */
    @Override
    public void bindModule(Module module) {
        if (module != null) {
            mainTabBar.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            mainTabBar.setModule(module);
            iv_publish.hide();
            mainTabBar.setOnDoubleClickListener(new OnDoubleClickListener() {
                @Override
                public void onDoubleClick() {
                    if (pagerAdapter != null){
                        pagerAdapter.refresh(viewpager.getCurrentItem());
                    }
                }
            });
        }
    }

    @Override
    public void scrollToTop() {
        if (barLayout != null) {
            // Expanding the app bar brings the offset back to 0, which also re-enables
            // pull-to-refresh through the offset listener.
            barLayout.setExpanded(true);
        }
    }

    @Override
    public void refresh() {
        if (pagerAdapter != null) {
            pagerAdapter.refresh(viewpager.getCurrentItem());
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        scrollToTop();
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_plate;
    }

    @Override
    public void initData() {
        // The check avoids registering twice if initData runs again on the same instance.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        if (getArguments() != null) {
            fromModule = getArguments().getBoolean("isFromModule");
            fid = getArguments().getString("fid");
            pageTitle = getArguments().getString("pagettitle");
        }
        // When not embedded as a module, the launching intent's values replace the argument fid. A
        // VIEW intent with data supplies fid, typeid and sortid as query parameters; otherwise fid
        // and fname come from the extras.
        if (!fromModule) {
            try {
                if (Intent.ACTION_VIEW.equals(getActivity().getIntent().getAction())) {
                    Uri uri = getActivity().getIntent().getData();
                    if (uri != null){
                        // Concatenation turns a missing fid parameter into the text "null" rather
                        // than null.
                        fid = uri.getQueryParameter("fid") + "";
                        String typeIdString = uri.getQueryParameter("typeid");
                        String sortIdString = uri.getQueryParameter("sortid");
                        // An unparsable typeid leaves typeId at its previous value, while an
                        // unparsable sortid resets sortId to 0; for example typeid=abc keeps
                        // typeId at 0 and sortid=abc sets sortId to 0.
                        try {
                            if (!TextUtils.isEmpty(typeIdString)) {
                                typeId = Integer.parseInt(typeIdString);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (!TextUtils.isEmpty(sortIdString)) {
                                sortId = Integer.parseInt(sortIdString);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            sortId = 0;
                        }
                        // Starts empty so showForumName fills it from the response.
                        fname = "";
                        if (getActivity().isTaskRoot()) {
                            isRootTask = true;
                        } else {
                            isRootTask = false;
                        }
                    }
                } else {
                    fid = getActivity().getIntent().getStringExtra(ForumPlateFragment.EXTRA_FID);
                    fname = getActivity().getIntent().getExtras().getString(ForumPlateFragment.EXTRA_FNAME, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Without a board id only the empty state is shown: views, listeners and the request are
        // all skipped.
        if (StringUtil.isEmpty(fid)) {
            mLoadingView.showEmpty(true);
        }else {
            mLoadingView.showLoading(true);
            initViews();
            bindListeners();
            loadData();
        }

        // Read regardless of fromModule; they are used only when building the share payload.
        fromAllPlat = getActivity().getIntent().getBooleanExtra(EXTRA_FROM_ALL_PLAT, false);
        childPlatIndex = getActivity().getIntent().getIntExtra(EXTRA_CHILD_PLAT_INDEX, -1);
        // The popups are created after loadData has enqueued its request, and the response
        // callback dereferences both. setTabPosition(0) matches the pager's first page.
        initTypePopup();
        initFilterPopup();
        filterPopup.setTabPosition(0);
    }

    public void onReload() {

    }

    public void onLoadComplete() {

    }

    public final void initFilterPopup() {
        filterPopup = new ForumPlateFilterPopup(getActivity());
        imv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // filterShowing mirrors whether the popup is open; the icon is tinted with the
                // main colour when opening and grey when closing, and the mask is toggled either
                // way.
                if (!filterShowing) {
                    imv_filter.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_filtrer_select), ConfigHelper.getColorMainInt(mContext)));
                    filterShowing = true;
                    filterPopup.show(toolbar);
                } else {
                    filterShowing = false;
                    imv_filter.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_filtrer_normal), ContextCompat.getColor(mContext, R.color.color_666666)));
                    if (filterPopup != null) {
                        filterPopup.dismiss();
                    }
                }
                aml_layout.toggleMask();
            }
        });
        // Covers dismissals from outside taps: it hides the mask, resets the flag and restores the
        // grey icon so the next icon click opens the popup again.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                aml_layout.hideMask();
                filterShowing = false;
                imv_filter.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_filtrer_normal), ContextCompat.getColor(mContext, R.color.color_666666)));
            }
        });
    }

    public final void initTypePopup() {
        // Creates the list object that loadData later fills in place and that the popup receives.
        types = new ArrayList<>();
        typePopup = new ForumPlateTypePopup(getActivity());
        tv_forum_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the title and the arrow open the same popup anchored at the title, and only
                // when it is not already showing.
                if (!typePopup.isShowing()) {
                    typePopup.show(tv_forum_name);
                }
            }
        });
        iv_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!typePopup.isShowing()) {
                    typePopup.show(tv_forum_name);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad, when present, is the first child of the ad container and is released before the
        // bus is unregistered and the filter popup dismissed.
        if (flAd != null && flAd.getChildCount() > 0) {
            AdUtil.destroyAd(flAd.getChildAt(0));
        }
        MyApplication.getBus().unregister(this);
        if (filterPopup != null) {
            filterPopup.dismiss();
            filterPopup = null;
        }
    }

    public void onEvent(PublishButtonEvent event) {
        // Type 0 hides the button; type 1 shows it only when publishing is enabled; other types
        // are ignored.
        if (event.getType() == 0) {
            if (iv_publish != null) {
                iv_publish.hide();
            }
        } else if (event.getType() == 1 && iv_publish != null && "1".equals(publishEnabled)) {
            iv_publish.show();
        }
    }

    // 选择的分类ID事件

    public void onEvent(TypeSelectEvent event) {
        // Exactly one entry ends up selected when the id is in the list. The title shows fname for
        // the "All" entry and the type name otherwise, and typeId changes so the next loadData and
        // publish use it. If nothing matches, every entry is deselected and typeId is kept;
        // exceptions are swallowed silently.
        typePopup.clearSelection();
        try {
            for (int i = 0; i < types.size(); i++) {
                TypesBean t = types.get(i);
                if (t.getTypeid() == event.getTypeId()) {
                    t.setSelect(true);
                    if (t.getTypeid() == 0) {
                        tv_forum_name.setText(fname);
                    } else {
                        tv_forum_name.setText(t.getTypename());
                    }
                    typeId = event.getTypeId();
                } else {
                    t.setSelect(false);
                }
            }
        } catch (Exception e) {
        }
    }

    public void onEventMainThread(LoginOutEvent event) {
        refreshPublishButton();
    }

    public void onEvent(StopRefreshEvent event) {
        // Stops the spinner started by the swipe-refresh listener.
        srf_refresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPublishButton();
    }


    public void onEvent(UpdateUserInfoEvent event) {
        refreshPublishButton();
    }

    private void share(){
        // While a load is in flight only a toast saying it is still initialising is shown.
        if (loading) {
            Toast.makeText(mContext, "正在初始化...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (shareEntity != null) {
            // The dialog is built on first use and reused. The public share data and the board's
            // favourite state, source flag and child index from forumExt are packed into two
            // entities for it.
            if (shareDialog == null) {
                shareDialog = new ShareDialog.ShareDialogBuilder(mContext, 6).build();
            }
            ShareEntity shareEntityForum = new ShareEntity(fid, shareEntity.getTitle(), shareEntity.getUrl(), shareEntity.getDesc(), shareEntity.getImage(), 6, 0, 0, 1, shareEntity.getDirect());
            LocalShareEntity localShareEntity = new LocalShareEntity(fid, shareEntity.getUrl(), 6, forumExt.getIsfavor(), fromAllPlat, childPlatIndex, forumExt);
            shareDialog.show(shareEntityForum, localShareEntity, null);
        }
    }
}
