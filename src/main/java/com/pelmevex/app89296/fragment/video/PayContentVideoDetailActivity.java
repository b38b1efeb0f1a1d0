/*
 * Shows one video's detail page: it reads the video id, start progress and callback flag from the
 * launch intent, fetches the detail with a paging cursor, binds the first head item to either a
 * web player or the native player, and lists the other head items, hot replies and the comment
 * feed in a delegate adapter. The fields page, cursor, hasMore and loading are shared by getData,
 * the scroll loader and the footer-click handler, and together they decide whether a response is
 * treated as the first page or as an appended one. New comments from VideoCommentView update the
 * adapter rows and both comment counters in place. A static callback, set when the page is opened,
 * receives the bound video info once when the page is closed.
 */
package com.pelmevex.app89296.fragment.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.infoflowmodule.delegateadapter.PayContentVideoDetailAdapter;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowTitleModelEntity;
import com.pelmevex.app89296.util.IntentNavigator;
import com.pelmevex.app89296.wedgit.playvideo.ContentPayVideoPlayView;
import com.pelmevex.app89296.wedgit.playvideo.WebViewPlayView;
import com.pelmevex.app89296.wedgit.video.VideoCommentAdapter;
import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.PraiseResult;
import com.qianfanyun.base.entity.event.pai.ReplyInfoEvent;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.pelmevex.app89296.entity.infoflowmodule.ContentPayVideoInfo;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowVideoEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.qianfanyun.base.wedgit.VideoCommentView;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.Scheduler;
import com.wangjing.utilslibrary.StringUtil;

import com.qianfanyun.base.util.ImageLoader;
import imageloader.ImageOptions;

import com.pelmevex.app89296.wedgit.dialog.ShareDialog;

import callback.ApiCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import api.VideoApi;

import callback.Callback;

import network.RetrofitManager;

import account.UserManager;

import loadmore.LoadMoreListener;

import listener.NoDoubleClickListener;

import retrofit2.Call;

public class PayContentVideoDetailActivity extends BaseActivity {

    /**
     * Parsed with Integer.valueOf in the watch report, the like request, the reply composer and
     * onEvent, so a non-numeric id throws NumberFormatException in each of those places.
     */
    public String videoId;
    public ContentPayVideoPlayView playVideoView;
    public WebViewPlayView webPlayView;
    public TextView titleView;
    public TextView viewCountView;
    public TextView descriptionView;

    public LinearLayout commentButton;
    public TextView commentCountView;
    public LinearLayout praiseButton;
    public TextView praiseCountView;
    public ImageView praiseIconView;
    public ImageView bottomPraiseIconView;
    public RelativeLayout bottomPraiseLayout;
    public RecyclerView recyclerView;
    /**
     * Built only for logged-in users in startRefreshTimer, so it stays null for guests; onDestroy
     * removes it from the scheduler.
     */
    public Runnable refreshRunnable;
    /**
     * Intent extra that defaults to 0; it is copied into the bound video info before the player
     * receives it.
     */
    public long currentProgress;
    public RLinearLayout commentLayout;
    public RelativeLayout commentIconLayout;
    public TextView bottomCommentCountView;
    public RelativeLayout shareLayout;
    public  RImageView  avatarView;
    public PayContentVideoDetailAdapter adapter;
    /**
     * Set to true when a request starts and cleared in onAfter; the scroll loader reads it so that
     * a second page request is not started while one is pending.
     */
    public boolean loading = false;
    public boolean hasMore = true;
    /**
     * The server returns a new cursor after each successful response and getData sends it back on
     * the next request; footer 1109 resets it to "0" together with page.
     */
    public String cursor = "0";
    public VideoCommentView commentView;
    public ForumPlateShareEntity shareEntity;
    public ShareDialog shareDialog;
    /**
     * Static, so the value is shared by every instance of this screen; the five-argument launcher
     * sets it, and onBackPressed calls it and then clears it, but only when needCallBack is true.
     */
    public static Callback<ContentPayVideoInfo> callBack;
    public boolean needCallBack=false;
    /**
     * A value of 1 makes getData handle the response as a first page; it goes up only when a
     * response brings feed items, so an empty or failed response leaves it unchanged.
     */
    public int page = 1;//当前页数

