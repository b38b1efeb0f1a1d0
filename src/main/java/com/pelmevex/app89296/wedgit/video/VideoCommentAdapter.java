/*
 * A vlayout module adapter that shows one reply as a single vertical item: the author, the text,
 * its sub-replies one per line, and a reply-count label. bindData fills the views built by
 * CommentViewHolder, and a tap on the item posts a ReplyInfoEvent on the app bus with sideId, the
 * reply id, the author name and "comment", so whoever listens can start a reply.
 */
package com.pelmevex.app89296.wedgit.video;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelmevex.app89296.MyApplication;
import com.qianfanyun.base.entity.event.pai.ReplyInfoEvent;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

/**
 * One reply of a video's comment list: the author, the text, the first sub-replies and the reply
 * count. Tapping it asks the page for a reply to this comment.
 */
public class VideoCommentAdapter extends QfModuleAdapter<PaiReplyEntity, VideoCommentAdapter.CommentViewHolder> {
    /**
     * The type reported for the one item this adapter holds.
     */
    public static final int VIEW_TYPE = 1201;

    public Context context;
    public PaiReplyEntity replyEntity;
    public int sideId;

    public VideoCommentAdapter(Context context, PaiReplyEntity replyEntity, int sideId) {
        this.context = context;
        this.replyEntity = replyEntity;
        this.sideId = sideId;
    }

    public PaiReplyEntity getReplyEntity() {
        return replyEntity;
    }

    @Override
    public PaiReplyEntity getEntity() {
        return replyEntity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // Each reply gets its own adapter, so the count is fixed at one.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentViewHolder(context);
    }

    @Override
    public void bindData(@NonNull CommentViewHolder holder, int position, int viewType) {
        // A missing user shows an empty name, and the same empty name goes into the tap event.
        String userName = replyEntity.getUser() == null ? "" : replyEntity.getUser().getUsername();
        holder.userView.setText(userName);
        holder.contentView.setText(replyEntity.getContent());
        StringBuilder subReplies = new StringBuilder();
        if (replyEntity.getItems() != null) {
            for (PaiReplyEntity item : replyEntity.getItems()) {
                String name = item.getUser() == null ? "" : item.getUser().getUsername();
                // A line break goes before every sub-reply except the first, with a full-width
                // colon after the name, e.g. two items give "A：hi\nB：ok"; with no items the view
                // is empty.
                subReplies.append(subReplies.length() == 0 ? "" : "\n").append(name).append("：").append(item.getContent());
            }
        }
        holder.subReplyView.setText(subReplies);
        // The count string "0" shows a plain reply label; any other value is shown with a reply
        // suffix, e.g. "3" gives "3条回复".
        holder.replyNumView.setText("0".equals(replyEntity.getReply_num()) ? "回复" : replyEntity.getReply_num() + "条回复");
        holder.itemView.setOnClickListener(v ->
                MyApplication.getBus().post(new ReplyInfoEvent(sideId, replyEntity.getId(), userName, "comment")));
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public TextView userView;
        public TextView contentView;
        public TextView subReplyView;
        public TextView replyNumView;

        public CommentViewHolder(Context context) {
            // The item view is a LinearLayout built in code, with no layout resource.
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            // Padding in raw pixels, not dp.
            root.setPadding(32, 24, 32, 24);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            userView = text(root, Color.parseColor("#999999"));
            contentView = text(root, Color.parseColor("#222222"));
            subReplyView = text(root, Color.parseColor("#666666"));
            replyNumView = text(root, Color.parseColor("#4C9EE8"));
        }

        /**
         * Each call appends to the root, so the call order in the constructor sets the
         * top-to-bottom order.
         */
        public static TextView text(LinearLayout root, int color) {
            TextView view = new TextView(root.getContext());
            view.setTextColor(color);
            root.addView(view);
            return view;
        }
    }
}
