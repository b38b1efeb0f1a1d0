/*
 * Binds each draft entity from the list the activity shares, reading title, content and forum from
 * the stored NewDraftEntity. Tapping a row opens the draft in the editor. The publish button
 * parses the draft's saved JSON back into PublishForumPageData and passes it, with the draft id,
 * to MyDraftActivity.uploadForum. Deleting runs only from the dialog's OK button: it removes the
 * stored draft by id, then takes the row out of both the shared list and the view.
 */
package com.pelmevex.app89296.activity.My.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.MyDraftActivity;
import com.pelmevex.app89296.entity.draft.NewDraftDelegateEntity;
import com.pelmevex.app89296.newforum.activity.NewForumPublishActivity;
import com.pelmevex.app89296.wedgit.DraftDeleteDialog;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.wangjing.dbhelper.model.NewDraftEntity;

import java.util.List;

import draft.UploadDraftManager;

/**
 * Rows of saved drafts. A row opens the draft in the editor; its buttons publish it at once
 * (through MyDraftActivity) or delete it after a confirmation.
 */
public class NewDraftListAdapter extends RecyclerView.Adapter<NewDraftListAdapter.DraftViewHolder> {
    /**
     * Serves as the Context for the dialog and the editor launch, and as the target of
     * uploadForum.
     */
    private final MyDraftActivity activity;
    private final List<NewDraftDelegateEntity> entities;

    public NewDraftListAdapter(MyDraftActivity activity, List<NewDraftDelegateEntity> entities) {
        this.activity = activity;
        this.entities = entities;
    }

    @NonNull
    @Override
    public DraftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DraftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_draft, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DraftViewHolder holder, int position) {
        // The listeners below capture this draft; each rebind sets new listeners for the draft
        // then at that position.
        final NewDraftEntity draft = entities.get(position).getDraftEntity();
        holder.tvTitle.setText(draft.getTitle());
        holder.tvContent.setText(draft.getContent());
        holder.tvForumName.setText(draft.getForumName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewForumPublishActivity.navToActivityFromDraft(activity, draft);
            }
        });
        holder.tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The publish form is kept in the draft as JSON and is parsed on each tap, not at
                // bind time.
                activity.uploadForum(JSON.parseObject(draft.getPublishJson(), PublishForumPageData.class), draft.getDraftId());
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DraftDeleteDialog dialog = new DraftDeleteDialog(activity);
                dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stored draft is deleted even if the row no longer has a position.
                        UploadDraftManager.deleteDraft(draft.getDraftId());
                        // The position is read at click time because earlier removals shift the
                        // rows; NO_POSITION leaves the list untouched.
                        int index = holder.getAdapterPosition();
                        if (index != RecyclerView.NO_POSITION) {
                            entities.remove(index);
                            notifyItemRemoved(index);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Each delete tap builds a new dialog with its own listeners.
                dialog.showWithButtons("确定删除这条草稿吗？", "删除", "取消");
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    static class DraftViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvContent;
        final TextView tvForumName;
        final TextView tvPublish;
        final TextView tvDelete;

        DraftViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvForumName = itemView.findViewById(R.id.tv_forum_name);
            tvPublish = itemView.findViewById(R.id.tv_publish);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
