/*
 * Event calendar module. The row count comes from sizeOf on the entity, and bindRow hands the
 * holder the event at the row's index in getItems(), so row 0 shows the first event.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.entity.infoflowmodule.EventCalendarEntiy;

/**
 * Activity calendar: one row per event.
 */
public class EventCalendarAdapter extends InfoFlowSimpleAdapter<EventCalendarEntiy> {

    public EventCalendarAdapter(Context context, EventCalendarEntiy entity, RecyclerView.RecycledViewPool recycledViewPool) {
        super(context, entity, 1029);
    }

    @Override
    public int getItemCount() {
        return sizeOf(entity);
    }

    @Override
    public void bindRow(SimpleViewHolder holder, int position) {
        holder.bind(entity.getItems().get(position));
    }
}
