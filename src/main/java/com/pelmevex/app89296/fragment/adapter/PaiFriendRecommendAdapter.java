/*
 * Lists recommended users with one extra row at the end for the load state, so the item count is
 * always the data size plus one. getItemViewType returns the footer for the last position, an ads
 * row for an entry whose top ads are set, and a user card for any other entry. Every type uses the
 * same RowHolder, and views its layout lacks are left null by findViewById. The fragment drives
 * paging through clear, addData and setFooterState, and hears taps back through the handler.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.pai.PaiFriendRecommendEntity;
import com.qianfanyun.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended friends in a two-column grid: a row with top ads (TYPE_ADS, full width), a card per
 * user and a footer (TYPE_FOOTER, full width). Tapping a card's greet button sends message 0 (obj
 * the row, arg1 the uid) to the handler; tapping a failed footer sends 1103 (load the next page).
 */
public class PaiFriendRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_USER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_ADS = 3;
    /**
     * Footer states; FOOTER_LOADING also serves as the message code the footer sends to ask for
     * the next page.
     */
    public static final int FOOTER_LOADING = 1103;
    public static final int FOOTER_MORE = 1104;
    public static final int FOOTER_NO_MORE = 1105;
    public static final int FOOTER_FAILED = 1106;

    public Context mContext;
    public Handler handler;
    public SwipeRefreshLayout swipeRefreshLayout;
    public List<PaiFriendRecommendEntity.PaiFriendRecommendData> infos = new ArrayList<>();
    /**
     * Starts at FOOTER_MORE, which shows an empty footer text.
     */
    public int footerState = FOOTER_MORE;

    public PaiFriendRecommendAdapter(Context context, Handler handler, SwipeRefreshLayout swipeRefreshLayout) {
        this.mContext = context;
        this.handler = handler;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public void clear() {
        infos.clear();
        notifyDataSetChanged();
    }

    public void addData(List<PaiFriendRecommendEntity.PaiFriendRecommendData> data) {
        // This call appends, so a refresh has to call clear first or the old users stay above the
        // new ones.
        infos.addAll(data);
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // Rebinds only the last position, which is the footer.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index infos.size(). With 4 users, the footer is position 4 of 5.
        if (position == infos.size()) {
            return TYPE_FOOTER;
        }
        // An entry with a non-null top ads list becomes an ads row even if it also carries user
        // fields.
        return infos.get(position).getTopAds() != null ? TYPE_ADS : TYPE_USER;
    }

    @Override
    public int getItemCount() {
        return infos.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_FOOTER) {
            return new RowHolder(inflater.inflate(R.layout.item_pai_24h_active_footer, parent, false));
        }
        if (viewType == TYPE_ADS) {
            return new RowHolder(inflater.inflate(R.layout.item_pai_friend_recommend_ads, parent, false));
        }
        return new RowHolder(inflater.inflate(R.layout.item_pai_friend_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a RowHolder for every view type.
        RowHolder row = (RowHolder) holder;
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            switch (footerState) {
                case FOOTER_LOADING:
                    row.tvFooter.setText(R.string.pai_footer_loading);
                    break;
                case FOOTER_NO_MORE:
                    row.tvFooter.setText(R.string.pai_footer_no_more);
                    break;
                case FOOTER_FAILED:
                    row.tvFooter.setText(R.string.pai_footer_failed);
                    break;
                default:
                    // FOOTER_MORE, and any unknown state, shows no text.
                    row.tvFooter.setText("");
                    break;
            }
            row.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a failed footer reacts to a tap. The state switches to loading first,
                    // so a second tap before the reply sends nothing more.
                    if (footerState == FOOTER_FAILED) {
                        setFooterState(FOOTER_LOADING);
                        handler.sendEmptyMessage(FOOTER_LOADING);
                    }
                }
            });
            return;
        }
        // The footer has returned above; its position equals infos.size() and would be out of
        // range here.
        final PaiFriendRecommendEntity.PaiFriendRecommendData data = infos.get(position);
        if (type == TYPE_ADS) {
            StringBuilder titles = new StringBuilder();
            // Titles are joined with two spaces: titles A, B and C give "A  B  C".
            for (int i = 0; i < data.getTopAds().size(); i++) {
                if (i > 0) {
                    titles.append("  ");
                }
                titles.append(data.getTopAds().get(i).getTitle());
            }
            row.tvName.setText(titles.toString());
            return;
        }
        row.tvName.setText(data.getUser_name());
        ImageLoader.INSTANCE.loadImage(row.imvAvatar, data.getAvatar());
        row.tvGreet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Message.obtain targets the handler with what 0, arg1 the user id, arg2 0 and obj
                // this row's data.
                Message message = Message.obtain(handler, 0, data.getUser_id(), 0, data);
                handler.sendMessage(message);
            }
        });
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public ImageView imvAvatar;
        public TextView tvName;
        public TextView tvGreet;
        public TextView tvFooter;

        public RowHolder(View itemView) {
            super(itemView);
            imvAvatar = itemView.findViewById(R.id.imv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvGreet = itemView.findViewById(R.id.tv_greet);
            tvFooter = itemView.findViewById(R.id.tv_footer);
        }
    }
}
