/*
 * Builds a picture post's detail page from the serialized data argument alone, with no request of
 * its own. Each feed item of module type 1 becomes a reply row in ll_replies, and any other item
 * fills in the post's text, pictures and likes. Reply rows are tagged with their reply id and kept
 * in the replies map, so a row can be found and redrawn when an answer is sent to it. Liking and
 * replying go through signedIn, which opens the login screen when needed. A sent reply is placed
 * under its target, and fragmentLoadListener is told once init has laid everything out.
 */
package com.pelmevex.app89296.fragment.pai;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.wedgit.VideoCommentView;

import java.util.HashMap;
import java.util.Map;

import account.UserManager;
import api.PaiApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The picture post detail page: the post's text, pictures and likes, then its replies (from PaiDetailActivity's
 * detail). It shows the reply reply_id marked, and opens the reply box at once for toComment "1".
 */
public class PaiDetailImageFragment extends BaseFragment {
    /** Module type of a reply in the detail's feed; any other is the post. */
    private static final int MODULE_REPLY = 1;

    private ScrollView scrollView;
    private TextView likeView;
    private LinearLayout repliesView;
    /**
     * Maps reply id to reply for top-level rows only. Answers sent to a row are added to that
     * reply's items, not to this map.
     */
    private final Map<Integer, PaiReplyEntity> replies = new HashMap<>();
    /**
     * The post's id, taken from the non-reply feed item; it stays 0 until one is shown and is the
     * target of likes and replies.
     */
    private int sideId;
    private int likeNum;
    private boolean liked;
    /**
     * Holds the reply box opened last; every reply call replaces it with a new one.
     */
    public VideoCommentView replyView;

    public static PaiDetailImageFragment newInstance(ModuleDataEntity.DataEntity data, String detailId, int replyId, int position,
                                                     boolean fromHotFragment, boolean isPreview, String pageTitle, String toComment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putString("id", detailId);
        bundle.putInt("reply_id", replyId);
        bundle.putInt("position", position);
        bundle.putBoolean("from_hot", fromHotFragment);
        bundle.putBoolean("is_preview", isPreview);
        bundle.putString("pagettitle", pageTitle);
        bundle.putString("toComment", toComment);
        PaiDetailImageFragment fragment = new PaiDetailImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_detail_image;
    }

    @Override
    public void init() {
        Bundle args = getArguments();
        ((TextView) rootView.findViewById(R.id.tv_tab_name)).setText(args.getString("pagettitle", ""));
        scrollView = rootView.findViewById(R.id.scroll_view);
        likeView = rootView.findViewById(R.id.tv_like);
        repliesView = rootView.findViewById(R.id.ll_replies);
        ModuleDataEntity.DataEntity data = (ModuleDataEntity.DataEntity) args.getSerializable("data");
        if (data != null && data.getFeed() != null) {
            for (ModuleItemEntity item : data.getFeed()) {
                // JSON.toJSON turns the item's data into a JSONObject, so it can be read by field
                // name or mapped to PaiReplyEntity. The cast needs the data to be an object.
                JSONObject json = (JSONObject) JSON.toJSON(item.getData());
                if (item.getType() == MODULE_REPLY) {
                    addReply(json.toJavaObject(PaiReplyEntity.class));
                } else {
                    // With several non-reply items the last one sets the text, id and likes, and
                    // its pictures are appended after the earlier ones.
                    showPost(json);
                }
            }
        }
        likeView.setOnClickListener(v -> like());
        rootView.findViewById(R.id.tv_reply).setOnClickListener(v -> reply(0, "楼主"));
        // findViewWithTag compares with equals, so the boxed reply_id matches the Integer tag set
        // in addReply. An id with no row finds nothing, and nothing is marked.
        View target = repliesView.findViewWithTag(args.getInt("reply_id"));
        if (target != null) {
            target.setSelected(true);
            target.setBackgroundColor(0xFFFFF3C4);
            // Posting waits for layout so the tops are measured. The row's top is relative to
            // ll_replies, hence the sum.
            scrollView.post(() -> scrollView.scrollTo(0, repliesView.getTop() + target.getTop()));
        }
        // When signed out, this opens the login screen instead of the reply box.
        if ("1".equals(args.getString("toComment"))) {
            reply(0, "楼主");
        }
        if (fragmentLoadListener != null) {
            fragmentLoadListener.onLoadFinished();
        }
    }

