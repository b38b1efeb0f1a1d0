/*
 * Lists the body entries of one hot card inside that card's nested RecyclerView, each row showing
 * a cover image and a title. Tapping a row opens a post, a Pai detail or a web page according to
 * the entry's type. HomeHotAdapter builds one of these on each card bind with the entity's body
 * list, which is kept by reference and read directly by position.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Forum.SystemPostActivity;
import com.pelmevex.app89296.activity.Pai.PaiDetailActivity;
import com.pelmevex.app89296.entity.home.HomeHotEntity;
import com.pelmevex.app89296.util.IntentNavigator;

import com.qianfanyun.base.util.ImageLoader;
import imageloader.ImageOptions;

import java.util.List;

public class HomeHotListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null, since getItemCount reads its size directly.
     */
    public List<HomeHotEntity.ItemsEntity.BodyEntity> items;
    public Context context;
    public HomeHotListAdapter(Context context,List<HomeHotEntity.ItemsEntity.BodyEntity> items){
        this.items = items;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // There is a single view type, so every row uses item_homehot_list.
            return new ListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_homehot_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this cast matches.
        ListViewHolder listViewHolder = (ListViewHolder) holder;
        HomeHotEntity.ItemsEntity.BodyEntity body = items.get(position);

        // default_failure_image shows while loading and on error, with a 500 ms cross-fade to the
        // loaded cover.
        ImageLoader.INSTANCE.loadImage(listViewHolder.imageView, body.getCover(),ImageOptions.Companion.newBuilder()
                .placeholder(R.drawable.default_failure_image)
                .error(R.drawable.default_failure_image)
                .crossFade(true)
                .fadeDuration(500).build());
        // Concatenating with an empty string shows a null title as the text "null".
        listViewHolder.titleView.setText(""+body.getNew_title());
        // The whole row is clickable, and the click reads the body entry captured at this bind.
        listViewHolder.bodyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 4 and any other value do nothing here, whereas the card header in
                // HomeHotAdapter also opens a tag screen for 4.
                switch (body.getType()){
                    case 1://帖子
                        // The post id is sent as the string extra "tid"; the Pai detail below uses
                        // "id" instead.
                        Intent intent = new Intent(context, SystemPostActivity.class);
                        intent.putExtra("tid", "" + body.getDataid());
                        context.startActivity(intent);
                        break;
                    case 2://派
                        Intent intent2 = new Intent(context, PaiDetailActivity.class);
                        intent2.putExtra("id", "" + body.getDataid());
                        context.startActivity(intent2);
                        break;
                    case 3://外链
                        IntentNavigator.openWebPage(context, body.getUrl(), null);
                        break;
                }
            }
        });
    }

    /**
     * Row views are looked up once per inflated layout.
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView imageView;
        public ConstraintLayout bodyLayout;

        public ListViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_hotlist_title);
            imageView = (ImageView) itemView.findViewById(R.id.img_hotlist);
            bodyLayout = (ConstraintLayout) itemView.findViewById(R.id.rel_body);
        }
    }
}
