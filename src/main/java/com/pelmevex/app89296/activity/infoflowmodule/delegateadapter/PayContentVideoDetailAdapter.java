/*
 * Builds the video page's modules in one list, split by the first section title. Items before it
 * go to the base's addModuleItem, while a title and each item after it become a TitleAdapter or a
 * VideoCommentAdapter. The split is kept in repliesStarted, which survives between addData calls
 * and is reset only by cleanDataWithNotify. addReply puts new replies under the "全部评论" title, and
 * scrollToComment adds up row counts to find the first title.
 */
package com.pelmevex.app89296.activity.infoflowmodule.delegateadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelmevex.app89296.base.module.BaseQfDelegateAdapter;
import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowTitleModelEntity;
import com.pelmevex.app89296.wedgit.video.VideoCommentAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * The paid-content video page's list: the head modules, then the reply sections. A section title
 * (type 999999) starts the replies: every item after the first title, in this list and in later
 * pages, is a reply.
 */
public class PayContentVideoDetailAdapter extends BaseQfDelegateAdapter {
    public static final int TYPE_TITLE = 999999;

    public VirtualLayoutManager layoutManager;
    public String videoId;
    /**
     * Turns true at the first title, in addData or in addReply, and stays true until
     * cleanDataWithNotify.
     */
    public boolean repliesStarted = false;

    public PayContentVideoDetailAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool,
                                        VirtualLayoutManager layoutManager, String videoId) {
        super(context, recycledViewPool, layoutManager);
        this.layoutManager = layoutManager;
        this.videoId = videoId;
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> moduleAdapters, ModuleItemEntity moduleItemEntity) {
    }

    public void addData(List<ModuleItemEntity> items) {
        // A null list adds nothing, though update still runs below.
        if (items != null) {
            for (ModuleItemEntity item : items) {
                // Items without data are skipped and do not change the split.
                if (item == null || item.getData() == null) {
                    continue;
                }
                if (item.getType() == TYPE_TITLE) {
                    repliesStarted = true;
                    // The data is used directly when it already has the type; otherwise
                    // parseEntity converts it, and a null result adds no row.
                    InfoFlowTitleModelEntity title = item.getData() instanceof InfoFlowTitleModelEntity
                            ? (InfoFlowTitleModelEntity) item.getData() : parseEntity(item.getData(), InfoFlowTitleModelEntity.class);
                    if (title != null) {
                        moduleAdapters.add(new TitleAdapter(context, title));
                    }
                } else if (repliesStarted) {
                    // Replies are made here instead of through addModuleItem, each tied to the
                    // video through sideId.
                    PaiReplyEntity reply = item.getData() instanceof PaiReplyEntity
                            ? (PaiReplyEntity) item.getData() : parseEntity(item.getData(), PaiReplyEntity.class);
                    if (reply != null) {
                        moduleAdapters.add(new VideoCommentAdapter(context, reply, sideId()));
                    }
                } else {
                    addModuleItem(item);
                }
            }
        }
        // One update after the whole batch, not one per item.
        update();
    }

    /**
     * Example: "123" gives 123, while "abc" or a null videoId throws NumberFormatException and
     * gives 0.
     */
    public int sideId() {
        try {
            return Integer.parseInt(videoId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Empties the list for a reload from the first page. */
    public void cleanDataWithNotify() {
        // repliesStarted must go back to false as well, or the head modules of the reloaded first
        // page would be built as replies.
        moduleAdapters.clear();
        repliesStarted = false;
        update();
    }

    /**
     * A new top-level reply goes first under the "全部评论" title, which is added when the video had
     * no replies yet.
     */
    public void addReply(PaiReplyCallBackEntity.Reply reply) {
        if (reply == null || reply.getData() == null) {
            return;
        }
        // A title from addData counts here only if its text is exactly "全部评论".
        int titleIndex = allRepliesTitleIndex();
        if (titleIndex < 0) {
            InfoFlowTitleModelEntity title = new InfoFlowTitleModelEntity();
            title.title = "全部评论";
            moduleAdapters.add(new TitleAdapter(context, title));
            // The new title is the last module, so its index is size minus one.
            titleIndex = moduleAdapters.size() - 1;
            repliesStarted = true;
        }
        // Inserting right after the title puts the newest reply first: with modules [head, head,
        // title], titleIndex is 2 and the reply goes to index 3.
        moduleAdapters.add(titleIndex + 1, new VideoCommentAdapter(context, reply.getData(), sideId()));
        update();
    }

    public int allRepliesTitleIndex() {
        for (int i = 0; i < moduleAdapters.size(); i++) {
            // equals is called on the literal, so a title whose text is null simply does not
            // match.
            if (moduleAdapters.get(i) instanceof TitleAdapter && "全部评论".equals(((TitleAdapter) moduleAdapters.get(i)).title.title)) {
                return i;
            }
        }
        return -1;
    }

    /** Scrolls the first reply section's title to the top. */
    public void scrollToComment() {
        // Adapter positions are the sum of the rows of the modules before the target. Example:
        // head modules of 1 and 3 rows put the first title at row 4.
        int row = 0;
        for (QfModuleAdapter module : moduleAdapters) {
            if (module instanceof TitleAdapter) {
                // Offset 0 puts the title at the top edge; matching is on the TitleAdapter type
                // alone, whatever its text.
                layoutManager.scrollToPositionWithOffset(row, 0);
                return;
            }
            // With no title in the list, the loop ends without scrolling.
            row += module.getItemCount();
        }
    }

    /** A section title row. */
    public static class TitleAdapter extends QfModuleAdapter<InfoFlowTitleModelEntity, RecyclerView.ViewHolder> {
        /**
         * The view type of every title row.
         */
        public static final int VIEW_TYPE = 1202;
        public Context context;
        public InfoFlowTitleModelEntity title;

        public TitleAdapter(Context context, InfoFlowTitleModelEntity title) {
            this.context = context;
            this.title = title;
        }

        @Override
        public InfoFlowTitleModelEntity getEntity() {
            return title;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return VIEW_TYPE;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is built in code: text color #222222, text size 16 sp, padding in pixels,
            // full width and wrapped height.
            TextView view = new TextView(context);
            view.setTextColor(Color.parseColor("#222222"));
            view.setTextSize(16);
            view.setPadding(32, 32, 32, 16);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        /**
         * The one row always shows the entity's title text, which may be null.
         */
        @Override
        public void bindData(@NonNull RecyclerView.ViewHolder holder, int position, int viewType) {
            ((TextView) holder.itemView).setText(title.title);
        }
    }
}
