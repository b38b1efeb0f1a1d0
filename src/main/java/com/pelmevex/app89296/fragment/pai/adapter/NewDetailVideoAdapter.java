/*
 * Drives a vertical feed of short-video posts mixed with ad rows. getItemViewType returns each
 * entity's type: view type 127 builds a VideoViewHolder and 501 builds a GdtViewHolder.
 * onBindViewHolder fills a video holder through the bind helpers, whose click handlers change the
 * shared PaiNewDetailEntity and then redraw the holder's views. Cover sizing and follow state are
 * redone in onViewAttachedToWindow, and ads are loaded on attach and released on detach. sendLike
 * changes the entity before the reply arrives, while followUser changes it only on success. Both
 * turn their button back on in the request's onAfter.
 */
package com.pelmevex.app89296.fragment.pai.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Forum.RankListActivity;
import com.pelmevex.app89296.activity.Forum.SystemPostActivity;
import com.pelmevex.app89296.activity.GiftListActivity;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.Pai.LocationPicker;
import com.pelmevex.app89296.activity.Pai.RewardActivity;
import com.pelmevex.app89296.activity.adapter.LeaderboardAdapter;
import com.pelmevex.app89296.entity.live.userBean;
import com.pelmevex.app89296.fragment.pai.NewDetailVideoFragment;
import com.pelmevex.app89296.util.AppNavigator;
import com.pelmevex.app89296.util.IntentNavigator;
import com.pelmevex.app89296.webviewlibrary.WebViewConfig;
import com.pelmevex.app89296.wedgit.SimpleGestureListener;
import com.pelmevex.app89296.wedgit.VideoLikeView;
import com.pelmevex.app89296.wedgit.previewredpacket.CircleTaskProgress;
import com.pelmevex.app89296.wedgit.video.ExpandTextView;
import com.pelmevex.app89296.wedgit.video.JsCommentListView;
import com.pelmevex.app89296.wedgit.video.VideoCommentListView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.pelmevex.app89296.entity.GdtAdEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.pai.TopicEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.reward.RewardDataEntity;
import com.qianfanyun.base.util.AvatarHelper;
import com.qianfanyun.base.util.ContentSpanUtil;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.FeedEventUtil;
import com.pelmevex.app89296.wedgit.ScreenUtil;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.VideoCommentView;
import com.pelmevex.app89296.wedgit.Button.VariableStateButton;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.pelmevex.app89296.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.ClickUtil;
import com.wangjing.utilslibrary.ColorBlender;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtil;

import ad.AdLoadListener;
import ad.GdtAdManager;

import api.AccountApi;
import api.ForumApi;
import api.PaiApi;

import callback.ApiCallback;

import settings.AppSettings;

import helper.LikeEventHelper;
import dialog.LoadingDialogFactory;

import com.qianfanyun.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import callback.Callback;

import math.MathUtil;

import network.RetrofitManager;

import player.VideoPlayerManager;

import report.ReportManager;

import retrofit2.Call;

import account.UserManager;

public class NewDetailVideoAdapter extends RecyclerView.Adapter {
    /**
     * Passed to JsCommentListView when comments open from a reply URL.
     */
    public String sourceTag;
    /**
     * Every VideoViewHolder's spaceView uses this one params object. The constructor sets its
     * height to twice the status bar height.
     */
    public LinearLayout.LayoutParams layoutParams;
    /**
     * Backing list for both post rows and ad rows. The adapter changes it in place, and getData
     * hands callers this same instance.
     */
    public List<PaiNewDetailEntity> entities = new ArrayList<>();
    public RecyclerView recyclerView;
    public Activity activity;
    public Context context;
    public FragmentManager fragmentManager;
    public LayoutInflater inflater;
    public View.OnClickListener shareClickListener;
    /**
     * Points at the LeaderboardAdapter from the most recent bindRewardList call, so it belongs to
     * whichever holder was bound last.
     */
    public LeaderboardAdapter rewardAdapter;
    public CircleTaskProgress circleTaskProgress;
    /**
     * Created lazily by showProgress and reused for every follow request.
     */
    public ProgressDialog progressDialog;
    /**
     * Shared by the whole adapter and read when the interceptor overlay is tapped. Once
     * markPublishFailed sets it, nothing here clears it.
     */
    public boolean publishFailed = false;
    /**
     * Set when a follow tap (isLoginFollow) or a like-button tap (islikeLogin) had to open the
     * login screen. Callers read them through isFollowLoginPending and isLikeLoginPending and
     * clear both with resetPendingLogin.
     */
    public boolean isLoginFollow = false;
    public boolean islikeLogin = false;
    public VideoCommentView videoCommentView;
    public JsReplyView jsReplyView;
    public ReplyConfig replyConfig;
    public GestureDetector gestureDetector;
    /**
     * Tinted liked icon, built on the first bind of a liked post and reused by later binds.
     */
    public Drawable likeDrawable;
    /**
     * Receives the adapter position of an ad row whose ad failed to load.
     */
    public AdFailCallback adFailCallback;

    /**
     * Forum id passed to VideoCommentListView when comments open in the native list.
     */
    public int forumId;

