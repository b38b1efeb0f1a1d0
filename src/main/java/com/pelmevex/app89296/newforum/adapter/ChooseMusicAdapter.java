/*
 * Fills its own song list by querying the media store for audio flagged as music, ordered by
 * title, and keeps each song's title and file path. Each row shows the title, and a tap passes
 * that song object to the listener. Nothing shows until updateLocalSongs is called, and each call
 * starts again from an empty list.
 */
package com.pelmevex.app89296.newforum.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.BaseView;
import com.wangjing.dbhelper.model.SongEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The music files on the device, by title; tapping one tells the listener.
 */
public class ChooseMusicAdapter extends RecyclerView.Adapter<BaseView> {
    private final Context mContext;
    private final List<SongEntity> songs = new ArrayList<>();
    private MusicChoosedListener musicLisener;

    public ChooseMusicAdapter(Context context) {
        this.mContext = context;
    }

    public interface MusicChoosedListener {
        void musicChoose(SongEntity song);
    }

    public void setMusicLisener(MusicChoosedListener musicLisener) {
        this.musicLisener = musicLisener;
    }

    /** Reads the device's music files from the media store again. */
    public void updateLocalSongs() {
        // Clearing first means an empty query leaves an empty list rather than the previous songs.
        songs.clear();
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA};
        try (Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
            // query may return null, which ends the loop at once; the try block closes the cursor
            // either way.
            while (cursor != null && cursor.moveToNext()) {
                SongEntity song = new SongEntity();
                // Column indexes follow the projection order: 0 is TITLE and 1 is DATA, the file
                // path.
                song.setName(cursor.getString(0));
                song.setFilePath(cursor.getString(1));
                songs.add(song);
            }
        } catch (Exception e) {
            // Any failure is only printed; songs read before it stay in the list and are still
            // shown.
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseView(LayoutInflater.from(mContext).inflate(R.layout.item_local_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseView holder, int position) {
        final SongEntity song = songs.get(position);
        holder.setText(R.id.tv_music_name, song.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing.
                if (musicLisener != null) {
                    musicLisener.musicChoose(song);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}
