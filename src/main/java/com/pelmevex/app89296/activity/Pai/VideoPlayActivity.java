/*
 * Plays one video from a path in the intent, with an optional cover image over it. The prepared
 * listener sets looping, which stays on unless no_loop is true, and hides the cover once the
 * player is ready.
 */
package com.pelmevex.app89296.activity.Pai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.pelmevex.app89296.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.ImageLoader;

/**
 * Plays the video at video_path, its cover_url shown until the video starts; it loops unless no_loop.
 */
public class VideoPlayActivity extends BaseActivity {
    public VideoView videoView;
    public ImageView coverView;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_play);
        videoView = findViewById(R.id.video_view);
        coverView = findViewById(R.id.iv_cover);
        String cover = getIntent().getStringExtra("cover_url");
        if (!TextUtils.isEmpty(cover)) {
            // The cover is loaded only when cover_url is non-empty; otherwise the image view is
            // left as it is.
            ImageLoader.INSTANCE.load(coverView, cover);
        }
        boolean loop = !getIntent().getBooleanExtra("no_loop", false);
        // The listener is set before the path, so the prepared callback is not missed.
        videoView.setOnPreparedListener(player -> {
            player.setLooping(loop);
            coverView.setVisibility(View.GONE);
        });
        videoView.setVideoPath(getIntent().getStringExtra("video_path"));
        // VideoView holds a start requested before preparing and begins playback once the player
        // is prepared.
        videoView.start();
    }
}
