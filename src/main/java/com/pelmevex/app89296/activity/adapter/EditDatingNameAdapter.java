/*
 * Shows a list of name strings as padded text chips built in code, and reports a tapped name
 * through the onPick callback. setData replaces the whole list and redraws every chip.
 */
package com.pelmevex.app89296.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Suggested dating nicknames; tapping one hands it to onPick.
 */
public class EditDatingNameAdapter extends RecyclerView.Adapter<EditDatingNameAdapter.NameHolder> {
    public Context context;
    public Function1<String, Unit> onPick;
    public List<String> names = new ArrayList<>();

    public EditDatingNameAdapter(Context context, Function1<String, Unit> onPick) {
        this.context = context;
        this.onPick = onPick;
    }

    /**
     * Copies the names into the adapter's own list, so later changes to the caller's list do not
     * show here; null just empties the list.
     */
    public void setData(List<String> names) {
        this.names.clear();
        if (names != null) {
            this.names.addAll(names);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @NonNull
    @Override
    public NameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Converts eight density-independent pixels to screen pixels: at density 2.0 this is 16
        // px, which gives 32 px side padding, 16 px top and bottom padding, and 16 px right and
        // bottom margins between chips.
        int padding = (int) (8 * parent.getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setTextColor(Color.parseColor("#666666"));
        view.setBackgroundResource(R.drawable.label_selected_15bfff);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, padding, padding);
        view.setLayoutParams(params);
        return new NameHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NameHolder holder, int position) {
        String name = names.get(position);
        holder.name.setText(name);
        // The listener captures the name bound now, so a recycled holder reports the name it
        // currently shows.
        holder.name.setOnClickListener(v -> onPick.invoke(name));
    }

    public static class NameHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public NameHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
