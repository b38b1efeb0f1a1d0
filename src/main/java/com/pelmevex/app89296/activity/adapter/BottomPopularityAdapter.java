/*
 * Keeps its own list of RankUser rows: setData fills it for a first page and addData appends later
 * pages. Each row is bound with its one-based place in that list, the avatar, the username and the
 * number.
 */
package com.pelmevex.app89296.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.forum.RankInfoEntity;
import com.qianfanyun.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the popularity rank: place, avatar, name and the popularity given.
 */
public class BottomPopularityAdapter extends RecyclerView.Adapter<BottomPopularityAdapter.RankHolder> {
    private final Context context;
    private final int type;
    /**
     * Incoming lists are copied into this one and never kept.
     */
    private final List<RankInfoEntity.RankUser> users = new ArrayList<>();

    public BottomPopularityAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setData(List<RankInfoEntity.RankUser> list) {
        users.clear();
        // A null list simply clears the rank.
        if (list != null) {
            users.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<RankInfoEntity.RankUser> list) {
        // New rows go after the current end and only the inserted range is notified; for example,
        // 20 rows plus 10 new ones insert positions 20 to 29.
        int start = users.size();
        users.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public RankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RankHolder(LayoutInflater.from(context).inflate(R.layout.item_bottom_popularity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RankHolder holder, int position) {
        RankInfoEntity.RankUser user = users.get(position);
        // The place comes from the list position, not from the data: position 0 shows 1, so rows
        // rank in list order.
        holder.rankText.setText(String.valueOf(position + 1));
        ImageLoader.INSTANCE.loadImage(holder.avatar, user.getAvatar());
        holder.nameText.setText(user.getUsername());
        // The number is shown as plain digits via String.valueOf.
        holder.numText.setText(String.valueOf(user.getNum()));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class RankHolder extends RecyclerView.ViewHolder {
        TextView rankText;
        ImageView avatar;
        TextView nameText;
        TextView numText;

        RankHolder(View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.tv_rank_popularity);
            avatar = itemView.findViewById(R.id.iv_avatar_popularity);
            nameText = itemView.findViewById(R.id.tv_name_popularity);
            numText = itemView.findViewById(R.id.tv_num_popularity);
        }
    }
}