    public void setSourceTag(String source) {
        this.sourceTag = source;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public interface AdFailCallback {
        void onAdFail(int position);
    }

    /**
     * isTallScreen and adjustCover later measure the recyclerView. The visibility of
     * circleTaskProgress sets each new holder's pileLayout margin.
     */
    public NewDetailVideoAdapter(Context context, RecyclerView recyclerView, CircleTaskProgress circleTaskProgress
        , Activity activity, FragmentManager fragmentManager, AdFailCallback adFailCallback) {
        this.context = context;
        this.circleTaskProgress = circleTaskProgress;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        inflater = LayoutInflater.from(context);
        this.adFailCallback = adFailCallback;
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        // Example: a 72 px status bar gives a 144 px spacer in every video row.
        layoutParams.height = ScreenUtil.getStatusBarHeight(activity) * 2;
    }

    /**
     * Replaces all rows and redraws the whole list. setSingleEntity does the same with a single
     * row.
     */
    public void replaceData(List<PaiNewDetailEntity> data) {
        entities.clear();
        entities.addAll(data);
        notifyDataSetChanged();
    }

    public void setSingleEntity(PaiNewDetailEntity entity) {
        entities.clear();
        entities.add(entity);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first row whose target id matches. An unknown id returns -1 from
     * indexOfTarget and leaves the list unchanged.
     */
    public void deletePai(int targetId) {
        int removeIndex = indexOfTarget(targetId);
        if (removeIndex >= 0) {
            entities.remove(removeIndex);
            notifyItemRemoved(removeIndex);
        }
    }

    /**
     * Negative positions are ignored. A position past the end throws from List.remove.
     */
    public void removeItem(int position) {
        if (position >= 0) {
            entities.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setShareClickListener(View.OnClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;

    }

    public void resetPendingLogin() {
        isLoginFollow = false;
        islikeLogin = false;
    }

    public boolean isFollowLoginPending() {
        return isLoginFollow;
    }

    public boolean isLikeLoginPending() {
        return islikeLogin;
    }

    /**
     * Any exception falls through to the catch, so an out-of-range index or a missing entity or
     * author yields an empty string.
     */
    public String getDirect(int position) {
        try {
            return entities.get(position).getAuthor().getDirect();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Announces only the new range. Example: with 10 rows and 5 new ones, this calls
     * notifyItemRangeInserted(10, 5).
     */
    public void addData(List<PaiNewDetailEntity> data) {
        int start = entities.size();
        entities.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public List<PaiNewDetailEntity> getData() {
        return entities;
    }

    public PaiNewDetailEntity getEntity(int pos) {
        return entities.get(pos);
    }

    /**
     * Reads only the first attachment and returns 0 when there is none. getAttachHeight and
     * getPlayUrl use the same rule, returning 0 and an empty string respectively.
     */
    public int getAttachWidth(int pos) {
        int width = 0;
        PaiNewDetailEntity entity = entities.get(pos);
        List<CommonAttachEntity> attaches = entity.getAttaches();
        if (attaches != null && attaches.size() != 0) {
            width = attaches.get(0).getWidth();
        }
        return width;
    }

    public int getAttachHeight(int pos) {
        int height = 0;
        PaiNewDetailEntity entity = entities.get(pos);
        List<CommonAttachEntity> attaches = entity.getAttaches();
        if (attaches != null && attaches.size() != 0) {
            height = attaches.get(0).getHeight();
        }
        return height;
    }

    public String getPlayUrl(int pos) {
        String url = "";
        PaiNewDetailEntity entity = entities.get(pos);
        List<CommonAttachEntity> attaches = entity.getAttaches();
        if (attaches != null && attaches.size() != 0) {
            url = attaches.get(0).getPlay_url();
        }
        return url;
    }

    public boolean isFullVideo(int pos) {
        PaiNewDetailEntity entity = entities.get(pos);
        return entity.isFullVideo();
    }

    /**
     * Linear scan that returns the first index holding this target id, or -1.
     */
    public int indexOfTarget(int targetId) {
        for (int i = 0; i < entities.size(); i++) {
            PaiNewDetailEntity entity = entities.get(i);
            if (entity.getTarget_id() == targetId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        int result = 127;
        // A null entity falls back to 127, the type that builds a VideoViewHolder.
        if (entities != null && entities.get(position) != null) {
            result = entities.get(position).getType();
        }
        return result;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled between rows, so each video row is rebound in full, and each helper
        // sets both the shown and the hidden state of its views.
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            PaiNewDetailEntity entity = entities.get(position);
            // The holder keeps its entity so onViewAttachedToWindow can rebind follow state and
            // the cover without needing a position.
            videoViewHolder.setEntity(entity);
            // A target id of 0 or below gets the interceptor overlay, which swallows taps, and the
            // decor layer is hidden. toggleLike also returns early for these rows.
            if (entity.getTarget_id() <= 0) {
                bindInterceptorStub(videoViewHolder);
                videoViewHolder.decorLayout.setVisibility(View.GONE);
            } else {
                hideInterceptorStub(videoViewHolder);
                videoViewHolder.decorLayout.setVisibility(View.VISIBLE);
            }

            bindGestures(videoViewHolder, entity);

            bindActions(videoViewHolder, entity);

            bindContent(videoViewHolder, entity);

            bindRewardButton(videoViewHolder, entity);

            bindRewardList(videoViewHolder, entity);

            bindVideoLink(videoViewHolder, entity);

            // Share is shown only for status 1. INVISIBLE keeps the hidden views' space in the
            // layout.
            if (entity.getStatus() == 1) {
                videoViewHolder.shareLayout.setVisibility(View.VISIBLE);
                videoViewHolder.tvShare.setVisibility(View.VISIBLE);
            } else {
                videoViewHolder.shareLayout.setVisibility(View.INVISIBLE);
                videoViewHolder.tvShare.setVisibility(View.INVISIBLE);
            }
            if (entity.getAttaches() != null && entity.getAttaches().size() > 0) {
                // Full screen is offered only for landscape attachments. A 1920x1080 video gets
                // the icon; a 720x1280 one does not.
                if (entity.getAttaches().get(0).getWidth() > entity.getAttaches().get(0).getHeight()) {
                    videoViewHolder.fullScreenIcon.setVisibility(View.VISIBLE);
                    // Each bind creates a new listener that captures this row's entity and holder.
                    videoViewHolder.fullScreenIcon.setOnClickListener(new FullScreenListener(this, entity, holder, videoViewHolder));
                } else {
                    videoViewHolder.fullScreenIcon.setVisibility(View.GONE);
                }
            } else {
                videoViewHolder.fullScreenIcon.setVisibility(View.GONE);
            }

        } else if (holder instanceof GdtViewHolder) {
            GdtViewHolder adHolder = (GdtViewHolder) holder;
            GdtAdEntity adEntity = entities.get(position).getGdtAdEntity();
            adHolder.setAdEntity(adEntity);
            adHolder.setAdPosition(position);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // These cases must match the values getItemViewType returns from the entity types.
            case 127:
                holder = new VideoViewHolder(inflater.inflate(R.layout.item_pai_detail_video_list, parent, false));
                break;
            case 501:
                holder = new GdtViewHolder(inflater.inflate(R.layout.layout_video_detail_ad, parent, false));
                break;
        }


        return holder;
    }

    public final void bindGestures(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // The speed indicator is hidden first so a recycled holder does not keep a 2x label. Rows
        // without attachments skip the detector set-up below.
        videoViewHolder.llSpeed.setVisibility(View.GONE);
        if (entity.getAttaches() != null && entity.getAttaches().size() > 0) {
            // Built on each bind so its callbacks capture this row's entity and holder.
            GestureDetector detector = new GestureDetector(context, new SimpleGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true from onDown lets GestureDetector keep tracking the gesture,
                    // so it can report presses, single taps and double taps.
                    return true;
                }

                // Holding a press plays at 2x. The touch listener below drops back to 1x on
                // ACTION_UP or ACTION_CANCEL.
                @Override
                public void onShowPress(MotionEvent e) {
                    super.onShowPress(e);
                    VideoPlayerManager.INSTANCE.setSpeed(2.0f);
                    videoViewHolder.llSpeed.setVisibility(View.VISIBLE);
                    videoViewHolder.tvSpeed.setText("2.0X");
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // A double tap can only like, never unlike. It plays the heart at the tap
                    // point and calls toggleLike only when the post is not liked yet and the like
                    // icon is enabled. toggleLike disables the icon while a request is in flight.
                    if (entity.likeEnable()) {
                        ViewStub stub = videoViewHolder.likeHintStub;
                        if (stub != null) {
                            stub.setVisibility(View.GONE);
                        }
                        if (UserManager.getInstance().isLogin()) {
                            float x = e.getX();
                            float y = e.getY();
                            // Centres the like view on the touch point. Example: a 200 px wide
                            // view tapped at x=500 is placed at x=400.
                            videoViewHolder.videoLikeView.setX(x - videoViewHolder.videoLikeView.getWidth() / 2);
                            videoViewHolder.videoLikeView.setY(y - videoViewHolder.videoLikeView.getHeight() / 2);
                            videoViewHolder.videoLikeView.startLikeAnimation();
                            if (entity.getIs_liked() == 0) {
                                if (videoViewHolder.likeIcon.isEnabled()) {
                                    toggleLike(entity, videoViewHolder, false);
                                }
                            }
                        } else {
                            // Unlike the like button, this path opens login without setting
                            // islikeLogin.
                            IntentNavigator.openLoginScreen(context);
                        }
                    }
                    return super.onDoubleTap(e);
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // The static playState from NewDetailVideoFragment decides the action. Only
                    // states 3 and 4 react to a single tap; any other state leaves playback and
                    // the play icon unchanged.
                    if (NewDetailVideoFragment.playState == 3) {
                        //暂停视频
                        VideoPlayerManager.INSTANCE.pause();
                        videoViewHolder.playIcon.setVisibility(View.VISIBLE);
                    } else if (NewDetailVideoFragment.playState == 4) {
                        //继续播放视频
                        VideoPlayerManager.INSTANCE.resume();
                        videoViewHolder.playIcon.setVisibility(View.GONE);
                    }
                    return super.onSingleTapConfirmed(e);
                }
            });

            videoViewHolder.videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // A visible speed indicator is what marks a 2x press in progress. Every event,
                    // including the release, still goes to the detector, and its result decides
                    // whether the view consumes the touch.
                    if (videoViewHolder.llSpeed.getVisibility() == View.VISIBLE) {
                        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            VideoPlayerManager.INSTANCE.setSpeed(1.0f);
                            videoViewHolder.llSpeed.setVisibility(View.GONE);
                        }
                    }
                    return detector.onTouchEvent(event);
                }
            });
        }
    }

    public final void bindActions(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        bindCommentButton(videoViewHolder, entity);
        bindLikeButton(videoViewHolder, entity);
        bindShareButton(videoViewHolder);
        bindRedPacket(videoViewHolder, entity.getHas_package());
    }

    public final void bindContent(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        bindLocation(videoViewHolder, entity);
        bindDescription(videoViewHolder, entity);
        bindAiMark(videoViewHolder, entity);
        bindAvatar(videoViewHolder, entity);
        bindAuthor(videoViewHolder, entity);
        bindIpLocation(videoViewHolder, entity);
        bindFollowButton(videoViewHolder, entity);
        bindTopic(videoViewHolder, entity);
    }

    /**
     * An empty URL hides the whole link row. Otherwise the row opens the URL in the web view, and
     * the icon is shown only when an icon URL is given.
     */
    public final void bindVideoLink(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        String linkUrl = entity.getLink_url();
        String icon = entity.getLink_icon();
        String text = entity.getLink_text();
        if (TextUtils.isEmpty(linkUrl)) {
            videoViewHolder.videoLinkLayout.setVisibility(View.GONE);
        } else {
            videoViewHolder.videoLinkLayout.setVisibility(View.VISIBLE);
            videoViewHolder.videoLinkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentNavigator.openWebUrl(context, linkUrl);
                }
            });
            if (TextUtils.isEmpty(icon)) {
                videoViewHolder.videoLinkIcon.setVisibility(View.GONE);
            } else {
                videoViewHolder.videoLinkIcon.setVisibility(View.VISIBLE);
                ImageLoader.INSTANCE.load(videoViewHolder.videoLinkIcon, icon);
            }
            videoViewHolder.videoLinkText.setText(text);
        }
    }

    /**
     * A null location hides the text. Otherwise a tap opens LocationPicker at the entity's
     * coordinates, and its result callback does nothing with the chosen place.
     */
    public final void bindLocation(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        if (entity.getLocation() == null) {
            videoViewHolder.locationText.setVisibility(View.GONE);
        } else {
            videoViewHolder.locationText.setVisibility(View.VISIBLE);
            videoViewHolder.locationText.setText("" + entity.getLocation().getString());
            videoViewHolder.locationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocationPicker.open(context, "" + entity.getLocation().getLat(),
                        "" + entity.getLocation().getLng(), entity.getLocation().getString(),
                        true, "", new Callback<MapAddressResultData>() {
                            @Override
                            public void getData(MapAddressResultData result) {

                            }
                        });
                }
            });
        }
    }

    public void bindRedPacket(VideoViewHolder videoViewHolder, int has_package) {
        // Any nonzero package value shows the red-packet icon.
        if (has_package != 0) {
            videoViewHolder.redPacketIcon.setVisibility(View.VISIBLE);
            videoViewHolder.redPacketIcon.setImageResource(R.mipmap.icon_pai_red_packet);
        } else {
            videoViewHolder.redPacketIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The null check covers layouts without the stub. Once a ViewStub has been inflated,
     * setVisibility on the stub is passed on to the inflated view, so this also hides an overlay
     * that an earlier bind inflated.
     */
    public final void hideInterceptorStub(VideoViewHolder videoViewHolder) {
        if (videoViewHolder.interceptorStub != null) {
            videoViewHolder.interceptorStub.setVisibility(View.GONE);
        }
    }

    /**
     * The inflate listener is set before setVisibility(VISIBLE) because that call is what inflates
     * the stub the first time. The inflated view then swallows taps and shows one of two toasts.
     */
    public final void bindInterceptorStub(VideoViewHolder videoViewHolder) {
        videoViewHolder.interceptorStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                inflated.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked at tap time, so markPublishFailed also affects overlays already
                        // on screen.
                        if (publishFailed) {
                            Toast.makeText(context, "发布失败，请前往草稿箱查看", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "正在发布中，请稍后点击", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        videoViewHolder.interceptorStub.setVisibility(View.VISIBLE);
    }

    public void markPublishFailed() {
        this.publishFailed = true;
    }

    /**
     * Both the name and the avatar (see bindAvatar) route to the author's direct link. The name
     * gets an @ prefix.
     */
    public final void bindAuthor(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        videoViewHolder.usernameText.setText("@" + entity.getAuthor().getUsername());
        videoViewHolder.usernameText.setOnClickListener(new
            View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.routeUrl(context, entity.getAuthor().getDirect(), false);
                }
            });
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public final void bindAvatar(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // Concatenating with an empty string turns a null avatar into the text "null" instead of
        // passing null to the loader.
        AvatarHelper.INSTANCE.loadAvatar(videoViewHolder.avatarImage, "" + entity.getAuthor().getAvatar());
        videoViewHolder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.routeUrl(context, entity.getAuthor().getDirect(), false);
            }
        });
    }

    /**
     * Only the first tag is shown, and tapping it routes to that tag's direct link.
     */
    public final void bindTopic(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        if (entity.getTags() == null || entity.getTags().size() <= 0) {
            videoViewHolder.topicLayout.setVisibility(View.GONE);
        } else {
            TopicEntity.DataEntity topic = entity.getTags().get(0);
            videoViewHolder.topicLayout.setVisibility(View.VISIBLE);
            videoViewHolder.topicText.setText("" + topic.getName());
            videoViewHolder.topicLayout.setOnClickListener(new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppNavigator.routeUrl(context, topic.getDirect(), false);
                    }
                });
        }
    }

    public final void bindDescription(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {


        //视频描述
        if (StringUtil.isEmpty(entity.getContent())) {
            videoViewHolder.contentText.setVisibility(View.GONE);
        } else {
            videoViewHolder.contentText.setVisibility(View.VISIBLE);
            // The text is laid out against a 290 dp width. The last flag is true only for target
            // type 2, the one type whose expand state is stored on the entity.
            videoViewHolder.contentText.setExpandContent(ContentSpanUtil.buildContentSpan(context,
                videoViewHolder.contentText, "" + entity.getContent(), true, entity.getTags(),
                entity.getFrom(), 1, entity.getAuthor().getUser_id(), true, R.color.white_ffffff,
                false), DensityUtils.dp2px(context, 290), entity.isExpand(), entity.getTarget_type() == 2);
            // For type 2 the entity stores whether the text is expanded, so a later
            // setExpandContent on rebind restores it. For other types, expanding leaves the video
            // for the thread page. Example: target 345 routes to app_name_pinyin followed by
            // ://thread/?tid=345&replyid=0.
            videoViewHolder.contentText.setExpandListener(new ExpandTextView.OnExpandListener() {
                @Override
                public void onCollapse(ExpandTextView view) {
                    if (entity.getTarget_type() == 2) {
                        entity.setExpand(false);
                    }
                }

                @Override
                public void onExpand(ExpandTextView view) {
                    if (entity.getTarget_type() == 2) {
                        entity.setExpand(true);
                    } else {
                        //跳转到帖子
                        ActivityUtils.finishActivity(SystemPostActivity.class);
                        // finishActivity runs first, closing any open SystemPostActivity before
                        // the thread route opens.
                        AppNavigator.routeUrl(context,
                            context.getString(R.string.app_name_pinyin) + "://thread/?tid=" + entity.getTarget_id() + "&replyid=0", false);
                    }
                }
            });

            // For type 1 a tap on the text opens the thread; for every other type it toggles
            // expansion in place.
            if (entity.getTarget_type() == 1) {
                videoViewHolder.contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到帖子
                        ActivityUtils.finishActivity(SystemPostActivity.class);
                        AppNavigator.routeUrl(context,
                            context.getString(R.string.app_name_pinyin) + "://thread/?tid=" + entity.getTarget_id() + "&replyid=0", false);
                    }
                });
            } else {
                // A holder that showed a thread gets the text's own tap back.
                videoViewHolder.contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoViewHolder.contentText.toggle();
                    }
                });
            }
        }
    }

    public final void bindCommentButton(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // The hint text opens the reply composer through handleComment, while the reply icon opens
        // the comment list.
        videoViewHolder.saySomethingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleComment(videoViewHolder, entity, false);
            }
        });

        videoViewHolder.replyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reply_url uses the native VideoCommentListView, which stays on the
                // holder until the row detaches. Otherwise a JsCommentListView is built from
                // reply_url on each tap, behind a fast-click guard.
                if (TextUtils.isEmpty(entity.getReply_url())) {
                    videoViewHolder.commentListView = new VideoCommentListView();
                    videoViewHolder.commentListView.setOnReplyListener(new VideoCommentListView.OnReplyListener() {
                        @Override
                        public void onReply(PaiReplyCallBackEntity result) {
                            // Each successful reply adds one to the stored count and redraws it,
                            // so 9 becomes 10.
                            int replyCount = entity.getReply_num() + 1;
                            entity.setReply_num(replyCount);
                            videoViewHolder.setCommentCount("" + replyCount);
                        }
                    });
                    videoViewHolder.commentListView.show(context, fragmentManager, entity.getTarget_id(), entity.getReply_num(), forumId, entity.getContent(), entity.getReply_anonymous_type(), entity.getAuthor().getUsername() + "(楼主)", entity.getAuthor());

                } else {
                    if (!ClickUtil.isFastClick()) {
                        JsCommentListView jsCommentListView = new JsCommentListView(context, fragmentManager, entity.getReply_num(), entity.getTarget_id(), sourceTag, entity.getReply_url());
                        jsCommentListView.setForumId(entity.getForum_id());
                        LogUtils.d("小视频帖子实体" + JSON.toJSONString(entity));
                        jsCommentListView.setOnReplySuccess(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                int replyCount = entity.getReply_num() + 1;
                                entity.setReply_num(replyCount);
                                videoViewHolder.setCommentCount("" + replyCount);
                                return null;
                            }
                        });
                        jsCommentListView.show();
                    }
                }

            }
        });
        // Drawn on every bind. setCommentCount shows a fixed label instead of 0.
        videoViewHolder.setCommentCount("" + entity.getReply_num());
    }

    /**
     * 点赞按钮
     */
    public final void bindLikeButton(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // Liked posts show the main-colour tinted icon, cached in likeDrawable after its first
        // use. Other posts show the white icon.
        if (entity.getIs_liked() == 1) {

            if (likeDrawable == null) {
                likeDrawable = DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan),
                    ConfigHelper.getColorMainInt(context));
            }

            videoViewHolder.likeIcon.setImageDrawable(likeDrawable);
        } else {
            videoViewHolder.likeIcon.setImageResource(R.mipmap.video_zan_white);
        }
        videoViewHolder.setLikeCount("" + entity.getLike_num());
        videoViewHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clickable is cleared straight away so repeat taps do nothing. It is restored on
                // a fast click, after opening login, or in the request's onAfter.
                videoViewHolder.likeIcon.setClickable(false);
                if (UserManager.getInstance().isLogin()) {
                    //点赞
                    if (!ClickUtil.isFastClick()) {
                        toggleLike(entity, videoViewHolder, false);
                    } else {
                        videoViewHolder.likeIcon.setClickable(true);
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    videoViewHolder.likeIcon.setClickable(true);
                    // Readable through isLikeLoginPending until resetPendingLogin clears it.
                    islikeLogin = true;
                }
            }
        });
        // When likeEnable is false, the icon and count use INVISIBLE, so they keep their space in
        // the layout.
        if (!entity.likeEnable()) {
            videoViewHolder.likeIcon.setVisibility(View.INVISIBLE);
            videoViewHolder.likeNumText.setVisibility(View.INVISIBLE);
        } else {
            videoViewHolder.likeNumText.setVisibility(View.VISIBLE);
            videoViewHolder.likeIcon.setVisibility(View.VISIBLE);
        }

        if (!entity.likeEnable()) {
            videoViewHolder.replyIcon.setVisibility(View.INVISIBLE);
            videoViewHolder.replyNumText.setVisibility(View.INVISIBLE);
        } else {
            videoViewHolder.replyIcon.setVisibility(View.VISIBLE);
            videoViewHolder.replyNumText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the UI before the server replies. isLiked and the old count are captured before the
     * animation. When the animation ends, the count moves by one (clamped at 0), the icon and
     * is_liked flip, and sendLike sends the new state. Example: 10 likes and not liked becomes 11
     * and liked; a liked post at 0 stays at 0.
     */
    public void toggleLike(PaiNewDetailEntity entity,
                           VideoViewHolder videoViewHolder, boolean withToast) {
        // Rows without a positive target id, the ones covered by the interceptor overlay, are
        // never sent.
        if (entity.getTarget_id() <= 0) {
            return;
        }
        String oldLikeNum = "" + entity.getLike_num();
        // Stays disabled until the request's onAfter. onDoubleTap checks isEnabled, so it cannot
        // start a second toggle in the meantime.
        videoViewHolder.likeIcon.setEnabled(false);
        int isLiked = entity.getIs_liked();
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);
        set.setTarget(videoViewHolder.likeIcon);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                try {
                    if (!("" + entity.getLike_num()).contains("w")) {
                        int likeNum = entity.getLike_num();
                        if (isLiked == 1) {
                            likeNum = likeNum - 1;
                        } else if (isLiked == 0) {
                            likeNum = likeNum + 1;
                        }
                        likeNum = likeNum >= 0 ? likeNum : 0;
                        entity.setLike_num(likeNum);
                        videoViewHolder.setLikeCount("" + likeNum);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The stored state flips after the count update, even if that update threw.
                if (isLiked == 1) {
                    videoViewHolder.likeIcon.setImageResource(R.mipmap.video_zan_white);
                    entity.setIs_liked(0);
                } else if (isLiked == 0) {
                    videoViewHolder.likeIcon.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan), ConfigHelper.getColorMainInt(context)));
                    entity.setIs_liked(1);
                }
                sendLike(entity, videoViewHolder, oldLikeNum, withToast);
            }
        });
    }

    public final void sendLike(PaiNewDetailEntity entity, VideoViewHolder videoViewHolder, String oldLikeNum, boolean withToast) {
        //发送点赞
        int isLiked = entity.getIs_liked();
        videoViewHolder.likeIcon.setEnabled(false);
        if (entity.getTarget_type() == 1) {
            RetrofitManager.getInstance().create(ForumApi.class).likeThread(isLiked, "" + entity.getAuthor().getUser_id(), "" + entity.getTarget_id(), "" + entity.getContent(), 3).enqueue(new ApiCallback<BaseEntity<ThumbsUpEntity>>() {
                @Override
                public void onFail(Call<BaseEntity<ThumbsUpEntity>> call, Throwable
                    throwable, int httpCode) {
                }

                @Override
                public void onSuc(BaseEntity<ThumbsUpEntity> result) {
                    if (entity.getTarget_type() == 1) {
                        // Sends the target id and whether it is now liked through FeedEventUtil.
                        FeedEventUtil.postLike(entity.getTarget_id(), isLiked == 1);
                    } else {
                        if (withToast) {
                            if (result.getData() != null) {
                                videoViewHolder.setLikeCount(oldLikeNum);
                                int tempCount = Integer.parseInt(oldLikeNum);
                                tempCount = tempCount >= 0 ? tempCount : 0;
                                entity.setLike_num(tempCount);
                            }
                        } else {
                            FeedEventUtil.postLike(entity.getTarget_id(), isLiked == 1);
                        }
                    }
                    // The report action is 2 when the post is now unliked and 1 when it is now
                    // liked.
                    if (isLiked == 0) {
                        ReportManager.getInstance().reportLike(String.valueOf(UserManager.getInstance().getUid()), String.valueOf(entity.getTarget_id()), entity.getContent(), 2, "6");
                    } else {
                        ReportManager.getInstance().reportLike(String.valueOf(UserManager.getInstance().getUid()), String.valueOf(entity.getTarget_id()), entity.getContent(), 1, "6");
                    }
                    // handleThumbsUp receives the response data only for a new like.
                    if (isLiked == 1) {
                        LikeEventHelper.handleThumbsUp(result.getData());
                    }
                }

                @Override
                public void onAfter() {
                    // Runs after success, error and failure alike. It undoes both the enabled
                    // block from toggleLike and the clickable block from the click handler.
                    videoViewHolder.likeIcon.setEnabled(true);
                    videoViewHolder.likeIcon.setClickable(true);
                }

                @Override
                public void onOtherRet(BaseEntity<ThumbsUpEntity> result, int error_code) {
                    videoViewHolder.setLikeCount(oldLikeNum);
                    // oldLikeNum was built from an int, so it parses back to the same number
                    // before being clamped at 0.
                    int tempCount = Integer.parseInt(oldLikeNum);
                    tempCount = tempCount >= 0 ? tempCount : 0;
                    entity.setLike_num(tempCount);

                    if (entity.getIs_liked() == 1) {
                        entity.setIs_liked(0);
                        videoViewHolder.likeIcon.setImageResource(R.mipmap.video_zan_white);
                    } else {
                        entity.setIs_liked(1);
                        videoViewHolder.likeIcon.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan), ConfigHelper.getColorMainInt(context)));
                    }

                }
            });
        } else {
            RetrofitManager.getInstance().create(PaiApi.class).likePai("" + entity.getTarget_id(), withToast ? 1 : 0, 1)
                .enqueue(new ApiCallback<BaseEntity<Void>>() {
                    @Override
                    public void onFail(Call<BaseEntity<Void>> call, Throwable
                        throwable, int httpCode) {

                    }

                    @Override
                    public void onSuc(BaseEntity<Void> result) {
                        if (entity.getTarget_type() == 1) {
                            FeedEventUtil.postLike(entity.getTarget_id(), isLiked == 1);
                        } else {
                            if (withToast) {
                                //更新数字
                                if (result.getData() != null) {
                                    videoViewHolder.setLikeCount(oldLikeNum);
                                    int tempCount = Integer.parseInt(oldLikeNum);
                                    tempCount = tempCount >= 0 ? tempCount : 0;
                                    entity.setLike_num(tempCount);
                                }
                            } else {
                                FeedEventUtil.postLike(entity.getTarget_id(), isLiked == 1);
                            }
                        }
                        if (isLiked == 0) {
                            ReportManager.getInstance().reportLike(String.valueOf(UserManager.getInstance().getUid()), String.valueOf(entity.getTarget_id()), entity.getContent(), 2, "6");
                        } else {
                            ReportManager.getInstance().reportLike(String.valueOf(UserManager.getInstance().getUid()), String.valueOf(entity.getTarget_id()), entity.getContent(), 1, "6");
                        }

                    }

                    @Override
                    public void onAfter() {
                        videoViewHolder.likeIcon.setEnabled(true);
                        videoViewHolder.likeIcon.setClickable(true);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> result, int error_code) {
                        // Same rollback as the thread branch: the count returns to oldLikeNum and
                        // the like state flips back.
                        videoViewHolder.setLikeCount(oldLikeNum);
                        int tempCount = Integer.parseInt(oldLikeNum);
                        tempCount = tempCount >= 0 ? tempCount : 0;
                        entity.setLike_num(tempCount);

                        if (entity.getIs_liked() == 1) {
                            entity.setIs_liked(0);
                            videoViewHolder.likeIcon.setImageResource(R.mipmap.video_zan_white);
                        } else {
                            entity.setIs_liked(1);
                            videoViewHolder.likeIcon.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan), ConfigHelper.getColorMainInt(context)));
                        }
                    }
                });
        }


    }

    public final void bindShareButton(VideoViewHolder videoViewHolder) {
        // Every row shares the one listener from setShareClickListener. A row bound before it was
        // set keeps null until it is rebound.
        videoViewHolder.shareLayout.setOnClickListener(shareClickListener);
    }

    public final void bindFollowButton(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // The button is hidden when the follow state is -1 or 1, or when the author is the
        // logged-in user. This runs again on every attach, so once followUser marks an author
        // followed, that author's other rows hide the button when they attach again.
        if (entity.getAuthor().getIs_followed() == -1 || entity.getAuthor().getIs_followed() == 1 || entity.getAuthor().getUser_id() == UserManager.getInstance().getUid()) {
            videoViewHolder.followButton.setVisibility(View.GONE);
            videoViewHolder.followBgButton.setVisibility(View.GONE);
        } else {
            videoViewHolder.followButton.setVisibility(View.VISIBLE);
            videoViewHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLogin()) {
                        followUser(entity, videoViewHolder);
                    } else {
                        IntentNavigator.openLoginScreen(context);
                        // Readable through isFollowLoginPending until resetPendingLogin clears it.
                        isLoginFollow = true;
                    }
                }
            });
        }
    }

    public void followUser(PaiNewDetailEntity entity, VideoViewHolder videoViewHolder) {
        // The action depends on the current state: not followed (0) sends follow=1, and any other
        // state sends 0 to unfollow. The button stays disabled and the dialog stays shown until
        // onAfter, which runs whatever the outcome.
        videoViewHolder.followButton.setEnabled(false);
        int follow = 0;
        if (entity.getAuthor().getIs_followed() == 0) {
            //  关注用户
            follow = 1;
            showProgress("关注中...");
        } else {
            //  已关注
            showProgress("取关中...");
        }

        RetrofitManager.getInstance().create(AccountApi.class).followUser("" + entity.getAuthor().getUser_id(), follow).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> result) {
                // Only ret 0 changes anything. The branch is chosen from the state before the
                // request, and that state is then flipped. Example: 0 shows the followed style and
                // stores 1.
                if (result.getRet() == 0) {
                    if (entity.getAuthor().getIs_followed() == 0) {
                        Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                        videoViewHolder.updateFollowState(1, false, null, null);
                        entity.getAuthor().setIs_followed(1);
                    } else {
                        Toast.makeText(context, "取关成功", Toast.LENGTH_SHORT).show();
                        videoViewHolder.updateFollowState(0, false, null, null);
                        entity.getAuthor().setIs_followed(0);
                    }

                    // 更新全部相同用户数据
                    int uid = entity.getAuthor().getUser_id();
                    // Copies the new state to every row by the same author without notifying the
                    // adapter. Those rows show it when bindFollowButton runs on their next attach.
                    // Rows without an author are skipped.
                    for (int i = 0; i < entities.size(); i++) {
                        PaiNewDetailEntity item = entities.get(i);
                        if (item.getAuthor() != null && item.getAuthor().getUser_id() == uid) {
                            if (entity.getAuthor().getIs_followed() == 1) {
                                item.getAuthor().setIs_followed(1);
                            } else {
                                item.getAuthor().setIs_followed(0);
                            }
                        }
                    }
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> result, int error_code) {

            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable
                throwable, int error_code) {

            }

            @Override
            public void onAfter() {
                if (videoViewHolder.followButton != null) {
                    videoViewHolder.followButton.setEnabled(true);
                }
                dismissProgress();
            }
        });
    }

    public final void showProgress(String msg) {
        // The one dialog is created on first use. Later calls change only its message, so a follow
        // and then an unfollow reuse it.
        if (progressDialog == null) {
            progressDialog = LoadingDialogFactory.create(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public final void bindRewardButton(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // Reward mode 1 opens RewardActivity, mode 2 opens GiftDialog, and any other value hides
        // the gift icon. Both paths refuse the post's own author with a toast and send logged-out
        // users to login.
        if (entity.getReward_mode() == 1) {
            videoViewHolder.giftIcon.setVisibility(View.VISIBLE);
            videoViewHolder.giftIcon.setImageResource(R.mipmap.video_send_reward);
            videoViewHolder.giftIcon.setOnClickListener(new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.getInstance().isLogin()) {
                            CommonUserEntity author = entity.getAuthor();
                            if (author.getUser_id() == UserManager.getInstance().getUid()) {
                                Toast.makeText(context, "不能给自己打赏哦", Toast.LENGTH_SHORT).show();
                            } else {
                                RewardDataEntity rewardDataEntity = new RewardDataEntity();
                                rewardDataEntity.setToUid(author.getUser_id());
                                // Target type 1 maps to 1 and every other type to 2. The gift
                                // dialog and the ranking screens in bindRewardList use the same
                                // mapping.
                                if (entity.getTarget_type() == 1) {
                                    rewardDataEntity.setTargetType(1);
                                } else {
                                    rewardDataEntity.setTargetType(2);
                                }
                                rewardDataEntity.setTargetLink("");
                                rewardDataEntity.setTargetTid(entity.getTarget_id());
                                rewardDataEntity.setTargetSource(0);
                                rewardDataEntity.setNeedUrl(true);
                                Intent intent = new Intent(context, RewardActivity.class);
                                intent.putExtra("data", rewardDataEntity);
                                context.startActivity(intent);
                            }
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                });
        } else if (entity.getReward_mode() == 2) {
            videoViewHolder.giftIcon.setVisibility(View.VISIBLE);
            videoViewHolder.giftIcon.setImageResource(R.mipmap.video_send_gift);
            videoViewHolder.giftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserManager.getInstance().isLogin()) {
                        if (UserManager.getInstance().getUid() == entity.getAuthor().getUser_id()) {
                            Toast.makeText(context, "不能给自己送礼哦~", Toast.LENGTH_SHORT).show();
                        } else {
                            GiftDialog giftDialog = new GiftDialog();
                            GiftSourceEntity sourceEntity = new GiftSourceEntity();
                            sourceEntity.setTargetId(entity.getTarget_id());
                            sourceEntity.setToUid(entity.getAuthor().getUser_id());
                            if (entity.getTarget_type() == 1) {
                                sourceEntity.setType(1);
                            } else {
                                sourceEntity.setType(2);
                            }
                            giftDialog.showDialog(fragmentManager, sourceEntity);
                        }

                    } else {
                        IntentNavigator.openLoginScreen(context);
                    }
                }
            });
        } else {
            videoViewHolder.giftIcon.setVisibility(View.GONE);
        }
    }

    public final void bindRewardList(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // Each bind builds a fresh LeaderboardAdapter for this holder's list and stores it in
        // rewardAdapter, which bindRewardAvatars then fills, so these calls must stay in this
        // order. The layout is horizontal with reverseLayout true.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        layoutManager.setStackFromEnd(false);
        videoViewHolder.rewardList.setLayoutManager(layoutManager);
        rewardAdapter = new LeaderboardAdapter(context, new HashMap<>(), true);
        videoViewHolder.rewardList.setAdapter(rewardAdapter);
        int rewardCount = 0;
        // reward_str gives the count when it is numeric: "12" gives 12 and an empty string leaves
        // 0. A non-numeric value falls back to the size of reward_list, or 0 if there is no list.
        try {
            if (!TextUtils.isEmpty(entity.getReward_str())) {
                rewardCount = Integer.parseInt(entity.getReward_str());
            }
        } catch (Exception e) {
            if (entity.getReward_list() != null) {
                rewardCount = entity.getReward_list().size();
            }
        }

        bindRewardAvatars(entity.getReward_list(), rewardCount);
        // The "more" entry opens a ranking chosen by reward mode. Mode 1 starts RankListActivity
        // with the reward data, mode 2 starts GiftListActivity for a result on the host activity,
        // and other modes do nothing.
        rewardAdapter.setOnMoreClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (entity.getReward_mode() == 1) {
                    Intent intent = new Intent(context, RankListActivity.class);
                    intent.putExtra("tid", entity.getTarget_id());
                    RewardDataEntity rewardDataEntity = new RewardDataEntity();
                    rewardDataEntity.setToUid(entity.getAuthor().getUser_id());
                    if (entity.getTarget_type() == 1) {
                        rewardDataEntity.setTargetType(1);
                        intent.putExtra("type", 1);
                    } else {
                        rewardDataEntity.setTargetType(2);
                        intent.putExtra("type", 2);
                    }
                    rewardDataEntity.setTargetLink("");
                    rewardDataEntity.setTargetTid(entity.getTarget_id());
                    rewardDataEntity.setTargetSource(0);
                    rewardDataEntity.setNeedUrl(true);
                    intent.putExtra("data", rewardDataEntity);
                    context.startActivity(intent);
                } else if (entity.getReward_mode() == 2) {
                    Intent intent = new Intent(context, GiftListActivity.class);
                    intent.putExtra("target_id", entity.getTarget_id());
                    intent.putExtra("author_id", entity.getAuthor().getUser_id());
                    if (entity.getTarget_type() == 1) {
                        intent.putExtra("from_type", 1);
                    } else {
                        intent.putExtra("from_type", 2);
                    }
                    activity.startActivityForResult(intent, 564);

                }
                return null;
            }
        });
    }

    public final void bindIpLocation(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        String ip = entity.getIp_location();
        if (TextUtils.isEmpty(ip)) {
            videoViewHolder.ipText.setVisibility(View.GONE);
        } else {
            videoViewHolder.ipText.setVisibility(View.VISIBLE);
            videoViewHolder.ipText.setText(ip);
        }
    }

    public final void bindAiMark(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // Shown only when an AI mark exists with a positive id.
        if (entity.getAi_mark() != null && entity.getAi_mark().getMark_id() > 0) {
            videoViewHolder.aiHintText.setVisibility(View.VISIBLE);
            videoViewHolder.aiHintText.setText(entity.getAi_mark().getMark());
        } else {
            videoViewHolder.aiHintText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Attach is where the work that depends on the current view happens: follow state is
        // rebound from the holder's entity, rows with attachments get their cover adjusted after
        // layout, and ad rows load their ad.
        super.onViewAttachedToWindow(holder);
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            bindFollowButton(videoViewHolder, videoViewHolder.entity);
            // Rows without attachments stop here, because adjustCover reads the first attachment.
            if (videoViewHolder.entity.getAttaches() == null || videoViewHolder.entity.getAttaches().size() == 0) {
                return;
            }
            postAdjustCover(videoViewHolder, videoViewHolder.entity);

        } else if (holder instanceof GdtViewHolder) {
            GdtViewHolder adHolder = (GdtViewHolder) holder;
            // Uses the ad id of the entity and the position stored at bind time.
            loadGdtAd(adHolder, adHolder.getAdEntity().getAndroid_ad_id(), adHolder.getAdPosition());
        }
    }

    public final void postAdjustCover(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // Posting to the RecyclerView's queue lets the pending layout run first, so adjustCover
        // reads measured sizes rather than zeros.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adjustCover(videoViewHolder, entity);
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Detaching a video row only drops its comment list reference; playback is not touched
        // here.
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            videoViewHolder.commentListView = null;
        } else if (holder instanceof GdtViewHolder) {
            //释放广告
            GdtAdManager.getInstance().release();
        }
    }

    public final boolean isTallScreen() {
        // True when the list is at least twice as tall as it is wide. Example: 1080x2340 gives
        // 2.17 and counts; 1080x1920 gives 1.78 and does not.
        int w = recyclerView.getWidth();
        int h = recyclerView.getHeight();
        return (float) h / w >= 2.0f;
    }

    public final void adjustCover(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // Full-video rows get a zero bottom margin and keep their current cover. Otherwise tall
        // screens and tablets reserve the bottom layout's height under the video, and other
        // screens use a margin of 0. Example: a 150 px bottom bar on a 2340 px list leaves 2190 px
        // of video.
        if (entity.isFullVideo()) {
            DensityUtils.getScreenWidth(activity);
            DensityUtils.getScreenHeight(activity);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoViewHolder.videoContainer.getLayoutParams();
            layoutParams.bottomMargin = 0;
            videoViewHolder.videoContainer.setLayoutParams(layoutParams);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoViewHolder.videoContainer.getLayoutParams();
            int bottomMarginChanged = 0;
            if (isTallScreen() || DensityUtils.isTablet(context)) {
                bottomMarginChanged = videoViewHolder.bottomLayout.getHeight();
            }

            // Layout params are reapplied only when the margin actually changes, which avoids a
            // needless relayout on every attach.
            if (layoutParams.bottomMargin != bottomMarginChanged) {
                layoutParams.bottomMargin = bottomMarginChanged;
                videoViewHolder.videoContainer.setLayoutParams(layoutParams);
            }
            bindCover(videoViewHolder,
                entity.getAttaches().get(0),
                recyclerView.getWidth(),
                recyclerView.getHeight() - bottomMarginChanged);
        }
    }

    public final void bindCover(VideoViewHolder videoViewHolder, CommonAttachEntity commonAttachEntity, int
        contentWidth, int contentHeight) {
        // Tablets, and landscape or square covers, always fit centred. Portrait covers are cropped
        // only when, scaled to the screen width, they plus 32 dp would not fit the screen height
        // minus 85 dp.
        if (DensityUtils.isTablet(context)) {
            videoViewHolder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            if (commonAttachEntity.getWidth() >= commonAttachEntity.getHeight()) {
                videoViewHolder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                int width = DensityUtils.getScreenWidth(activity);
                int height = DensityUtils.getScreenHeight(activity) - DensityUtils.dp2px(context, 85);
                // Example at 1080x2340 with density 3: a 720x1280 cover scales by 1.5 to 1920 px,
                // and 1920 + 96 = 2016 is under 2340 - 255 = 2085, so it fits centred. A 720x1440
                // cover reaches 2160 px and is cropped.
                Double imgHeight = MathUtil.INSTANCE.divide(width, commonAttachEntity.getWidth(), 1) * commonAttachEntity.getHeight();
                if (imgHeight + DensityUtils.dp2px(context, 32) < height) {
                    videoViewHolder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    videoViewHolder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
        }
        try {
            // Loading is skipped once the activity is destroyed. Loader exceptions are caught and
            // printed, so they do not escape adjustCover.
            if (!activity.isDestroyed()) {
                ImageLoader.INSTANCE.load(videoViewHolder.coverImage, "" + commonAttachEntity.getThumb_url());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Holds every view of a video row plus the entity last bound to it. The views are looked up
     * once in the constructor and reused across recycles.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public AliyunRenderView videoView;
        public ProgressBar loadingProgress;
        public ConstraintLayout decorLayout;
        public ImageView likeIcon;
        public TextView likeNumText;
        public ImageView replyIcon;
        public TextView replyNumText;
        public RelativeLayout shareLayout;
        public RTextView locationText;
        public ExpandTextView contentText;
        public ImageView avatarImage;
        public TextView usernameText;
        public VariableStateButton followButton, followBgButton;
        public LinearLayout topicLayout;
        public TextView topicText;
        public ImageView giftIcon;
        public RecyclerView rewardList;
        public ImageView playIcon;
        public VideoLikeView videoLikeView;
        /**
         * body is the subtree moved into the activity's content view during full screen, and
         * outParent is where it returns on exit.
         */
        public ConstraintLayout outParent, body;
        public ImageView redPacketIcon;
        public FrameLayout videoContainer;
        public ImageView fullScreenIcon, tinyIcon;
        public View spaceView;
        public LinearLayout llSpeed;
        public TextView tvSpeed;
        public TextView tvShare;
        public LinearLayout pileLayout;
        public ViewStub interceptorStub;
        public ViewStub scrollHintStub;
        /**
         * Set when the native comment list opens and cleared when the row detaches.
         */
        public VideoCommentListView commentListView;
        public TextView ipText;
        public ViewStub likeHintStub;
        public LinearLayout infoLayout, optionListLayout;
        public AppCompatSeekBar seekBar;
        /**
         * Both fields are looked up from ll_bottom, so they are the same view. Full screen hides
         * it through llBottom, and adjustCover reads its height through bottomLayout.
         */
        public RelativeLayout bottomLayout, llBottom;
        public TextView durationText;
        /**
         * The entity from the last bind, read again in onViewAttachedToWindow.
         */
        public PaiNewDetailEntity entity;
        public TextView saySomethingText;
        public LinearLayout videoLinkLayout;
        public ImageView videoLinkIcon;
        public TextView videoLinkText;
        public TextView aiHintText;

        public VideoViewHolder(View v) {
            super(v);
            tvShare = v.findViewById(R.id.tv_share);
            llBottom = v.findViewById(R.id.ll_bottom);
            outParent = v.findViewById(R.id.out_parent);
            body = v.findViewById(R.id.body);
            llSpeed = v.findViewById(R.id.ll_speed);
            tvSpeed = v.findViewById(R.id.tv_speed);
            coverImage = v.findViewById(R.id.sdv_cover);
            videoContainer = v.findViewById(R.id.fl_video_container);
            loadingProgress = v.findViewById(R.id.progressBar_loading);
            videoView = (AliyunRenderView) v.findViewById(R.id.videoView);
            // Keeps the screen on while this video view is visible in a window.
            videoView.setKeepScreenOn(true);
            decorLayout = v.findViewById(R.id.cl_decor);
            likeIcon = v.findViewById(R.id.imv_like);
            likeNumText = v.findViewById(R.id.tv_like_num);
            replyIcon = v.findViewById(R.id.imv_reply);
            replyNumText = v.findViewById(R.id.tv_reply_num);
            shareLayout = v.findViewById(R.id.imv_share);
            locationText = v.findViewById(R.id.tv_location);
            contentText = v.findViewById(R.id.tv_content);
            avatarImage = v.findViewById(R.id.ca_avatar);
            usernameText = v.findViewById(R.id.tv_username);
            followButton = v.findViewById(R.id.btn_follow);
            followBgButton = v.findViewById(R.id.btn_follow_bg);
            topicLayout = v.findViewById(R.id.ll_topic);
            topicText = v.findViewById(R.id.tv_topic);
            giftIcon = v.findViewById(R.id.imv_gift);
            rewardList = v.findViewById(R.id.rv_reward_list_player);
            playIcon = v.findViewById(R.id.imv_play);
            videoLikeView = v.findViewById(R.id.videoLikeView);
            redPacketIcon = v.findViewById(R.id.imv_red_packet);
            fullScreenIcon = v.findViewById(R.id.iv_full_look);
            tinyIcon = v.findViewById(R.id.iv_tiny);
            interceptorStub = (ViewStub) v.findViewById(R.id.stub_interceptor);
            scrollHintStub = (ViewStub) v.findViewById(R.id.stub_scroll_hint);
            pileLayout = v.findViewById(R.id.pileLayout);
            ipText = v.findViewById(R.id.tv_ip_address);
            likeHintStub = v.findViewById(R.id.stub_like_hint);
            infoLayout = v.findViewById(R.id.ll_info);
            optionListLayout = v.findViewById(R.id.layout_option_list_player);
            seekBar = v.findViewById(R.id.seek_list_player);
            bottomLayout = v.findViewById(R.id.ll_bottom);
            durationText = v.findViewById(R.id.duration_list_player);
            saySomethingText = v.findViewById(R.id.ll_say_something);
            aiHintText = v.findViewById(R.id.tv_ai_hint);
            // The hint comes from app settings when one is set, otherwise from the string
            // resource. handleComment uses the same rule for its placeholder.
            if (TextUtils.isEmpty(AppSettings.getInstance().getVideoCommentHint())) {
                saySomethingText.setText(R.string.video_comment_hint);
            } else {
                saySomethingText.setText(AppSettings.getInstance().getVideoCommentHint());
            }
            spaceView = v.findViewById(R.id.space_video_list);
            // Every holder shares the adapter's single LayoutParams object.
            spaceView.setLayoutParams(layoutParams);
            ConstraintLayout.LayoutParams pileLayoutParams = (ConstraintLayout.LayoutParams) pileLayout.getLayoutParams();
            // The margin is fixed from the visibility of circleTaskProgress when the holder is
            // created: 44 dp when it is gone, 105 dp otherwise. Later visibility changes reach
            // only newly created holders.
            if (circleTaskProgress.getVisibility() == View.GONE) {
                pileLayoutParams.leftMargin = DensityUtils.dp2px(context, 44);
            } else {
                pileLayoutParams.leftMargin = DensityUtils.dp2px(context, 105);
            }
            pileLayout.setLayoutParams(pileLayoutParams);

            videoLinkLayout = v.findViewById(R.id.ll_video_link);
            videoLinkIcon = v.findViewById(R.id.imv_video_link);
            videoLinkText = v.findViewById(R.id.tv_video_link);


        }

        public void setEntity(PaiNewDetailEntity entity) {
            this.entity = entity;
        }

        /**
         * Shows and styles the button. Followed uses the main colour at 0.6 alpha and shows the
         * background button; not followed uses the full main colour and hides it. With
         * bindListener true, a new listener follows or opens login using the given entity and
         * holder. followUser passes false and nulls, so the existing listener stays.
         */
        public void updateFollowState(int isFollow, boolean bindListener, PaiNewDetailEntity entity, VideoViewHolder videoViewHolder) {
            this.followButton.setVisibility(View.VISIBLE);
            if (isFollow == 1) {
                this.followButton.setText("已关注");
                this.followButton.setBgColor(ColorBlender.INSTANCE.applyAlpha(ConfigHelper.getColorMainInt(context), 0.6f));
                followBgButton.setVisibility(View.VISIBLE);
            } else {
                this.followButton.setText("关注");
                this.followButton.setBgColor(ConfigHelper.getColorMainInt(context));
                followBgButton.setVisibility(View.GONE);
            }
            if (bindListener) {
                this.followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserManager.getInstance().isLogin()) {
                            followUser(entity, videoViewHolder);
                        } else {
                            IntentNavigator.openLoginScreen(context);
                            isLoginFollow = true;
                        }
                    }
                });

            }
        }

        /**
         * Zero and non-numeric input both show the fixed label instead of a number.
         * setCommentCount applies the same rule to the reply count.
         */
        public void setLikeCount(String count) {
            try {
                if (Integer.parseInt(count) == 0) {
                    likeNumText.setText("点赞");
                } else {
                    likeNumText.setText("" + count);
                }
            } catch (Exception e) {
                e.printStackTrace();
                likeNumText.setText("点赞");
            }
        }

        public void setCommentCount(String count) {
            try {
                if (Integer.parseInt(count) == 0) {
                    replyNumText.setText("评论");
                } else {
                    replyNumText.setText("" + count);
                }
            } catch (Exception e) {
                e.printStackTrace();
                replyNumText.setText("评论");
            }
        }
    }


    /**
     * Logged-out users go to login, and the method returns early when
     * FaceAuthLimitUtil.isLimited(1) is true. Posts without reply_url use VideoCommentView, which
     * also posts the new reply through FeedEventUtil; other posts use JsReplyView with a
     * ReplyConfig. Both add one to reply_num on success.
     */
    public final void handleComment(VideoViewHolder viewHolder, PaiNewDetailEntity entity, boolean isAnonymous) {
        if (UserManager.getInstance().isLogin()) {

            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            if (TextUtils.isEmpty(entity.getReply_url())) {
                videoCommentView = new VideoCommentView();
                videoCommentView.show(fragmentManager,
                    entity.getTarget_id(),
                    0,
                    entity.getAuthor().getUsername() + "(楼主)",
                    entity.getContent(),
                    isAnonymous,
                    entity.getReply_anonymous_type());
                videoCommentView.setOnReplyListener(new Function1<PaiReplyCallBackEntity, Unit>() {
                    @Override
                    public Unit invoke(PaiReplyCallBackEntity result
                    ) {
                        int count = entity.getReply_num() + 1;
                        viewHolder.setCommentCount("" + count);
                        entity.setReply_num(count);
                        FeedEventUtil.postReply(entity.getTarget_id(), result.getReply().getData());
                        return null;
                    }
                });
            } else {
                // The latest composer and its config are kept on the adapter, replacing any
                // earlier ones.
                jsReplyView = new JsReplyView();
                replyConfig = new ReplyConfig();
                replyConfig.page_title_pre = "回复 ";
                replyConfig.page_title_after = entity.getAuthor().getUsername() + "(楼主)";
                if (TextUtils.isEmpty(AppSettings.getInstance().getVideoCommentHint())) {
                    replyConfig.contentPlaceholder = context.getResources().getString(R.string.video_comment_hint);
                } else {
                    replyConfig.contentPlaceholder = AppSettings.getInstance().getVideoCommentHint();
                }
                // The anonymous-reply setting comes from the entity; the remaining flags are the
                // same for every post.
                replyConfig.hideUser = entity.getReply_anonymous_type();
                replyConfig.login = 0;
                replyConfig.content = 1;
                replyConfig.style = 0;
                replyConfig.emoticon = 1;
                replyConfig.at = 1;
                replyConfig.attach = 3;
                replyConfig.filter_type = 1;
                replyConfig.callBackName = "";
                replyConfig.attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";
                jsReplyView.show(fragmentManager,
                    replyConfig, WebViewConfig.create(context),
                    true, 0, entity.getForum_id(), entity.getTarget_id(), "0", "" + entity.getAuthor().getUid()
                    , "0", entity.getContent(), null);

                jsReplyView.setOnReplyListener(new JsReplyView.OnReplyListener() {
                    @Override
                    public void onReply(PaiReplyCallBackEntity result) {
                        int count = entity.getReply_num() + 1;
                        viewHolder.setCommentCount("" + count);
                        entity.setReply_num(count);
                    }
                });
            }

        } else {
            IntentNavigator.openLoginScreen(context);
        }
    }

    /**
     * 绑定奖赏头像列表
     *
     * @param as_data     奖赏头像列表数据
     * @param rewardCount 奖赏数量
     */
    public void bindRewardAvatars(List<CommonUserEntity> as_data, int rewardCount) {
        // A null or empty list returns early, so the adapter from bindRewardList keeps no items.
        // At most three avatars are shown, followed by one blank item, and rewardCount is passed
        // separately. Example: five rewarders with reward_str 12 give four items and a count of
        // 12.
        if (as_data == null || as_data.size() <= 0) {
            return;
        }
        int count = as_data.size();
        if (as_data.size() > 3) {
            count = 3;
        }
        List<userBean> userBeans = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            CommonUserEntity entity = as_data.get(i);
            // The user id fills both of the first two fields.
            userBeans.add(new userBean(entity.getUser_id(), entity.getUser_id(), entity.getAvatar(), null, null, null, null, null, null, null, null));
        }

        //末尾添加空白项
        userBean blank = new userBean(null, null, null, null, null, null, null, null, null, null, null);
        userBeans.add(blank);
        rewardAdapter.setData(userBeans, rewardCount);
    }


    public final void loadGdtAd(GdtViewHolder adHolder, String adId, int pos) {
        // The container is cleared before each load because the same holder can attach many times.
        // The root is shown only once the ad reports it is showing, and a failed load sends the
        // stored position to adFailCallback.
        adHolder.adContainer.removeAllViews();
        GdtAdManager.getInstance().loadAd(context, adId, adHolder.adContainer, new AdLoadListener() {
            @Override
            public void onAdShow() {
                adHolder.adRoot.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void loadFail() {
                adFailCallback.onAdFail(pos);
            }
        });
    }


    /**
     * onBindViewHolder stores the ad entity and position here, and onViewAttachedToWindow reads
     * them back to load the ad.
     */
    public class GdtViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;
        public FrameLayout adRoot;
        public GdtAdEntity adEntity;
        public int position;

        public GdtViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.fl_video_detail_ad);
            adRoot = itemView.findViewById(R.id.root_video_detail_ad);
        }

        public int getAdPosition() {
            return position;
        }

        public GdtAdEntity getAdEntity() {
            return adEntity;
        }

        public void setAdPosition(int position) {
            this.position = position;
        }

        public void setAdEntity(GdtAdEntity adEntity) {
            this.adEntity = adEntity;
        }
    }

}
