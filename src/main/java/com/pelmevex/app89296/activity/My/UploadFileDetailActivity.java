package com.pelmevex.app89296.activity.My;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

import upload.UploadTask;
import upload.UploadTaskManager;

public class UploadFileDetailActivity extends BaseActivity {

    /** Opens the detail of one upload task; the extra is its index in UploadTaskManager's list. */
    public static void naveToActivity(Context context, UploadTask task) {
        Intent intent = new Intent(context, UploadFileDetailActivity.class);
        intent.putExtra("taskIndex", UploadTaskManager.getInstance().taskList.indexOf(task));
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }
}
