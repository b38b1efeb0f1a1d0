/*
 * Entry screen that loads the skin config and then routes by saved flags. A relaunch carrying
 * update_config reloads the bundled config and closes. An already agreed privacy policy goes
 * straight to goToMain; otherwise the privacy dialog decides. Agreeing stores the flag, turns
 * base-function mode off, runs the application's lateInit and continues. Declining turns
 * base-function mode on and opens BaseFunctionActivity.
 */
package com.pelmevex.app89296.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.MainTabActivity;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.activity.basefunction.BaseFunctionActivity;
import com.pelmevex.app89296.wedgit.dialog.PrivacyDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Config;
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
        // The ConfigProvider instance is obtained with this context before any branch reads it.
        ConfigProvider.getInstance(this);
        MyApplication.mIsConfigFirstConfig = false;
        // Records in the application the time of this config load.
        MyApplication.mConfigLastUpdateTime = System.currentTimeMillis();
        // 切回前台超过3小时：重新读取配置，回到已打开的页面
        if (getIntent().getBooleanExtra("update_config", false)) {
            // Parses the bundled config asset into a Config and replaces the current one; finish()
            // then returns to the page beneath.
            ConfigProvider.getInstance(this).setConfig(JSON.parseObject(ConfigProvider.getJson(getAssets(), ConfigProvider.CONFIG_FILE), Config.class));
            finish();
            return;
        }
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
            // Both the persisted MMKV value and the in-memory RuntimeFlags copy are written, so
            // this run and later launches agree.
            MMKV.defaultMMKV().encode("useBaseFunctionMode", false);
            RuntimeFlags.useBaseFunctionMode = false;
            ((MyApplication) getApplication()).lateInit();
            goToMain();
        });
        // 不同意则只使用基本功能
        privacyDialog.getNegativeButton().setOnClickListener(v -> {
            privacyDialog.dismiss();
            // The choice is persisted the same way, so base-function mode survives a restart.
            MMKV.defaultMMKV().encode("useBaseFunctionMode", true);
            RuntimeFlags.useBaseFunctionMode = true;
            startActivity(new Intent(this, BaseFunctionActivity.class));
            finish();
        });
        privacyDialog.showAgreement();
    }

    public void goToMain() {
        // RuntimeFlags.useBaseFunctionMode chooses between the basic screen and the main tabs;
        // finish takes this screen off the back stack.
        startActivity(new Intent(this, RuntimeFlags.useBaseFunctionMode ? BaseFunctionActivity.class : MainTabActivity.class));
        finish();
    }
}
