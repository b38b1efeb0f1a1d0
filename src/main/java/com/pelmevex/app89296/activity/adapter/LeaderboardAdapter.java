/*
 * Shows a list of users as avatar images. An entry whose user_id is null becomes a text cell
 * showing count followed by the 人 suffix, and tapping that cell calls onMoreClickListener if one
 * is set. setData swaps in the list and the count together and redraws everything.
 */
package com.pelmevex.app89296.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.entity.live.userBean;
import com.qianfanyun.base.util.AvatarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A row of rewarders' avatars. The closing entry with no user shows the total and opens the full
 * list.
 */
public class LeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_AVATAR = 0;
    public static final int TYPE_MORE = 1;

    public Context context;
    public HashMap<?, ?> extras;
    public boolean small;
    public List<userBean> users = new ArrayList<>();
    public int count;
    public Function0<Unit> onMoreClickListener;

    public LeaderboardAdapter(Context context, HashMap<?, ?> extras, boolean small) {
        this.context = context;
        this.extras = extras;
        this.small = small;
    }

    public void setData(List<userBean> users, int count) {
        // Holds the caller's list itself, not a copy.
        this.users = users;
        this.count = count;
        notifyDataSetChanged();
    }

    public void setOnMoreClickListener(Function0<Unit> listener) {
        this.onMoreClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position can be the count cell, not only the last: a null user_id at index 2 of 5
        // gives a text cell there.
        return users.get(position).user_id == null ? TYPE_MORE : TYPE_AVATAR;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            // These are plain views built in code; the empty anonymous subclass is needed because
            // RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new TextView(context)) {
            };
        }
        return new RecyclerView.ViewHolder(new ImageView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the view's class rather than on the view type; an ImageView is not a
        // TextView, so the two cases do not overlap.
        if (holder.itemView instanceof TextView) {
            ((TextView) holder.itemView).setText(count + "人");
            holder.itemView.setOnClickListener(v -> {
                // A null listener makes the tap do nothing.
                if (onMoreClickListener != null) {
                    onMoreClickListener.invoke();
                }
            });
        } else {
            AvatarHelper.INSTANCE.loadAvatar((ImageView) holder.itemView, users.get(position).avatar);
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
