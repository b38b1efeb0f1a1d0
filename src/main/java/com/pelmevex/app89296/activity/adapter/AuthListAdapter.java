/*
 * Adapter whose rows depend on instructions. When the instructions text is non-empty, position 0
 * holds the instructions row and every entry moves down one. dataIndex, getItemCount and
 * getItemViewType all consult hasInstructions, so they agree on that offset. Entry rows bind name,
 * description and icon, then call the bindItem hook, which subclasses override to show and wire
 * the show label.
 */
package com.pelmevex.app89296.activity.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.entity.my.AuthListEntity;
import com.qianfanyun.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The auth entries of one auth type, under the page's instructions when there are any.
 */
public class AuthListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_INSTRUCTIONS = 1;
    public static final int TYPE_ITEM = 2;
    public Context context;
    public String instructions;
    /**
     * setData replaces this list rather than changing it, and getDataList returns the live list.
     */
    public List<AuthListEntity> dataList = new ArrayList<>();

    public AuthListAdapter(Context context) {
        this.context = context;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
        // A full refresh is needed because adding or clearing the text shifts every row.
        notifyDataSetChanged();
    }

    public void setData(List<AuthListEntity> list) {
        // The given list is copied, so later changes to the caller's list do not show; a null list
        // throws NullPointerException in the ArrayList constructor.
        dataList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public List<AuthListEntity> getDataList() {
        return dataList;
    }

    public boolean hasInstructions() {
        // Null and empty strings both count as no instructions.
        return !TextUtils.isEmpty(instructions);
    }

    /** The data index of an adapter position: the instructions row, when shown, comes first. */
    public int dataIndex(int position) {
        // For example, with instructions position 3 maps to entry 2; without them it maps to entry
        // 3.
        return hasInstructions() ? position - 1 : position;
    }

    @Override
    public int getItemCount() {
        // For example, 4 entries with instructions make 5 rows.
        return dataList.size() + (hasInstructions() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return hasInstructions() && position == 0 ? TYPE_INSTRUCTIONS : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_INSTRUCTIONS) {
            return new InstructionsHolder(LayoutInflater.from(context).inflate(R.layout.item_auth_instructions, parent, false));
        }
        return new AuthHolder(LayoutInflater.from(context).inflate(R.layout.item_auth_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InstructionsHolder) {
            ((InstructionsHolder) holder).instructions.setText(instructions);
            return;
        }
        AuthHolder authHolder = (AuthHolder) holder;
        AuthListEntity entity = dataList.get(dataIndex(position));
        authHolder.name.setText(entity.getName());
        authHolder.desc.setText(entity.getDesc());
        // An empty icon clears the image, so a recycled row does not keep the previous entry's
        // icon.
        if (!TextUtils.isEmpty(entity.getIcon())) {
            ImageLoader.INSTANCE.loadImage(authHolder.icon, Uri.parse(entity.getIcon()));
        } else {
            authHolder.icon.setImageDrawable(null);
        }
        // The data index, not the adapter position, is passed, so a subclass can address dataList
        // directly.
        bindItem(authHolder, entity, dataIndex(position));
    }

    /** Subclasses add to an entry's row; this list shows the entry alone. */
    public void bindItem(AuthHolder holder, AuthListEntity entity, int index) {
        // Rows are reused, so this base version hides the label explicitly, and an override must
        // set its visibility itself.
        holder.show.setVisibility(View.GONE);
    }

    public static class InstructionsHolder extends RecyclerView.ViewHolder {
        TextView instructions;

        public InstructionsHolder(View itemView) {
            super(itemView);
            instructions = itemView.findViewById(R.id.tv_auth_instructions);
        }
    }

    public static class AuthHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView desc;
        public TextView show;

        public AuthHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_auth_icon);
            name = itemView.findViewById(R.id.tv_auth_name);
            desc = itemView.findViewById(R.id.tv_auth_desc);
            show = itemView.findViewById(R.id.tv_auth_show);
        }
    }
}
