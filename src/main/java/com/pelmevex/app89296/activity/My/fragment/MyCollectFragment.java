/*
 * Lists collected items as plain text rows. init attaches a TitleRows adapter to the RecyclerView,
 * reads the folder id from the arguments and requests that id's collects. On success each item
 * becomes a prefixed title appended to the adapter's list. Failures and other return codes only
 * show a toast and leave the rows as they were. PublishFailDraftFragment reuses TitleRows and
 * fills its titles directly.
 */
package com.pelmevex.app89296.activity.My.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.my.CollectItemEntity;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import api.CollectApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The "all collections" page of my collections: the threads and pai posts the user collected. Given
 * a "favorite_id" it lists that collect folder's items instead.
 */
public class MyCollectFragment extends BaseFragment {
    /**
     * Stores the id under "favorite_id", the key init reads back.
     */
    public static MyCollectFragment newInstance(int favoriteId) {
        MyCollectFragment fragment = new MyCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("favorite_id", favoriteId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** One line of text a row. */
    static class TitleRows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Callers fill this list directly, and the adapter does not observe it, so they must call
         * notifyDataSetChanged after changing it.
         */
        final List<String> titles = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are built in code rather than inflated, so each row is a bare TextView with
            // padding in raw pixels, and onBindViewHolder casts itemView back to TextView.
            TextView row = new TextView(parent.getContext());
            row.setPadding(40, 36, 40, 36);
            row.setTextColor(parent.getResources().getColor(R.color.color_333333));
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(titles.get(position));
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_collect;
    }

    @Override
    public void init() {
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final TitleRows rows = new TitleRows();
        recyclerView.setAdapter(rows);
        // Without arguments the request uses id 0, which is also what getInt returns when the key
        // is missing.
        int favoriteId = getArguments() == null ? 0 : getArguments().getInt("favorite_id");
        RetrofitManager.getInstance().create(CollectApi.class).getCollects(favoriteId).enqueue(new ApiCallback<BaseEntity<List<CollectItemEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<CollectItemEntity>> entity) {
                // Type 1 gets the first prefix and every other type gets the second. The loop
                // assumes getData is non-null.
                for (CollectItemEntity item : entity.getData()) {
                    rows.titles.add((item.getType() == 1 ? "[帖子] " : "[动态] ") + item.getTitle());
                }
                // A single full refresh runs after the whole batch instead of one insert
                // notification per item.
                rows.notifyDataSetChanged();
            }

            @Override
            public void onFail(Call<BaseEntity<List<CollectItemEntity>>> call, Throwable t, int httpCode) {
                // This path and onOtherRet show the same toast, and neither touches the rows
                // already shown.
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<List<CollectItemEntity>> entity, int ret) {
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
