/*
 * Base for the columns shown on the home page or inside a channel. It reads the tab and channel
 * ids from its arguments, turns each page of module data into share fields and a float entrance,
 * and then shows or broadcasts that entrance. handleModuleData receives the data from
 * onFirstPageData, showData and bindModuleData and ends in refreshFloatButton. That method either
 * shows the entrance in floatContainer or, inside a channel and only while visible, posts a
 * FloatEntranceEvent. The many refresh and load names form forwarding chains, so a subclass
 * overrides whichever link it uses.
 */
package com.pelmevex.app89296.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.fragment.HomeFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.pelmevex.app89296.fragment.channel.ChannelFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowFloatButtonEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.dbhelper.model.ColumnEditEntity;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import event.FloatEntranceEvent;
import floatentrance.FloatEntranceHelper;
import com.pelmevex.app89296.wedgit.dialog.ShareDialog;

public abstract class BaseColumnFragment extends BaseScrollFragment {
    /**
     * These stay non-null after handleModuleData, which stores an empty string when the server
     * value is empty.
     */
    public String shareUrl = "";
    public String shareTitle = "";

    /**
     * When set, its title, url and image take precedence over shareTitle and shareUrl in
     * shareContent.
     */
    public ForumPlateShareEntity shareModel;
    /**
     * Set first from ext.float_btn and then replaced by a type-2107 head module. Inside a channel,
     * channelAuth's entrance replaces it when that entrance has a higher level.
     */
    public FloatEntrance floatEntrance;
    public int tabId;//对应频道中tab的id
    public int channelId;//频道的id
    public boolean isInChannel = false;
    public boolean isColumn = false;
    /**
     * Mirrors the last setUserVisibleHint; refreshFloatButton posts the channel event only while
     * it is true.
     */
    public boolean userVisible = false;
    public AppBarLayout appBarLayout;
    /**
     * Set to true by every refreshFloatButton call and reset to false at the end of init.
     */
    public boolean needRefresh = false;
    /**
     * Built on the first share and reused for later ones.
     */
    public ShareDialog shareHelper;
    public ChannelAuthEntity channelAuth;

    public abstract int getColumnType();

    public abstract FloatEntrance getFloatEntrance();

    public abstract String getColumnTitle();

    /**
     * Passed to the float entrance as its share action; it reads the fields at tap time, so later
     * data changes are what gets shared.
     */
    private void refreshShareInfo() {
        shareContent(shareUrl, shareTitle, shareModel);
    }

    public void handleModuleData(ModuleDataEntity.DataEntity dataEntity) {
        if (dataEntity.getExt() != null) {
            shareUrl = StringUtils.isEmpty(dataEntity.getExt().getShare_url()) ? "" : dataEntity.getExt().getShare_url();
            shareTitle = StringUtils.isEmpty(dataEntity.getExt().getShare_title()) ? "" : dataEntity.getExt().getShare_title();
            shareModel = dataEntity.getExt().getShare_model();
            floatEntrance = FloatEntranceHelper.parseFloatButton(dataEntity.getExt().getFloat_btn(), context);
        }

        if (dataEntity.getHead() != null) {
            // Walks backward so that remove(i) only shifts entries already visited. For example,
            // head [A, F, B, F] with F of type 2107 becomes [A, B] after i = 3, 2, 1, 0.
            for (int i = dataEntity.getHead().size() - 1; i >= 0; i--) {
                ModuleItemEntity moduleItemEntity = dataEntity.getHead().get(i);
                // 2107: float entrance module
                if (moduleItemEntity.getType() == 2107) {
                    // A 2107 module whose data fails to parse is still removed, and the entrance
                    // taken from ext is kept.
                    InfoFlowFloatButtonEntity infoFlowFloatButtonEntity = parseJson(moduleItemEntity.getData(), InfoFlowFloatButtonEntity.class);
                    if (infoFlowFloatButtonEntity != null) {
                        LogUtils.d("获取到了悬浮窗数据" + infoFlowFloatButtonEntity.toString());
                        floatEntrance = FloatEntranceHelper.fromFloatButtonEntity(infoFlowFloatButtonEntity, context);
                    }
                    dataEntity.getHead().remove(i);
                }
            }
        }
        if (dataEntity.getExt() != null) {
            shareUrl = StringUtils.isEmpty(dataEntity.getExt().getShare_url()) ? "" : dataEntity.getExt().getShare_url();
            shareTitle = StringUtils.isEmpty(dataEntity.getExt().getShare_title()) ? "" : dataEntity.getExt().getShare_title();
            shareModel = dataEntity.getExt().getShare_model();
        }
        refreshFloatButton();
    }


