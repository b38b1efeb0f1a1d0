package com.pelmevex.app89296.newforum.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

import callback.Callback;

/**
 * Picks who may see a post (the show_range types of the board's publish settings); the opener hears
 * the chosen type through the callback.
 */
public class ChooseWatchLimitsActivity extends BaseActivity {
    public static Callback<String> callback;
    public static String showRange = "0";

    public static void navToActivity(Activity activity, String showRange, Callback<String> callback) {
        ChooseWatchLimitsActivity.showRange = showRange;
        ChooseWatchLimitsActivity.callback = callback;
        activity.startActivity(new Intent(activity, ChooseWatchLimitsActivity.class));
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }
}
