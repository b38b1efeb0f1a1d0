/*
 * Collects the post's attachments into one ordered files list, from the intent at start and from
 * the album afterwards, and redraws them as thumbnails after each change. Publishing runs in up to
 * two steps: publish starts UpLoadService for the local paths not yet stored, and the bus handler
 * records each answer in uploaded until every local file has one, then send posts text and
 * attachments together. The publishing flag and the uploaded map are shared by all three steps. A
 * failed attempt keeps uploaded, so a retry sends only the files still missing. The page registers
 * on the bus in init and must unregister in onDestroy.
 */
package com.pelmevex.app89296.activity.Pai;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.photo.PhotoActivity;
import com.pelmevex.app89296.entity.PaiNetFileEntity;
import com.pelmevex.app89296.event.PaiRefreshEvent;
import com.pelmevex.app89296.event.uploadevent.PublishStateEvent;
import com.pelmevex.app89296.event.uploadevent.UploadProgressEvent;
import com.pelmevex.app89296.service.UpLoadService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.PaiApi;
import callback.ApiCallback;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import event.ItemSelectEvent;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * Writes a pai post: the text (content), and the pictures picked before (BEFORESELECTLIST), from the web
 * (NETFILEDATA), in the album here, or a cut video (path, width, height, video_id). long_click_publish_text
 * writes text only. Publishing uploads the local files through UpLoadService (type 5), then sends the post; the
 * new post's sid goes out as UploadProgressEvent, a failure as PublishStateEvent.
 */
public class PaiPublishActivity extends BaseActivity {
    /**
     * Request code that onActivityResult checks before it takes the album's selection.
     */
    private static final int REQUEST_PHOTO = 1;
    /**
     * Serves both as the album's limit and as the count at which the add button is hidden.
     */
    private static final int MAX_PICTURES = 9;

