/*
 * Adapts a list of saved login accounts to a drop-down list, one row per account with its user
 * name and a delete icon. Taps are passed as positions to two optional listeners, and the adapter
 * itself never changes the list.
 */
package com.pelmevex.app89296.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app89296.R;
import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.List;

/**
 * The accounts saved on this device, in the login page's drop-down: tapping a row picks the account, its cross
 * asks to delete it.
 */
public class LoginDropDownAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int pos);
    }

    private final Context context;
    /**
     * Held by reference, so once the adapter is notified the rows show the caller's current list.
     */
    private final List<UserLoginEntity> accounts;
    private OnItemClickListener onItemClickListener;
    private OnItemDeleteListener onItemDeleteListener;

    public LoginDropDownAdapter(Context context, List<UserLoginEntity> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.onItemDeleteListener = listener;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public UserLoginEntity getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an account's id changes when an earlier account is
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a row only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_login_account, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_account_name);
        ImageView ivDelete = convertView.findViewById(R.id.iv_account_delete);
        tvName.setText(accounts.get(position).getUserName());
        // Both listeners are set again on every call, so a reused row reports its new position
        // rather than the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before a listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDeleteListener != null) {
                    onItemDeleteListener.onItemDelete(position);
                }
            }
        });
        return convertView;
    }
}
