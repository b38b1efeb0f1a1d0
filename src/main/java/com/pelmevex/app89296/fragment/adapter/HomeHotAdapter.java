/*
 * Shows a feed of hot entries in a RecyclerView: each HomeHotEntity becomes a card with push time,
 * header title and cover, and a nested vertical list of its body entries drawn by
 * HomeHotListAdapter. One footer row always follows the entries and shows loading, no-more or
 * retry views according to footerState, which setFooterState changes. Tapping a cover opens a
 * post, a Pai detail, a web page or a Pai tag screen according to the header type. Tapping retry
 * only sends message 1 to the Handler given to the constructor, leaving the reload to that
 * handler. addData, clear, insertItem, insertItems and removeItem edit the items list and notify
 * the RecyclerView.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Chat.adapter.MixedItemAdapter;
import com.pelmevex.app89296.activity.Forum.SystemPostActivity;
import com.pelmevex.app89296.activity.Pai.PaiDetailActivity;
import com.pelmevex.app89296.activity.Pai.PaiTagActivity;
import com.pelmevex.app89296.entity.home.HomeHotEntity;
import com.pelmevex.app89296.util.IntentNavigator;
import com.pelmevex.app89296.wedgit.FullyLinearLayoutManager;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.wangjing.utilslibrary.DensityUtils;

import com.qianfanyun.base.util.ImageLoader;
import imageloader.ImageOptions;

import java.util.List;

public class HomeHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * TYPE_ITEM marks entry cards and TYPE_FOOTER the trailing row; these two are the only view
     * types getItemViewType returns.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;

    public static final int TYPE_LOADING = 1;

    /**
     * Read on each footer bind: 1 shows the progress bar, 2 the no-more text, 3 the retry text;
     * any other value leaves the footer views as they were.
     */
    public int footerState = 1;

    /**
     * Held by reference, so edits made by the caller and by this adapter act on the same list.
     */
    public List<HomeHotEntity> items;

    public Context context;

    /**
     * Receives message 1 each time the footer's retry view is tapped.
     */
    public Handler handler;
    public LayoutInflater inflater;

    /**
     * The context is later cast to Activity to read the screen width while binding, so an Activity
     * must be passed.
     */
    public HomeHotAdapter(Context context, List<HomeHotEntity> items, Handler handler){
        this.context = context;
        this.items = items;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
    }

    public void addData(List<HomeHotEntity> returnData) {
        // Appends to the end and rebinds everything, the footer included.
        this.items.addAll(returnData);
        notifyDataSetChanged();
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: 5 items give a count of 6, and an empty list still shows
        // the footer at position 0.
        return items.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with 5 items, position 5 gives 5 + 1 == 6.
        if (position + 1 == getItemCount()){
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }


    /**
     * 插入
     *
     * @param item
     * @param index
     */
    public void insertItem(HomeHotEntity item, int index) {
        // Entries come before the footer, so an item index equals its adapter position; index must
        // lie between 0 and items.size().
        items.add(index, item);
        notifyItemInserted(index);
    }

    /**
     * 插入
     *
     * @param items
     * @param index
     */
    public void insertItems(List<HomeHotEntity> items, int index) {
        // index must be at least 1, because the entries go into the list from index - 1, and are
        // notified from there.
        this.items.addAll(index - 1, items);
        notifyItemRangeInserted(index - 1, items.size());
    }

    /**
     * index must name an existing entry; the footer is not in items and cannot be removed this
     * way.
     */
    public void removeItem(int index) {
        items.remove(index);
        notifyItemRemoved(index);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotViewHolder){
            try {
                HotViewHolder hotViewHolder = (HotViewHolder) holder;
                // Entries sit at positions 0 to items.size() - 1, so the adapter position indexes
                // items directly.
                HomeHotEntity entity = items.get(position);
                // Concatenating with an empty string turns the value into text, and a null becomes
                // the text "null".
                hotViewHolder.timeView.setText(""+entity.getPushtime());
                hotViewHolder.titleView.setText(""+entity.getItems().getHeader().getNew_title());
                RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) hotViewHolder.coverView.getLayoutParams();
                // Cover width is the screen width minus 28dp, height is width / 2.34: a 1080px
                // screen at density 3 gives 1080 - 84 = 996 and a height of (int)(996 / 2.34) =
                // 425.
                int width = DensityUtils.getScreenWidth((Activity) context) - DensityUtils.dp2px(context, 28.0f);
                int height = (int) (width / 2.34f);
                imageParams.height = height;
                ImageLoader.INSTANCE.loadImage(hotViewHolder.coverView, entity.getItems().getHeader().getCover(),ImageOptions.Companion.newBuilder()
                        .placeholder(R.color.color_c3c3c3)
                        .error(R.color.color_c3c3c3)
                        .fadeDuration(500).build());

                // A new nested adapter is built on every bind from this entity's body list.
                HomeHotListAdapter hotListAdapter = new HomeHotListAdapter(context,entity.getItems().getBody());
                hotViewHolder.listView.setAdapter(hotListAdapter);
                // The listener captures this bind's entity; a header type other than 1 to 4 makes
                // the tap do nothing.
                hotViewHolder.coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (entity.getItems().getHeader().getType()){
                            case 1://帖子
                                Intent intent = new Intent(context, SystemPostActivity.class);
                                intent.putExtra("tid", "" + entity.getItems().getHeader().getDataid());
                                context.startActivity(intent);
                                break;
                            case 2://派
                                Intent intent2 = new Intent(context, PaiDetailActivity.class);
                                intent2.putExtra("id", "" + entity.getItems().getHeader().getDataid());
                                context.startActivity(intent2);
                                break;
                            case 3://外链
                                IntentNavigator.openWebPage(context, entity.getItems().getHeader().getUrl(), null);
                                break;
                            case 4://派圈子
                                Intent intent3 = new Intent(context, PaiTagActivity.class);
                                intent3.putExtra("tag_id", "" + entity.getItems().getHeader().getDataid());
                                context.startActivity(intent3);
                                break;
                        }
                    }
                });
            }catch (Exception e){
                // Any exception while binding is printed, and the card stays as far as it got
                // bound.
                e.printStackTrace();
            }
        }else {
            // Only two view types exist, so any holder that is not a HotViewHolder is a footer.
            switch (footerState) {
                case 1://loading
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).retryView.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).noMoreView.setVisibility(View.GONE);

                    break;
                case 2://close
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).retryView.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).noMoreView.setVisibility(View.VISIBLE);
                    break;
                case 3://error
                    ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).retryView.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).noMoreView.setVisibility(View.GONE);
                    break;
            }
            ((FooterViewHolder) holder).retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(1);
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The nested list gets a vertical FullyLinearLayoutManager and its divider once per inflated
        // view. The returned holder wraps the same view, so the setup carries over.
        if (viewType == TYPE_ITEM){
            View view = inflater.inflate(R.layout.item_homehot_adapter,parent,false);
            HotViewHolder holder = new HotViewHolder(view);
            FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(context,RecyclerView.VERTICAL,false);
            holder.listView.setLayoutManager(layoutManager);
            holder.listView.setItemAnimator(new DefaultItemAnimator());
            holder.listView.addItemDecoration(new MixedItemAdapter.ItemDivider(context));
            return new HotViewHolder(view);
        }else {
            View view = inflater.inflate(R.layout.item_footer,parent,false);
            return new FooterViewHolder(view);
        }
    }

    /**
     * Holds one card's views, looked up once per inflated layout.
     */
    public static class HotViewHolder extends RecyclerView.ViewHolder{

        public TextView timeView;
        public TextView titleView;
        public RImageView coverView;
        public RecyclerView listView;

        public HotViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_hot_time);
            titleView = (TextView) itemView.findViewById(R.id.tv_hot_title);
            coverView = (RImageView) itemView.findViewById(R.id.hot_simpleDraweeView);
            listView = (RecyclerView) itemView.findViewById(R.id.hot_recyclerview);

        }
    }

    /**
     * Footer views; footerState decides which one of the three is visible.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;
        public TextView retryView;
        public TextView noMoreView;

        public FooterViewHolder(View contentView) {
            super(contentView);
            noMoreView = (TextView) contentView
                    .findViewById(R.id.tv_footer_nomore);
            retryView = (TextView) contentView.findViewById(R.id.tv_footer_again);
            progressBar = (ProgressBar) contentView
                    .findViewById(R.id.pro_footer);
        }
    }

    /**
     * Only the footer row is rebound: with 5 items that is position 5.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        // the footer is the last item
        notifyItemChanged(getItemCount() - 1);
    }

}
