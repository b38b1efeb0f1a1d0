/*
 * Lets the user pick a topic from a list that grows page by page. navToActivity stores the
 * callback in a static field before starting the page. loadTopics fetches the next page and
 * appends each topic to topics and to the adapter in the same order, so a row's position also
 * indexes its topic. Scrolling to the end triggers the next load, and the loading and hasMore
 * flags keep requests to one at a time and stop them after an empty page.
 */
package com.pelmevex.app89296.activity.Pai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;

import java.util.ArrayList;
import java.util.List;

import api.PaiApi;
import callback.ApiCallback;
import callback.Callback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * Picks a topic for the post being written; the opener hears the chosen topic through the callback.
 * The topics are listed newest first, a page more each time the list is scrolled to its end.
 */
public class Pai_Publish_ChooseTopicActivity extends BaseActivity {
    /**
     * Must be set before the page starts, because a row tap calls it directly.
     */
    public static Callback<InfoFlowTopicEntity> callback;
    /**
     * Kept parallel to the adapter rows: index n in both is the same topic.
     */
    private final List<InfoFlowTopicEntity> topics = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Page to request next; it starts at 1 and advances only after a page that held topics.
     */
    private int page = 1;
    /**
     * True while a request is in flight, so scroll events fired meanwhile start no second request.
     */
    private boolean loading = false;
    /**
     * Becomes false after a null or empty page, and then loadTopics does nothing.
     */
    private boolean hasMore = true;

    public static void navToActivity(Activity activity, Callback<InfoFlowTopicEntity> callback) {
        Pai_Publish_ChooseTopicActivity.callback = callback;
        activity.startActivity(new Intent(activity, Pai_Publish_ChooseTopicActivity.class));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_select_list);
        ((TextView) findViewById(R.id.tv_select_title)).setText("选择话题");
        ListView list = findViewById(R.id.lv_select);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            callback.getData(topics.get(position));
            finish();
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last visible row reaches the end: with 10 rows above, 8 visible
                // and 18 in total, 10 + 8 >= 18. The check totalItemCount > 0 keeps it from firing
                // on the empty list before the first page arrives.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadTopics();
                }
            }
        });
        loadTopics();
    }

    private void loadTopics() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        RetrofitManager.getInstance().create(PaiApi.class).getNewTopics(page).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> result) {
                List<ModuleItemEntity> feed = result.getData().getFeed();
                // An empty or null feed ends paging, and page stays unchanged.
                hasMore = feed != null && !feed.isEmpty();
                if (hasMore) {
                    page++;
                    for (ModuleItemEntity item : feed) {
                        // Each feed item's data is read as a fastjson object, taking its id and
                        // title fields.
                        JSONObject row = (JSONObject) item.getData();
                        InfoFlowTopicEntity topic = new InfoFlowTopicEntity();
                        topic.setId(row.getIntValue("id"));
                        topic.setName(row.getString("title"));
                        topics.add(topic);
                        adapter.add(topic.getName());
                    }
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int httpCode) {
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> result, int ret) {
            }

            @Override
            public void onAfter() {
                // Cleared here, so a later scroll to the end can request the next page.
                loading = false;
            }
        });
    }
}
