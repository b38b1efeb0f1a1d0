/*
 * Backs the nearby-people list. The caller fills it through clear and addData and reports paging
 * through setFooterState, and one footer row always follows the people. The footer state picks
 * which of four views shows, and only the retry view sends anything back to the caller's handler.
 * A tap on a person opens PersonHomeActivity with that user's uid as a string extra.
 */
package com.pelmevex.app89296.activity.Chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Chat.NearbyActivity;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.entity.chat.NearbyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The people near the user with a footer: 5 loading, 6 more may follow, 7 no more, 8 failed (tap to retry:
 * the handler gets NearbyActivity.FootView_GET_DATA_AGAIN). Tapping a person opens their home page.
 */
public class ChatNearbyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Activity activity;
    private final Handler handler;
    private final List<NearbyEntity.NearbyUserEntity> data = new ArrayList<>();
    /**
     * Starts in the loading state (5) until the caller sets another.
     */
    private int footerState = 5;

    public ChatNearbyAdapter(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addData(List<NearbyEntity.NearbyUserEntity> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer is always the last position, data.size(); with 4 people it is at index 4.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size-1 are people; the one position equal to size is the footer.
        return position == data.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_FOOTER) {
            return new NearbyFooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
        // Person rows reuse the item_private_msg layout: the name goes in tv_name, the distance in
        // tv_time and the sign in tv_content.
        return new NearbyHolder(inflater.inflate(R.layout.item_private_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NearbyFooterHolder) {
            NearbyFooterHolder footer = (NearbyFooterHolder) holder;
            // Only the view matching the state is shown; any value other than 5, 6, 7 or 8 hides
            // all four.
            footer.progress.setVisibility(footerState == 5 ? View.VISIBLE : View.GONE);
            footer.loadMore.setVisibility(footerState == 6 ? View.VISIBLE : View.GONE);
            footer.noMore.setVisibility(footerState == 7 ? View.VISIBLE : View.GONE);
            footer.again.setVisibility(footerState == 8 ? View.VISIBLE : View.GONE);
            // The retry listener is set on every bind, but the view can only be tapped while
            // visible, that is in state 8.
            footer.again.setOnClickListener(v -> handler.sendEmptyMessage(NearbyActivity.FootView_GET_DATA_AGAIN));
            return;
        }
        final NearbyEntity.NearbyUserEntity user = data.get(position);
        NearbyHolder nearbyHolder = (NearbyHolder) holder;
        nearbyHolder.nameView.setText(user.getUsername());
        nearbyHolder.distanceView.setText(user.getDistance());
        nearbyHolder.signView.setText(user.getSign());
        nearbyHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PersonHomeActivity.class);
            // The uid is concatenated with "" so it is passed as a string extra.
            intent.putExtra("uid", "" + user.getUid());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still shows one row.
        return data.size() + 1;
    }

    static class NearbyHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView distanceView;
        final TextView signView;

        NearbyHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            distanceView = itemView.findViewById(R.id.tv_time);
            signView = itemView.findViewById(R.id.tv_content);
        }
    }

    static class NearbyFooterHolder extends RecyclerView.ViewHolder {
        final View progress;
        final View loadMore;
        final View noMore;
        final View again;

        NearbyFooterHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.pro_footer);
            loadMore = itemView.findViewById(R.id.tv_footer_loadmore);
            noMore = itemView.findViewById(R.id.tv_footer_nomore);
            again = itemView.findViewById(R.id.tv_footer_again);
        }
    }
}
