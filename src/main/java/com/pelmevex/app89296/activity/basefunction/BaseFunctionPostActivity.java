/*
 * Opens one thread named by the "tid" extra. It asks PostApi for the post detail, passing the user
 * id, device and network values and fixed string options. On success it loads the returned HTML
 * into a WebView. A non-zero ret or an empty HTML body shows the server's text as a toast instead.
 */
package com.pelmevex.app89296.activity.basefunction;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.api.PostApi;
import com.pelmevex.app89296.callback.AppPaths;
import com.pelmevex.app89296.callback.HttpCallback;
import com.pelmevex.app89296.callback.UrlConstants;
import com.pelmevex.app89296.entity.forum.PostStringEntity;
import com.pelmevex.app89296.util.FileUtil;
import com.qianfanyun.base.base.BaseActivity;

import account.UserManager;

/**
 * 基本功能模式的帖子页: thread tid's view-thread page (its post and first page of replies), to read only.
 */
public class BaseFunctionPostActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_function_post);
        // Final so that the anonymous callback below can reach it when the response arrives.
        final WebView webView = findViewById(R.id.webview);
        new PostApi<PostStringEntity>().getPostDetail(getIntent().getStringExtra("tid"), UserManager.getInstance().getUid() + "", "",
                MyApplication.getAndroidId(), "2", FileUtil.getMetaValue(mContext, AppPaths.META_KEY) + "", AppPaths.USER_AGENT,
                MyApplication.getNetworkName() + "", "320", AppPaths.VERSION_NAME, "0", "2", "0", "0", "1", "0", "0", new HttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        PostStringEntity entity = (PostStringEntity) response;
                        // Both checks must pass, so ret 0 with an empty body still goes to the
                        // toast branch.
                        if (entity.getRet() == 0 && !TextUtils.isEmpty(entity.getData().getData())) {
                            // Using BASE_URL as the base lets relative links and resource paths
                            // inside the HTML resolve against that host.
                            webView.loadDataWithBaseURL(UrlConstants.BASE_URL, entity.getData().getData(), "text/html", "utf-8", null);
                        } else {
                            Toast.makeText(mContext, entity.getText(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
