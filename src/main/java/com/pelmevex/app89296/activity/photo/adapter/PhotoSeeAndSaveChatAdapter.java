/*
 * Shows a list of PhotoPreviewEntity items as zoomable pages in a ViewPager. When an entity has a
 * big_src that differs from src and is not yet cached, the page first shows src, asks the
 * image-info endpoint for the original's size, and then reveals an original-image bar. Clicking
 * that bar downloads big_src to the cache path from getLocalPath and swaps the page to the
 * downloaded file. The download status lives on the shared entity (state 0 idle, 1 downloading, 2
 * done, plus the progress string), so a page rebuilt after swiping away shows where the download
 * stands. Taps go to the activity's handler, and a long press opens a save dialog once the image
 * file is ready.
 */
package com.pelmevex.app89296.activity.photo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import config.PathConfig;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app89296.entity.QiNiuImageInfo;
import com.pelmevex.app89296.photoview.PhotoImageView.PhotoImageView;
import com.pelmevex.app89296.wedgit.dialog.SaveImageDialog;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtil;
import com.wangjing.utilslibrary.ThreadUtils;

import download.DownloadCallback;
import download.DownloadManager;

import imageviewer.FileReadyListener;
import imageviewer.TapListener;

import java.io.File;
import java.util.List;

import api.ImageInfoApi;

import network.RetrofitManager;

import gesture.OnOutsidePhotoTapListener;

import hash.HashUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import format.FormatUtils;

public class PhotoSeeAndSaveChatAdapter extends PagerAdapter {
    /**
     * The inflater is created once from the activity and reused for every page. The handler
     * receives the tap messages sent from each page.
     */
    public LayoutInflater inflater;
    public Activity activity;
    public List<PhotoPreviewEntity> photoList;
    public PhotoSeeAndSaveChatActivity.PhotoHandler handler;

    public PhotoSeeAndSaveChatAdapter(Activity activity, List<PhotoPreviewEntity> photoList, PhotoSeeAndSaveChatActivity.PhotoHandler handler) {
        this.activity = activity;
        this.photoList = photoList;
        this.handler = handler;
        this.inflater = LayoutInflater.from(activity);
    }

