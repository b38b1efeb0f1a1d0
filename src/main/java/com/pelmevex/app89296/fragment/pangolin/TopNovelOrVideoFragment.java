/*
 * Requests the module configuration for its tab and channel, turns the response's target_id and
 * content_type into a display type, and embeds the matching child fragment in one of three frame
 * containers. The choices are a novel list, a single novel, a video player, a video grid, a single
 * video, or an embedded web page. The steps run in a fixed order: initData registers on the event
 * bus and then requests data. On success the code sets displayType and appends it to fragmentKey,
 * then calls showContentByType, then bindModuleData. Later lifecycle callbacks forward pause,
 * resume, hidden, visibility and destroy to VideoFragmentManager using fragmentKey, mostly only
 * for the video player type. Login and logout events repeat the request for the three web-page
 * types, because those show a login prompt instead of content while logged out.
 */
package com.pelmevex.app89296.fragment.pangolin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.pangolin.CloudGameActivity;
import com.pelmevex.app89296.activity.pangolin.NovelActivity;
import com.pelmevex.app89296.util.RequestParamUtils;
import com.pelmevex.app89296.util.IntentNavigator;
import com.pelmevex.app89296.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app89296.base.BaseColumnFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.pangolin.videoandarticle.VideoMethodType;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.LogUtils;

import video.VideoFragmentManager;
import video.VideoCallback;

import java.util.List;
import java.util.Map;

import api.ActivityService;

import network.RetrofitManager;

import retrofit2.Call;

import config.ConfigManager;

import callback.ApiCallback;

import novel.RecordManager;

import account.UserManager;

/**
 * Shows only one container at a time. fl_novel hosts most child fragments, fl_video hosts only the
 * player, and fl_grid_video hosts only the grid.
 */
public class TopNovelOrVideoFragment extends BaseColumnFragment {

    /**
     * Despite its name, this container hosts the novel list, the single novel, the single video
     * and the web page fragments.
     */
    @BindView(R.id.fragment_container)
    FrameLayout fl_novel;
    @BindView(R.id.fl_container)
    FrameLayout fl_video;
    @BindView(R.id.grid_frame)
    FrameLayout fl_grid_video;

    /**
     * Key under which VideoFragmentManager tracks this fragment's video or novel instance. A
     * response of type 2 appends "2", giving "TopNovelOrVideoFragment2", before any child fragment
     * is created with it.
     */
    public String fragmentKey = "TopNovelOrVideoFragment";
    public Fragment webFragment;
    /**
     * Static, so it is shared by every instance. showContentByType resets it to false each time
     * and sets it to true only after a web page is embedded.
     */
    public static boolean webContentShown = false;

    /**
     * Taken from the response ext. The link is needed for the web-page types, and title is what
     * getColumnTitle returns.
     */
    public String link;
    public String title;

    /**
     * Last value received by setUserVisibleHint. The player created later is told this value, so a
     * hint that arrives before the response is not lost.
     */
    public boolean userVisible = false;
    /**
     * pageNum and sourceId go into every module request; this class does not reassign them.
     */
    public int pageNum = 1;
    public String sourceId = "0";
    /**
     * Starts as TYPE_NOVEL_LIST until a response arrives. Lifecycle and event methods compare
     * against it, so before the response they take the non-video paths.
     */
    public int displayType = 1;

    /**
     * Null until showContentByType has embedded a web page.
     */
    public Fragment getWebFragment() {
        return webFragment != null ? webFragment : null;
    }

    /**
     * The tab_id stored here is read back through getArguments when a web page fragment is built.
     */
    public static TopNovelOrVideoFragment newInstance(int moduleId, int columnId, boolean isInChannel, ChannelAuthEntity auth) {
        TopNovelOrVideoFragment fragment = new TopNovelOrVideoFragment();
        Bundle args = new Bundle();
        args.putInt("tab_id", moduleId);
        args.putInt("channel_id", columnId);
        args.putBoolean("is_in_channel", isInChannel);
        args.putSerializable("channel_auth", auth);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_pangolin_novel_or_video;
    }

