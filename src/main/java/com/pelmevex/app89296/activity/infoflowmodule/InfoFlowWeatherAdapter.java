package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;

import com.pelmevex.app89296.entity.infoflowmodule.InfoFlowWeatherEntity;

/**
 * Today's weather: city, the weather text and its icon. One row; BaseQfDelegateAdapter.updateWeather
 * changes the entity and asks for a rebind.
 */
public class InfoFlowWeatherAdapter extends InfoFlowSimpleAdapter<InfoFlowWeatherEntity> {

    public InfoFlowWeatherAdapter(Context context, InfoFlowWeatherEntity entity) {
        super(context, entity, 207);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void bindRow(SimpleViewHolder holder, int position) {
        holder.bind(entity.getCity(), entity.getTips(), entity.getIcon(), entity.getDirect());
    }
}
