/*
 * Lists wallet balance entries in a RecyclerView with one trailing footer that reflects the
 * loading state. The owning screen fills it through setData or addData and updates the footer
 * through setFooterState. The footer's retry tap is reported back by sending message 1103 to the
 * Handler passed in at construction. Tapping an entry with a positive id opens its detail screen.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.wallet.MyAssetBalanceDetailActivity;
import com.pelmevex.app89296.entity.my.MyAssetBalanceEntity;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAssetBalanceAdapter extends RecyclerView.Adapter {

    public static final String TAG = "MyAssetBalanceAdapter";
    private static final int TYPE_FOOTER = 1203;
    private static final int TYPE_ITEM = 1204;
    public Context context;
    public LayoutInflater inflater;
    public List<MyAssetBalanceEntity.MyAssetBalanceData> dataList;
    /**
     * The owner's handler, used only by the footer retry to ask for a reload with message 1103.
     */
    public Handler handler;
    /**
     * Starts at 1103, so the footer shows its progress bar until the owner sets another state.
     */
    public int footerState = 1103;

    public MyAssetBalanceAdapter(Context context, Handler handler) {
        this.context = context;
        this.dataList = new ArrayList<>();
        this.handler = handler;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemViewType(int position) {
        // Any position at or past the last one is the footer. With 4 entries the count is 5, and
        // position 4 is the footer.
        if (position >= getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size() + 1;
        } else {
            return 1;
        }
    }

    public void setData(List<MyAssetBalanceEntity.MyAssetBalanceData> list) {
        dataList.clear();
        // Clears and then copies the given list, so later changes to the caller's list are not
        // seen until the next setData or addData.
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<MyAssetBalanceEntity.MyAssetBalanceData> list) {
        // Appends and refreshes every row, which also rebinds the footer with its current state.
        dataList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOOTER:
                return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent,false));
            case TYPE_ITEM:
                return new ItemViewHolder(inflater.inflate(R.layout.item_bounty_item, parent,false));
        }
        // Only the two declared types reach this point through getItemViewType. Any other view
        // type is logged and null is returned.
        LogUtils.e(TAG, "onCreateViewHolder,no such type");
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position's type, decides which bind path runs.
        if (holder instanceof ItemViewHolder) {
            final MyAssetBalanceEntity.MyAssetBalanceData data = dataList.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.titleView.setText(data.getTitle());
            itemViewHolder.priceView.setText(data.getAmount());
            itemViewHolder.dateView.setText(data.getDate());
            itemViewHolder.balanceView.setText(data.getBalance());
            // Any minus sign anywhere in the amount text selects the dark color; every other
            // amount gets the other color.
            if(data.getAmount().contains("-")){
                itemViewHolder.priceView.setTextColor(context.getResources().getColor(R.color.color_222222));
            }else{
                itemViewHolder.priceView.setTextColor(context.getResources().getColor(R.color.color_FFB648));
            }
            // Only entries with a positive id show the arrow and respond to taps. The click
            // handler checks the id again, so an id of 0 or less ignores taps.
            if (data.getId() > 0) {
                itemViewHolder.arrowView.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.arrowView.setVisibility(View.GONE);
            }

            // Tips are shown only when the text is non-null and non-empty; otherwise the view is
            // removed from the layout.
            if (!TextUtils.isEmpty(data.getTips())) {
                itemViewHolder.tipsView.setVisibility(View.VISIBLE);
                itemViewHolder.tipsView.setText(data.getTips());
            } else {
                itemViewHolder.tipsView.setVisibility(View.GONE);
            }

            itemViewHolder.balanceView.setText(data.getBalance());

            itemViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getId() > 0) {
                        Intent intent = new Intent(context, MyAssetBalanceDetailActivity.class);
                        // The id goes into the Intent as the key asset_detail_id, for the detail
                        // screen to load that entry.
                        intent.putExtra("asset_detail_id", data.getId());
                        context.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            bindFooter(holder);
        }

    }

    // 1103 loading, 1104 load more, 1105 no more, 1106 retry
    private void bindFooter(RecyclerView.ViewHolder holder) {
        // Each state shows exactly one footer view and hides the other three. Any state other than
        // 1103 to 1106 leaves the views as they were.
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        switch (footerState) {
            case 1103:
                footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                footerViewHolder.loadMoreView.setVisibility(View.GONE);
                footerViewHolder.noMoreView.setVisibility(View.GONE);
                footerViewHolder.againView.setVisibility(View.GONE);
                break;
            case 1104:
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.loadMoreView.setVisibility(View.VISIBLE);
                footerViewHolder.noMoreView.setVisibility(View.GONE);
                footerViewHolder.againView.setVisibility(View.GONE);
                break;
            case 1105:
                footerViewHolder.loadMoreView.setVisibility(View.GONE);
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.noMoreView.setVisibility(View.VISIBLE);
                footerViewHolder.againView.setVisibility(View.GONE);
                break;
            case 1106:
                footerViewHolder.loadMoreView.setVisibility(View.GONE);
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.noMoreView.setVisibility(View.GONE);
                footerViewHolder.againView.setVisibility(View.VISIBLE);
                // Only the retry state attaches a click listener. A holder bound earlier in this
                // state keeps the listener after later states hide the view.
                footerViewHolder.againView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter does not reload anything itself; the handler's owner must
                        // react to 1103, normally by loading and then calling setFooterState.
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
            default:
                break;
        }
    }

    public void setFooterState(int state) {
        this.footerState = state;
        // Only the last row, the footer, is rebound, and it goes through bindFooter with the new
        // state.
        notifyItemChanged(getItemCount() - 1);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView arrowView;
        public TextView priceView;
        public TextView dateView;
        public TextView balanceView;
        public TextView tipsView;
        public View rootView;

        public ItemViewHolder(View root) {
            super(root);
            titleView = root.findViewById(R.id.tv_title);
            arrowView = root.findViewById(R.id.iv_arrow);
            priceView = root.findViewById(R.id.tv_price);
            dateView = root.findViewById(R.id.tv_date);
            balanceView = root.findViewById(R.id.tv_balance);
            tipsView = root.findViewById(R.id.tv_tips);
            // The whole row is kept as rootView so the click covers the entire entry.
            rootView = root;
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;
        public TextView loadMoreView;
        public TextView noMoreView;
        public TextView againView;
        public LinearLayout container;

        public FooterViewHolder(View root) {
            super(root);
            progressBar = root.findViewById(R.id.pro_footer);
            noMoreView = root.findViewById(R.id.tv_footer_nomore);
            againView = root.findViewById(R.id.tv_footer_again);
            loadMoreView = root.findViewById(R.id.tv_footer_loadmore);
            // The container is looked up but never changed by bindFooter.
            container = root.findViewById(R.id.ll_footer);
        }
    }
}
