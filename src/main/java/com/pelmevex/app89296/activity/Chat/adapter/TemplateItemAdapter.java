/*
 * Keeps a copy of the template's setting entries and shows each one as a single full-width grey
 * TextView built in code. setData replaces the list and redraws all rows. Rows have no click
 * handling.
 */
package com.pelmevex.app89296.activity.Chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The label and value rows of a service account's template push.
 */
public class TemplateItemAdapter extends RecyclerView.Adapter<TemplateItemAdapter.RowHolder> {
    private final Context context;
    private final List<ServicePushTemplateEntity.SettingEntity> rows = new ArrayList<>();

    public TemplateItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ServicePushTemplateEntity.SettingEntity> data) {
        rows.clear();
        rows.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setTextColor(Color.parseColor("#666666"));
        // Set explicitly so each row spans the list's full width instead of wrapping its text.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        ServicePushTemplateEntity.SettingEntity row = rows.get(position);
        // Key and value are joined with a full-width colon: key Status and value Paid show as
        // Status：Paid. By Java string concatenation, a null value shows as "null".
        holder.text.setText(row.getKey() + "：" + row.getValue());
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public RowHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
