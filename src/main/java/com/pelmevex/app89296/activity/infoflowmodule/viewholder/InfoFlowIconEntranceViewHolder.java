/*
 * Binds one info-flow icon entrance to a reused row view. The title goes to the name text, and
 * Glide loads the image URL into the icon. When the item has a direct link, tapping the row sends
 * that link to AppNavigator.routeUrl.
 */
package com.pelmevex.app89296.activity.infoflowmodule.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;
import com.pelmevex.app89296.util.AppNavigator;

/**
 * One icon entrance (R.layout.item_info_flow_icon_entrance): its icon and name; a tap opens its
 * link through the app's router.
 */
public class InfoFlowIconEntranceViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView nameView;

    public InfoFlowIconEntranceViewHolder(@NonNull View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.iv_icon);
        nameView = itemView.findViewById(R.id.tv_name);
    }

    public void bind(final ModuleItemBaseData.ItemsBean item) {
        nameView.setText(item.getTitle());
        // Rows are reused for other items, so an empty image clears the previous item's icon
        // instead of leaving it on screen.
        if (TextUtils.isEmpty(item.getImage())) {
            iconView.setImageDrawable(null);
        } else {
            Glide.with(iconView).load(item.getImage()).into(iconView);
        }
        // Without a link, the old listener is removed and the row is made non-clickable. In the
        // else branch, setOnClickListener makes the view clickable again by itself.
        if (TextUtils.isEmpty(item.getDirect())) {
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
        } else {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.routeUrl(v.getContext(), item.getDirect(), false);
                }
            });
        }
    }
}