    @Override
    public int getPageStyle() {
        return 0;
    }

    @Override
    public void onRefreshData() {
    }

    @Override
    public void initData() {
        // Guards against registering twice if initData runs again on the same instance.
        if (!MyApplication.getBus().isRegistered(TopNovelOrVideoFragment.this)) {
            MyApplication.getBus().register(this);
        }
        requestModuleData();
    }

    /**
     * Shows the loading view and sends the module request. Retry taps on the failure view and
     * login or logout events also call this, and each successful response rebuilds the content.
     */
    private void requestModuleData() {
        loadingView.showLoading(false);

        // Sends an empty string when no select_name is stored.
        String selectName = ConfigManager.getInstance().getString("select_name", "");
        RetrofitManager.getInstance().create(ActivityService.class).getModuleData(
                tabId, channelId, pageNum, sourceId, selectName, RequestParamUtils.instance.getParam()).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                // A null data or ext, or a failure while showing content, ends here with a
                // printed stack trace and the generic error view.
                try {
                    int targetId = data.getData().getExt().getTarget_id();
                    int content_type = data.getData().getExt().getContent_type();
                    link = data.getData().getExt().getLink();
                    title = data.getData().getExt().getTitle();

                    // For example, target 2 with content 1 gives TYPE_VIDEO (2), and target 2 with
                    // content 5 gives TYPE_VIDEO_GRID (3). Any target other than 1, 2 or 3, such
                    // as 0, goes to the last branch: content 2 there gives TYPE_MOUDLE (7), and
                    // content 9 gives TYPE_MOUDLE_SMALL (8).
                    if (targetId == 1) {
                        displayType = DisplayType.TYPE_NOVEL_LIST;
                    } else if (targetId == 2) {
                        if (content_type == 1) {
                            displayType = DisplayType.TYPE_VIDEO;
                        } else {
                            displayType = DisplayType.TYPE_VIDEO_GRID;
                        }
                    } else if (targetId == 3) {
                        if (content_type == 1) {
                            displayType = DisplayType.TYPE_SINGLE_NOVEL;
                        } else {
                            displayType = DisplayType.TYPE_SINGLE_VIDEO;
                        }
                    } else {
                        if (content_type == 1) {
                            displayType = DisplayType.TYPE_CLOUDE_LARGE;
                        } else if (content_type == 2) {
                            displayType = DisplayType.TYPE_MOUDLE;
                        } else {
                            displayType = DisplayType.TYPE_MOUDLE_SMALL;
                        }
                    }

                    fragmentKey += displayType;
                    // The grid keeps the loading view up; its getVideo callback later dismisses it
                    // or shows the empty view.
                    if (displayType != DisplayType.TYPE_VIDEO_GRID) {
                        loadingView.dismissLoadingView();
                    }
                    // Content is shown before bindModuleData, so a failure in binding still lands
                    // in the catch after the child fragment was committed.
                    showContentByType();
                    bindModuleData(data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorView(-1);
                }

            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                showErrorView(code);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int code) {
                showErrorView(code);
            }

            @Override
            public void onAfter() {
                // Runs after every outcome to end any pull-to-refresh state.
                finishRefresh();
            }
        });


    }

    /**
     * Code -1 is used within this class for a web style with no link, or for a response that could
     * not be shown. Every other code goes to the
     * standard failure view. Tapping the failure view repeats the whole module request.
     */
    public final void showErrorView(int code) {
        if (code == -1) {
            // 未配置
            loadingView.showFailedMessage(false, "出错啦~");
        } else {
            loadingView.showFailed(false, code);
        }
        // Replaces any earlier listener, so each tap sends exactly one new request.
        loadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestModuleData();
            }
        });
    }

    @Override
    public View getTopView() {
        return null;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onModuleChanged(Module moduleInfo) {
    }

    @Override
    public String getColumnName() {
        return columnName;
    }

    /**
     * Plain int constants that displayType holds. Types 6, 7 and 8 share one branch in
     * showContentByType, require login, and are the only ones refreshed by login events.
     */
    public static class DisplayType {
        public static final int TYPE_NOVEL_LIST = 1; //列表形式的图文
        public static final int TYPE_VIDEO = 2; //单视频视频
        public static final int TYPE_VIDEO_GRID = 3; //视频列表
        public static final int TYPE_SINGLE_NOVEL = 4; //单独的图文
        public static final int TYPE_SINGLE_VIDEO = 5; //单独的视频
        public static final int TYPE_CLOUDE_LARGE = 6; //云游戏类型的样式
        public static final int TYPE_MOUDLE = 7; // 云游戏类型的样式
        public static final int TYPE_MOUDLE_SMALL = 8; // 云游戏类型的样式

    }

    /**
     * Called first by showContentByType, so only the container chosen for the current type ends up
     * visible.
     */
    public final void hideAllContainers(){
        fl_novel.setVisibility(View.GONE);
        fl_video.setVisibility(View.GONE);
        fl_grid_video.setVisibility(View.GONE);
    }

    @Override
    public void onPageRefresh() {
        // Other types ignore page refresh.
        if (displayType == DisplayType.TYPE_VIDEO) {
            // 只有视频播放的时候需要刷新
            VideoFragmentManager.getInstance().invokeMethod(VideoMethodType.MethodType_Refresh, fragmentKey, false);
        }
    }

    /**
     * Builds the grid fragment with a callback that settles the loading view left open in onSuc. A
     * null or empty list shows the empty view, and a failure shows the failure view with the
     * library's error code.
     */
    public final void showGridVideoFragment() {
        Fragment gridFragment = VideoFragmentManager.getInstance().createGridVideoFragment(fragmentKey, new VideoCallback() {
            @Override
            public void getVideo(List<Map<String, Object>> list) {
                // Acts only while loading is still showing, so later list updates do not override
                // what the user sees.
                if (loadingView != null && loadingView.isShowing()) {
                    if (list != null && list.size() > 0) {
                        loadingView.dismissLoadingView();
                    } else {
                        loadingView.showEmpty(false);
                    }
                }
            }

            @Override
            public void onPlayState(Map<String, Object> map) {
            }

            @Override
            public void getVideoItem(Map<String, Object> map) {
                LogUtils.log("===", map.toString());
            }

            @Override
            public void clickVideoOver(Map<String, Object> map) {
            }

            @Override
            public void onShowShare(Map<String, Object> map) {
            }

            @Override
            public void setVideoAutoNext(boolean isAutoNext) {
            }

            @Override
            public void setVideoInfo(Map<String, Object> map) {
            }

            @Override
            public void lastPage() {

            }

            @Override
            public void onFail(int errCode, String err, @Nullable Map<String, Object> map) {
                loadingView.showFailed(false, errCode);
            }

            @Override
            public void onDataLoadFinish() {
            }

            @Override
            public void showBannerView(int type, Map<String, Object> bannerView) {
            }

            @Override
            public void clickLeftOrRight(@Nullable Map<String, Object> map) {
            }

            @Override
            public void refresh(Map<String, Object> map) {
            }

            @Override
            public void nextVideo(boolean isAutoNext, Map<String, Object> map) {
            }

            @Override
            public void openVideo(Map<String, Object> map) {
            }

            @Override
            public void onPageChange(int position) {
            }

            @Override
            public void onVideoPause(Map<String, Object> map) {
            }

            @Override
            public void onVideoContinue(Map<String, Object> map) {
            }

            @Override
            public void onVideoComplete(Map<String, Object> map) {
            }

            @Override
            public void onClickComment(Map<String, Object> map) {
            }

            @Override
            public void onClickLike(boolean isLiked, Map<String, Object> map) {
            }

        });
        // commitAllowingStateLoss lets the commit go through even after the state is saved, and
        // replace drops whatever child the container held before.
        getChildFragmentManager().beginTransaction().replace(R.id.grid_frame, gridFragment).commitAllowingStateLoss();
    }

    public final void showSingleVideoFragment() {
        // Created under fragmentKey; onDestroy releases it under the same key.
        Fragment videoFragment = VideoFragmentManager.getInstance().createSingleVideoFragment(fragmentKey);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, videoFragment).commitAllowingStateLoss();
    }

    public final void showNovelListFragment() {
        // Takes its fragment from RecordManager rather than VideoFragmentManager, so fragmentKey
        // is not involved and onDestroy does nothing for this type.
        Fragment novelFragment = RecordManager.getInstance().getNovelFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, novelFragment).commitAllowingStateLoss();
    }

    public final void showNovelFragment(){
        Fragment fragment = VideoFragmentManager.getInstance().createNovelFragment(fragmentKey);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    /**
     * The callback ignores every event. The player is created with the current fragmentKey, and
     * lifecycle methods address it by that key while displayType is TYPE_VIDEO.
     */
    public final void showVideoPlayer() {
        Fragment fragment = VideoFragmentManager.getInstance().createVideoFragment(fragmentKey, true, true, new VideoCallback() {
            @Override
            public void getVideo(List<Map<String, Object>> list) {
            }

            @Override
            public void onPlayState(Map<String, Object> infoMap) {
            }

            @Override
            public void getVideoItem(Map<String, Object> map) {
            }

            @Override
            public void clickVideoOver(Map<String, Object> map) {
            }

            @Override
            public void onShowShare(Map<String, Object> map) {
            }

            @Override
            public void setVideoAutoNext(boolean isAutoNext) {
            }

            @Override
            public void setVideoInfo(Map<String, Object> map) {
            }

            @Override
            public void lastPage() {

            }

            @Override
            public void onFail(int errCode, String err, @Nullable Map<String, Object> map) {

            }

            @Override
            public void onDataLoadFinish() {

            }

            @Override
            public void showBannerView(int type, Map<String, Object> bannerView) {

            }

            @Override
            public void clickLeftOrRight(@Nullable Map<String, Object> map) {
            }

            @Override
            public void refresh(Map<String, Object> map) {

            }

            @Override
            public void nextVideo(boolean isAutoNext, Map<String, Object> map) {

            }

            @Override
            public void openVideo(Map<String, Object> map) {

            }

            @Override
            public void onPageChange(int position) {
            }

            @Override
            public void onVideoPause(Map<String, Object> map) {
            }

            @Override
            public void onVideoContinue(Map<String, Object> map) {
            }

            @Override
            public void onVideoComplete(Map<String, Object> map) {
            }

            @Override
            public void onClickComment(Map<String, Object> map) {
            }

            @Override
            public void onClickLike(boolean isLiked, Map<String, Object> map) {
            }

        });
        // Pushes the visibility already recorded, since setUserVisibleHint may have fired before
        // the player existed.
        VideoFragmentManager.getInstance().invokeMethod(VideoMethodType.MethodType_UserVisibleHint, fragmentKey, userVisible);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();

    }

    /**
     * Runs on every successful response and clears webContentShown and all containers before
     * choosing one by displayType.
     */
    public final void showContentByType() {
        webContentShown = false;
        hideAllContainers();
        switch (displayType) {
            case DisplayType.TYPE_NOVEL_LIST:
                // 列表形式的图文
                NovelActivity.showDisclaimer(context);
                fl_novel.setVisibility(View.VISIBLE);
                showNovelListFragment();
                break;

            case DisplayType.TYPE_VIDEO:
                // 单视频视频
                fl_video.setVisibility(View.VISIBLE);
                showVideoPlayer();
                break;

            case DisplayType.TYPE_VIDEO_GRID:
                // 视频列表
                fl_grid_video.setVisibility(View.VISIBLE);
                showGridVideoFragment();
                break;

            case DisplayType.TYPE_SINGLE_NOVEL:
                // 单独的图文
                fl_novel.setVisibility(View.VISIBLE);
                showNovelFragment();
                break;

            case DisplayType.TYPE_SINGLE_VIDEO:
                fl_novel.setVisibility(View.VISIBLE);
                showSingleVideoFragment();
                break;

            case DisplayType.TYPE_CLOUDE_LARGE:
            case DisplayType.TYPE_MOUDLE:
            case DisplayType.TYPE_MOUDLE_SMALL:
                // While logged out, shows an empty view with a login image that opens the login
                // screen on tap. It returns with every container hidden; after login the
                // LoginEvent handler requests the data again.
                if (!UserManager.getInstance().isLogin()) {
                    loadingView.showEmptyWithImage(ConfigHelper.getGoLoginDrawable(context),
                            getResources().getString(R.string.pai_friend_dynamic_not_loading),
                            false);
                    loadingView.setOnEmptyClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentNavigator.openLoginScreen(context);
                        }
                    });
                    return;
                }
                // 云游戏类型的样式
                if (!TextUtils.isEmpty(link)) {
                    webContentShown = true;
                    fl_novel.setVisibility(View.VISIBLE);
                    // getArguments is only non-null if the fragment was built through newInstance.
                    webFragment = SystemWebViewFragment.newInstance(link, title, getArguments().getInt("tab_id"), false, false);
                    ((SystemWebViewFragment) webFragment).setEmbedded(true);
                    getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, webFragment).commitAllowingStateLoss();
                    CloudGameActivity.showDisclaimer(context);
                } else {
                    showErrorView(-1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus and then frees video resources by type: the player gets a
        // destroy call, the single novel and single video keys are released, and other types need
        // no call.
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        if (displayType == DisplayType.TYPE_VIDEO) {
            VideoFragmentManager.getInstance().invokeMethod(VideoMethodType.MethodType_Destroy, fragmentKey, false);
        } else if (displayType== DisplayType.TYPE_SINGLE_NOVEL || displayType == DisplayType.TYPE_SINGLE_VIDEO) {
            VideoFragmentManager.getInstance().release(fragmentKey);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Forwards the hidden flag only for the player, so it can react to tab switches.
        super.onHiddenChanged(hidden);
        if (displayType == DisplayType.TYPE_VIDEO) {
            VideoFragmentManager.getInstance().invokeMethod(VideoMethodType.MethodType_HiddenChanged, fragmentKey, hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (displayType == DisplayType.TYPE_VIDEO) {
            VideoFragmentManager.getInstance().invokeMethod(VideoMethodType.MethodType_Pause, fragmentKey, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (displayType == DisplayType.TYPE_VIDEO) {
            VideoFragmentManager.getInstance().invokeMethod(VideoMethodType.MethodType_Resume, fragmentKey, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored for every type, but forwarded only when the player is showing.
        this.userVisible = isVisibleToUser;
        if (displayType == DisplayType.TYPE_VIDEO) {
            VideoFragmentManager.getInstance().invokeMethod(VideoMethodType.MethodType_UserVisibleHint, fragmentKey, userVisible);
        }
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public int getColumnType() {
        return 16;
    }

    @Override
    public String getColumnTitle() {
        return title;
    }

    /**
     * Reloads so the web-page types swap the login prompt for content. The logout handler below
     * reloads to show the prompt again.
     */
    public void onEventMainThread(LoginEvent event){
        if (displayType == DisplayType.TYPE_CLOUDE_LARGE || displayType == DisplayType.TYPE_MOUDLE || displayType == DisplayType.TYPE_MOUDLE_SMALL){
            requestModuleData();
        }
    }

    public void onEventMainThread(LoginOutEvent loginOutEvent) {
        if (displayType == DisplayType.TYPE_CLOUDE_LARGE || displayType == DisplayType.TYPE_MOUDLE || displayType == DisplayType.TYPE_MOUDLE_SMALL){
            requestModuleData();
        }
    }
}