    /**
     * Serializes the item back to a JSON string and parses it into entityClass; an item that is
     * not a fastjson JSONObject causes a ClassCastException, which makes the method return null.
     */
    public static <T> T getInfoFlowEntity(Object item, Class entityClass) {
        try {
            String object = ((JSONObject) item).toJSONString();
            return (T) JSON.parseObject(object, entityClass);
        } catch (ClassCastException e) {
            return null;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_view);

        // The guard skips registration if this instance is already on the bus, so onEvent is not
        // registered twice.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        videoId = getIntent().getStringExtra("videoId");
        currentProgress = getIntent().getLongExtra("currentProgress",0);
        needCallBack=getIntent().getBooleanExtra("needCallBack",false);

        titleView = findViewById(R.id.tv_title);
        viewCountView = findViewById(R.id.tv_view_count);
        descriptionView = findViewById(R.id.tv_jianjian_title);
        commentCountView = findViewById(R.id.tv_comment_number);
        praiseCountView = findViewById(R.id.tv_praise_number);
        playVideoView = findViewById(R.id.play_video);
        webPlayView = findViewById(R.id.web_play_view);

        commentButton = findViewById(R.id.ll_comment);
        praiseButton = findViewById(R.id.ll_praise);
        bottomPraiseLayout = findViewById(R.id.rl_bottom_praise);
        praiseIconView = findViewById(R.id.iv_praise);
        bottomPraiseIconView = findViewById(R.id.iv_bottom_praise);
        recyclerView = findViewById(R.id.rv_list);
        commentLayout = findViewById(R.id.rl_comment);
        commentIconLayout = findViewById(R.id.rl_comment_icon);
        bottomCommentCountView = findViewById(R.id.tv_bottom_comments_num);
        shareLayout = findViewById(R.id.rl_share);
        avatarView=findViewById(R.id.iv_avatar);
        // Loads the current user's avatar as a 200x200 circle, with the default avatar used both
        // while loading and on error.
        ImageLoader.ImageLoaderHolder.loadImage(avatarView, UserManager.getInstance().getAvatar(), ImageOptions.Companion.builder().placeholder(R.mipmap.icon_default_avatar).errorImage(R.mipmap.icon_default_avatar).resize(200, 200).circleCrop(true).build());

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // A zero change duration stops change notifications such as notifyDataSetChanged from
        // animating; the item animator can be null, so it is checked first.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        adapter = new PayContentVideoDetailAdapter(this, recyclerView.getRecycledViewPool(), layoutManager, videoId);

        recyclerView.setAdapter(adapter);
        // Footer codes: 1106 (the retry footer set by setupFailedRetry) repeats the same request;
        // 1109 clears the list and reloads from page 1 and cursor "0"; 1108 (set when the first
        // page has no feed items) opens the reply composer.
        adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int type) {
                if (type == 1106) {
                    getData();
                } else if(type==1109){
                    page=1;
                    cursor="0";
                    adapter.cleanDataWithNotify();
                    getData();
                    mLoadingView.showLoadingView();
                } else if (type==1108) {
                    showBottomReplyView();
                }
            }
        });
        // The loader reads hasMore and loading straight from the activity's fields; it never
        // reports a failed load, and the preload offset is 0.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new LoadMoreListener() {
            @Override
            public boolean isLoadFailed() {
                return false;
            }

            @Override
            public boolean hasMore() {
                return hasMore;
            }

            @Override
            public void onLoadMore() {
                // The footer switches to 1103 before the request starts, and getData later
                // replaces it with 1104, 1105, 1106 or 1108 depending on the result.
                adapter.setFooterState(1103);
                getData();
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public int getPreloadOffset() {
                return 0;
            }
        }));

        commentLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showBottomReplyView();
            }
        });
        // Unlike the comment bar, this only scrolls the list to the comment section and does not
        // open the composer.
        commentIconLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                adapter.scrollToComment();
            }
        });

        // The loading view stays up until getData succeeds or fails; the watch timer starts at the
        // same time as the first request and does not wait for it.
        mLoadingView.showLoading(true);
        getData();
        startRefreshTimer();
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onDestroy() {
        // Removing the pending report stops it from running after the screen is gone.
        Scheduler.getInstance().removeCallbacks(refreshRunnable);
        super.onDestroy();
    }

    // For logged-in users, reports the video to the server once after 15 seconds
    public final void startRefreshTimer() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }

        // The report runs once and is not rescheduled; all four callback methods ignore the
        // result.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                RetrofitManager.getInstance()
                        .create(VideoApi.class)
                        .reportWatch(Integer.valueOf(videoId))
                        .enqueue(new ApiCallback<BaseEntity<Void>>() {
                            @Override
                            public void onSuc(BaseEntity<Void> result) {

                            }

                            @Override
                            public void onFail(Call<BaseEntity<Void>> call, Throwable e, int httpCode) {

                            }

                            @Override
                            public void onOtherRet(BaseEntity<Void> result, int ret) {

                            }

                            @Override
                            public void onAfter() {

                            }
                        });
            }
        };
        // The delay is 15000 ms, which is 15 seconds after init runs.
        Scheduler.getInstance().postDelayed(refreshRunnable, 15000);
    }

    private void getData() {
        // onAfter resets this flag, so it is cleared whether the request succeeds or fails.
        loading = true;
        RetrofitManager.getInstance()
                .create(VideoApi.class)
                .getVideoDetail(videoId, cursor)
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> result) {
                        mLoadingView.dismissLoadingView();
                        if (page == 1) {
                            List<ModuleItemEntity> mTempList = result.getData().getHead();
                            if (mTempList.size() > 0) {
                                // The first head item's raw data is converted into the video
                                // entity; it is removed after binding, so only the remaining head
                                // items become list rows.
                                InfoFlowVideoEntity videoEntity = getInfoFlowEntity(mTempList.get(0).getData(), InfoFlowVideoEntity.class);
                                bindVideoEntity(videoEntity);
                                mTempList.remove(0);
                            }
                            adapter.addData(mTempList);
                            // The hot-reply list is null-safe on ext, but the head list is not: if
                            // head is null, size() throws before this point.
                            List<ModuleItemEntity> mHotList = result.getData().getExt() != null ? result.getData().getExt().getHot_reply() : null;
                            if (mHotList != null && mHotList.size() > 0) {
                                // section title item
                                ModuleItemEntity titleEntity = new ModuleItemEntity();
                                titleEntity.setLine(0);
                                titleEntity.setType(999999);
                                InfoFlowTitleModelEntity title = new InfoFlowTitleModelEntity();
                                title.title = "热门评论";
                                titleEntity.setData(title);
                                mHotList.add(0,titleEntity);
                                adapter.addData(mHotList);
                            }
                            List<ModuleItemEntity> mFeedList = result.getData().getFeed();
                            if (mFeedList != null && mFeedList.size() > 0) {
                                ModuleItemEntity moduleItemEntity = new ModuleItemEntity();
                                moduleItemEntity.setLine(0);
                                moduleItemEntity.setType(999999);
                                InfoFlowTitleModelEntity title = new InfoFlowTitleModelEntity();
                                title.title = "全部评论";
                                moduleItemEntity.setData(title);
                                mFeedList.add(0,moduleItemEntity);
                                adapter.addData(mFeedList);
                                // For example, a first page with 10 feed items adds 11 rows (the
                                // header plus 10 items), sets page to 2 and shows footer 1104;
                                // with no feed items, footer 1108 is shown and hasMore becomes
                                // false.
                                page++;
                                hasMore = true;
                                adapter.setFooterState(1104);
                            } else {
                                hasMore=false;
                                adapter.setFooterState(1108);
                            }
                            if (result.getData().getExt() != null) {
                                shareEntity = result.getData().getExt().getShare();
                                if (shareEntity != null) {
                                    // The share icons on both players and the share bar are wired
                                    // only when a share entity exists, which guarantees
                                    // shareEntity is non-null inside showShareDialog.
                                    playVideoView.setShareIconVisiable(new Callback() {
                                        @Override
                                        public void getData(Object data) {
                                            showShareDialog();
                                        }
                                    });
                                    webPlayView.setShareIconVisiable(new Callback() {
                                        @Override
                                        public void getData(Object data) {
                                            showShareDialog();
                                        }
                                    });
                                    shareLayout.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            showShareDialog();
                                        }
                                    });
                                }
                            }
                        } else {
                            // On later pages only the feed is read; an empty list stops paging
                            // with footer 1105, which differs from the 1108 shown when the first
                            // page is empty.
                            List<ModuleItemEntity> resultlist = result.getData().getFeed();
                            if (resultlist.size() > 0) {
                                adapter.addData(resultlist);
                                hasMore = true;
                                page++;
                                adapter.setFooterState(1104);
                            } else {
                                hasMore = false;
                                adapter.setFooterState(1105);
                            }
                        }
                        // The cursor is replaced after both first and later pages, so a retry
                        // after a failure sends the last cursor that succeeded.
                        cursor = result.getData().getCursors();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable e, int httpCode) {
                        // The HTTP code is passed on so the first-page failure view can show it.
                        setupFailedRetry(httpCode);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> result, int ret) {
                        // A response with a non-success return code is shown through the same
                        // failure path, using that code.
                        setupFailedRetry(ret);
                    }

                    @Override
                    public void onAfter() {
                        loading = false;
                    }
                });
    }

    /**
     * Only the first item is used; if the list is empty, nothing is bound and the comment and like
     * buttons keep no click listeners.
     */
    public final void bindVideoEntity(InfoFlowVideoEntity videoEntity) {
        if (videoEntity.getItems().size() > 0) {
            videoInfo = videoEntity.getItems().get(0);
            videoInfo.setCurrentProgress(currentProgress);
            // A non-empty URL sends the video to the web player, and otherwise the native player
            // gets the info and the id; only the chosen view is made visible.
            if (!StringUtil.isEmpty(videoInfo.getUrl())) {
                webPlayView.setVisibility(View.VISIBLE);
                webPlayView.setData(videoInfo.getUrl());
            } else {
                playVideoView.setVisibility(View.VISIBLE);
                playVideoView.bindData(videoInfo, videoId);
            }

            titleView.setText(videoInfo.getTitle());
            // A view count of "0" shows a fixed label instead of the number; for example "35" is
            // shown as is.
            if (!videoInfo.getView_num().equals("0")) {
                viewCountView.setText("" + videoInfo.getView_num());
            } else {
                viewCountView.setText("播放");
            }
            descriptionView.setText(videoInfo.getDescription());
            updateCommentCount(videoInfo.getReply_num());
            updatePraiseState(videoInfo);

            // These listeners are attached only here, so the buttons do nothing until the first
            // page has been bound.
            commentButton.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    showBottomReplyView();
                }
            });
            praiseButton.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    likeVideo(videoInfo);
                }
            });
            bottomPraiseLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    likeVideo(videoInfo);
                }
            });
        }
    }

    /**
     * The count must be non-null because equals is called on it; "0" puts a label on the top
     * counter and leaves the bottom one blank, and any other value, such as "7", appears in both.
     */
    public final void updateCommentCount(String count) {
        if (!count.equals("0")) {
            commentCountView.setText("" + count);
            bottomCommentCountView.setText("" + count);
        } else {
            commentCountView.setText("评论");
            bottomCommentCountView.setText("");
        }
    }

    /**
     * Tinted lazily on the first liked render and then reused, so the tint color is read only
     * once.
     */
    public Drawable praiseDrawable;

    public final void updatePraiseState(ContentPayVideoInfo videoInfo) {
        // Liked state uses the tinted icon on both icon views and the main color for the count;
        // unliked state uses the plain icon and #222222.
        if (videoInfo.getIs_like()) {
            if (praiseDrawable == null) {
                praiseDrawable = DrawableTintUtils.tint(
                        ContextCompat.getDrawable(mContext, R.mipmap.praise_icon_selected),
                        ConfigHelper.getColorMainInt(mContext));
            }
            praiseIconView.setImageDrawable(praiseDrawable);
            bottomPraiseIconView.setImageDrawable(praiseDrawable);
            praiseCountView.setTextColor(ConfigHelper.getColorMainInt(mContext));
        } else {
            praiseIconView.setImageResource(R.mipmap.praise_icon);
            bottomPraiseIconView.setImageResource(R.mipmap.praise_icon);
            praiseCountView.setTextColor(Color.parseColor("#222222"));
        }

        if (!videoInfo.getLike_num().equals("0")) {
            praiseCountView.setText("" + videoInfo.getLike_num());
        } else {
            praiseCountView.setText("点赞");
        }
    }

    public ContentPayVideoInfo videoInfo;

    /**
     * Sends praise with 0 and the numeric video id; on success it sets is_like to true, copies the
     * like count returned by the server and redraws both icons; failures change nothing.
     */
    public final void likeVideo(ContentPayVideoInfo info) {

        RetrofitManager.getInstance()
                .create(VideoApi.class)
                .praise(0, Integer.valueOf(videoId))
                .enqueue(new ApiCallback<BaseEntity<PraiseResult>>() {
                    @Override
                    public void onSuc(BaseEntity<PraiseResult> result) {
                        info.setIs_like(true);
                        info.setLike_num(result.getData().getLike_num());
                        updatePraiseState(info);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<PraiseResult>> call, Throwable e, int httpCode) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<PraiseResult> result, int ret) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Shows the failure state. On the first page it shows the failure with errorCode, and tapping
     * the failed view requests again; later, it sets retry footer 1106 and hides the loading view.
     */
    public final void setupFailedRetry(final int errorCode) {
        try {
            if (page == 1) {
                mLoadingView.showFailed(errorCode);
            } else {
                adapter.setFooterState(1106);
                mLoadingView.dismissLoadingView();
            }
            // The retry listener is installed in both branches; a tap on the failed view shows
            // loading and repeats getData with the current page and cursor.
            mLoadingView.setOnFailedClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    mLoadingView.showLoading(true);
                    getData();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // While the native player is visible and not in portrait, Back forces the top activity to
        // portrait and leaves full screen instead of closing the page.
        if (playVideoView.getVisibility() == View.VISIBLE && !playVideoView.isPortrait()) {
            ActivityUtils.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            playVideoView.exitFullScreen();
        } else {
            super.onBackPressed();
            // The callback runs after super.onBackPressed and receives videoInfo, which is null if
            // no video was bound; it is then cleared so it runs only once.
            if(callBack!=null&&needCallBack){
                callBack.getData(videoInfo);
                callBack=null;
            }
        }
    }

    /**
     * Guests are sent to the login screen; logged-in users reply to the video itself, with reply
     * id 0 and the fixed label shown.
     */
    public void showBottomReplyView() {
        if (UserManager.getInstance().isLogin()) {
            int sideId = Integer.valueOf(videoId);
            showReplyView(sideId, 0, "楼主");
        } else {
            IntentNavigator.openLoginScreen(mContext);
        }
    }

    public void showReplyView(int sideId, final int replyId, String replyUserName) {
        // If the limit check for type 1 passes, no composer is shown.
        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
            return;
        }
        // A new composer is created on each call, and the field keeps only the latest one.
        commentView = new VideoCommentView();
        commentView.setReplyType(1);
        commentView.showReply(getSupportFragmentManager(), sideId, replyId, replyUserName, "", false, 0);
        commentView.setOnReplyListener(new Function1<PaiReplyCallBackEntity, Unit>() {
            @Override
            public Unit invoke(PaiReplyCallBackEntity paiReplyCallBackEntity) {
                // A positive replyId means a reply to a comment: each comment adapter whose entity
                // id matches gets its reply count raised by one, for example "4" becomes "5".
                if (replyId > 0) {
                    List<VideoCommentAdapter> subList = adapter.findAdaptersByType(VideoCommentAdapter.class);
                    for (VideoCommentAdapter subAdapter : subList) {
                        PaiReplyEntity parentData = subAdapter.getReplyEntity();
                        if (parentData.getId() == replyId) {
                            List<PaiReplyEntity> replyList = parentData.getItems();
                            parentData.setReply_num("" + (Integer.valueOf(parentData.getReply_num()) + 1));
                            // The new reply is added to the inline list only while it holds fewer
                            // than 3 entries; with 3 already shown, only the count changes.
                            if (replyList.size() < 3) {
                                PaiReplyEntity replyEntity = paiReplyCallBackEntity.getReply().getData();
                                // For replies with attachments, the image marker is appended
                                // unless the content already contains it.
                                if (replyEntity.getAttaches() != null && replyEntity.getAttaches().size() > 0 && !replyEntity.getContent().contains("[图片]")) {
                                    replyEntity.setContent(replyEntity.getContent() + "[图片]");
                                }
                                replyList.add(replyEntity);
                            }
                            subAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A top-level reply goes through addReply; if the footer showed the
                    // empty-first-page state 1108, it switches to 1105.
                    adapter.addReply(paiReplyCallBackEntity.getReply());
                    if(adapter.getFooterState() == 1108){
                        adapter.setFooterState(1105);
                    }
                }
                // The comment total comes from the callback and not from local counting, and it
                // updates both counters.
                updateCommentCount(paiReplyCallBackEntity.getReply_num());
                return Unit.INSTANCE;
            }
        });

    }

    public void onEvent(ReplyInfoEvent replyInfoEvent) {
        // Only comment events for this video's id open the composer, aimed at the reply id and
        // user name carried by the event.
        if (replyInfoEvent.getSideId() == Integer.valueOf(videoId) && "comment".equals(replyInfoEvent.getType())) {
            showReplyView(replyInfoEvent.getSideId(), replyInfoEvent.getReplyId(), replyInfoEvent.getReplyUsername());
        }
    }

    public void showShareDialog() {
        if (shareDialog == null) {
            // Built once with type 8 and reused, while the share data is rebuilt from shareEntity
            // on every call.
            shareDialog = (new ShareDialog.Builder(mContext, 8)).build();
        }
        ShareEntity shareData = new ShareEntity(videoId + "", shareEntity.getTitle(), shareEntity.getUrl(), shareEntity.getDesc(), shareEntity.getImage(), 8, 0, 0, 1, shareEntity.getDirect());
        LocalShareEntity localShareUrlEntity = new LocalShareEntity(shareEntity.getUrl(), null);
        shareDialog.showShare(shareData, localShareUrlEntity, null);
    }


    /**
     * @param callback receives the video info when the page is closed, if needCallBack is true
     */
    public static void naveToActivity(Context context, String videoId,long currentProgress,boolean needCallBack,Callback<ContentPayVideoInfo> callback) {
        Intent intent = new Intent(context, PayContentVideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("currentProgress",currentProgress);
        intent.putExtra("needCallBack",needCallBack);
        // The callback is stored statically before the activity starts and replaces any callback
        // stored earlier.
        callBack=callback;
        context.startActivity(intent);
    }

    /**
     * Without these extras, the screen starts at progress 0 with needCallBack false, so any stored
     * static callback is not called.
     */
    public static void naveToActivity(Context context, String videoId) {
        Intent intent = new Intent(context, PayContentVideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }
}