    private EditText contentView;
    private LinearLayout filesView;
    private View addView;
    private Button publishButton;
    /**
     * Order here is the order of the attachments in the post.
     */
    private final List<FileEntity> files = new ArrayList<>();
    /** What the server stored for each local file, by its path. */
    private final Map<String, PhotoInfoEntity> uploaded = new HashMap<>();
    /**
     * When set, the files strip and add button are hidden and the album is never opened
     * automatically.
     */
    private boolean textOnly;
    /**
     * True from a started publish until success or stopPublishing; it blocks double taps and makes
     * the upload handler ignore events while idle.
     */
    private boolean publishing;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_publish);
        contentView = findViewById(R.id.et_content);
        filesView = findViewById(R.id.ll_files);
        addView = findViewById(R.id.tv_add);
        publishButton = findViewById(R.id.btn_publish);
        Intent intent = getIntent();
        textOnly = intent.getBooleanExtra("long_click_publish_text", false);
        contentView.setText(intent.getStringExtra("content"));
        // Null when the extra is absent; the list is assumed to hold FileEntity items.
        List<FileEntity> before = (List<FileEntity>) intent.getSerializableExtra("BEFORESELECTLIST");
        if (before != null) {
            files.addAll(before);
        }
        PaiNetFileEntity netFiles = (PaiNetFileEntity) intent.getSerializableExtra("NETFILEDATA");
        if (netFiles != null && netFiles.files != null) {
            for (String url : netFiles.files) {
                // Web addresses stay non-local, so they are never uploaded and are sent as their
                // own URL.
                files.add(file(0, url));
            }
        }
        if (netFiles != null && netFiles.video != null) {
            // Type 2 marks a video; send turns it into attachment type 1.
            files.add(file(2, netFiles.video));
        }
        if (intent.getStringExtra("path") != null) {
            // Width and height default to 0 when missing, and send then takes the size the server
            // reports.
            FileEntity video = file(2, intent.getStringExtra("path"));
            video.setWidth(intent.getIntExtra("width", 0));
            video.setHeight(intent.getIntExtra("height", 0));
            video.setVideoId(intent.getStringExtra("video_id"));
            files.add(video);
        }
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        addView.setOnClickListener(v -> pickPictures());
        publishButton.setOnClickListener(v -> publish());
        // Registered before the upload can start, so no upload answer is lost.
        MyApplication.getBus().register(this);
        showFiles();
        // The album opens by itself only when nothing is placed, the post is not text-only, and
        // need_start_photo_select_activity is not false.
        if (files.isEmpty() && !textOnly && intent.getBooleanExtra("need_start_photo_select_activity", true)) {
            pickPictures();
        }
    }

    private static FileEntity file(int type, String path) {
        FileEntity file = new FileEntity();
        file.setType(type);
        file.setPath(path);
        return file;
    }

    private static boolean isLocal(FileEntity file) {
        // Any path not starting with http, which includes https, counts as a device file that
        // needs uploading, for example /sdcard/a.jpg.
        return !file.getPath().startsWith("http");
    }

    private boolean hasVideo() {
        for (FileEntity file : files) {
            if (file.getType() == 2) {
                return true;
            }
        }
        return false;
    }

    private void showFiles() {
        filesView.removeAllViews();
        // A size of 80 dp in pixels; at density 3 that is 240 px, with a 24 px gap to the right.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        for (FileEntity file : files) {
            SimpleDraweeView image = new SimpleDraweeView(this);
            image.setBackgroundColor(0xFFE5E5E5);
            // A video gets no image, only the grey background.
            if (file.getType() != 2) {
                image.setImageURI(isLocal(file) ? Uri.parse("file://" + file.getPath()) : Uri.parse(file.getPath()));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = size / 10;
            filesView.addView(image, params);
        }
        filesView.setVisibility(textOnly ? View.GONE : View.VISIBLE);
        // The add button is hidden for text-only posts, once any video is placed, or at 9 files.
        addView.setVisibility(textOnly || hasVideo() || files.size() >= MAX_PICTURES ? View.GONE : View.VISIBLE);
    }

    /** The album, starting with the pictures already placed. */
    private void pickPictures() {
        // The shared selection is seeded with the current paths, so the album opens with them
        // already chosen.
        MyApplication.getmSeletedImg().clear();
        for (FileEntity file : files) {
            MyApplication.getmSeletedImg().add(file.getPath());
        }
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("PHOTO_NUM", MAX_PICTURES);
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK) {
            // The whole list is replaced, and every selected path comes back as a type 0 picture.
            files.clear();
            for (String path : MyApplication.getmSeletedImg()) {
                files.add(file(0, path));
            }
            showFiles();
        }
    }

    private void publish() {
        if (publishing) {
            return;
        }
        // Text that is blank after trimming is allowed only when at least one file is attached.
        if (contentView.getText().toString().trim().isEmpty() && files.isEmpty()) {
            showToast("请输入内容");
            return;
        }
        publishing = true;
        publishButton.setEnabled(false);
        ArrayList<String> local = new ArrayList<>();
        for (FileEntity file : files) {
            // Paths already stored in uploaded are skipped, so a retry uploads only what is still
            // missing.
            if (isLocal(file) && !uploaded.containsKey(file.getPath())) {
                local.add(file.getPath());
            }
        }
        // With nothing to upload, for example web files only or text only, the post goes straight
        // out.
        if (local.isEmpty()) {
            send();
        } else {
            Intent intent = new Intent(this, UpLoadService.class);
            intent.putExtra("type", 5);
            intent.putExtra("PUBLISHPICORVIDEOLIST", (Serializable) local);
            startService(intent);
        }
    }

    /** The upload's answers; those for other pages' files are theirs. */
    public void onEventMainThread(ItemSelectEvent event) {
        // Success events carry the photo info with its local path; other events carry the path
        // directly.
        String path = event.getPhotoInfo() != null ? event.getPhotoInfo().getLoaclUrl() : event.getPath();
        // Events for files that are not on this page, or that arrive while no publish is running,
        // are ignored.
        if (!publishing || !hasFile(path)) {
            return;
        }
        if (event.getType() == 12 && event.getPhotoInfo() != null) {
            uploaded.put(event.getPhotoInfo().getLoaclUrl(), event.getPhotoInfo());
            // The post goes out only when every local file has a stored entry; until then each
            // success just returns here.
            for (FileEntity file : files) {
                if (isLocal(file) && !uploaded.containsKey(file.getPath())) {
                    return;
                }
            }
            send();
        } else if (event.getType() == 19) {
            // Type 19 is treated as an upload failure; event types other than 12 and 19 are
            // ignored.
            stopPublishing("上传失败，请重试");
        }
    }

    private boolean hasFile(String path) {
        for (FileEntity file : files) {
            if (file.getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    /** Publishing failed: the screen stays to try again, and a web page waiting for the post hears it. */
    private void stopPublishing(String message) {
        // Clearing the flag allows a retry, and uploaded is kept for it.
        publishing = false;
        MyApplication.getBus().post(new PublishStateEvent());
        publishButton.setEnabled(true);
        showToast(message);
    }

    /** Sends the post with each file as the server stored it (a web file as its address). */
    private void send() {
        JSONArray attaches = new JSONArray();
        String videoId = "";
        for (FileEntity file : files) {
            PhotoInfoEntity stored = uploaded.get(file.getPath());
            JSONObject attach = new JSONObject();
            attach.put("type", file.getType() == 2 ? 1 : 0);
            // Web files have no stored entry, so their key is empty and their url is the path
            // itself.
            attach.put("key", stored == null ? "" : stored.getKey());
            attach.put("url", stored == null ? file.getPath() : stored.getUrl());
            // A positive width already on the file wins; otherwise the stored width is used, or
            // the file's own when nothing was stored. A video with width 720 sends 720, while a
            // picture with width 0 sends the server's width.
            attach.put("width", file.getWidth() > 0 || stored == null ? file.getWidth() : stored.getWidth());
            attach.put("height", file.getHeight() > 0 || stored == null ? file.getHeight() : stored.getHeight());
            attaches.add(attach);
            // If several files carry a video id, the last one wins.
            if (file.getVideoId() != null) {
                videoId = file.getVideoId();
            }
        }
        RetrofitManager.getInstance().create(PaiApi.class)
                .publishPai(contentView.getText().toString().trim(), attaches.toJSONString(), videoId)
                .enqueue(new ApiCallback<BaseEntity<JSONObject>>() {
                    @Override
                    public void onSuc(BaseEntity<JSONObject> entity) {
                        publishing = false;
                        showToast("发布成功");
                        MyApplication.getBus().post(new PaiRefreshEvent());
                        // The new post's sid is read from the response data.
                        MyApplication.getBus().post(new UploadProgressEvent(entity.getData().getIntValue("sid")));
                        finish();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<JSONObject>> call, Throwable t, int httpCode) {
                        stopPublishing("发布失败，请检查网络");
                    }

                    @Override
                    public void onOtherRet(BaseEntity<JSONObject> entity, int ret) {
                        // The server's own message is shown for a non-success return code.
                        stopPublishing(entity.getText());
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events reaching a destroyed page.
        MyApplication.getBus().unregister(this);
    }
}
