/*
 * Reads the wanted range and the callback from static fields that navToActivity sets, then lists
 * the board's show_range entries as single-choice rows, with the row whose type equals that range
 * already checked. A tap reports that row's type and closes the screen.
 */
package com.pelmevex.app89296.newforum.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.newforum.utils.ForumPublishDataManager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.forum.newforum.ShowRangeBean;

import java.util.List;

import callback.Callback;

/**
 * Picks who may see a post (the show_range types of the board's publish settings); the opener hears
 * the chosen type through the callback.
 */
public class ChooseWatchLimitsActivity extends BaseActivity {
    public static Callback<String> callback;
    /**
     * Defaults to "0" and keeps the last value passed, since each navToActivity call overwrites
     * it.
     */
    public static String showRange = "0";

    public static void navToActivity(Activity activity, String showRange, Callback<String> callback) {
        ChooseWatchLimitsActivity.showRange = showRange;
        ChooseWatchLimitsActivity.callback = callback;
        activity.startActivity(new Intent(activity, ChooseWatchLimitsActivity.class));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_select_list);
        ((TextView) findViewById(R.id.tv_select_title)).setText("谁可以看");
        final List<ShowRangeBean> ranges = ForumPublishDataManager.getInstance().publishInitConfig.show_range;
        ListView list = findViewById(R.id.lv_select);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(adapter);
        for (int i = 0; i < ranges.size(); i++) {
            adapter.add(ranges.get(i).name);
            // Rows are added in list order, so index i is both the list position and the ranges
            // index; the check compares strings, e.g. type "1" with showRange "1" checks that row.
            list.setItemChecked(i, ranges.get(i).type.equals(showRange));
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            callback.getData(ranges.get(position).type);
            finish();
        });
    }
}
