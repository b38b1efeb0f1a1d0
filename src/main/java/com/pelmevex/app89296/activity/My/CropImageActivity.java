/*
 * Loads the image named by the "path" intent extra into a ClipImageLayout once the three
 * media-read permissions are granted, lets the user crop it, and writes the cropped bitmap to a
 * file chosen from intent extras. onCreate starts checkStoragePermission, whose two branches
 * (direct request, or explanatory dialog first) end in the same decode-and-display step. A denial
 * with do-not-ask-again leads to showStoragePermissionRationale instead of a toast. The confirm
 * button runs cropImage and then finishes, and RESULT_OK is set only when the save completes.
 */
package com.pelmevex.app89296.activity.My;

import permission.PermissionCallback;
import permission.PermissionRequester;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.view.ClipImageLayout;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.StoragePermissionUtil;
import com.qianfanyun.base.wedgit.dialog.permission.StoragePermissionDialog;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;

import com.pelmevex.app89296.callback.AppPaths;

import dialog.LoadingDialogFactory;

import fileutil.FileUtils;

import tip.PermissionTipHelper;

import java.io.File;
import java.util.List;

import com.pelmevex.app89296.util.BitmapUtil;

import media.ImagePathHandler;

public class CropImageActivity extends BaseActivity {

    @BindView(R.id.id_clipImageLayout)
    ClipImageLayout mClipImageLayout;

    /**
     * Holds the decoded source image after permission is granted, is then replaced by the clipped
     * result in cropImage, and is dropped in onDestroy.
     */
    public Bitmap bitmap;

