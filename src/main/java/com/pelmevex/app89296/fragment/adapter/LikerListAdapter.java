/*
 * Feeds an AdapterView with one row per liker, each row showing an avatar, a user name and a liked
 * count. getView inflates item_liker only when no recycled row is offered. It caches the row's
 * three child views in a LikerViewHolder stored as the row's tag, then rebinds them on every call
 * from the liker at that position. The constructor keeps a reference to the caller's list, so
 * later changes to that list appear once the widget is told to refresh.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.util.ImageLoader;

import java.util.List;

public class LikerListAdapter extends BaseAdapter {
    /**
     * getCount and getItem read this list directly, so it must be non-null before the widget asks
     * for rows.
     */
    public List<MakeFriendsData.Liker> likers;
    public LayoutInflater inflater;
    public Context context;

    public LikerListAdapter(Context context, List<MakeFriendsData.Liker> likers) {
        this.likers = likers;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return likers.size();
    }

    @Override
    public Object getItem(int position) {
        return likers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids move with their rows whenever the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LikerViewHolder holder;

        // A null convertView means there is no recycled row. The row is inflated and its children
        // are looked up once here, so later scrolls skip the findViewById calls.
        if (convertView == null) {
            holder = new LikerViewHolder();
            convertView = inflater.inflate(R.layout.item_liker, null);
            holder.setHeadImage((ImageView) convertView.findViewById(R.id.img_head));
            holder.setNameText((TextView) convertView.findViewById(R.id.tv_name));
            holder.setPopularityText((TextView) convertView.findViewById(R.id.tv_popularity_num));
            convertView.setTag(holder);
        } else {
            // Every row inflated above gets its holder as a tag before it is returned, so a
            // recycled row always carries one.
            holder = (LikerViewHolder) convertView.getTag();
        }
        // Binding runs for both new and recycled rows, so a reused row never keeps the previous
        // liker's data.
        MakeFriendsData.Liker liker = likers.get(position);
        ImageLoader.INSTANCE.loadImage(holder.getHeadImage(), Uri.parse(liker.getAvatar()));
        holder.getNameText().setText(liker.getUser_name());
        holder.getPopularityText().setText(liker.getLiked_times());

        return convertView;
    }

    /**
     * Holds the three views of one row so that they are found only once, when the row is inflated.
     */
    public static class LikerViewHolder {
        public ImageView headImage;
        public TextView nameText;
        public TextView popularityText;

        public ImageView getHeadImage() {
            return headImage;
        }

        public void setHeadImage(ImageView headImage) {
            this.headImage = headImage;
        }

        public TextView getNameText() {
            return nameText;
        }

        public void setNameText(TextView nameText) {
            this.nameText = nameText;
        }

        public TextView getPopularityText() {
            return popularityText;
        }

        public void setPopularityText(TextView popularityText) {
            this.popularityText = popularityText;
        }
    }
}
