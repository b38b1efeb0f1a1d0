/*
 * Shows the photos passed in "data" in a four-column grid, with two modes switched by extras. An
 * adapter subclass labels the photo whose key equals the "key" extra. With canDrag, an
 * ItemTouchHelper is attached over the same photos list and each finished drag posts a copy of
 * that list. With canSelect, a tap posts the chosen photo and closes the page.
 */
package com.pelmevex.app89296.activity.My;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.helper.MyItemTouchCallback;
import com.pelmevex.app89296.fragment.adapter.HorizontalPhotoAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;

import java.util.ArrayList;
import java.util.List;

import event.ItemSelectEvent;

/**
 * The make-friends photos handed in "data". With canDrag they are dragged into a new order, which the
 * profile editor hears as ItemSelectEvent type 13; with canSelect a tap picks the make-friends avatar
 * (type 24: its url as the path, its key as the name), the current one ("key") marked.
 */
public class DatingalbumActivity extends BaseActivity implements MyItemTouchCallback.OnDragFinishListener {
    /**
     * The same list object is handed to the adapter and to the drag callback; onFinishDrag posts
     * the order it holds at that moment.
     */
    private List<PhotoInfoEntity> photos;

    @Override
    @SuppressWarnings("unchecked")
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_datingalbum);
        // This assumes the "data" extra is present, because the loop below and the adapter both
        // use the list directly.
        photos = (List<PhotoInfoEntity>) getIntent().getSerializableExtra("data");
        final String key = getIntent().getStringExtra("key");
        if (getIntent().getBooleanExtra("isAllVisible", false)) {
            // When isAllVisible is set, every photo's mask status becomes 3 before the adapter
            // first binds.
            for (PhotoInfoEntity photo : photos) {
                photo.setMaskStatus(3);
            }
        }
        boolean canSelect = getIntent().getBooleanExtra("canSelect", false);
        ((TextView) findViewById(R.id.tv_title)).setText(canSelect ? "选择交友头像" : "拖动照片调整顺序");
        HorizontalPhotoAdapter adapter = new HorizontalPhotoAdapter(this, photos) {
            @Override
            public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Only the current avatar's cover is made visible here. Other rows get a different
                // text but keep whatever visibility the base bind gave them.
                if (key != null && key.equals(photos.get(position).getKey())) {
                    holder.cover.setVisibility(TextView.VISIBLE);
                    holder.cover.setText("当前头像");
                } else {
                    holder.cover.setText("隐藏");
                }
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Four photos per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
        if (getIntent().getBooleanExtra("canDrag", false)) {
            new ItemTouchHelper(new MyItemTouchCallback(adapter, photos).setOnDragListener(this)).attachToRecyclerView(recyclerView);
        }
        if (canSelect) {
            adapter.setOnPhotoClickListener(position -> {
                // Type 24 carries the photo's key as the name and its url as the path.
                ItemSelectEvent event = new ItemSelectEvent(24, photos.get(position).getKey(), 0);
                event.setPath(photos.get(position).getUrl());
                MyApplication.getBus().post(event);
                // Closing right after posting means only one pick can be made per visit.
                finish();
            });
        }
    }

    @Override
    public void onFinishDrag() {
        ItemSelectEvent event = new ItemSelectEvent(13, null, 0);
        // A copy is posted so that listeners do not hold the list that later drags keep
        // reordering.
        event.setPhotoList(new ArrayList<>(photos));
        MyApplication.getBus().post(event);
    }
}
