/*
 * Shows a chat group's QR card, built from intent extras (avatar, name, description, QR image
 * URL), and lets the user save or share it as an image. The QR image is loaded with Glide, and a
 * flag set only when that load succeeds gates both buttons; until then each one shows a "loading"
 * snackbar. Save and share both render the card layout to a JPEG through saveQrCodeImage and then
 * hand it to ImageSaveUtil, whose success callback stores the resulting path in savedPath. Share
 * reuses savedPath when it is set and otherwise renders into a temporary share directory first.
 * finish deletes that temporary directory, and back navigation goes through finish.
 */
package com.pelmevex.app89296.activity.Chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.util.IntentNavigator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.google.android.material.snackbar.Snackbar;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.util.ImageSaveUtil;
import com.wangjing.utilslibrary.StringUtil;

import com.bumptech.glide.request.target.Target;

import java.io.File;

import constants.PathConstants;

/**
 * 功能描述：群聊二维码
 */
public class GroupQrCodeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imv_finish)
    ImageView imvFinish;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.iv_group)
    ImageView ivGroup;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_desc)
    TextView tvGroupDesc;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.tv_hello)
    TextView tvHello;
    /**
     * ivQrCode and rlQrCode are looked up by hand in initView rather than bound by ButterKnife, so
     * they stay null until init has run.
     */
    public ImageView ivQrCode;
    public String groupName, groupDesc, qrcodeUrl;
    public RelativeLayout rlQrCode;
    public String groupAvatar;
    /**
     * Only Glide's success callback sets this, so if the QR image fails to load it stays false and
     * both buttons keep showing the loading snackbar.
     */
    public boolean qrCodeLoaded = false;
    /**
     * Empty means no image file has been produced yet; the share branch checks this to choose
     * between reusing an existing file and rendering a new one.
     */
    public String savedPath = "";

    private void initView() {
        ivQrCode = findViewById(R.id.sdv_qrcode);
        rlQrCode = findViewById(R.id.rl_qr_code);
        if (groupAvatar != null) {
            ImageLoader.INSTANCE.loadImage(ivGroup, Uri.parse(groupAvatar));
        }
        // A missing qrcode_url extra skips the Glide request entirely, so qrCodeLoaded never
        // becomes true.
        if (qrcodeUrl != null) {
            Glide.with(ivQrCode).load(((Uri.parse(qrcodeUrl)))).placeholder(R.color.color_grey_no_image).error(R.color.color_grey_no_image).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide go on to show the error colour drawable in
                    // ivQrCode.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    qrCodeLoaded = true;
                    // Returning false still lets Glide put the drawable into ivQrCode; the
                    // callback only records that loading succeeded.
                    return false;
                }
            }).into(ivQrCode);
        }

        tvGroupName.setText(groupName);
        tvGroupDesc.setText(groupDesc);
        tvSave.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }

    public void back(View v) {
        finish();
    }

    @Override
    public void finish() {
        // Every exit that goes through finish, including back(View) and onBackPressed, removes the
        // temporary images that the share branch rendered.
        fileutil.FileUtils.delete(new File(PathConstants.SHARE_TEMP_DIR));
        super.finish();
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_qrcode);
        ButterKnife.bind(this);
        setSlideBack();
        // This local lookup shadows the bound toolBar field; zero insets remove the default start
        // padding of the toolbar content.
        Toolbar toolBar = findViewById(R.id.tool_bar);
        toolBar.setContentInsetsAbsolute(0, 0);
        // These extras must be read before initView, because initView uses the avatar, URL, name
        // and description.
        groupAvatar = getIntent().getStringExtra("group_avatar");
        groupName = getIntent().getStringExtra("group_name");
        groupDesc = getIntent().getStringExtra("group_desc");
        qrcodeUrl = getIntent().getStringExtra("qrcode_url");
        initView();
    }

    // Renders the QR card (greeting shown, buttons hidden) into the given file
    public final String saveQrCodeImage(String path) {
        tvHello.setVisibility(View.VISIBLE);
        rlButton.setVisibility(View.INVISIBLE);
        rlQrCode.buildDrawingCache();
        images.BitmapUtils.saveBitmap(rlQrCode.getDrawingCache(), new File(path), 100, false);
        tvHello.setVisibility(View.INVISIBLE);
        rlButton.setVisibility(View.VISIBLE);
        return path;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                if (qrCodeLoaded) {
                    // The file name carries the current time in milliseconds, e.g. QR_CODE123.jpg
                    // when that time is 123, so repeated saves do not overwrite each other.
                    final String path = PathConstants.IMAGE_SAVE_DIR + "QR_CODE" + System.currentTimeMillis() + ".jpg";
                    // The directory has to exist before saveQrCodeImage writes the bitmap into it.
                    fileutil.FileUtils.mkdirs(PathConstants.IMAGE_SAVE_DIR);
                    saveQrCodeImage(path);
                    ImageSaveUtil.saveImage(path, new ImageSaveUtil.SaveCallback() {
                        @Override
                        public void onError(String msg) {
                            showToast(msg);
                        }

                        @Override
                        public void onSuccess(final String msg) {
                            // Remembering this path means a later share sends the already saved
                            // image instead of rendering another one.
                            savedPath = msg;
                            Snackbar.make(rlQrCode, "保存成功", Snackbar.LENGTH_LONG).setAction("查看", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    IntentNavigator.openImageFile(mContext, msg);
                                }
                            }).show();
                        }
                    });
                } else {
                    Snackbar.make(rlQrCode, "二维码加载中~", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_share:
                if (qrCodeLoaded) {
                    // On the first share, with nothing saved yet, the card is rendered into the
                    // temporary share directory; later shares, or a share after a save, take the
                    // else branch.
                    if (StringUtil.isEmpty(savedPath)) {
                        fileutil.FileUtils.mkdirs(PathConstants.SHARE_TEMP_DIR);
                        final String path = PathConstants.SHARE_TEMP_DIR + "QR_CODE" + System.currentTimeMillis() + ".jpg";
                        saveQrCodeImage(path);
                        ImageSaveUtil.saveImage(path, new ImageSaveUtil.SaveCallback() {
                            @Override
                            public void onError(String msg) {
                                showToast(msg);
                            }

                            @Override
                            public void onSuccess(String msg) {
                                savedPath = msg;
                                // The callback's message is used as the file path and turned into
                                // a content URI for the receiving app.
                                Uri imageUri = IntentNavigator.fileContentUri(mContext, msg);
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                intent.setType("image/*");
                                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                // Without this read grant, the chosen app could not open the
                                // content URI.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(Intent.createChooser(intent, "分享群二维码"));
                            }
                        });
                    } else {
                        Uri imageUri = IntentNavigator.fileContentUri(mContext, savedPath);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "分享群二维码"));
                    }
                } else {
                    Snackbar.make(rlQrCode, "二维码加载中~", Snackbar.LENGTH_SHORT).show();
                }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This relies on rlQrCode having been set in initView; the cached bitmap built by
        // saveQrCodeImage is released here.
        if (rlQrCode.getDrawingCache() != null) {
            rlQrCode.getDrawingCache().recycle();
        }
    }
}
