/*
 * Lets the user pick a time window from a chosen video and crops it with ffmpeg. init reads the
 * video and caller extras, then loadVideoInfo measures the video off the UI thread. Back on the UI
 * thread it sizes the player and sets up the two-sided seek bar and a horizontal strip of frame
 * thumbnails. The start time comes from the strip cell under the seek bar's left handle. Frames
 * are extracted lazily by the shared executor and cached as JPEG files that onDestroy deletes.
 * Commit runs crop on its own thread, then either opens the publish screen or posts an
 * ImageSelectEvent back to the caller.
 */
package com.pelmevex.app89296.activity.video;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Pai.PaiPublishActivity;
import com.pelmevex.app89296.callback.AppPaths;
import com.pelmevex.app89296.event.publish.ImageSelectEvent;
import com.pelmevex.app89296.entity.video.VideoImageEntity;
import com.pelmevex.app89296.util.BitmapUtil;
import com.pelmevex.app89296.util.FileUtil;
import com.pelmevex.app89296.util.LogUtil;
import com.pelmevex.app89296.util.VideoUtil;
import com.pelmevex.app89296.util.CacheCleaner;
import com.pelmevex.app89296.video.edit.TwoSideSeekBar;
import com.pelmevex.app89296.wedgit.listVideo.widget.TextureVideoView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.util.ImageLoader;
import com.wangjing.utilslibrary.StringUtil;

import org.ffmpeg.android.FfmpegController;
import org.ffmpeg.android.ShellUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import statusbar.StatusBarUtils;