    public String getLocalPath(String url) {
        if ((!url.contains(".gif")) && (!url.contains(".GIF"))) {
            return PathConfig.CACHE_PATH + HashUtils.md5(url) + ".png";
        } else {
            return PathConfig.CACHE_PATH + HashUtils.md5(url) + ".gif";
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The entity is final because the callbacks below read and update its state after this
        // method returns.
        final PhotoPreviewEntity entity = photoList.get(position);
        View view = inflater.inflate(R.layout.item_big_photo_preview, container, false);
        PhotoImageView imageView = (PhotoImageView) view.findViewById(R.id.image);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_orignal);
        TextView progressText = (TextView) view.findViewById(R.id.tv_state);
        // The long-press save is attached only after the view reports a ready file, so it is never
        // offered while loading. It saves entity.getDownLoadPic(), which need not be the path
        // being shown.
        imageView.setOnFileReadyListener(new FileReadyListener() {
            @Override
            public void onFileReady(File imageFile, String source) {
                LogUtils.info("onFileReady");
                imageView.setOnImageLongClickListener(new PhotoImageView.OnImageLongClickListener() {
                    @Override
                    public void onImageLongClick() {
                        SaveImageDialog dialog = new SaveImageDialog(ActivityUtils.getTopActivity());
                        dialog.saveImage(entity.getDownLoadPic());
                    }
                });
            }
        });
        // There is no separate original, or it equals the preview, so the bar is hidden and only
        // src is shown.
        if (StringUtil.isEmpty(entity.big_src) || entity.big_src.equals(entity.src)) {
            layout.setVisibility(View.GONE);
            imageView.setImagePath(entity.src);
        } else {
            String path = getLocalPath(entity.big_src);
            // The original is not cached yet. The preview is shown at once while the info request
            // runs in the background.
            if (!new File(path).exists()) {
                imageView.setImagePath(entity.src);
                String url_info = "";
                // A URL that already has a query gets "|imageInfo" appended, otherwise
                // "?imageInfo". For example, ".../a.jpg" becomes ".../a.jpg?imageInfo" and
                // ".../a.jpg?x=1" becomes ".../a.jpg?x=1|imageInfo".
                if (entity.big_src.contains("?")) {
                    url_info = entity.big_src + "|imageInfo";
                } else {
                    url_info = entity.big_src + "?imageInfo";
                }
                RetrofitManager.getInstance().create(ImageInfoApi.class).getImageInfo(url_info)
                        .enqueue(new Callback<QiNiuImageInfo>() {
                            @Override
                            public void onResponse(Call<QiNiuImageInfo> call, Response<QiNiuImageInfo> response) {
                                // On HTTP 200 the label follows entity.state. State 0 shows the
                                // size formatted from info.size, state 1 restores the last stored
                                // progress string, and anything else shows the finished text. Any
                                // other status code, or a failed request, still shows the bar with
                                // the plain label, so the original can still be downloaded.
                                if (response.code() == 200) {
                                    layout.setVisibility(View.VISIBLE);
                                    QiNiuImageInfo info = response.body();
                                    if(entity.state == 0){
                                        progressText.setText("查看原图" + "(" + FormatUtils.formatSize(info.size) + ")");
                                    }else if(entity.state == 1){
                                        progressText.setText(entity.progress);
                                    }else{
                                        progressText.setText("已完成");
                                    }
                                } else {
                                    layout.setVisibility(View.VISIBLE);
                                    progressText.setText("查看原图");
                                }
                            }

                            @Override
                            public void onFailure(Call<QiNiuImageInfo> call, Throwable t) {
                                layout.setVisibility(View.VISIBLE);
                                progressText.setText("查看原图");
                            }
                        });
            } else {
                // The original is already cached, so it is loaded straight from disk and no bar is
                // needed.
                imageView.setImagePath(path);
                layout.setVisibility(View.GONE);
            }
        }
        // The listener is given this page's label, bar and image view, so the download callbacks
        // update the page that started the download.
        layout.setOnClickListener(new OriginalImageClickListener(entity,progressText,layout,imageView));
        // a tap on or outside the photo is passed on to the activity as message 1203
        imageView.setOnTapListener(new TapListener() {
            @Override
            public void onTap() {
                handler.sendEmptyMessage(1203);
            }
        });

        // Taps outside the photo's bounds send the same message as taps on it.
        imageView.setOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                handler.sendEmptyMessage(1203);
            }
        });


        // The page fills the pager. It is also returned as the key object that destroyItem and
        // isViewFromObject rely on.
        container.addView(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        return view;
    }

    /**
     * Holds one entity and its page's views for the lifetime of the download it starts.
     */
    private class OriginalImageClickListener implements View.OnClickListener {
        private final PhotoPreviewEntity entity;
        private final TextView progressText;
        private final RelativeLayout layout;
        private final PhotoImageView imageView;

        private OriginalImageClickListener(PhotoPreviewEntity entity, TextView progressText, RelativeLayout layout, PhotoImageView imageView) {
            this.entity = entity;
            this.progressText = progressText;
            this.layout = layout;
            this.imageView = imageView;
        }

        @Override
        public void onClick(View view) {
            // A download starts only from state 0. It moves to 1 straight away, so further clicks
            // while downloading, or after it finishes, do nothing and no second download starts.
            if (entity.state == 0) {
                entity.state = 1;
                progressText.setText("0%");
                String path = getLocalPath(entity.big_src);
                // The target is the same path getLocalPath gives instantiateItem. Once the file
                // exists, a rebuilt page loads it directly and hides the bar.
                DownloadManager.INSTANCE.download(entity.big_src, path, new DownloadCallback() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(@NonNull String path) {
                        // The finished file is shown through a Runnable posted to the main thread,
                        // because the image view must be updated there.
                        ThreadUtils.getInstance().runOnMain(new LoadOriginalRunnable(path));
                    }

                    private class LoadOriginalRunnable implements Runnable {
                        private final String path;

                        private LoadOriginalRunnable(String path) {
                            this.path = path;
                        }

                        @Override
                        public void run() {
                            // Nothing is loaded once the activity is destroyed. Otherwise the
                            // image view of a closed screen would be touched.
                            if (!activity.isDestroyed()) {
                                entity.state = 2;
                                imageView.loadImage(path, false);
                            }
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        // At 100 the entity is marked done, the label shows the finished text, and
                        // the bar is hidden one second later. Other values are stored on the
                        // entity, for example "42%", so a page rebuilt mid-download can show them
                        // again.
                        if (progress == 100) {
                            entity.state = 2;
                            progressText.setText("已完成");
                            ThreadUtils.getInstance().runOnMainDelayed(new HideStateRunnable(), 1000L);
                        } else {
                            String progressStr = progress + "%";
                            entity.progress = progressStr;
                            progressText.setText(progressStr);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull String message) {
                        LogUtils.debug("PicDownloader............." + message);
                        ThreadUtils.getInstance().runOnMain(new FailureRunnable());
                    }

                    private class FailureRunnable implements Runnable {
                        private FailureRunnable() {
                        }

                        @Override
                        public void run() {
                        }
                    }

                    private class HideStateRunnable implements Runnable {
                        private HideStateRunnable() {
                        }

                        @Override
                        public void run() {
                            // Runs one second after the 100% update and removes the bar from this
                            // page.
                            layout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }
}
