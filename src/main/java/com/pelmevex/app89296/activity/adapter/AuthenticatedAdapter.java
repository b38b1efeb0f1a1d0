package com.pelmevex.app89296.activity.adapter;

import android.content.Context;
import android.view.View;

import com.qianfanyun.base.entity.my.AuthListEntity;

/**
 * The auths the user holds; each row's switch says whether the auth shows on the user's profile
 * (is_show 1), and a tap on it tells the listener the entry's index.
 */
public class AuthenticatedAdapter extends AuthListAdapter {
    public OnItemClickListener onItemClickListener;

    public AuthenticatedAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void bindItem(AuthHolder holder, AuthListEntity entity, final int index) {
        holder.show.setVisibility(View.VISIBLE);
        holder.show.setText(entity.getIs_show() == 1 ? "已展示" : "未展示");
        holder.show.setSelected(entity.getIs_show() == 1);
        holder.show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
