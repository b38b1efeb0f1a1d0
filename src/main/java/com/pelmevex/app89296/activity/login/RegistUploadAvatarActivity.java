/*
 * Lets a newly registered user set an avatar. init shows a default picture based on gender, or the
 * third-party picture if one was passed. A tap on the image opens PhotoActivity for one picture,
 * and onActivityResult takes the pick from the shared MyApplication selected-image list into
 * avatarPath and previews it. The next button uploads avatarPath for the current uid. avatarPath
 * is the only state linking pick and upload, so an upload can only follow a pick. On success the
 * account avatar is updated and the page closes; any other outcome shows a toast and keeps it
 * open.
 */
package com.pelmevex.app89296.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.photo.PhotoActivity;
import com.pelmevex.app89296.api.ApiRequest;
import com.pelmevex.app89296.util.AccountUtils;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.ResultUploadAvatarEntity;

import java.io.File;

import account.UserManager;
import callback.ApiCallback;
import retrofit2.Call;

/**
 * Registration's last step: the new user's avatar; the extra "regist_key_gender" holds the gender picked before
 * (its default avatar shows until one is picked), "THIRD_AVATER" the third-party avatar. The picked picture is
 * uploaded as the user's avatar; skipping keeps the default.
 */
public class RegistUploadAvatarActivity extends BaseActivity {
    /**
     * Request code tying the PhotoActivity launch to its result in onActivityResult.
     */
    private static final int REQUEST_PHOTO = 1;

    /**
     * Local path of the picked picture; null until onActivityResult stores one, and uploadAvatar
     * refuses to send while it is empty.
     */
    public String avatarPath;
    private ImageView ivAvatar;
    /**
     * One request object, reused for every tap on next.
     */
    private ApiRequest<ResultUploadAvatarEntity> avatarRequest = new ApiRequest<>();

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_upload_avatar);
        ivAvatar = findViewById(R.id.iv_avatar);
        // Gender falls back to 0 when the extra is missing; only 2 selects the female default,
        // while 0, 1 or any other value gets the generic one.
        int gender = getIntent().getIntExtra("regist_key_gender", 0);
        ivAvatar.setImageResource(gender == 2 ? R.mipmap.icon_default_avatar_female : R.mipmap.icon_default_avatar);
        String thirdAvatar = getIntent().getStringExtra("THIRD_AVATER");
        if (!TextUtils.isEmpty(thirdAvatar)) {
            // Loaded over the default set just above, so the default remains only while this loads
            // or when the extra is null or empty.
            Glide.with(ivAvatar).load(Uri.parse(thirdAvatar)).into(ivAvatar);
        }
        ivAvatar.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PhotoActivity.class);
            // PHOTO_NUM 1 limits the picker to one picture, matching the get(0) read in
            // onActivityResult.
            intent.putExtra("PHOTO_NUM", 1);
            startActivityForResult(intent, REQUEST_PHOTO);
        });
        findViewById(R.id.btn_next).setOnClickListener(v -> uploadAvatar());
        findViewById(R.id.tv_skip).setOnClickListener(v -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pick is read from the shared MyApplication list rather than from data; a cancel or
        // an empty list leaves avatarPath and the preview as they were.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && !MyApplication.getmSeletedImg().isEmpty()) {
            avatarPath = MyApplication.getmSeletedImg().get(0);
            Glide.with(ivAvatar).load(new File(avatarPath)).into(ivAvatar);
        }
    }

    private void uploadAvatar() {
        // Tapping next before any pick only shows a toast; no request is sent.
        if (TextUtils.isEmpty(avatarPath)) {
            Toast.makeText(mContext, "请先选择头像", Toast.LENGTH_SHORT).show();
            return;
        }
        // The uid becomes a string by concatenation; the callback below decides whether the page
        // closes.
        avatarRequest.uploadAvatar(UserManager.getInstance().getUid() + "", avatarPath, new ApiCallback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>>() {
            @Override
            public void onSuc(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> entity) {
                // Saves the server's avatar and its verify flag into the account before the page
                // finishes.
                AccountUtils.updateAvatar(entity.getData().getIs_avatar_verify(), entity.getData().getAvatar());
                Toast.makeText(mContext, "上传头像成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onOtherRet(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> entity, int ret) {
                // A non-success ret shows the server's own text and keeps the page open, so the
                // user can try again.
                Toast.makeText(mContext, entity.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> call, Throwable t, int httpCode) {
                Toast.makeText(mContext, "上传头像失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    public void setAppTheme() {
    }
}
