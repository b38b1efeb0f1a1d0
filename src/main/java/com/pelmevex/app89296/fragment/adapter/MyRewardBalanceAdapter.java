/*
 * Backs a RecyclerView of reward-balance records followed by one footer row that reflects paging
 * state. setData replaces the list and addData appends a page; setFooterState redraws only the
 * footer, whose retry tap sends message 1103 to the owner's Handler. Each record row shows the
 * rewarding user, date, description and amount, and a tap opens the record's source chosen by its
 * sourcetype.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Forum.SystemPostActivity;
import com.pelmevex.app89296.activity.Pai.PaiDetailActivity;
import com.pelmevex.app89296.entity.my.MyRewardBalanceEntity;
import com.pelmevex.app89296.util.IntentNavigator;
import com.qianfanyun.base.util.ImageLoader;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MyRewardBalanceAdapter extends RecyclerView.Adapter {

    public static final String TAG = "MyRewardBalanceAdapter";
    private static final int TYPE_ITEM = 1204;
    private static final int TYPE_FOOTER = 1203;
    // 当前加载状态：1103 加载中，1104 加载更多，1105 没有更多，1106 重试
    public int footerState = 1103;
    public Context context;
    public List<MyRewardBalanceEntity.MyRewardBalanceData> items;
    public final LayoutInflater inflater;
    public Handler handler;
    public final int mode;

    public MyRewardBalanceAdapter(Context context, Handler handler, int mode) {
        this.context = context;
        this.items = new ArrayList<>();
        this.handler = handler;
        this.mode = mode;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Appends a page of records; the list must be non-null, since addAll(null) throws
     * NullPointerException.
     */
    public void addData(List<MyRewardBalanceEntity.MyRewardBalanceData> list) {
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows with the given list, which must also be non-null.
     */
    public void setData(List<MyRewardBalanceEntity.MyRewardBalanceData> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer; an empty list gives a count of 1 with the footer at
        // position 0.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position before the last is a record; with 2 records the count is 3, so positions
        // 0 and 1 are records and 2 is the footer.
        if (position < getItemCount() - 1) {
            return TYPE_ITEM;
        } else {
            return TYPE_FOOTER;
        }
    }

    /**
     * Notifies only the last position, so just the footer is rebound with the new state.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyItemChanged(getItemCount() - 1);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RewardItemViewHolder) {
            MyRewardBalanceEntity.MyRewardBalanceData myRewardBalanceData = items.get(position);
            RewardItemViewHolder itemViewHolder = (RewardItemViewHolder) holder;
            ImageLoader.INSTANCE.loadAvatar(itemViewHolder.avatarView, myRewardBalanceData.getUser().getAvatar());
            itemViewHolder.nameText.setText(myRewardBalanceData.getUser().getUsername());
            itemViewHolder.timeText.setText(myRewardBalanceData.getDate());
            itemViewHolder.contentText.setText(myRewardBalanceData.getDesc());
            itemViewHolder.moneyText.setText(myRewardBalanceData.getAmount());
            // The VIP icon is shown only when the user's is_vip equals 1.
            if (myRewardBalanceData.getUser().getIs_vip() == 1) {
                itemViewHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.vipIcon.setVisibility(View.GONE);
            }

            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sourcetype 1 opens a system post with the source id as "tid", 2 opens a
                    // detail screen with it as "id", and 3 opens the source link in a web page;
                    // both ids are sent as strings.
                    switch (myRewardBalanceData.getSourcetype()) {
                        case 1:
                            Intent intent = new Intent(context, SystemPostActivity.class);
                            intent.putExtra("tid", String.valueOf(myRewardBalanceData.getSourceid()));
                            context.startActivity(intent);
                            break;
                        case 2:
                            Intent intent1 = new Intent(context, PaiDetailActivity.class);
                            intent1.putExtra("id", String.valueOf(myRewardBalanceData.getSourceid()));
                            context.startActivity(intent1);
                            break;
                        case 3:
                            IntentNavigator.openWebPage(context, myRewardBalanceData.getSourcelink(), null);
                            break;
                        default:
                            // Any other sourcetype opens nothing and shows a toast that includes
                            // the received type value.
                            Toast.makeText(context, "跳转类型错误" + myRewardBalanceData.getSourcetype(), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });

        } else if (holder instanceof RewardFooterViewHolder) {
            bindFooterHolder(holder);
        }
    }

    /**
     * Shows exactly one footer widget per state; an unknown state leaves the views unchanged.
     */
    private void bindFooterHolder(RecyclerView.ViewHolder holder) {
        RewardFooterViewHolder rewardFooterViewHolder = (RewardFooterViewHolder) holder;
        switch (footerState) {
            case 1103:
                rewardFooterViewHolder.progressBar.setVisibility(View.VISIBLE);
                rewardFooterViewHolder.loadMoreText.setVisibility(View.GONE);
                rewardFooterViewHolder.noMoreText.setVisibility(View.GONE);
                rewardFooterViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1104:
                rewardFooterViewHolder.progressBar.setVisibility(View.GONE);
                rewardFooterViewHolder.loadMoreText.setVisibility(View.VISIBLE);
                rewardFooterViewHolder.noMoreText.setVisibility(View.GONE);
                rewardFooterViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1105:
                rewardFooterViewHolder.loadMoreText.setVisibility(View.GONE);
                rewardFooterViewHolder.progressBar.setVisibility(View.GONE);
                rewardFooterViewHolder.noMoreText.setVisibility(View.VISIBLE);
                rewardFooterViewHolder.retryText.setVisibility(View.GONE);
                break;
            case 1106:
                rewardFooterViewHolder.loadMoreText.setVisibility(View.GONE);
                rewardFooterViewHolder.progressBar.setVisibility(View.GONE);
                rewardFooterViewHolder.noMoreText.setVisibility(View.GONE);
                rewardFooterViewHolder.retryText.setVisibility(View.VISIBLE);
                rewardFooterViewHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The retry tap is reported to the owner as message 1103, and reloading is
                        // left to the Handler.
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOOTER:
                return new RewardFooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
            case TYPE_ITEM:
                return new RewardItemViewHolder(inflater.inflate(R.layout.item_reward_balance, parent, false));
            default:
                // An unknown view type is logged and a null holder is returned.
                LogUtils.e(TAG, "onCreateViewHolder,no such type");
                return null;
        }
    }

    public class RewardItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Keeps its own reference to the row view, which the click listener in onBindViewHolder is
         * attached to.
         */
        public View itemView;
        public ImageView avatarView;
        public ImageView vipIcon;
        public TextView nameText;
        public TextView timeText;
        public TextView contentText;
        public TextView moneyText;

        public RewardItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatarView = itemView.findViewById(R.id.iv_header);
            vipIcon = itemView.findViewById(R.id.imv_vip);
            nameText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.tv_time);
            contentText = itemView.findViewById(R.id.tv_content);
            moneyText = itemView.findViewById(R.id.tv_money);

        }
    }


    public class RewardFooterViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout footerLayout;
        public TextView noMoreText;
        public ProgressBar progressBar;
        public TextView retryText;
        public TextView loadMoreText;

        public RewardFooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pro_footer);
            noMoreText = itemView.findViewById(R.id.tv_footer_nomore);
            retryText = itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = itemView.findViewById(R.id.tv_footer_loadmore);
            footerLayout = itemView.findViewById(R.id.ll_footer);

        }

    }
}
