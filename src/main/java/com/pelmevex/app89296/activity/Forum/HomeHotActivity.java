/*
 * Shows the hot cards in a list and retries the fetch on request. init builds a HomeHotAdapter
 * that gets a main-looper Handler as its way to call back. When that Handler receives message 1,
 * it sets footer state 1 and calls loadData again. loadData asks for page 1, appends any cards
 * with footer state 2, and sets footer state 3 on either kind of failure.
 */
package com.pelmevex.app89296.activity.Forum;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.home.HomeHotEntity;
import com.pelmevex.app89296.fragment.adapter.HomeHotAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import api.ActivityService;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The hot cards; when they could not be had, the footer's retry (message 1) asks for them again.
 */
public class HomeHotActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public HomeHotAdapter adapter;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_hot);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The Handler runs on the main looper, so the retry and adapter updates happen on the UI
        // thread; returning true consumes every message, including ones that are not 1.
        adapter = new HomeHotAdapter(this, new ArrayList<>(), new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1) {
                // The lambda reads the adapter field, which is assigned before any message can
                // reach it.
                adapter.setFooterState(1);
                loadData();
            }
            return true;
        }));
        recyclerView.setAdapter(adapter);
        loadData();
    }

    public void loadData() {
        RetrofitManager.getInstance().create(ActivityService.class).getHomeHot(1).enqueue(new ApiCallback<BaseEntity<List<HomeHotEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<HomeHotEntity>> entity) {
                // A success with null data counts as zero cards, so addData always gets a list and
                // the footer still moves to state 2.
                List<HomeHotEntity> cards = entity.getData() == null ? new ArrayList<>() : entity.getData();
                adapter.addData(cards);
                adapter.setFooterState(2);
            }

            @Override
            public void onFail(Call<BaseEntity<List<HomeHotEntity>>> call, Throwable t, int httpCode) {
                // A transport failure and a non-success ret below lead to the same footer state,
                // from which message 1 can start another try.
                adapter.setFooterState(3);
            }

            @Override
            public void onOtherRet(BaseEntity<List<HomeHotEntity>> entity, int ret) {
                adapter.setFooterState(3);
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
