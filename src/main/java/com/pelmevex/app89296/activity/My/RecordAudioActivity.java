/*
 * Records a voice clip while the record button is held, and can play or delete it. The "audio"
 * extra seeds the page; a successful recording replaces it with a new entity pointing at a cache
 * file. The bar and delete control show only while that entity has a URL and is not marked
 * deleted. A tick Runnable on the main looper shows elapsed seconds while recording. On finish,
 * any recording in progress is stopped first, and only a changed clip is posted as an
 * ItemSelectEvent of type 15.
 */
package com.pelmevex.app89296.activity.My;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.my.AudioInfoEntity;
import com.qianfanyun.base.util.ImageLoader;
import com.wangjing.utilslibrary.StringUtil;

import java.io.File;
import java.io.IOException;

import account.UserManager;
import butterknife.ButterKnife;
import config.ConfigManager;
import event.ItemSelectEvent;

/**
 * Records the make-friends voice intro ("audio": the profile's current one) while the record
 * button is held; the bar plays it and delete drops it. Finishing hands a new or deleted
 * recording to the profile editor as an ItemSelectEvent of type 15.
 */
public class RecordAudioActivity extends BaseActivity {
    /**
     * These views are filled by ButterKnife.bind in init and are null before that call.
     */
    Button btn_record;
    TextView tv_text_time;
    LinearLayout ll_time;
    TextView tv_second;
    LinearLayout ll_yuyintiao;
    TextView tv_description;
    LinearLayout ll_delete;
    TextView tv_yuyin_time;
    Button btn_play_anim;
    LinearLayout rl_finish;
    TextView tv_tips;
    ImageView img_head;

    private AudioInfoEntity audio;
    /**
     * Set by a completed recording or a delete; finishing posts the event only when this is true.
     */
    private boolean changed;
    /**
     * Non-null exactly while recording, which is how the touch listener, finish and onDestroy know
     * a recorder is live.
     */
    private MediaRecorder recorder;
    private File recordFile;
    /**
     * elapsedRealtime at start; unaffected by wall-clock changes, so the counted seconds stay
     * right if the user changes the time.
     */
    private long startTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Rewrites the seconds label and schedules itself again 1000 ms later; handler.post shows 0"
     * at once, then 1", 2", and so on.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            tv_second.setText(recordedSeconds() + "\"");
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record_audio);
        ButterKnife.bind(this);
        // With no extra, an empty entity is used, so there is no URL and the bar stays hidden.
        audio = (AudioInfoEntity) getIntent().getSerializableExtra("audio");
        if (audio == null) {
            audio = new AudioInfoEntity();
        }
        if (!StringUtil.isEmpty(audio.getTxt())) {
            tv_description.setText(audio.getTxt());
        }
        ImageLoader.INSTANCE.loadImage(img_head, UserManager.getInstance().getAvatar());
        // Press and hold to record.
        btn_record.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && recorder == null) {
                    startRecording();
                } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && recorder != null) {
                    stopRecording();
                }
                return true;
            }
        });
        showRecording();
    }

    @Override
    public void setAppTheme() {
    }

    /** The bar and delete show while there is a recording. */
    private void showRecording() {
        // A URL alone is not enough: a clip marked deleted (is_delete 1) counts as none.
        boolean hasRecording = !StringUtil.isEmpty(audio.getUrl()) && audio.getIs_delete() != 1;
        ll_yuyintiao.setVisibility(hasRecording ? View.VISIBLE : View.GONE);
        ll_delete.setVisibility(hasRecording ? View.VISIBLE : View.GONE);
        tv_yuyin_time.setText(audio.getAttach_time() + "\"");
        // The tip follows the recorder state, so this is called again after both start and stop.
        tv_tips.setText(recorder == null ? "按住按钮开始录音" : "录音中，松开结束");
    }

    /**
     * Reached from the layout's click wiring for the bar, delete and finish views.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_yuyintiao:
                play();
                break;
            case R.id.ll_delete:
                // Deletion is only marked on the entity; posting it on finish lets the receiver
                // act on is_delete 1.
                audio.setUrl("");
                audio.setAttach_time(0);
                audio.setIs_delete(1);
                changed = true;
                showRecording();
                break;
            case R.id.rl_finish:
                // A finish tap while recording stops first, so the saved file and length go into
                // the event.
                if (recorder != null) {
                    stopRecording();
                }
                if (changed) {
                    ItemSelectEvent event = new ItemSelectEvent();
                    event.setType(15);
                    event.setAudio(audio);
                    MyApplication.getBus().post(event);
                }
                finish();
                break;
        }
    }

    private void startRecording() {
        // A millisecond timestamp names each file, so repeated recordings do not overwrite one
        // another in the cache dir.
        recordFile = new File(getCacheDir(), System.currentTimeMillis() + ".aac");
        recorder = new MediaRecorder();
        // MediaRecorder needs source, format, encoder and output file set in this order before
        // prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(recordFile.getPath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            recorder.release();
            recorder = null;
            return;
        }
        recorder.start();
        // Taken after start so the count measures actual recording time.
        startTime = SystemClock.elapsedRealtime();
        ll_time.setVisibility(View.VISIBLE);
        handler.post(tick);
        showRecording();
    }

    private void stopRecording() {
        handler.removeCallbacks(tick);
        try {
            // MediaRecorder.stop throws RuntimeException when too little audio was captured, as
            // with a very short tap.
            recorder.stop();
        } catch (RuntimeException e) {
            recorder.release();
            recorder = null;
            ll_time.setVisibility(View.GONE);
            // A failed stop leaves an unusable file, so it is removed and the previous audio
            // entity is kept.
            recordFile.delete();
            showRecording();
            return;
        }
        recorder.release();
        recorder = null;
        ll_time.setVisibility(View.GONE);
        // A fresh entity replaces the old one, so an earlier deletion mark does not carry over to
        // the new clip.
        audio = new AudioInfoEntity();
        audio.setUrl(recordFile.getPath());
        // Whole seconds, truncated: a 2.7 s hold stores 2.
        audio.setAttach_time(recordedSeconds());
        audio.setTxt(tv_description.getText().toString());
        // The editor deletes the file when its edits are dropped.
        ConfigManager.getInstance().putString("audio_record_path", recordFile.getPath());
        changed = true;
        showRecording();
    }

    private int recordedSeconds() {
        // Integer division truncates, so the label changes only once each full second has passed.
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    private void play() {
        MediaPlayer player = new MediaPlayer();
        try {
            // Plays whatever URL the entity has, either the local cache path or the one passed in.
            player.setDataSource(audio.getUrl());
            player.prepare();
            player.start();
            // Each play makes its own player, and release on completion frees it without a field
            // to track it.
            player.setOnCompletionListener(MediaPlayer::release);
        } catch (IOException e) {
            player.release();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the tick so it does not touch views after the page is gone.
        handler.removeCallbacks(tick);
        if (recorder != null) {
            // Releases a recorder still live when the page closes mid-recording.
            recorder.release();
        }
        super.onDestroy();
    }
}
