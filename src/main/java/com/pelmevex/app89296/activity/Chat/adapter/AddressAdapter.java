/*
 * Backs a place-picking list. The caller feeds PoiInfo pages through addData or clearData and
 * reports paging through setFooterState, and one footer row always follows the places. The footer
 * state picks which of its three views shows. A tap on a place puts its name, and its latitude and
 * longitude as strings when known, into a RESULT_OK intent and finishes the hosting activity.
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

import com.baidu.mapapi.search.core.PoiInfo;
import com.pelmevex.app89296.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Places found near the user, with a footer: 1103 loading (tap again: the handler gets 1103), 1104 more may
 * follow, 1105 nothing more. Tapping a place returns its name, latitude and longitude to the caller.
 */
public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Activity activity;
    private final Handler handler;
    private final List<PoiInfo> data = new ArrayList<>();
    /**
     * Starts in the "more may follow" state until the caller sets another.
     */
    private int footerState = 1104;

    public AddressAdapter(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void addData(List<PoiInfo> list) {
        // A null list adds nothing, but the list is still refreshed.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        // The footer is always the last position, data.size(); with 3 places it is at index 3.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size-1 are places; the one position equal to size is the footer.
        return position == data.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_FOOTER) {
            return new AddressFooterHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
        // Place rows reuse the item_private_msg layout, with the name in tv_name and the address
        // in tv_content.
        return new AddressHolder(inflater.inflate(R.layout.item_private_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddressFooterHolder) {
            AddressFooterHolder footer = (AddressFooterHolder) holder;
            // Only the view matching the state is shown; any value other than 1103, 1104 or 1105
            // hides all three.
            footer.progress.setVisibility(footerState == 1103 ? View.VISIBLE : View.GONE);
            footer.loadMore.setVisibility(footerState == 1104 ? View.VISIBLE : View.GONE);
            footer.noMore.setVisibility(footerState == 1105 ? View.VISIBLE : View.GONE);
            footer.itemView.setOnClickListener(v -> {
                // A tap forwards only in the 1103 state, sending the handler a message whose what
                // is 1103.
                if (footerState == 1103) {
                    handler.sendEmptyMessage(1103);
                }
            });
            return;
        }
        final PoiInfo poi = data.get(position);
        AddressHolder addressHolder = (AddressHolder) holder;
        addressHolder.nameView.setText(poi.name);
        addressHolder.addressView.setText(poi.address);
        addressHolder.itemView.setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra("name", poi.name);
            // A place without a location returns only its name, with no latitude or longitude
            // extras.
            if (poi.location != null) {
                result.putExtra("latitude", String.valueOf(poi.location.latitude));
                result.putExtra("longitude", String.valueOf(poi.location.longitude));
            }
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        });
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still shows one row.
        return data.size() + 1;
    }

    static class AddressHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView addressView;

        AddressHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            addressView = itemView.findViewById(R.id.tv_content);
        }
    }

    static class AddressFooterHolder extends RecyclerView.ViewHolder {
        final View progress;
        final View loadMore;
        final View noMore;

        AddressFooterHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.pro_footer);
            loadMore = itemView.findViewById(R.id.tv_footer_loadmore);
            noMore = itemView.findViewById(R.id.tv_footer_nomore);
        }
    }
}