    /**
     * Uses mkdir, not mkdirs, so only the last path element is created and its parent must already
     * exist; any exception is swallowed and the caller gets no signal.
     */
    public static void makeRootDirectory(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_crop_image);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation after a configuration change, so the
        // permission request and image load repeat each time.
        checkStoragePermission();
    }

    private void checkStoragePermission() {
        // If canRequestDirectly returns true the system request goes out at once; otherwise the
        // StoragePermissionDialog below is shown and the request waits for its confirm button.
        if (StoragePermissionUtil.canRequestDirectly(this)) {
            PermissionRequester.with(this).permission("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED").request(new PermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    // With doNotAskAgain the system will not prompt again, so the rationale dialog
                    // with its settings button is the only route left; otherwise a toast explains
                    // that nothing can proceed.
                    if (doNotAskAgain) {
                        showStoragePermissionRationale();
                    } else {
                        Toast.makeText(CropImageActivity.this, "没有权限将无法进行下一步操作", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    // allGranted is false when only some of the three permissions were granted,
                    // and the image is loaded only when every one was.
                    if (allGranted) {
                        String path = getIntent().getStringExtra("path");
                        ImagePathHandler.handlePath(mContext, path);
                        final ProgressDialog dialog = LoadingDialogFactory.create(CropImageActivity.this);
                        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        dialog.setMessage("正在加载图片");
                        dialog.show();
                        // Passes the screen width and height as the target size, and the decode
                        // runs on the calling thread between dialog.show and dialog.dismiss.
                        bitmap = BitmapUtil.decodeSampled(path, DensityUtils.getScreenWidth(CropImageActivity.this), DensityUtils.getScreenHeight(CropImageActivity.this));
                        mClipImageLayout.setImageBitmap(bitmap);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(CropImageActivity.this, "没有权限将无法进行下一步操作", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            StoragePermissionDialog permissionDialog = new StoragePermissionDialog(CropImageActivity.this, "保存图片/视频到本地相册");
            permissionDialog.show();
            // Cancel only dismisses, leaving the screen open with no image loaded and no
            // permission requested.
            permissionDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionDialog.dismiss();
                }
            });
            permissionDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionDialog.dismiss();
                    // The tip stays up while the system prompt is shown and is dismissed first
                    // thing in both callbacks below.
                    PermissionTipHelper.INSTANCE.show("保存图片/视频到本地相册");
                    PermissionRequester.with(CropImageActivity.this)
                            .permission("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                            .request(new PermissionCallback() {
                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    PermissionTipHelper.INSTANCE.dismiss();
                                    if (doNotAskAgain) {
                                        showStoragePermissionRationale();
                                    } else {
                                        Toast.makeText(CropImageActivity.this, "没有权限将无法进行下一步操作", Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    PermissionTipHelper.INSTANCE.dismiss();
                                    if (allGranted) {
                                        // Same load as the direct branch above, so a change to one
                                        // must be mirrored in the other.
                                        String path = getIntent().getStringExtra("path");
                                        ImagePathHandler.handlePath(mContext, path);
                                        final ProgressDialog dialog = LoadingDialogFactory.create(CropImageActivity.this);
                                        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                        dialog.setMessage("正在加载图片");
                                        dialog.show();
                                        bitmap = BitmapUtil.decodeSampled(path, DensityUtils.getScreenWidth(CropImageActivity.this), DensityUtils.getScreenHeight(CropImageActivity.this));
                                        mClipImageLayout.setImageBitmap(bitmap);
                                        dialog.dismiss();
                                    } else {
                                        Toast.makeText(CropImageActivity.this, "没有权限将无法进行下一步操作", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                }
            });
        }
    }

    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }

    /**
     * Both ids are routed here by the ViewBinding's listeners; the switch picks the action by view
     * id.
     */
    @OnClick({R.id.rl_finish, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.btn_ok:
                // finish runs even when cropImage fails, so after the failure toast the screen
                // still closes with whatever result was set before, RESULT_CANCELED by default.
                cropImage();
                finish();
                break;
        }
    }

    /**
     * Clips the layout's current view into a bitmap, picks the output file from the intent extras
     * and saves it there, showing a spinner for the duration.
     */
    public final void cropImage() {
        final ProgressDialog progressDialog;
        progressDialog = LoadingDialogFactory.create(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在裁剪照片...");
        progressDialog.show();
        // If clip() returns null, no file is touched, no result is set, and only the dialog is
        // dismissed.
        bitmap = mClipImageLayout.clip();
        File outputFile = null;
        if (bitmap != null) {
            try {
                // isZxing is tested first, so it wins over isPhoto: isZxing=true with
                // isPhoto="photo" still writes to ZXING_IMAGE_PATH. A null isPhoto matches neither
                // string and falls to CROP_IMAGE_PATH.
                boolean isZxing = getIntent().getBooleanExtra("isZxing", false);
                String isPhoto = getIntent().getStringExtra("isPhoto");
                if (isZxing) {
                    outputFile = new File(AppPaths.ZXING_IMAGE_PATH);
                } else if ("photo".equals(isPhoto)) {
                    // 照片裁剪
                    AppPaths.photoPath = AppPaths.PHOTO_DIR + ActivityUtils.getContext().getResources().getString(R.string.app_name_pinyin) + File.separator + System.currentTimeMillis() + ".jpg";
                    // The timestamped name (PHOTO_DIR + app_name_pinyin + "/" + <millis>.jpg) was
                    // stored in the static AppPaths.photoPath just above, so each photo crop gets
                    // a new file and that field is the only place the name is kept.
                    outputFile = new File(AppPaths.photoPath);
                    String path = AppPaths.PHOTO_DIR + ActivityUtils.getContext().getResources().getString(R.string.app_name_pinyin) + File.separator + ActivityUtils.getContext().getResources().getString(R.string.app_name_pinyin);
                    FileUtils.mkdirs(path);
                } else if ("livecover".equals(isPhoto)) {//直播设置封面
                    outputFile = new File(AppPaths.LIVE_COVER_PATH);
                } else {
                    // Default destination when neither the zxing flag nor a known isPhoto value is
                    // given; the directory passed to FileUtils.mkdirs is the file's parent plus
                    // the app_name_pinyin string.
                    outputFile = new File(AppPaths.CROP_IMAGE_PATH);
                    String path = outputFile.getCanonicalPath();
                    String parentPath = outputFile.getParent() + File.separator + ActivityUtils.getContext().getResources().getString(R.string.app_name_pinyin);
                    FileUtils.mkdirs(parentPath);
                }
                //创建到文件到sd卡中
                try {
                    if (!outputFile.exists()) {
                        outputFile.mkdirs();
                    }
                    if (outputFile.exists()) {
                        outputFile.delete();
                    } else {
                        outputFile.createNewFile();
                    }
                } catch (Exception e) {
                }
                // An exception from saving, or from getCanonicalPath above, lands in the outer
                // catch, which skips setResult and shows the message in a toast.
                BitmapUtil.saveBitmap(bitmap, outputFile, 90, true);
                setResult(Activity.RESULT_OK);
            } catch (Exception e1) {
                e1.printStackTrace();
                Toast.makeText(this, "裁剪图片失败" + e1.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        // Reached on success, on a caught failure and on a null clip, so the spinner is always
        // dismissed.
        progressDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only drops the reference; the bitmap is not recycled here.
        bitmap = null;
    }

    /**
     * Not cancelable, so the user has to choose between opening the app's permission settings and
     * cancelling with a toast.
     */
    public final void showStoragePermissionRationale() {
        new AlertDialog.Builder(mContext, R.style.Translucent_NoTitle)
                .setMessage("上传头像需要存储权限。请去设置中开启手机存储权限以正常使用app")
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Opens the settings page for the same three permissions that were
                        // requested.
                        PermissionRequester.openPermissionSettings(mContext, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Toast.makeText(CropImageActivity.this, "没有权限将无法进行下一步操作", Toast.LENGTH_LONG).show();
                    }
                })
                .create()
                .show();
    }
}
