/*
 * Dialog fragment that lists a target's replies fetched from PaiApi.getReplyList, under a count
 * header and above a row that opens a VideoCommentView for a new reply. show stores the target and
 * reply settings before showing, and onCreateView builds the views in code, shows the count and
 * starts the first load. Each successful load replaces the shown strings and refreshes the
 * adapter. A reply sent through the box raises the count by one, reloads the list and forwards the
 * result to onReplyListener.
 */
package com.pelmevex.app89296.wedgit.video;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.wedgit.VideoCommentView;

import java.util.ArrayList;
import java.util.List;

import api.PaiApi;
import callback.ApiCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The comments of a video, oldest first, under their count, with a box to add one. Each reply sent
 * joins the list and is told to the listener.
 */
public class VideoCommentListView extends DialogFragment {

    public interface OnReplyListener {
        void onReply(PaiReplyCallBackEntity result);
    }

    /**
     * Optional; told about each reply sent through the box.
     */
    public OnReplyListener onReplyListener;
    public VideoCommentView replyView;
    public int targetId;
    /**
     * The count shown in the header, taken from the caller and raised locally; it is not recounted
     * from the loaded list.
     */
    public int replyNum;
    public String replyName;
    public int anonymousType;
    public String content;
    public TextView countText;
    /**
     * Lines shown by listAdapter, each "name：content" or content alone; loadComments refills it.
     */
    public final List<String> comments = new ArrayList<>();
    public RecyclerView.Adapter<RecyclerView.ViewHolder> listAdapter;

    public void setOnReplyListener(OnReplyListener listener) {
        this.onReplyListener = listener;
    }

    /**
     * The fields must be set before the fragment is shown, because onCreateView and loadComments
     * read them.
     */
    public void show(Context context, FragmentManager fragmentManager, int targetId, int replyNum, int forumId, String content,
                     int anonymousType, String replyName, CommonUserEntity author) {
        this.targetId = targetId;
        this.replyNum = replyNum;
        this.content = content;
        this.anonymousType = anonymousType;
        this.replyName = replyName;
        show(fragmentManager, "VideoCommentListView");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        countText = new TextView(context);
        root.addView(countText);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(comments.get(position));
            }

            @Override
            public int getItemCount() {
                return comments.size();
            }
        };
        list.setAdapter(listAdapter);
        // Zero height with weight 1 gives the list all the space between the header and the input
        // row.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView sayText = new TextView(context);
        sayText.setText("说点什么吧…");
        sayText.setOnClickListener(v -> reply());
        root.addView(sayText);
        // Runs after countText is created, since showCount writes to it.
        showCount();
        loadComments();
        return root;
    }

    public void showCount() {
        // E.g. replyNum 12 shows "12条评论".
        countText.setText(replyNum + "条评论");
    }

    public void loadComments() {
        RetrofitManager.getInstance().create(PaiApi.class).getReplyList(targetId)
                .enqueue(new ApiCallback<BaseEntity<List<PaiReplyEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<PaiReplyEntity>> result) {
                        // Clearing first makes a reload replace the list rather than append; a
                        // response with no data leaves it empty.
                        comments.clear();
                        if (result.getData() != null) {
                            for (PaiReplyEntity reply : result.getData()) {
                                // A reply without a user is shown as its content alone.
                                comments.add(reply.getUser() != null
                                        ? reply.getUser().getUsername() + "：" + reply.getContent()
                                        : reply.getContent());
                            }
                        }
                        // listAdapter already exists here because onCreateView creates it before
                        // starting the load.
                        listAdapter.notifyDataSetChanged();
                    }

                    // A failure or another return code leaves the list and count as they were.
                    @Override
                    public void onFail(Call<BaseEntity<List<PaiReplyEntity>>> call, Throwable t, int httpCode) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<PaiReplyEntity>> result, int ret) {
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /** Opens the reply box for the video; a reply sent is counted and the list loaded again. */
    public void reply() {
        // A fresh reply box for each tap, with its own listener.
        replyView = new VideoCommentView();
        replyView.setOnReplyListener(new Function1<PaiReplyCallBackEntity, Unit>() {
            @Override
            public Unit invoke(PaiReplyCallBackEntity result) {
                // Counted before the reload, so the header changes even if the reload fails.
                replyNum++;
                showCount();
                loadComments();
                if (onReplyListener != null) {
                    onReplyListener.onReply(result);
                }
                return Unit.INSTANCE;
            }
        });
        // Shown on the parent fragment manager for this target, with the stored reply name,
        // content and anonymous type.
        replyView.show(getParentFragmentManager(), targetId, 0, replyName, content, false, anonymousType);
    }
}
