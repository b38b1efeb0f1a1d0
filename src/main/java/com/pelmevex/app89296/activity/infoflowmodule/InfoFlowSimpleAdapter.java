/*
 * Gives the info-flow modules one shared row: the base stores the context, entity, view type and
 * layout helper, and answers every position with that single view type and helper.
 * onCreateViewHolder inflates the shared layout into a SimpleViewHolder, and bindData hands each
 * position to the subclass's bindRow. bindRow picks the entity's data and passes it to
 * SimpleViewHolder.bind, which fills the picture, title and text and wires the tap. sizeOf gives
 * list-based subclasses their row count.
 */
package com.pelmevex.app89296.activity.infoflowmodule;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.util.AppNavigator;
import com.pelmevex.app89296.entity.infoflowmodule.base.ModuleItemBaseData;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * Shared shape of the info-flow modules: each row is R.layout.item_info_flow_simple, a picture, a
 * title and a line of text, and tapping a row opens its link through the app's router. Subclasses
 * say how many rows their entity gives and what each row shows.
 */
public abstract class InfoFlowSimpleAdapter<T> extends QfModuleAdapter<T, InfoFlowSimpleAdapter.SimpleViewHolder> {
    public Context context;
    /**
     * The module's data; subclasses read it in getItemCount and bindRow.
     */
    public T entity;
    /**
     * Returned for every position, so all rows of one module share one view type.
     */
    public int viewType;
    public LayoutHelper layoutHelper;

    public InfoFlowSimpleAdapter(Context context, T entity, int viewType) {
        // Without a helper the rows stack in a single linear column.
        this(context, entity, viewType, new LinearLayoutHelper());
    }

    public InfoFlowSimpleAdapter(Context context, T entity, int viewType, LayoutHelper layoutHelper) {
        this.context = context;
        this.entity = entity;
        this.viewType = viewType;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Binds row position of this module.
     */
    public abstract void bindRow(SimpleViewHolder holder, int position);

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The same helper instance is returned on each call, so a grid helper given by a subclass
        // keeps its column count.
        return layoutHelper;
    }

    @Override
    public T getEntity() {
        return entity;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's own params are built.
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_flow_simple, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void bindData(@NonNull SimpleViewHolder holder, int position, int viewType) {
        bindRow(holder, position);
    }

    /**
     * Row count of a module whose rows are its items. A null list gives no rows.
     */
    public static int sizeOf(ModuleItemBaseData<?> data) {
        List<?> items = data == null ? null : data.getItems();
        // Example: a list of three items gives 3; a null entity or a null list gives 0, so bindRow
        // is never called for it.
        return items == null ? 0 : items.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public TextView descView;

        /**
         * Looks up the three views once, so each bind only sets their contents.
         */
        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);
        }

        public void bind(ModuleItemBaseData.ItemsBean item) {
            // Passes the item's title, desc, image and direct to the four-string bind.
            bind(item.getTitle(), item.getDesc(), item.getImage(), item.getDirect());
        }

        /**
         * Empty parts are hidden. An empty direct leaves the row without a click.
         */
        public void bind(String title, String desc, String image, final String direct) {
            show(titleView, title);
            show(descView, desc);
            // An empty URL hides the picture and skips the Glide load altogether.
            if (TextUtils.isEmpty(image)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(imageView).load(image).into(imageView);
            }
            if (TextUtils.isEmpty(direct)) {
                // Clearing the listener and clickability matters because a recycled holder may
                // still carry the previous row's listener.
                itemView.setOnClickListener(null);
                itemView.setClickable(false);
            } else {
                // Setting a listener makes the view clickable again, which undoes an earlier
                // setClickable(false) on a recycled holder.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // direct is final so this listener can capture it; the view's own context
                        // is used to route.
                        AppNavigator.routeUrl(v.getContext(), direct, false);
                    }
                });
            }
        }

        private static void show(TextView textView, String text) {
            textView.setText(text);
            // The text is set even when empty, so a hidden view never keeps an older row's text.
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