    private void showPost(JSONObject post) {
        sideId = post.getIntValue("id");
        ((TextView) rootView.findViewById(R.id.tv_content)).setText(post.getString("content"));
        LinearLayout images = rootView.findViewById(R.id.ll_images);
        JSONArray attaches = post.getJSONArray("attaches");
        for (int i = 0; attaches != null && i < attaches.size(); i++) {
            JSONObject attach = attaches.getJSONObject(i);
            SimpleDraweeView image = new SimpleDraweeView(getContext());
            if (attach.getIntValue("width") > 0 && attach.getIntValue("height") > 0) {
                // The ratio is set only when both sizes are positive. For example, 1080 by 720
                // gives 1.5, so the full-width image is drawn two thirds as tall as it is wide.
                image.setAspectRatio(attach.getFloatValue("width") / attach.getFloatValue("height"));
            }
            image.setImageURI(Uri.parse(attach.getString("url")));
            images.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        likeNum = post.getIntValue("like_num");
        // Only is_liked 1 counts as liked; any other value shows the post as not liked.
        liked = post.getIntValue("is_liked") == 1;
        showLikes();
    }

    private void showLikes() {
        likeView.setText((liked ? "已赞 " : "赞 ") + likeNum);
    }

    /** A reply row: its author and text, then the replies to it; a tap answers it. */
    private void addReply(PaiReplyEntity reply) {
        replies.put(reply.getId(), reply);
        TextView row = new TextView(getContext());
        row.setTag(reply.getId());
        // setPadding takes pixels, so 12 is not scaled by screen density.
        row.setPadding(0, 12, 0, 12);
        row.setOnClickListener(v -> reply(reply.getId(), reply.getUser() == null ? "" : reply.getUser().getUsername()));
        repliesView.addView(row);
        showReply(reply);
    }

    private void showReply(PaiReplyEntity reply) {
        StringBuilder text = new StringBuilder(name(reply)).append("：").append(reply.getContent());
        // getItems must not be null here, and the reply listener adds to the same list.
        for (PaiReplyEntity answer : reply.getItems()) {
            text.append("\n    ").append(name(answer)).append("：").append(answer.getContent());
        }
        ((TextView) repliesView.findViewWithTag(reply.getId())).setText(text);
    }

    private static String name(PaiReplyEntity reply) {
        return reply.getUser() == null ? "" : reply.getUser().getUsername();
    }

    private boolean signedIn() {
        // Login runs as a separate screen, so the check right after startActivity still sees the
        // signed-out state. The caller then returns, and the user taps again after logging in.
        if (!UserManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
        return UserManager.getInstance().isLoggedIn();
    }

    private void like() {
        if (!signedIn()) {
            return;
        }
        // The same call is sent to like and to unlike, and the local state flips only on success.
        // For example, not liked with 12 becomes liked with 13, and a second success goes back to
        // 12.
        RetrofitManager.getInstance().create(PaiApi.class).likePai(String.valueOf(sideId), 0, 0).enqueue(new ApiCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> result) {
                liked = !liked;
                likeNum += liked ? 1 : -1;
                showLikes();
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int httpCode) {
            }

            @Override
            public void onOtherRet(BaseEntity<Void> result, int ret) {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /** The reply box for the post (replyId 0) or one of its replies; what is sent shows under its target. */
    private void reply(int replyId, String userName) {
        if (!signedIn()) {
            return;
        }
        replyView = new VideoCommentView();
        replyView.setReplyType(0);
        replyView.showReply(getChildFragmentManager(), sideId, replyId, userName, "", false, 0);
        replyView.setOnReplyListener(result -> {
            PaiReplyEntity sent = result.getReply().getData();
            // replies.get(0) is null, so an answer to the post becomes a new top-level row. An
            // answer to a row goes into its items, and the row is redrawn.
            PaiReplyEntity parent = replies.get(replyId);
            if (parent == null) {
                addReply(sent);
            } else {
                parent.getItems().add(sent);
                showReply(parent);
            }
            // The listener is a Kotlin function type, so the Java lambda has to return Unit.
            return kotlin.Unit.INSTANCE;
        });
    }
}