    /**
     * Round-trips the JSONObject through its string to map it onto cls. A null input or a value
     * that is not a JSONObject gives null, while other parsing errors are not caught.
     */
    public <T> T parseJson(Object json, Class cls) {
        try {
            JSONObject tempJson = (JSONObject) json;
            if (tempJson == null) {
                return null;
            }
            return (T) JSON.parseObject(tempJson.toJSONString(), cls);
        } catch (ClassCastException cce) {
            return null;
        }
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * True only when the parent fragment is a ChannelFragment that reports itself as the current
     * channel.
     */
    public boolean isInChannelFragment() {
        if (this.getParentFragment() instanceof ChannelFragment) {
            return ((ChannelFragment) this.getParentFragment()).isCurrentChannel();
        }
        return false;
    }

    /**
     * The title is chosen in this order: shareModel's title, else a non-empty shareTitle, else the
     * channelAuth share content inside a channel, else HomeFragment.shareEntity's content, else an
     * empty string. For example, with no model, shareTitle "" and isInChannel false, the home
     * share content is used together with shareUrl and no image.
     */
    public void shareContent(String shareUrl, String shareTitle, ForumPlateShareEntity shareModel) {

        boolean noShareModel = shareModel == null;
        String shareTitleTmp = "";
        if (noShareModel == false) {
            shareTitleTmp = shareModel.getTitle();
        } else if (!StringUtils.isEmpty(shareTitle)) {
            shareTitleTmp = shareTitle;
        } else {
            if (isInChannel) {
                if (channelAuth != null && channelAuth.getShare() != null) {
                    shareTitleTmp = channelAuth.getShare().getContent();
                }
            } else {
                if (HomeFragment.shareEntity != null) {
                    shareTitleTmp = HomeFragment.shareEntity.getContent();
                }
            }
        }
        String shareUrlTmp = noShareModel ? shareUrl : shareModel.getUrl();
        String shareImageTmp = noShareModel ? "" : shareModel.getImage();
        if (shareHelper == null) {
            shareHelper = new ShareDialog.Builder(context, 3).build();
        }
        // The chosen title is passed as both the title and the content, and the same url goes into
        // the local share entity.
        ShareEntity shareEntity = new ShareEntity("1", shareTitleTmp, shareUrlTmp, shareTitleTmp, shareImageTmp, 3, 0, 0, 1, "null");
        shareEntity.setWebviewUrl(shareUrlTmp);
        LocalShareEntity localShareEntity = new LocalShareEntity(shareUrlTmp, shareTitleTmp);
        shareHelper.show(shareEntity, localShareEntity, null);
    }

    public void refreshFloatButton() {
        needRefresh = true;
        if (isInChannel) {
            // && binds tighter than ||, so the channel entrance is taken when there is none yet,
            // or when it exists and has a higher level. For example, own level 1 against channel
            // level 2 gives the channel's entrance.
            if (floatEntrance == null || channelAuth.getFloatEntrance() != null && floatEntrance.getLevel() < channelAuth.getFloatEntrance().getLevel()) {
                floatEntrance = channelAuth.getFloatEntrance();
            }
            // Hidden columns post nothing, so only the visible column's entrance and share data
            // reach the channel.
            if (userVisible) {
                MyApplication.getBus().post(new FloatEntranceEvent(floatEntrance, shareUrl, shareTitle, shareModel, channelAuth));
            }
        } else {
            // Outside a channel, the column shows the entrance itself in floatContainer, with
            // refreshShareInfo as its share action.
            FloatEntranceHelper.showFloatEntrance(floatEntrance, this::refreshShareInfo, floatContainer);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    @Override
    public void init() {
        // Missing arguments leave the ids at 0 and the flags false, and a missing channel_auth
        // leaves channelAuth null.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            tabId = arguments.getInt("tab_id");
            channelId = arguments.getInt("channel_id");
            isInChannel = arguments.getBoolean("is_in_channel", false);
            channelAuth = (ChannelAuthEntity) arguments.getSerializable("channel_auth");
            isColumn = arguments.getBoolean("isColumn", false);
        }
        // The channel entrance is applied here too, so the column has it even before any module
        // data has set one.
        if (isInChannel && channelAuth != null) {
            if (floatEntrance == null || channelAuth.getFloatEntrance() != null && floatEntrance.getLevel() < channelAuth.getFloatEntrance().level) {
                floatEntrance = channelAuth.getFloatEntrance();
            }
        }
        needRefresh = false;

    }
    /** The column's names under the maker's several spellings; set by whoever shows the column. */
    public String title;
    public String tagName;
    public String columnName;
    /** The channel tab this column fills; a TagEvent naming its tag reloads the column. */
    public ColumnEditEntity tabEntity;
    public ColumnEditEntity channelItem;
    /** The column's state overlay (loading, failed, empty): the page's loading view. */
    public LoadingView stateLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids are read here as well as in init, so a column can key its cache on them in
        // onCreate and a column whose init does not call super still has them.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            tabId = arguments.getInt("tab_id");
            channelId = arguments.getInt("channel_id");
            isInChannel = arguments.getBoolean("is_in_channel", false);
            channelAuth = (ChannelAuthEntity) arguments.getSerializable("channel_auth");
            isColumn = arguments.getBoolean("isColumn", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        stateLayout = loadingView;
        return view;
    }

    @Override
    public void initView() {
        onInit();
    }

    /** Runs once the column's views are bound. */
    public void onInit() {
    }

    public String getTitle() {
        return title;
    }

    public String getTagName() {
        return tagName;
    }

    public String getColumnName() {
        return columnName;
    }

    /**
     * Defaults for a column with no header, top or empty view; columns that have them override
     * these.
     */
    public View getHeaderView() {
        return null;
    }

    public View getTopView() {
        return null;
    }

    public View getEmptyView() {
        return null;
    }

    public int getHeaderHeight() {
        return 0;
    }

    /** Drops the column's cached first page. */
    public void clearCache() {
    }

    @Override
    public void updateModule(Module module) {
        onModuleChanged(module);
    }

    public void onModuleChanged(Module module) {
        onSkinChanged(module);
    }

    public void onSkinChanged(Module module) {
    }

    /** The column keeps what it shows when it becomes visible again. */
    @Override
    public void onVisibleRefresh() {
    }

    @Override
    public void refresh() {
        scrollToTopAndRefresh();
    }

    @Override
    public void scrollToTop() {
    }

    /** Back to the top and reload: each column answers the one of these its version names. */
    @Override
    public void smoothBackToTopAndRefresh() {
        scrollAndRefresh();
    }

    public void scrollAndRefresh() {
        onRefresh2();
    }

    public void onRefresh2() {
        backToTopAndRefresh();
    }

    public void backToTopAndRefresh() {
        smoothScrollToTopAndRefresh();
    }

    public void smoothScrollToTopAndRefresh() {
        onPageRefresh();
    }

    public void onPageRefresh() {
        onRefreshData();
    }

    /**
     * Last link of the refresh chain; it does nothing unless overridden.
     */
    public void onRefreshData() {
    }

    /** The failed view was tapped. */
    public void onRetry() {
    }

    /** 0: the column's own layout style. */
    public int getPageStyle() {
        return 0;
    }

    /** A first page arrived: its share data and float entrance apply to the column. */
    public void onFirstPageData(ModuleDataEntity.DataEntity data) {
        handleModuleData(data);
    }

    /**
     * Aliases of onFirstPageData: each one feeds the page to handleModuleData.
     */
    public void showData(ModuleDataEntity.DataEntity data) {
        handleModuleData(data);
    }

    public void bindModuleData(ModuleDataEntity.DataEntity data) {
        handleModuleData(data);
    }

    /** A request ended: the host hears that the column's content has loaded. */
    public void onLoadFinished() {
        // Without a load listener, the notice is dropped.
        if (fragmentLoadListener != null) {
            fragmentLoadListener.onLoadFinished();
        }
    }

    /**
     * Both names report through onLoadFinished.
     */
    public void finishLoading() {
        onLoadFinished();
    }

    public void finishRefresh() {
        onLoadFinished();
    }
}