public class EditVideoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.videoView)
    TextureVideoView videoView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.seekBar)
    TwoSideSeekBar seekBar;
    /**
     * Video chosen by the caller, passed as the "video" extra; init finishes the activity when it
     * is null, so every later method assumes it is set.
     */
    private FileEntity videoFile;
    private int thumbWidth;
    private int thumbHeight;
    private ProgressDialog progressDialog;
    /**
     * One entry per strip cell, holding the cache file path of that frame and an async flag that
     * keeps a frame already queued from being queued again.
     */
    private List<VideoImageEntity> frameEntities;
    private String videoName;
    /**
     * Width and height of the media store thumbnail bitmap, taken as the video's size for layout,
     * for the ffmpeg call on the forum path and for the values handed on.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * X position in pixels of the seek bar's left handle; getCurrentTime looks up the strip cell
     * under it.
     */
    private float leftOffset;
    private float rightOffset = 0f;
    private FrameAdapter frameAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * True while the strip is moving, so bind calls don't queue extraction for cells that only fly
     * past; volatile because executor threads read it.
     */
    private volatile boolean cancelled = false;
    /**
     * Twelve threads shared by the first measurement and all frame extraction; shut down on commit
     * and in onDestroy, after which onBindViewHolder queues nothing.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(12);
    private String fromSource;
    private String savePath;
    /**
     * Caller's slot index from "ADD_POSITION", -1 when absent, copied into the ImageSelectEvent on
     * the forum path.
     */
    private int addPosition;

    @Override
    protected void initStatusBar() {
        setBarStatus(false);
        StatusBarUtils.setTransparent(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_video);
        ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        videoFile = (FileEntity) getIntent().getSerializableExtra("video");
        //来自论坛部分的视频裁剪
        fromSource = getIntent().getStringExtra("FROM_FORUM");
        addPosition = getIntent().getIntExtra("ADD_POSITION", -1);
        // Checked after reading the extras but before any view work, so a missing video closes the
        // screen with nothing started.
        if (videoFile == null) {
            finish();
            return;
        }
        LogUtil.d("file path====>" + videoFile.getPath());
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
        }
        loadVideoInfo();
    }

    /**
     * 加载视频信息
     */
    private void loadVideoInfo() {
        //opening the video
        progressDialog.setTitle("正在处理视频...");
        // Not cancelable, so the user can't dismiss it before the views are set up; only the
        // UI-thread callback below closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The size comes from the media store thumbnail of the video id, not from decoding
                // the file, so its aspect ratio is taken as the video's.
                final Bitmap bitmap = VideoUtil.getVideoThumbnail(getContentResolver(), videoFile.getVideoId());
                videoWidth = bitmap.getWidth();
                videoHeight = bitmap.getHeight();
                // View setup must run on the UI thread and needs videoWidth/videoHeight, so it
                // waits for this measurement; click listeners are attached only here, so commit
                // can't fire before the seek bar and strip exist.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initVideoView();
                        initSeekBar();
                        initThumbnails();
                        btnCommit.setOnClickListener(EditVideoActivity.this);
                        rlFinish.setOnClickListener(EditVideoActivity.this);
                        progressDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 加载视频
     */
    private void initVideoView() {
        // The base name without ".mp4" prefixes each cached frame file, e.g. /x/clip.mp4 gives
        // clip_0.jpeg, clip_1.jpeg and so on.
        videoName = new File(videoFile.getPath()).getName().replace(".mp4", "");
        LogUtil.i("initVideoSize", "video_name==>" + videoName);
        LogUtil.d("width====>" + videoView.getWidth() + "height====>" + videoView.getHeight());
        // Height left for the player after the status bar and two fixed bands of 50dp and 95dp.
        int maxHeight = FileUtil.getScreenHeight(this) - FileUtil.getStatusBarHeight(this) - FileUtil.dp2px(mContext, 50f) - FileUtil.dp2px(mContext, 95f);
        LogUtil.d("maxHeight=====>" + maxHeight);
        //TODO:要注意到底尺寸应该是这样的还是根据手机宽高的比例而定
        thumbWidth = FileUtil.dp2px(this, 100f);
        // Scales a 100dp width by the video's aspect ratio, then swaps so thumbWidth is the larger
        // side; e.g. 300px for a 1080x1920 video gives 533 high, swapped to 533x300.
        thumbHeight = (int) (thumbWidth * ((float) videoHeight / (float) videoWidth));
        if (thumbHeight > thumbWidth) {
            int temp = thumbHeight;
            thumbHeight = thumbWidth;
            thumbWidth = temp;
        }
        LogUtil.d("thumbWidth===>" + thumbWidth + "thumbHeight===>" + thumbHeight);
        //设置VideoView宽高
        int screenWidth = FileUtil.getScreenWidth(this);
        Log.d("video", "width====>" + videoWidth + "height======>" + videoHeight);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        // Fits the player inside screenWidth x maxHeight keeping the aspect ratio; e.g. a 1080px
        // screen, maxHeight 1600 and a 1080x1920 video give 1.78 > 1.48, so height 1600 and width
        // 900.
        if ((float) videoHeight / videoWidth > (float) maxHeight / screenWidth) {
            layoutParams.height = maxHeight;
            layoutParams.width = (int) ((float) maxHeight * ((float) videoWidth / videoHeight));
        } else {
            layoutParams.width = screenWidth;
            layoutParams.height = (int) ((float) screenWidth * ((float) videoHeight / videoWidth));
        }
        Log.d("video", "targetWidth=====>" + layoutParams.width + "targetHeight======>" + layoutParams.height);
        videoView.setLayoutParams(layoutParams);
        videoView.setVideoPath(videoFile.getPath());
        videoView.start();
    }

    private void initThumbnails() {
        frameEntities = new ArrayList<>();
        //提前创建缩略图的存储文件夹
        File thumbDir = new File(AppPaths.VIDEO_THUMB_DIR);
        // Made before any frame is queued, since extraction tasks save straight into this folder.
        if (!thumbDir.exists()) {
            thumbDir.mkdirs();
        }
        FileUtil.createNoMedia(AppPaths.VIDEO_THUMB_DIR);
        // Long videos get one cell per grid duration plus two; e.g. 65000 ms at 1000 ms per grid
        // gives 67 cells. Shorter videos get a fixed 12. getItemCount repeats the same formula,
        // and both must agree or get(position) goes out of range.
        if (videoFile.getDuration() > (seekBar.getmDefaultTotalDuration() * 1000)) {
            for (int i = 0; i < (int) (videoFile.getDuration() / seekBar.getDurationPerGrid() + 2); i++) {
                frameEntities.add(new VideoImageEntity(AppPaths.VIDEO_THUMB_DIR + videoName + "_" + i + ".jpeg"));
            }
        } else {
            for (int i = 0; i < 12; i++) {
                frameEntities.add(new VideoImageEntity(AppPaths.VIDEO_THUMB_DIR + videoName + "_" + i + ".jpeg"));
            }
        }
        frameAdapter = new FrameAdapter();
        recyclerView.setAdapter(frameAdapter);
        layoutManager = new LinearLayoutManager(EditVideoActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops it re-enables extraction, seeks the player to the cell
                // under the left handle, restarts the seek bar progress and rebinds every cell so
                // those skipped while scrolling get queued.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    cancelled = false;
                    videoView.seekTo(getCurrentTime(leftOffset, rightOffset));
                    seekBar.startProgress();
                    frameAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any movement sets the flag; tasks already queued also check it and return
                // without extracting.
                if (dx != 0 || dy != 0) {
                    cancelled = true;
                }
            }
        });
        frameAdapter.notifyDataSetChanged();
    }

    private void initSeekBar() {
        // Default left handle position until the seek bar reports its first offset.
        leftOffset = FileUtil.dp2px(this, 30f);
        // The seek bar takes the total in whole seconds; the file reports milliseconds, e.g. 65400
        // becomes 65.
        seekBar.setTotalDuration((int) (videoFile.getDuration() / 1000));
        seekBar.setOnVideoStateChangeListener(new TwoSideSeekBar.OnVideoStateChangeListener() {
            @Override
            public void onOffsetChanged(float t1Offset, float t2Offset) {
                leftOffset = t1Offset;
                rightOffset = t2Offset;
                // Seeks on every handle move, so the player shows the frame at the new start while
                // dragging.
                videoView.seekTo(getCurrentTime(leftOffset, rightOffset));
            }

            @Override
            public void onDragStart() {
                // Paused during a drag so playback doesn't move away from the frame the handles
                // select.
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
            }

            @Override
            public void onDragEnd() {
                videoView.seekTo(getCurrentTime(leftOffset, rightOffset));
            }
        });
    }

    private int getCurrentTime(float leftOffset, float rightOffset) {
        // Takes the strip cell under the left handle at mid-height, subtracts one and multiplies
        // by the grid duration; e.g. cell 5 with 1000 ms per grid gives 4000 ms. crop clamps a
        // negative result to 0.
        int currentTime = recyclerView.getChildAdapterPosition(recyclerView.findChildViewUnder(leftOffset, recyclerView.getHeight() / 2f)) - 1;
        Log.d("currentTime", "currentTime====>" + (currentTime * seekBar.getDurationPerGrid()));
        return currentTime * seekBar.getDurationPerGrid();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.btn_commit:
                // Stops new frame extraction before cropping; once shut down the executor runs no
                // further thumbnail tasks.
                executor.shutdown();
                LogUtil.d("currentTime====>" + getCurrentTime(leftOffset, rightOffset) + "current length===>" + seekBar.getCropTime());
                crop();
                break;
            default:
                break;
        }
    }

    public void crop() {
        // Progress and playback stop first so the seek bar and player don't keep running during
        // the crop.
        seekBar.stopProgress();
        videoView.stop();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
        }
        progressDialog.setTitle("正在处理视频...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A plain thread rather than the executor, which onClick has already shut down.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long startTime = getCurrentTime(leftOffset, rightOffset);
                    if (startTime < 0) {
                        startTime = 0;
                    }
                    long cropTime = seekBar.getCropTime();
                    Log.d("crop", "startTime======>" + startTime + "cropTime=====>" + cropTime);
                    //新建可执行文件的存放位置
                    File binaryDir = new File(getApplicationInfo().dataDir);
                    FfmpegController ffmpeg = new FfmpegController(EditVideoActivity.this, binaryDir);
                    File videoDir = new File(AppPaths.VIDEO_CROP_DIR);
                    if (!videoDir.exists()) {
                        videoDir.mkdirs();
                    }
                    // Without a FROM_FORUM extra the crop goes to VIDEO_CROP_DIR and opens the
                    // publish screen; otherwise it goes to the edit-info or forum folder and is
                    // returned to the caller as an event.
                    if (StringUtil.isEmpty(fromSource)) {
                        // The millisecond timestamp keeps successive crops from overwriting each
                        // other.
                        final String outputPath = AppPaths.VIDEO_CROP_DIR + "crop_" + System.currentTimeMillis() + ".mp4";
                        ffmpeg.cropVideo(videoFile.getPath(),
                                outputPath
                                , startTime, cropTime, new ShellUtils.ShellCallback() {
                                    @Override
                                    public void shellOut(String shellLine) {
                                        Log.d("shellout", "shellLine====>" + shellLine);
                                    }

                                    @Override
                                    public void processComplete(int shellExitValue) {
                                        FileUtil.createNoMedia(AppPaths.VIDEO_CROP_DIR);
                                        // The dialog closes whatever the exit code; on a non-zero
                                        // exit the method returns and the screen stays open with
                                        // no message.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                            }
                                        });
                                        if (shellExitValue != 0) {
                                            return;
                                        }
                                        LogUtil.d("bitmap width====>" + videoWidth + "height===>" + videoHeight);
                                        Intent intent = new Intent(mContext, PaiPublishActivity.class);
                                        // Width, height and video id are passed along so the
                                        // publish screen gets the size measured earlier rather
                                        // than measuring again.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("path", outputPath);
                                        intent.putExtra("width", videoWidth);
                                        intent.putExtra("height", videoHeight);
                                        intent.putExtra("video_id", videoFile.getVideoId());
                                        LogUtil.d("targetFilePaht===>" + outputPath);
                                        intent.putExtra("need_start_photo_select_activity", false);
                                        mContext.startActivity(intent);
                                        finish();
                                    }
                                });
                    } else {
                        // "from_edit_info" picks the edit-info folder; any other non-empty value
                        // picks the forum folder.
                        if ("from_edit_info".equals(fromSource)) {
                            savePath = AppPaths.EDIT_INFO_VIDEO_DIR;
                        } else {
                            savePath = AppPaths.FORUM_VIDEO_DIR;
                        }
                        final String outputPath = savePath + "crop_" + System.currentTimeMillis() + "comp.mp4";
                        File saveDir = new File(savePath);
                        if (!saveDir.exists()) {
                            saveDir.mkdirs();
                        }
                        // This overload also receives the measured video size along with start and
                        // length.
                        ffmpeg.cropVideo(videoFile.getPath(),
                                outputPath
                                , startTime, cropTime, videoWidth, videoHeight, new ShellUtils.ShellCallback() {
                                    @Override
                                    public void shellOut(String shellLine) {
                                        Log.d("shellout", "shellLine====>" + shellLine);
                                    }

                                    @Override
                                    public void processComplete(int shellExitValue) {
                                        // Re-creates the save folder if it has disappeared while
                                        // ffmpeg ran.
                                        File file = new File(savePath);
                                        if (!file.exists()) {
                                            try {
                                                file.mkdirs();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                            }
                                        });
                                        if (shellExitValue != 0) {
                                            return;
                                        }
                                        String imageVideoUrl;
                                        if (!outputPath.startsWith("file://")) {
                                            imageVideoUrl = "file://" + outputPath;
                                        } else {
                                            imageVideoUrl = outputPath;
                                        }
                                        LogUtil.i("压缩结束后视频地址====>" + outputPath);
                                        MyApplication.getmSeletedImg().add(imageVideoUrl);
                                        ImageSelectEvent imageSelectEvent = new ImageSelectEvent();
                                        imageSelectEvent.setPath(outputPath);
                                        imageSelectEvent.setPosition(addPosition);
                                        imageSelectEvent.setWidth(videoWidth);
                                        imageSelectEvent.setHeight(videoHeight);
                                        imageSelectEvent.setVideoId(videoFile.getVideoId());
                                        // Sent through the handler so the bus post and finish run
                                        // on the main thread rather than on ffmpeg's callback
                                        // thread.
                                        Message message = new Message();
                                        message.what = 1;
                                        message.obj = imageSelectEvent;
                                        handler.sendMessage(message);
                                    }
                                });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
            }
        }).start();
    }

    /**
     * Dismissal is posted to the UI thread because the crop thread calls this.
     */
    private void dismissProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Created with the activity, so it delivers on the main thread; only what == 1 is handled.
     */
    private Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 1) {
                // Posts the crop result for the caller, which reads position, path, size and video
                // id, then closes this screen.
                ImageSelectEvent imageSelectEvent = (ImageSelectEvent) msg.obj;
                MyApplication.getBus().post(imageSelectEvent);
                finish();
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set first so tasks still queued return early instead of writing into the folder deleted
        // below.
        cancelled = true;
        if (videoView != null) {
            videoView.stop();
        }
        // Deletes the whole thumbnail folder, including frames cached for any other video.
        CacheCleaner.deleteFile(new File(AppPaths.VIDEO_THUMB_DIR));
        if (seekBar != null) {
            seekBar.release();
        }
        if (executor != null) {
            executor.shutdown();
        }
    }

    /**
     * Binds each strip cell to its cached frame file, queuing extraction when the file is missing.
     */
    class FrameAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FrameViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_edit_video, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
            // Cell size comes from the seek bar, so the strip lines up with its grid.
            frameViewHolder.thumbView.setLayoutParams(new LinearLayout.LayoutParams(seekBar.getSingleWidth(), seekBar.getSingleHeight()));
            final VideoImageEntity videoImageEntity = frameEntities.get(position);
            // Loads even when the file is absent; a successful extraction later calls
            // notifyItemChanged, which rebinds and shows it.
            ImageLoader.load(frameViewHolder.thumbView, "file://" + videoImageEntity.getImagePath(), seekBar.getSingleWidth(), seekBar.getSingleHeight());
            //判断文件是否存在,如果存在就不创建新的对象,没有此文件就创建一个
            if (!TextUtils.isEmpty(videoImageEntity.getImagePath()) && new File(videoImageEntity.getImagePath()).exists()) {
                Log.e("onBindViewHolder", "position=>" + position + "图片存在");
                videoImageEntity.setAsync(true);
            } else {
                Log.e("onBindViewHolder", "position=>" + position + "图片不存在");
                // Queues only when not yet queued, the executor is open and the strip is not
                // scrolling.
                if (!videoImageEntity.isAsync() && !executor.isShutdown() && !cancelled) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Re-checked on the worker, since scrolling may have started after
                            // this task was queued.
                            if (cancelled) {
                                return;
                            }
                            // Set before extracting so rebinds during the work don't queue the
                            // same frame again; it stays set if extraction fails, so that cell is
                            // not queued again.
                            videoImageEntity.setAsync(true);
                            MediaMetadataRetriever retriever = null;
                            try {
                                Log.e("doInBackground", position + "--start==>" + System.currentTimeMillis());
                                retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(videoFile.getPath());
                                Bitmap bitmap = null;
                                // From API 27 the retriever can return a scaled frame bounded by
                                // 100x100, which costs less memory than the full frame.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                                    // The time is in microseconds: position times grid
                                    // milliseconds times 1000; e.g. position 3 at 1000 ms per grid
                                    // is 3,000,000 µs, the sync frame nearest 3 s.
                                    bitmap = retriever.getScaledFrameAtTime(position * seekBar.getDurationPerGrid() * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, 100, 100);
                                } else {
                                    bitmap = retriever.getFrameAtTime(position * seekBar.getDurationPerGrid() * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                }
                                if (null != bitmap) {
                                    // The scale factor is twice the cell width over the frame
                                    // width; e.g. a 90px cell and a 100px frame give 1.8.
                                    Bitmap resizeBitmap = BitmapUtil.scaleBitmap(bitmap, seekBar.getSingleWidth() * 2 / (float) bitmap.getWidth(), bitmap.getWidth(), bitmap.getHeight());
                                    boolean result = BitmapUtil.saveBitmap(resizeBitmap, AppPaths.VIDEO_THUMB_DIR, videoName + "_" + position + ".jpeg");
                                    if (resizeBitmap != null && !resizeBitmap.isRecycled()) {
                                        resizeBitmap.recycle();
                                    }
                                    // Only a saved file triggers a rebind, so a failed save leaves
                                    // the cell showing whatever loaded before.
                                    if (result) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                frameAdapter.notifyItemChanged(position);
                                            }
                                        });
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (retriever != null) {
                                    try {
                                        retriever.release();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            // Must match the count used to fill frameEntities in initThumbnails.
            if (videoFile.getDuration() > (seekBar.getmDefaultTotalDuration() * 1000)) {
                return (int) (videoFile.getDuration() / seekBar.getDurationPerGrid() + 2);
            } else {
                return 12;
            }
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
        }

        class FrameViewHolder extends RecyclerView.ViewHolder {

            SimpleDraweeView thumbView;

            public FrameViewHolder(View itemView) {
                super(itemView);
                // The ImageView inside each item layout, looked up once per holder.
                thumbView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_crop);
            }
        }
    }
}
