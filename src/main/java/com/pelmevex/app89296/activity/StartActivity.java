package com.pelmevex.app89296.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pelmevex.app89296.MainTabActivity;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.activity.basefunction.BaseFunctionActivity;
import com.pelmevex.app89296.wedgit.dialog.PrivacyDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.tencent.mmkv.MMKV;

import appinfo.RuntimeFlags;
import config.ConfigManager;
import settings.AppSettings;

/**
 * 启动页：读取配置，未同意隐私政策时先弹出隐私弹窗，同意后进入首页。
 */
public class StartActivity extends BaseActivity {
    public PrivacyDialog privacyDialog;

    @Override
    public void init(Bundle savedInstanceState) {
        ConfigProvider.getInstance(this);
        MyApplication.mIsConfigFirstConfig = false;
        MyApplication.mConfigLastUpdateTime = System.currentTimeMillis();
        if (ConfigManager.getInstance().getBoolean("checkIsAgreePrivacyPolicy", false)) {
            goToMain();
        } else {
            showPrivacyDialog();
        }
    }

    public void showPrivacyDialog() {
        privacyDialog = new PrivacyDialog(this);
        privacyDialog.getPositiveButton().setOnClickListener(v -> {
            privacyDialog.dismiss();
            ConfigManager.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true);
            AppSettings.agreedPrivacy = true;
            ((MyApplication) getApplication()).lateInit();
            goToMain();
        });
        // 不同意则只使用基本功能
        privacyDialog.getNegativeButton().setOnClickListener(v -> {
            privacyDialog.dismiss();
            MMKV.defaultMMKV().encode("useBaseFunctionMode", true);
            RuntimeFlags.useBaseFunctionMode = true;
            startActivity(new Intent(this, BaseFunctionActivity.class));
            finish();
        });
        privacyDialog.showAgreement();
    }

    public void goToMain() {
        startActivity(new Intent(this, MainTabActivity.class));
        finish();
    }
}
