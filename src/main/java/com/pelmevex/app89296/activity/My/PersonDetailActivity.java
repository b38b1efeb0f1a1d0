/*
 * Shows the signed-in user's profile and lets them change avatar, gender and birthday. Each gender
 * or birthday change sends both values through AccountApi.updateInfo. A new avatar is taken from
 * the image PhotoActivity leaves in the application's selected-image list and uploaded through
 * ApiRequest. After any successful save, changed() redraws the page from UserManager and posts an
 * ItemSelectEvent of type 18 on the app bus, so a listening editor can pick up the new header, sex
 * and birthday. Failures only toast, and local data is left as it was.
 */
package com.pelmevex.app89296.activity.My;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.activity.photo.PhotoActivity;
import com.pelmevex.app89296.api.ApiRequest;
import com.pelmevex.app89296.databinding.ActivityPersonDetailBinding;
import com.pelmevex.app89296.entity.my.BasicInfoEntity;
import com.pelmevex.app89296.util.AccountUtils;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.ResultUploadAvatarEntity;
import com.qianfanyun.base.util.ImageLoader;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.Locale;

import account.UserManager;
import api.AccountApi;
import callback.ApiCallback;
import event.ItemSelectEvent;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The signed-in user's basic info (ActivityPersonDetailBinding): avatar, name, gender, birthday, signature
 * and phone. A new avatar (picked through PhotoActivity), gender or birthday is saved on the server and
 * handed to the profile editor as ItemSelectEvent type 18.
 */
public class PersonDetailActivity extends BaseActivity {
    /**
     * Request code for PhotoActivity; onActivityResult ignores results that carry any other code.
     */
    private static final int REQUEST_PHOTO = 1;
    /** The genders by code less one (1 male, 2 female). */
    private static final String[] GENDERS = {"男", "女"};

    private ActivityPersonDetailBinding binding;
    /**
     * Kept as a field so the same request object serves every avatar upload from this page.
     */
    private final ApiRequest<ResultUploadAvatarEntity> avatarRequest = new ApiRequest<>();

    @Override
    public void init(Bundle savedInstanceState) {
        // The page shows the signed-in user; signed out there is none.
        if (!UserManager.getInstance().isLogin()) {
            finish();
            return;
        }
        // Inflated only after the login check, so a signed-out visit never builds the view.
        binding = ActivityPersonDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText("个人资料");
        bindUser();
        binding.rlFinish.setOnClickListener(v -> finish());
        binding.avatarView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PhotoActivity.class);
            // Asks the picker for a single image, which is why only the first selected image is
            // uploaded.
            intent.putExtra("PHOTO_NUM", 1);
            startActivityForResult(intent, REQUEST_PHOTO);
        });
        // which is 0 or 1, so which + 1 gives gender code 1 or 2. The current birthday is passed
        // along because updateInfo always sets both fields together.
        binding.genderView.setOnClickListener(v -> new AlertDialog.Builder(mContext)
                .setItems(GENDERS, (dialog, which) -> saveInfo(which + 1, UserManager.getInstance().getUserData().getBirthday()))
                .show());
        // DatePicker months are 0-based, hence month + 1; picking year 1995, month 2, day 7 gives
        // "1995-03-07". The picker opens on 1 January 1990, and the stored gender is resent
        // unchanged.
        binding.birthdayView.setOnClickListener(v -> new DatePickerDialog(mContext, (view, year, month, day) ->
                saveInfo(UserManager.getInstance().getGender(), String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day)), 1990, 0, 1).show());
    }

    private void bindUser() {
        UserDataEntity user = UserManager.getInstance().getUserData();
        // An empty avatar URL is skipped, so the layout's default head image stays.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            ImageLoader.INSTANCE.loadImage(binding.imgHead, user.getAvatar());
        }
        binding.tvUsername.setText(user.getUsername());
        binding.tvGender.setText(user.getGender());
        binding.tvBirthday.setText(user.getBirthday());
        binding.tvSignature.setText(user.getSign());
        binding.tvPhoneNum.setText(user.getPhone());
    }

    /** Shows the user again and tells the profile editor. */
    private void changed() {
        bindUser();
        UserDataEntity user = UserManager.getInstance().getUserData();
        BasicInfoEntity info = new BasicInfoEntity();
        info.setHeader(user.getAvatar());
        info.setSex(user.getGender());
        info.setBirthday(user.getBirthday());
        // Type 18 is the key a receiving editor uses to tell a basic-info update from other
        // ItemSelectEvent types; only the basic info is set on it.
        ItemSelectEvent event = new ItemSelectEvent(18, null, 0);
        event.setBasicInfo(info);
        MyApplication.getBus().post(event);
    }

    private void saveInfo(final int gender, final String birthday) {
        // A null birthday is sent as an empty string, but the original null is what gets stored
        // locally on success.
        RetrofitManager.getInstance().create(AccountApi.class).updateInfo(gender, birthday == null ? "" : birthday)
                .enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> result) {
                // Local state changes only after the server accepts, so a failed save leaves the
                // shown values intact.
                UserManager.getInstance().setGender(gender);
                UserManager.getInstance().setBirthday(birthday);
                changed();
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<String> result, int ret) {
                Toast.makeText(mContext, result.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and an empty selection all return without any
        // upload.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || MyApplication.getmSeletedImg().isEmpty()) {
            return;
        }
        avatarRequest.uploadAvatar(UserManager.getInstance().getUid() + "", MyApplication.getmSeletedImg().get(0), new ApiCallback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>>() {
            @Override
            public void onSuc(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> entity) {
                // The server reply decides both the new avatar URL and its verify flag;
                // AccountUtils stores them before changed() re-reads the user.
                AccountUtils.updateAvatar(entity.getData().getIs_avatar_verify(), entity.getData().getAvatar());
                changed();
            }

            @Override
            public void onOtherRet(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> entity, int ret) {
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
}
