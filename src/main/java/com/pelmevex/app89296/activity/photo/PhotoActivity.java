/*
 * Picks pictures from the device's media store. loadPhotos fills photos once, newest first, and
 * selected holds the picked paths in the order they were tapped. Every tap goes through toggle,
 * which enforces the PHOTO_NUM limit and refreshes both the grid badges and the commit button. The
 * preview screen receives a copy of selected, and the list it returns trims selected. A camera
 * shot is put at the top of photos and goes through toggle like a tap. commit overwrites the
 * application-wide list, which init also reads, so reopening the picker shows the last committed
 * picks.
 */
package com.pelmevex.app89296.activity.photo;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.video.RecordVideoActivity;
import com.qianfanyun.base.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import config.ConfigManager;

/**
 * Album picker: the device's pictures, newest first, of which up to PHOTO_NUM may be picked. It starts with
 * MyApplication.getmSeletedImg() picked; commit puts the picks there and answers RESULT_OK with the caller's
 * BACK_POSITION.
 */
public class PhotoActivity extends BaseActivity {
    /**
     * The request codes tell the two results apart in onActivityResult.
     */
    private static final int REQUEST_PREVIEW = 1;
    private static final int REQUEST_CAMERA = 2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_yulan)
    TextView tv_yulan;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Grid order: media-store order, with camera shots inserted at index 0.
     */
    protected final List<String> photos = new ArrayList<>();
    /**
     * The pick order matters: the badge on each cell is its index here plus one.
     */
    protected final List<String> selected = new ArrayList<>();
    protected int photoNum;
    /** The grid's first cell opens the camera. */
    protected boolean showCamera;
    private PhotoGridAdapter adapter;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        // When the caller sends no PHOTO_NUM, the configured maximum applies.
        photoNum = getIntent().getIntExtra("PHOTO_NUM", ConfigManager.getInstance().getMaxSelectCount());
        selected.addAll(MyApplication.getmSeletedImg());
        loadPhotos();
        RecyclerView recyclerView = findViewById(R.id.rv_photo);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new PhotoGridAdapter();
        recyclerView.setAdapter(adapter);
        rl_finish.setOnClickListener(v -> finish());
        tv_yulan.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PreviewPhotoActivity.class);
            // The preview gets a copy, so its deletions reach selected only through the returned
            // list.
            intent.putExtra("list", (Serializable) new ArrayList<>(selected));
            startActivityForResult(intent, REQUEST_PREVIEW);
        });
        btn_commit.setOnClickListener(v -> commit());
        showCount();
    }

    /** The device's pictures from the media store, newest first. */
    protected void loadPhotos() {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor. query may return null, hence the check. On an
        // exception, the paths read so far stay in photos.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                photos.add(cursor.getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggle(String path) {
        // remove returns true when the path was already picked, so a second tap on a picture
        // unpicks it.
        if (!selected.remove(path)) {
            // With a limit of one, a new tap replaces the old pick instead of being refused.
            if (photoNum == 1) {
                selected.clear();
            } else if (selected.size() >= photoNum) {
                Toast.makeText(mContext, "最多只能选择" + photoNum + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
        }
        // The whole grid is redrawn because removing one pick renumbers the badges of every pick
        // after it.
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        // Reads, for example, "完成(2/9)". Commit and preview stay disabled while nothing is picked.
        btn_commit.setText("完成(" + selected.size() + "/" + photoNum + ")");
        btn_commit.setEnabled(!selected.isEmpty());
        tv_yulan.setEnabled(!selected.isEmpty());
    }

    /** The camera in photo mode; its shot joins the pictures, picked. */
    protected void openCamera() {
        // The recorder screen is opened with is_record_video false, and its result comes back
        // under REQUEST_CAMERA.
        startActivityForResult(new Intent(mContext, RecordVideoActivity.class).putExtra("is_record_video", false), REQUEST_CAMERA);
    }

    protected void commit() {
        // The shared list's contents are replaced in place rather than appended to.
        MyApplication.getmSeletedImg().clear();
        MyApplication.getmSeletedImg().addAll(selected);
        Intent intent = new Intent();
        // The caller's BACK_POSITION is echoed back, or -1 when it sent none.
        intent.putExtra("BACK_POSITION", getIntent().getIntExtra("BACK_POSITION", -1));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview hands back the pictures left after its deletions.
        if (requestCode == REQUEST_PREVIEW && data != null && data.getSerializableExtra("list") != null) {
            // resultCode is not checked: any returned list is applied. retainAll keeps the
            // surviving picks in their original order.
            selected.retainAll((List<?>) data.getSerializableExtra("list"));
            adapter.notifyDataSetChanged();
            showCount();
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null) {
            // The shot goes to the top of the grid and is then toggled. At the limit it stays in
            // the grid unpicked; with photoNum 1 it replaces the pick.
            photos.add(0, data.getStringExtra("photo"));
            toggle(photos.get(0));
        }
    }

    private class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View type 1 occurs only at position 0, and only while showCamera is true.
            int layout = viewType == 1 ? R.layout.item_photo_camera : R.layout.item_photo_select;
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 1) {
                holder.itemView.setOnClickListener(v -> openCamera());
                return;
            }
            // The camera cell shifts the photos by one. With showCamera on, position 1 shows
            // photos[0].
            final String path = photos.get(showCamera ? position - 1 : position);
            SimpleDraweeView image = holder.itemView.findViewById(R.id.sdv_photo);
            image.setImageURI(Uri.parse("file://" + path));
            TextView check = holder.itemView.findViewById(R.id.tv_check);
            int index = selected.indexOf(path);
            check.setSelected(index >= 0);
            // The third picture picked shows "3". Unpicked cells show an empty badge.
            check.setText(index >= 0 ? String.valueOf(index + 1) : "");
            holder.itemView.setOnClickListener(v -> toggle(path));
        }

        @Override
        public int getItemViewType(int position) {
            return showCamera && position == 0 ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return photos.size() + (showCamera ? 1 : 0);
        }
    }
}
