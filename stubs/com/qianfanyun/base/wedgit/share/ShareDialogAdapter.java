// Stand-in for the maker's share sheet list: the share targets (share SDKs, which are plain stand-ins here that
// share nothing) and the save item. A tap reports to the handler: SAVE (16) for save, SHARE for a share target.
package com.qianfanyun.base.wedgit.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.webview.ShareEntity;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogAdapter extends RecyclerView.Adapter<ShareDialogAdapter.ItemHolder> {
    public static final int SHARE = 1;
    public static final int SAVE = 16;
    private static final String[] SHARE_TARGETS = {"微信", "朋友圈", "QQ", "微博"};

    private final Context context;
    private final Handler handler;
    private final List<String> items = new ArrayList<>();
    public ShareEntity shareEntity;
    public Bitmap shareBitmap;
    private boolean shareImage;
    private boolean showLinkItems;
    private boolean showSave;
    private boolean saveEnabled;

    public ShareDialogAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** What is shared: the entity, its picture as a bitmap, and which items the sheet offers. */
    public void setShareData(ShareEntity entity, Bitmap bitmap, boolean shareImage, boolean showLinkItems, boolean showSave) {
        this.shareEntity = entity;
        this.shareBitmap = bitmap;
        this.shareImage = shareImage;
        this.showLinkItems = showLinkItems;
        this.showSave = showSave;
    }

    /** Rebuilds the items from the share data. */
    public void refreshItems() {
        items.clear();
        for (String target : SHARE_TARGETS) {
            items.add(target);
        }
        if (showLinkItems && !shareImage) {
            items.add("复制链接");
        }
        if (showSave) {
            items.add("保存图片");
        }
        notifyDataSetChanged();
    }

    public void setSaveEnabled(boolean enabled) {
        saveEnabled = enabled;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        String item = items.get(position);
        boolean save = showSave && position == items.size() - 1;
        holder.textView.setText(item);
        holder.textView.setEnabled(!save || saveEnabled);
        holder.textView.setOnClickListener(v -> handler.sendEmptyMessage(save ? SAVE : SHARE));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ItemHolder(@NonNull TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
