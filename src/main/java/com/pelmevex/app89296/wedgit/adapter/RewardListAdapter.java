/*
 * Keeps two parallel lists, the rewards and, for each one, whether it is cash. addData appends to
 * both and clear empties both together, so an index means the same reward in each. A footer row
 * always follows them, so the count is the data plus one and even an empty list shows the footer;
 * getItemViewType tells the two kinds apart by position, and binding picks what to fill by holder
 * type.
 */
package com.pelmevex.app89296.wedgit.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.reward.RewardListEntity;
import com.qianfanyun.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The rewards of one source: the cash rewards, then the gold rewards, then a footer row whose state is
 * 10 (more to load), 12 (no more) or 13 (load failed).
 */
public class RewardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private final Context context;
    private final Handler handler;
    private final LayoutInflater inflater;
    private final List<RewardListEntity.RewardItem> items = new ArrayList<>();
    /**
     * Same length and order as items; true picks the cash amount string, false the gold one.
     */
    private final List<Boolean> cashFlags = new ArrayList<>();
    /**
     * Starts at 10, the load-more state, so a fresh list offers more.
     */
    private int footerState = 10;

    public RewardListAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Appends, so successive pages pile up: with 2 cash and 1 gold added to an empty list, rows 0
     * and 1 are cash, row 2 is gold and row 3 is the footer. Both lists must be non-null, since a
     * for-each over null throws.
     */
    public void addData(RewardListEntity.RewardListData data) {
        for (RewardListEntity.RewardItem item : data.getCash()) {
            items.add(item);
            cashFlags.add(true);
        }
        for (RewardListEntity.RewardItem item : data.getGold()) {
            items.add(item);
            cashFlags.add(false);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        cashFlags.clear();
        notifyDataSetChanged();
    }

    /**
     * Counts rewards only, leaving out the footer.
     */
    public int getDataCount() {
        return items.size();
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // The footer is always the last position, so only that row is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
        return new RewardViewHolder(inflater.inflate(R.layout.item_reward_balance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RewardViewHolder) {
            RewardListEntity.RewardItem item = items.get(position);
            RewardViewHolder rewardHolder = (RewardViewHolder) holder;
            ImageLoader.INSTANCE.loadAvatar(rewardHolder.avatarView, item.getAvatar());
            rewardHolder.nameText.setText(item.getUsername());
            // The amount goes into the chosen string resource as its format argument.
            rewardHolder.moneyText.setText(context.getString(cashFlags.get(position)
                    ? R.string.reward_amount_cash : R.string.reward_amount_gold, item.getAmount()));
        } else {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // Each state shows just its own text, and any other value hides all three.
            footerHolder.loadMoreText.setVisibility(footerState == 10 ? View.VISIBLE : View.GONE);
            footerHolder.noMoreText.setVisibility(footerState == 12 ? View.VISIBLE : View.GONE);
            footerHolder.retryText.setVisibility(footerState == 13 ? View.VISIBLE : View.GONE);
        }
    }

    static class RewardViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameText;
        TextView moneyText;

        RewardViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_header);
            nameText = itemView.findViewById(R.id.tv_name);
            moneyText = itemView.findViewById(R.id.tv_money);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView loadMoreText;
        TextView noMoreText;
        TextView retryText;

        FooterViewHolder(View itemView) {
            super(itemView);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            retryText = itemView.findViewById(R.id.tv_footer_again);
        }
    }
}
