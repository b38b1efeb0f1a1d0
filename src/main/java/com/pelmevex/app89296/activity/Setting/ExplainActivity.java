/*
 * Shows a list of legal and privacy entries and opens the matching page for each one. bindViews
 * looks up every row and registers the activity itself as the click listener for all of them. It
 * also hides the credentials row when AppSettings holds no credentials. onClick then dispatches on
 * the tapped view's id: the agreement and privacy rows go through IntentNavigator, the credentials
 * row opens CredentialsImageActivity, and the remaining rows open local asset pages or a server
 * page in SystemWebviewActivity.
 */
package com.pelmevex.app89296.activity.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.base.retrofit.HostManager;
import com.pelmevex.app89296.util.IntentNavigator;
import com.pelmevex.app89296.webviewlibrary.SystemWebviewActivity;
import com.qianfanyun.base.base.BaseActivity;

import config.AppConfig;

import settings.AppSettings;

public class ExplainActivity extends BaseActivity implements View.OnClickListener {
    public RelativeLayout finishLayout;
    public Toolbar actionBar;
    public RelativeLayout agreementLayout;
    public RelativeLayout privacyLayout;
    public RelativeLayout credentialsLayout;
    public RelativeLayout appCollectInfoLayout;
    public RelativeLayout permissionDesLayout;
    public RelativeLayout sdkCollectInfoLayout;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_explain);
        bindViews();
    }

    /**
     * Must run after setContentView, since every findViewById here depends on the layout already
     * being in place.
     */
    public final void bindViews() {
        finishLayout = (RelativeLayout) findViewById(R.id.rl_finish);
        actionBar = (Toolbar) findViewById(R.id.tool_bar);

        agreementLayout = findViewById(R.id.explain_xieyi);
        privacyLayout = findViewById(R.id.explain_yinsi);
        credentialsLayout = findViewById(R.id.explain_credentials);
        appCollectInfoLayout = findViewById(R.id.setting_app_collect_info);
        permissionDesLayout = findViewById(R.id.setting_permission_des);
        sdkCollectInfoLayout = findViewById(R.id.setting_sdk_collect_info);

        finishLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        credentialsLayout.setOnClickListener(this);
        appCollectInfoLayout.setOnClickListener(this);
        permissionDesLayout.setOnClickListener(this);
        sdkCollectInfoLayout.setOnClickListener(this);

        // The credentials row is visible only for a non-null, non-empty list; both null and empty
        // hide it.
        if (AppSettings.getInstance().getCredentials() != null && AppSettings.getInstance().getCredentials().size() > 0) {
            credentialsLayout.setVisibility(View.VISIBLE);
        } else {
            credentialsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Any id not listed falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.explain_xieyi:
                IntentNavigator.openServiceProvision(this);
                break;
            case R.id.explain_yinsi:
                IntentNavigator.openPrivacyPolicy(this);
                break;
            case R.id.explain_credentials:
                CredentialsImageActivity.naveToActivity(this);
                break;
            case R.id.setting_app_collect_info:
                SystemWebviewActivity.jump(this, "file:///android_asset/appprivacylist.html", "", false, false, true, 0, false, "");
                break;
            case R.id.setting_permission_des:
                // The permission page is chosen by the channel id in AppConfig. Channels 35 and
                // 4880 each have their own asset file, and any other value, e.g. 0, uses the
                // shared apppermissiondes.html.
                int channelId = AppConfig.channelId;
                String url;
                if (channelId == 35) {
                    url = "file:///android_asset/apppermissiondes_35.html";
                } else if (channelId == 4880) {
                    url = "file:///android_asset/apppermissiondes_4880.html";
                } else {
                    url = "file:///android_asset/apppermissiondes.html";
                }
                SystemWebviewActivity.jump(this, url, "", false, false, true, 0, false, "");
                break;
            case R.id.setting_sdk_collect_info:
                // Unlike the other pages here, this one is loaded from the server, at the address
                // formed by appending the path to HostManager.HOST.
                SystemWebviewActivity.jump(this, HostManager.HOST + "wap/download/third-party-sdk-instruction", "", false, false, true, 0, false, "");
                break;
            case R.id.rl_finish:
                // The close row behaves like the system back button.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void setAppTheme() {

    }
}
