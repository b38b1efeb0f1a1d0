/*
 * Drives one CameraDevice from a single shutter button whose role depends on the "is_record_video"
 * extra. In picture mode, one tap saves a JPEG and returns its path. In video mode, taps alternate
 * between starting a recording into an .mp4 file and stopping it to pass the file on. Files go to
 * the app's external files folders, named by the current time in milliseconds.
 */
package com.pelmevex.app89296.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Pai.PaiPublishActivity;
import com.qianfanyun.base.base.BaseActivity;

import java.io.File;
import java.io.IOException;

import camera.CameraDevice;

/**
 * The camera screen. With "is_record_video" false (a web page's take-a-picture) the shutter takes a picture and the
 * page answers RESULT_OK with its file as "photo"; otherwise it starts and stops a recording, and the video goes on
 * to PaiPublishActivity as EditVideoActivity hands on a cut one.
 */
public class RecordVideoActivity extends BaseActivity {
    /**
     * One camera for the whole screen. Its recording state decides what each tap does and whether
     * onDestroy has to stop it.
     */
    private final CameraDevice camera = new CameraDevice();
    private boolean recordVideo;
    private TextView shutter;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record_video);
        recordVideo = getIntent().getBooleanExtra("is_record_video", true);
        ((ImageView) findViewById(R.id.iv_preview)).setImageBitmap(camera.frame());
        shutter = findViewById(R.id.tv_shutter);
        shutter.setText(recordVideo ? "录制" : "拍照");
        shutter.setOnClickListener(v -> {
            try {
                if (!recordVideo) {
                    takePicture();
                } else if (camera.isRecording()) {
                    publishVideo(camera.stopRecording());
                } else {
                    camera.startRecording(new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), System.currentTimeMillis() + ".mp4"));
                    shutter.setText("停止");
                }
            } catch (IOException e) {
                Toast.makeText(mContext, "相机出错了", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        // Stops a recording still running when the page is destroyed. The file is not passed on,
        // and any error is swallowed so that teardown continues.
        if (camera.isRecording()) {
            try {
                camera.stopRecording();
            } catch (Exception ignored) {
            }
        }
        super.onDestroy();
    }

    private void takePicture() throws IOException {
        File photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        camera.takePicture(photo);
        setResult(RESULT_OK, new Intent().putExtra("photo", photo.getPath()));
        finish();
    }

    private void publishVideo(File video) {
        Intent intent = new Intent(mContext, PaiPublishActivity.class);
        intent.putExtra("path", video.getPath());
        // The size sent is the camera's fixed WIDTH and HEIGHT, not read from the file.
        intent.putExtra("width", CameraDevice.WIDTH);
        intent.putExtra("height", CameraDevice.HEIGHT);
        intent.putExtra("need_start_photo_select_activity", false);
        startActivity(intent);
        // Finishing after startActivity keeps the camera out of the back stack behind the publish
        // page.
        finish();
    }
}
