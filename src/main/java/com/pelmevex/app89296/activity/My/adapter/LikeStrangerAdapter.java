/*
 * Draws the likers from a list the caller owns and shares. The adapter only reads that list, so
 * the caller must notify after adding rows. The last position is always the footer: footerState
 * picks which of its four views is visible, one for each of 1103 to 1106. The retry view sets the
 * footer back to loading and asks the owner's Handler to fetch again with message 1103.
 */
package com.pelmevex.app89296.activity.My.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.entity.my.MyLikeEntity;
import com.qianfanyun.base.util.ImageLoader;

import java.util.List;

import imageloader.ImageOptions;

/**
 * The users who liked someone, one row each, and a footer row at the end for the load state:
 * 1103 loading, 1104 more to load, 1105 no more, 1106 failed (tapping it sends 1103 to the handler).
 * A row's click opens that user's home page.
 */
public class LikeStrangerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Two distinct view types telling liker rows from the footer.
     */
    public static final int TYPE_ITEM = 1204;
    public static final int TYPE_FOOTER = 1203;

    private final Context context;
    private final List<MyLikeEntity.MyLikeData> likes;
    private final Handler handler;
    private final LayoutInflater inflater;
    /**
     * Starts as loading (1103), so the progress bar shows before the first page arrives.
     */
    private int footerState = 1103;

    public LikeStrangerAdapter(Context context, List<MyLikeEntity.MyLikeData> likes, Handler handler) {
        this.context = context;
        this.likes = likes;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
    }

    public void setFooterState(int state) {
        footerState = state;
        // Only the footer is redrawn; its position is likes.size().
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return likes.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With 3 likes, positions 0 to 2 are rows and 3 is the
        // footer.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
        return new LikeViewHolder(inflater.inflate(R.layout.item_liker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LikeViewHolder) {
            LikeViewHolder likeHolder = (LikeViewHolder) holder;
            final MyLikeEntity.MyLikeData like = likes.get(position);
            ImageLoader.INSTANCE.loadImage(likeHolder.avatarView, like.getAvatar(),
                    ImageOptions.builder().placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).build());
            likeHolder.nameText.setText(like.getUsername());
            likeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonHomeActivity.class);
                    // Concatenation turns the uid into a String extra.
                    intent.putExtra("uid", "" + like.getUid());
                    context.startActivity(intent);
                }
            });
        } else {
            FooterViewHolder footer = (FooterViewHolder) holder;
            // Each state shows only its own view; a state outside 1103 to 1106 hides all four.
            footer.progressBar.setVisibility(footerState == 1103 ? View.VISIBLE : View.GONE);
            footer.loadMoreText.setVisibility(footerState == 1104 ? View.VISIBLE : View.GONE);
            footer.noMoreText.setVisibility(footerState == 1105 ? View.VISIBLE : View.GONE);
            footer.retryText.setVisibility(footerState == 1106 ? View.VISIBLE : View.GONE);
            footer.retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the state to loading first hides the retry view once the footer
                    // redraws, before the handler is asked to reload.
                    setFooterState(1103);
                    handler.sendEmptyMessage(1103);
                }
            });
        }
    }

    static class LikeViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatarView;
        final TextView nameText;

        LikeViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.img_head);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        final ProgressBar progressBar;
        final TextView loadMoreText;
        final TextView noMoreText;
        final TextView retryText;

        FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            retryText = itemView.findViewById(R.id.tv_footer_again);
        }
    }
}
