/*
 * Entry activity that reads a thread id and reply settings, then forwards to a post screen once
 * the base configuration is ready. Data comes from a VIEW intent's URI query or from intent
 * extras. With a non-empty tid it registers for ConfigManager's base-setting callback; otherwise
 * it backs out. A true callback starts X5PostActivity or SystemPostActivity according to
 * getPostWebViewType, then finishes this activity.
 */
package com.pelmevex.app89296.activity.Forum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.util.LogUtil;
import com.qianfanyun.base.base.BaseActivity;
import com.wangjing.utilslibrary.StringUtil;

import config.ConfigManager;

public class PostActivity extends BaseActivity implements ConfigManager.OnBaseSettingListener{

    /**
     * Stays null unless one of the read paths sets it, and a null or empty tid makes init call
     * onBackPressed.
     */
    private String tid = null;
    private boolean goToMain;
    private String replyId = "0";
    private int targetPage = 1;
    private int point = 0;
    private boolean toComment = false;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_post);

        Intent intent = getIntent();
        // Deep-link path. When this activity is the task root, nothing sits below it, so goToMain
        // is set and passed on as isGoToMain.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                try {
                    if (isTaskRoot()) {
                        goToMain = true;
                    } else {
                        goToMain = false;
                    }
                    // A missing tid stays null, and a missing replyid keeps the default "0".
                    tid = data.getQueryParameter("tid");
                    String queryReplyId = data.getQueryParameter("replyid");
                    replyId = queryReplyId != null ? queryReplyId : "0";
                } catch (Exception e) {
                    e.printStackTrace();
                    // An empty tid here leads to the same back-out as a missing one.
                    tid = "";
                }
            }
        } else {
            try {
                // If the intent has no extras, getExtras() returns null and the exception is
                // caught. tid then stays null, and the check below backs out.
                tid = "" + getIntent().getExtras().getString("tid", "");
                replyId = "" + getIntent().getExtras().getString("reply_id", "0");
                targetPage = getIntent().getExtras().getInt("target_page", 1);
                point = getIntent().getExtras().getInt("point", 0);
                toComment = getIntent().getExtras().getBoolean("toComment", false);
                LogUtil.d("reply_id", "reply_id==>" + replyId);
                goToMain = getIntent().getBooleanExtra("isGoToMain", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The forward happens only from onBaseSettingSucceed, so nothing opens until ConfigManager
        // reports success.
        if (!StringUtil.isEmpty(tid)) {
            ConfigManager.getInstance().setOnBaseSettingListener(this);
        } else {
            onBackPressed();
        }
    }

    private void openPostActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        bundle.putString("reply_id", replyId);
        bundle.putBoolean("isGoToMain", goToMain);
        bundle.putInt("target_page", targetPage);
        bundle.putBoolean("toComment", toComment);
        bundle.putInt("point", point);
        Intent intent;
        // A web-view type of 1 selects X5PostActivity; any other value selects SystemPostActivity.
        if (ConfigManager.getInstance().getPostWebViewType() == 1) {
            intent = new Intent(mContext, X5PostActivity.class);
        } else {
            intent = new Intent(mContext, SystemPostActivity.class);
        }
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        // Finishing here removes this activity from the back stack once it has handed off.
        finish();
    }

    @Override
    protected void initData() {

    }
    /**
     * A false state does nothing and leaves the listener registered. On true, the listener is
     * cleared before forwarding, so a later callback cannot open a second post screen.
     */
    @Override public void onBaseSettingSucceed(boolean state) {
        if (state) {
            ConfigManager.getInstance().setOnBaseSettingListener(null);
            openPostActivity();
        }
    }
}
