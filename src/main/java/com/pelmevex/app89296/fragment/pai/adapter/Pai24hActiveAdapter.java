/*
 * Shows a list of users, each with an avatar, a name and a follow button, followed by one footer
 * row whose text reflects a loading state. Rows come in through clear and addData. The footer
 * state changes through setFooterState, which redraws only the last position. Tapping follow sends
 * a follow or unfollow request and, on success, posts an ItemUpdateEvent carrying the user id and
 * the new state. updateItem and updateFollowState accept those same values to change the matching
 * rows. Tapping the failed footer sets it back to loading and sends message 1204 to the handler
 * given at construction.
 */
package com.pelmevex.app89296.fragment.pai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.LoginActivity;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.event.ItemUpdateEvent;
import com.pelmevex.app89296.entity.pai.Pai24hActiveEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.ImageLoader;

import account.UserManager;
import api.AccountApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * The users active in the last 24 hours, then a footer whose state is one of FOOTER_LOADING,
 * FOOTER_MORE, FOOTER_NO_MORE and FOOTER_FAILED. A row opens the user's home page, its button follows the user,
 * and a failed footer asks the fragment to load again (message 1204).
 */
public class Pai24hActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int FOOTER_LOADING = 5;
    public static final int FOOTER_MORE = 6;
    public static final int FOOTER_NO_MORE = 7;
    public static final int FOOTER_FAILED = 8;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public Context mContext;
    public Handler handler;
    public List<Pai24hActiveEntity.DataEntity> infos = new ArrayList<>();
    /**
     * Starts at FOOTER_MORE, which onBindViewHolder shows as blank text.
     */
    public int footerState = FOOTER_MORE;

    public Pai24hActiveAdapter(Context context, Handler handler) {
        this.mContext = context;
        this.handler = handler;
    }

    public void clear() {
        infos.clear();
        notifyDataSetChanged();
    }

    public void addData(List<Pai24hActiveEntity.DataEntity> data) {
        infos.addAll(data);
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer is always at the last position, infos.size(), so only that row is redrawn.
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Sets the follow state of every row of the user.
     */
    public void updateFollowState(int userId, int followState) {
        // Every row is checked rather than stopping at the first match, so a user listed twice has
        // both rows updated.
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getUser_id() == userId) {
                infos.get(i).setIs_followed(followState);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Sets the follow state of the user whose id is key to value ("0" or "1").
     */
    public void updateItem(String key, String value) {
        // Key and value are the strings posted by follow(); for example, key "42" and value "1"
        // mark user 42 as followed. Non-numeric strings are logged and leave the list unchanged.
        try {
            updateFollowState(Integer.parseInt(key), Integer.parseInt(value));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position infos.size() is the footer, so with an empty list the footer is at position 0.
        return position == infos.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so the count is never 0 and the footer shows even when there
        // are no users.
        return infos.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.item_pai_24h_active_footer, parent, false));
        }
        return new ItemViewHolder(inflater.inflate(R.layout.item_pai_24h_active, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            TextView footer = ((FooterViewHolder) holder).tvFooter;
            // Holders are recycled, so any listener left from a failed state is removed first.
            // Only FOOTER_FAILED sets a listener again.
            footer.setOnClickListener(null);
            switch (footerState) {
                case FOOTER_LOADING:
                    footer.setText(R.string.pai_footer_loading);
                    break;
                case FOOTER_NO_MORE:
                    footer.setText(R.string.pai_footer_no_more);
                    break;
                case FOOTER_FAILED:
                    footer.setText(R.string.pai_footer_failed);
                    // The fragment reloads the page on 1204.
                    footer.setOnClickListener(v -> {
                        // Switching to loading first rebinds the footer without a listener.
                        // Further taps then send no more messages until the state is failed again.
                        setFooterState(FOOTER_LOADING);
                        handler.sendEmptyMessage(1204);
                    });
                    break;
                // FOOTER_MORE and any unknown state show empty text.
                default:
                    footer.setText("");
                    break;
            }
            return;
        }
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final Pai24hActiveEntity.DataEntity entity = infos.get(position);
        itemHolder.tvName.setText(entity.getUsername());
        // Only 1 counts as followed; any other value shows the follow label.
        itemHolder.tvFollow.setText(entity.getIs_followed() == 1 ? R.string.pai_followed : R.string.pai_follow);
        ImageLoader.INSTANCE.loadImage(itemHolder.imvAvatar, entity.getAvatar());
        itemHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PersonHomeActivity.class);
            intent.putExtra("uid", String.valueOf(entity.getUser_id()));
            mContext.startActivity(intent);
        });
        itemHolder.tvFollow.setOnClickListener(v -> follow(entity));
    }

    /** Follows the user, or unfollows a followed one; every list showing the user hears of it. */
    private void follow(Pai24hActiveEntity.DataEntity entity) {
        // If the user isn't logged in, the login screen opens and no request is sent.
        if (!UserManager.getInstance().isLoggedIn()) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // The state toggles: 1 becomes 0 (unfollow), and any other value becomes 1 (follow).
        final int state = entity.getIs_followed() == 1 ? 0 : 1;
        final String uid = String.valueOf(entity.getUser_id());
        RetrofitManager.getInstance().create(AccountApi.class).followUser(uid, state).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> data) {
                // The row's label is not changed here. It changes once updateItem or
                // updateFollowState is called with this uid and state.
                MyApplication.getBus().post(new ItemUpdateEvent(true, uid, String.valueOf(state)));
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                Toast.makeText(mContext, R.string.http_request_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int ret) {
                // A non-success ret shows the server's own message, while a network failure shows
                // a fixed one.
                Toast.makeText(mContext, data.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imvAvatar;
        public TextView tvName;
        public TextView tvFollow;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imvAvatar = itemView.findViewById(R.id.imv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvFollow = itemView.findViewById(R.id.tv_follow);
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
