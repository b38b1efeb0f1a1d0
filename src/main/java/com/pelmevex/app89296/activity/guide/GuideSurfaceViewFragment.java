/*
 * Guide page that plays a packaged video on a SurfaceView and leaves the guide when tapped. The
 * player is created in init but gets its display and source only in surfaceCreated, where it is
 * prepared synchronously. Becoming visible starts the video from the beginning, and becoming
 * hidden disables the surface. Only the completion listener enables the tap that opens
 * MainTabActivity and finishes the host activity.
 */
package com.pelmevex.app89296.activity.guide;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.MainTabActivity;
import com.pelmevex.app89296.R;
import com.qianfanyun.base.BaseFragment;

public class GuideSurfaceViewFragment extends BaseFragment implements SurfaceHolder.Callback {

    @BindView(R.id.surfaceview)
    public SurfaceView surfaceView;

    public SurfaceHolder surfaceHolder;

    public MediaPlayer mediaPlayer;

    public GuideSurfaceViewFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_surfaceview;
    }

    @Override
    public void init() {
        // Binding comes first because initPlayer and setupListeners use surfaceView, and
        // setupListeners needs the player that initPlayer creates.
        ButterKnife.bind(this, getView());
        initPlayer();
        setupListeners();
    }

    public final void setupListeners() {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                surfaceView.setEnabled(true);
            }
        });
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainTabActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    public final void initPlayer() {
        // The surface stays disabled while the video plays, so a tap does nothing until playback
        // completes.
        surfaceView.setEnabled(false);
        mediaPlayer = new MediaPlayer();
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When visible, a playing video rewinds to 0 and starts again; the null check covers a
        // hint that arrives before init has created the player. When hidden, the surface is
        // disabled, so the tap waits for the next completion.
        if (getUserVisibleHint()) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(0);
                }
                mediaPlayer.start();
            }
        } else {
            if (surfaceView != null) {
                surfaceView.setEnabled(false);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {//SurfaceView创建的时候执行,准备播放视频
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 设置音频流文件的类型
        mediaPlayer.setDisplay(surfaceHolder); //播放器和surface view关联
        // Any failure in setting the source or preparing is only printed, which leaves the player
        // unprepared.
        try {
            mediaPlayer.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/2131689472"));//设置视频文件
            mediaPlayer.prepare();//prepare()前可设置DataSource和播放界面
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
