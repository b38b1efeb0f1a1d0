package com.pelmevex.app89296.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Pair;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.entity.forum.AddImgTextEntity;
import com.pelmevex.app89296.entity.forum.ForumQiNiuKeyEntity;
import com.pelmevex.app89296.event.publish.UploadEvent;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.PhotoBackData;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.wangjing.utilslibrary.video.VideoUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import avatarevents.UploadAvatarEvent;
import event.ItemSelectEvent;
import image.ImageUtils;
import network.RetrofitManager;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Uploads files off the main thread and reports each result on the bus.
 * <ul>
 * <li>type 5: the paths in PUBLISHPICORVIDEOLIST are uploaded one by one; each success is posted as
 * ItemSelectEvent type 12 carrying the stored photo, a failure as type 19.</li>
 * <li>type 7: the avatar prepared in MyApplication's sync_avatar_path is handed on as an
 * UploadAvatarEvent with the caller's from_type; success means the file is there to upload.</li>
 * <li>type 11: the pictures and videos of the reply blocks in MyApplication's forum list are
 * uploaded one by one; each success is posted on the main thread as UploadEvent "qiniu_image_key"
 * carrying the stored key and the block's position, a failure as "comment_image_fail".</li>
 * </ul>
 */
public class UpLoadService extends Service {

    interface UploadApi {
        @Multipart
        @POST("upload/file")
        Call<BaseEntity<PhotoBackData>> upload(@Part MultipartBody.Part file);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(() -> {
            int type = intent.getIntExtra("type", 0);
            if (type == 5) {
                List<String> files = (List<String>) intent.getSerializableExtra("PUBLISHPICORVIDEOLIST");
                uploadPhotos(files == null ? new ArrayList<>() : files);
            } else if (type == 7) {
                String path = MyApplication.getSync_avatar_path();
                boolean ready = path != null && new File(path.replace("file://", "")).exists();
                MyApplication.getBus().post(new UploadAvatarEvent(intent.getStringExtra("from_type"), ready, path == null ? null : path.replace("file://", "")));
            } else if (type == 11) {
                uploadBlocks(new ArrayList<>(MyApplication.getForumPTList()));
            }
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    private void uploadBlocks(List<AddImgTextEntity> blocks) {
        UploadApi api = RetrofitManager.getInstance().create(UploadApi.class);
        Handler main = new Handler(Looper.getMainLooper());
        for (int position = 0; position < blocks.size(); position++) {
            for (ForumQiNiuKeyEntity image : blocks.get(position).getImagePath()) {
                final UploadEvent event;
                try {
                    PhotoInfoEntity photo = upload(api, image.getUrl());
                    ForumQiNiuKeyEntity key = new ForumQiNiuKeyEntity();
                    key.setUrl(photo.getUrl());
                    key.setKey(photo.getKey());
                    key.setWidth(photo.getWidth());
                    key.setHeight(photo.getHeight());
                    key.setType(image.getType());
                    key.setPosition(position);
                    event = new UploadEvent("qiniu_image_key");
                    event.setQiNiuKeyEntity(key);
                } catch (IOException | RuntimeException e) {
                    main.post(() -> MyApplication.getBus().post(new UploadEvent("comment_image_fail")));
                    return;
                }
                main.post(() -> MyApplication.getBus().post(event));
            }
        }
    }

    private void uploadPhotos(List<String> paths) {
        UploadApi api = RetrofitManager.getInstance().create(UploadApi.class);
        for (String localUrl : paths) {
            try {
                PhotoInfoEntity photo = upload(api, localUrl);
                ItemSelectEvent event = new ItemSelectEvent();
                event.setType(12);
                event.setPhotoInfo(photo);
                MyApplication.getBus().post(event);
            } catch (IOException | RuntimeException e) {
                ItemSelectEvent event = new ItemSelectEvent();
                event.setType(19);
                event.setPath(localUrl);
                MyApplication.getBus().post(event);
                return;
            }
        }
    }

    /** Uploads the file at localUrl and answers what the server stored, with its size. */
    private PhotoInfoEntity upload(UploadApi api, String localUrl) throws IOException {
        File file = new File(localUrl.replace("file://", ""));
        boolean video = file.getName().endsWith(".mp4");
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse(video ? "video/mp4" : "image/*"), file));
        Response<BaseEntity<PhotoBackData>> response = api.upload(part).execute();
        BaseEntity<PhotoBackData> body = response.body();
        if (!response.isSuccessful() || body == null || body.getRet() != 0 || body.getData() == null) {
            throw new IOException("upload failed: " + response.code());
        }
        PhotoBackData stored = body.getData();
        Pair<Integer, Integer> size = video ? VideoUtils.getVideoSize(file.getPath()) : ImageUtils.getImageSize(file.getPath());
        PhotoInfoEntity photo = new PhotoInfoEntity();
        photo.setLoaclUrl(localUrl);
        photo.setUrl(stored.getUrl());
        photo.setBig_url(stored.getBig_url());
        photo.setVideo_url(stored.getVideo_url());
        photo.setKey(stored.getKey());
        photo.setWidth(stored.getWidth() > 0 ? stored.getWidth() : size.first);
        photo.setHeight(stored.getHeight() > 0 ? stored.getHeight() : size.second);
        return photo;
    }
}
