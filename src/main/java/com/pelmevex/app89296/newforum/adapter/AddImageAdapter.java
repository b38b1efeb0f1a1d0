/*
 * Holds the list it is given, not a copy; when the item has no attaches yet, that list also
 * becomes the item's attaches, so both share one list. The view type follows the position: indexes
 * inside the list are pictures, and the one after them is the add cell. The touch callback calls
 * onMove and onSwiped, and the delete mark reuses onSwiped.
 */
package com.pelmevex.app89296.newforum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.newforum.callback.ChooseImageTouchCallback;
import com.pelmevex.app89296.newforum.widget.AddPicNoteDialog;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The pictures of one post item in a grid, at most 9; under 9 an add cell closes the grid.
 * Dragging reorders the item's own attaches list, the delete mark removes a picture from it, a tap
 * on a picture writes its note (AddPicNoteDialog).
 */
public class AddImageAdapter extends RecyclerView.Adapter<BaseView> implements ChooseImageTouchCallback.ItemTouchAdapter {
    /**
     * At 9 pictures getItemCount leaves out the add cell.
     */
    public static final int MAX_COUNT = 9;
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    private final Context mContext;
    private final ForumItemEntity forumItemEntity;
    private List<CommonAttachEntity> images;
    private View.OnClickListener onAddClickListener;

    public AddImageAdapter(Context context, List<CommonAttachEntity> images, ForumItemEntity forumItemEntity) {
        this.mContext = context;
        this.forumItemEntity = forumItemEntity;
        // A null list becomes an empty one, so the grid still shows the add cell.
        this.images = images != null ? images : new ArrayList<>();
        if (forumItemEntity != null && forumItemEntity.attaches == null) {
            forumItemEntity.attaches = this.images;
        }
    }

    /** Told when the add cell is tapped. */
    public void setOnAddClickListener(View.OnClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
        // Redraws so the add cell picks up the new listener.
        notifyDataSetChanged();
    }

    public void updateData(List<CommonAttachEntity> images) {
        // Replaces only the adapter's list; the item's attaches keep the earlier list unless the
        // caller passes that same one.
        this.images = images != null ? images : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 pictures, positions 0 to 2 are pictures and 3 is the add cell.
        return position < images.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @NonNull
    @Override
    public BaseView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseView(LayoutInflater.from(mContext).inflate(R.layout.item_add_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseView holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Cells are recycled, so the add cell must undo what a picture bound: hide the delete
            // mark, set the plus background and clear the image.
            holder.setVisible(R.id.iv_delete, false);
            holder.getView(R.id.iv_image).setBackgroundResource(android.R.drawable.ic_input_add);
            holder.setImageUrl(R.id.iv_image, "");
            holder.itemView.setOnClickListener(onAddClickListener);
            return;
        }
        final CommonAttachEntity attach = images.get(position);
        // A tap writes the picture's note.
        holder.itemView.setOnClickListener(v -> {
            final AddPicNoteDialog dialog = new AddPicNoteDialog(mContext);
            dialog.getOkButton().setOnClickListener(ok -> {
                attach.setDesc(dialog.getEdit().getText().toString().trim());
                dialog.dismiss();
            });
            dialog.getCancelButton().setOnClickListener(cancel -> dialog.dismiss());
            dialog.showInfo(attach.getDesc());
        });
        // Clears the plus background that a recycled add cell may still carry.
        holder.getView(R.id.iv_image).setBackgroundResource(0);
        String url = !TextUtils.isEmpty(attach.getUrl()) ? attach.getUrl() : attach.getOrigin_url();
        holder.setImageUrl(R.id.iv_image, url);
        holder.setVisible(R.id.iv_delete, true);
        holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because earlier deletes shift it; the range
                // check skips a holder that is no longer bound (-1) or one past the pictures.
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && pos < images.size()) {
                    onSwiped(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size() < MAX_COUNT ? images.size() + 1 : images.size();
    }

    @Override
    public void onMove(int srcPosition, int targetPosition, RecyclerView.ViewHolder viewHolder) {
        // Moves that involve the add cell's position are ignored, so it stays last.
        if (srcPosition >= images.size() || targetPosition >= images.size()) {
            return;
        }
        // Adjacent swaps walk the picture to its place: moving 0 to 2 swaps (0,1) then (1,2),
        // turning A B C into B C A, which matches one notifyItemMoved.
        if (srcPosition < targetPosition) {
            for (int i = srcPosition; i < targetPosition; i++) {
                Collections.swap(images, i, i + 1);
            }
        } else {
            for (int i = srcPosition; i > targetPosition; i--) {
                Collections.swap(images, i, i - 1);
            }
        }
        notifyItemMoved(srcPosition, targetPosition);
    }

    @Override
    public void onSwiped(int deletePosition) {
        images.remove(deletePosition);
        // A full refresh, since removing one of 9 pictures brings the add cell back and shifts
        // every later position.
        notifyDataSetChanged();
    }

    @Override
    public void onStartDrag(int position, RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void onFinishDrag(int position, RecyclerView.ViewHolder viewHolder) {
    }
}
