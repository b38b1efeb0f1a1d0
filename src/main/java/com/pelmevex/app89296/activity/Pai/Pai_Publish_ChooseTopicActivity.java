package com.pelmevex.app89296.activity.Pai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;

import callback.Callback;

/**
 * Picks a topic for the post being written; the opener hears the chosen topic through the callback.
 */
public class Pai_Publish_ChooseTopicActivity extends BaseActivity {
    public static Callback<InfoFlowTopicEntity> callback;

    public static void navToActivity(Activity activity, Callback<InfoFlowTopicEntity> callback) {
        Pai_Publish_ChooseTopicActivity.callback = callback;
        activity.startActivity(new Intent(activity, Pai_Publish_ChooseTopicActivity.class));
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }
}
