/*
 * Adapts the caller's list of posts for a two-column staggered grid, with one extra position at
 * the end for the footer. getItemViewType and getItemCount share one rule: positions 0 to size-1
 * are posts and position size is the footer. The footer's text and tap follow footerState, and
 * setFooterState refreshes only that last position. A tap on a failed footer sets the state back
 * to loading and sends TRYAGAIN to the page's handler, which is expected to reload and then set
 * the state again. updateItem changes a post's like count and flag in place, and only when the
 * flag actually changes.
 */
package com.pelmevex.app89296.activity.Pai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Pai.PaiDetailActivity;
import com.pelmevex.app89296.entity.pai.Pai_WeekorMonthHotEntity;
import com.qianfanyun.base.util.ImageLoader;

import java.util.List;

/**
 * The posts of a hot list in two columns, then a footer across both: state 1 more to come, 2 no
 * more, 3 failed (a tap posts TRYAGAIN to the page's handler). A post opens its detail page.
 */
public class PaiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Message code sent to the handler when the user taps a failed footer.
     */
    public static final int TRYAGAIN = 1;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private Context mContext;
    /**
     * The caller's list, held by reference, so clear and addData change the caller's data too.
     */
    private List<Pai_WeekorMonthHotEntity.DataEntity> infos;
    private Handler handler;
    /**
     * Starts at 1, so the footer shows the loading text until the page sets another state.
     */
    private int footerState = 1;

    public PaiListAdapter(Context context, List<Pai_WeekorMonthHotEntity.DataEntity> infos, Handler handler) {
        this.mContext = context;
        this.infos = infos;
        this.handler = handler;
    }

    public void clear() {
        infos.clear();
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
    }

    /**
     * Appends the posts and redraws every row.
     */
    public void addData(List<Pai_WeekorMonthHotEntity.DataEntity> data, int position) {
        infos.addAll(data);
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer is always the last position, getItemCount() - 1, which equals infos.size().
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * The post at position was liked (type 1) or unliked (type 0) elsewhere.
     */
    public void updateItem(int position, int type) {
        // Positions outside the posts are ignored, and the footer's position counts as outside.
        if (position < 0 || position >= infos.size()) {
            return;
        }
        Pai_WeekorMonthHotEntity.DataEntity entity = infos.get(position);
        // A repeated event changes nothing: with like_num 5 and is_liked 0, type 1 gives 6 and
        // liked; a second type 1 leaves 6.
        if (entity.getIs_liked() != type) {
            entity.setLike_num(entity.getLike_num() + (type == 1 ? 1 : -1));
            entity.setIs_liked(type);
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 posts, positions 0 to 3 are items and position 4 is the footer.
        return position == infos.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The footer is counted even when the list is empty, so the count is never below 1.
        return infos.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_FOOTER) {
            View footer = inflater.inflate(R.layout.item_pai_24h_active_footer, parent, false);
            // The footer's params are wrapped so it can span both columns instead of taking one
            // cell.
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(footer.getLayoutParams());
            params.setFullSpan(true);
            footer.setLayoutParams(params);
            return new FooterViewHolder(footer);
        }
        return new ItemViewHolder(inflater.inflate(R.layout.item_pai_hot_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            TextView footer = ((FooterViewHolder) holder).tvFooter;
            // The holder may be reused, so the old listener is removed and only state 3 sets a new
            // one.
            footer.setOnClickListener(null);
            switch (footerState) {
                case 1:
                    footer.setText(R.string.pai_footer_loading);
                    break;
                case 2:
                    footer.setText(R.string.pai_footer_no_more);
                    break;
                case 3:
                    footer.setText(R.string.pai_footer_failed);
                    footer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The footer shows loading again before the handler is asked to
                            // reload.
                            setFooterState(1);
                            handler.sendEmptyMessage(TRYAGAIN);
                        }
                    });
                    break;
                default:
                    // Any state other than 1, 2 or 3 shows an empty footer.
                    footer.setText("");
                    break;
            }
            return;
        }
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final Pai_WeekorMonthHotEntity.DataEntity entity = infos.get(position);
        itemHolder.tvContent.setText(entity.getContent());
        itemHolder.tvLike.setText(String.valueOf(entity.getLike_num()));
        ImageLoader.INSTANCE.loadImage(itemHolder.imvCover, entity.getCover());
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PaiDetailActivity.class);
                // The post id is passed as a string extra.
                intent.putExtra("id", String.valueOf(entity.getId()));
                mContext.startActivity(intent);
            }
        });
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imvCover;
        public TextView tvContent;
        public TextView tvLike;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imvCover = itemView.findViewById(R.id.imv_cover);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvLike = itemView.findViewById(R.id.tv_like);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFooter;

        public FooterViewHolder(View itemView) {
            super(itemView);
            tvFooter = itemView.findViewById(R.id.tv_footer);
        }
    }
}
