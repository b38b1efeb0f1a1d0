/*
 * Shows a web game page in a SystemWebViewFragment whose link comes from a CloudGameService
 * request. The "history" extra selects a history variant. setAppTheme reads the "history" and
 * "show_type" extras into fields that init uses for the title and background; if it has not run
 * first, both are 0. init shows a go-to-login empty state to signed-out users and otherwise calls
 * getData. getData loads the link, attaches the web fragment, dismisses the loading view and may
 * show a one-time disclaimer. Login and logout events from the app bus reload the data, and the
 * back key goes to the web page first.
 */
package com.pelmevex.app89296.activity.pangolin;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.CloudDataEntity;
import com.pelmevex.app89296.util.IntentNavigator;
import com.pelmevex.app89296.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app89296.wedgit.dialog.DisclaimerDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import callback.ApiCallback;

import api.CloudGameService;

import network.RetrofitManager;

import retrofit2.Call;

import account.UserManager;

import config.ConfigManager;

public class CloudGameActivity extends BaseActivity {
    @BindView(R.id.root_article)
    LinearLayout root;
    @BindView(R.id.tool_bar_article)
    Toolbar toolbar;
    @BindView(R.id.title_article)
    TextView titleTv;
    public String title;
    @BindView(R.id.finish_article)
    RelativeLayout rl_finish;
    /**
     * Link from the last successful response. Null or empty is treated as a failure.
     */
    public String url;
    /**
     * Null until a link has loaded; onKeyDown checks it before casting.
     */
    public Fragment webFragment;
    /**
     * Read from the "history" extra, default 0. A value of 1 gives the history title and the dark
     * background.
     */
    public int historyMode;
    /**
     * Read from "show_type", default 0. A value of 1 gives the dark background, and both values
     * are sent to getCloudData.
     */
    public int showType;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_article);
        // Registered before any load so that LoginEvent and LoginOutEvent reach the handlers
        // below; onDestroy unregisters.
        MyApplication.getBus().register(this);
        ButterKnife.bind(this);
        setSlideBack();
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setVisibility(View.GONE);
        if (historyMode == 1) {  // 云游戏历史
            title = "我玩过的游戏";
        } else {
            title = "云游戏";
        }
        // White is set first and replaced by the dark color when either value is 1. For example,
        // show_type=0 and history=1 gives the dark background.
        root.setBackgroundColor(Color.WHITE);
        if (showType == 1 || historyMode == 1) {
            root.setBackgroundColor(Color.parseColor("#2D313D"));
        }
        titleTv.setText(title);

        // Signed-out users get an empty state whose tap opens the login screen, and no request is
        // sent. The LoginEvent handler loads the data after they sign in.
        if (!UserManager.instance().isLogin()) {
            mLoadingView.showEmpty(ConfigHelper.getGoLoginDrawable(mContext),
                    getResources().getString(R.string.pai_friend_dynamic_not_loading), false);
            mLoadingView.setOnEmptyClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentNavigator.openLoginScreen(mContext);
                }
            });
        } else {
            getData();
        }

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setAppTheme() {
        historyMode = getIntent().getIntExtra("history", 0);
        showType = getIntent().getIntExtra("show_type", 0);
        if (showType == 1 || historyMode == 1) {
            setStatusBarIconDark(false);
        } else {
            setStatusBarIconDark(true);
        }
    }


    private void getData() {
        // Each call shows the loading view and sends a new request with the current showType and
        // historyMode.
        mLoadingView.showLoading(false);
        RetrofitManager.instance().create(CloudGameService.class).getCloudData(showType, historyMode)
                .enqueue(new ApiCallback<BaseEntity<CloudDataEntity.DataEntity>>() {
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onFail(Call call, Throwable t, int statusCode) {
                        // A network failure passes its status code on to showFail.
                        showFail(statusCode);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<CloudDataEntity.DataEntity> entity, int code) {
                        // A response with a non-success code shows that code.
                        showFail(code);
                    }

                    @Override
                    public void onSuc(BaseEntity<CloudDataEntity.DataEntity> baseEntity) {
                        // An answer that comes after the screen was destroyed is dropped.
                        if (isDestroyed()) {
                            return;
                        }
                        // An empty or missing link goes to showFail(-1), which shows a generic
                        // message instead of a code.
                        url = baseEntity.getData().getLink();
                        if (!TextUtils.isEmpty(url)) {
                            webFragment = SystemWebViewFragment.newInstance(url, "", false, false);
                            ((SystemWebViewFragment) webFragment).setCloudGameMode(true);
                            // commitNowAllowingStateLoss attaches the fragment right away, before the
                            // loading view is dismissed and the disclaimer is shown, and does not
                            // throw when the answer comes after the screen's state was saved.
                            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, webFragment).commitNowAllowingStateLoss();
                            mLoadingView.dismissLoadingView(); // 不显示loading加载效果
                            // Called on every successful load, but the dialog appears only while
                            // its stored flag is still true.
                            showDisclaimer(mContext);
                        } else {
                            showFail(-1);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Reloads when a LoginEvent is posted, so a user who signed in from the empty state gets the
     * game link.
     */
    public void onEvent(LoginEvent loginEvent) {
        //更新页面数据
        getData();
    }

    /**
     * Also reloads on logout, through getData, which sends the request without checking isLogin
     * again.
     */
    public void onEventMainThread(LoginOutEvent loginOutEvent) {
        //更新页面数据
        getData();
    }

    /**
     * -1 is this class's own code for a missing link; any other value is shown as a failed code.
     * In both cases, tapping the failed view calls getData again.
     */
    private void showFail(int code) {
        if (code == -1) {
            mLoadingView.showFailedMessage(false, "出错啦~");
        } else {
            mLoadingView.showFailedCode(false, code);
        }
        this.mLoadingView.setOnFailedClickListener(new View.OnClickListener() { // 点击再试一次
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    /**
     * 首次进入时显示一次第三方服务免责声明
     */
    public static void showDisclaimer(Context context) {
        // The flag defaults to true and is written false before the dialog is shown, so the dialog
        // appears at most once while the stored value stays false.
        boolean isShowDisclaimer_Game = ConfigManager.instance().getBoolean("isShowDisclaimer_Game", true);
        if (isShowDisclaimer_Game) {
            ConfigManager.instance().putBoolean("isShowDisclaimer_Game",false);
            final DisclaimerDialog dialog = DisclaimerDialog.create(context);
            dialog.setTitle("免责申明");
            dialog.setContent("本服务由闪电玩提供。相关服务和责任将由该第三方承担，如有问题请咨询该公司。");
            dialog.setConfirmText("我知道了");
            dialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Taps outside do not close the dialog; the confirm button dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event goes to the web fragment, and only once webFragment
        // exists. If handleBackPressed returns true, the page took the back step, so the event is
        // consumed and the activity stays open. Otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webFragment != null) {
            boolean canGoBack = ((SystemWebViewFragment) webFragment).handleBackPressed();
            if (canGoBack) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
