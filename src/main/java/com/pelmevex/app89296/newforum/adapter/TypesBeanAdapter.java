/*
 * Shows a board's thread types as text chips, with the selected one in the main theme colour and
 * the rest in grey. A tap makes the tapped type the only selected one, redraws every chip and
 * passes the type's id to the callback. The selection is stored on the TypesBean objects
 * themselves, so the caller's list shows it too.
 */
package com.pelmevex.app89296.newforum.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.List;

import callback.Callback;

/**
 * A board's thread types in a row; one can be selected, and the callback hears its type id.
 */
public class TypesBeanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<TypesBean> types;
    private final Callback<Integer> callback;

    public TypesBeanAdapter(List<TypesBean> types, Callback<Integer> callback) {
        this.types = types;
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextSize(14);
        // Each chip is only as wide as its text.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TypesBean type = types.get(position);
        TextView textView = (TextView) holder.itemView;
        textView.setText(type.getTypename());
        textView.setTextColor(type.isSelect() ? ConfigHelper.getColorMainInt(textView.getContext()) : Color.parseColor("#666666"));
        textView.setOnClickListener(v -> {
            for (TypesBean t : types) {
                // The match is by reference, so exactly the tapped bean ends up selected and every
                // other one is cleared, including a previously selected one.
                t.setSelect(t == type);
            }
            // Every chip is rebound so the old selection loses the theme colour.
            notifyDataSetChanged();
            if (callback != null) {
                callback.getData(type.getTypeid());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return types == null ? 0 : types.size();
    }
}
