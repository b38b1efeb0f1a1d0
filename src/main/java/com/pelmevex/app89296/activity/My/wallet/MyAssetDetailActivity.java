/*
 * Shows one asset's records, choosing the title and the request by the index extra that
 * navToActivity puts in. getData requests the current page. On success it appends the items,
 * advances page and sets the footer from the page size. The adapter's footerState gates paging:
 * the scroll listener loads only at 1104 with the last position visible, and sets 1103 before
 * requesting, so a second scroll cannot start another request. Failures set 1106 and leave page
 * unchanged, so the handler's retry asks for the same page.
 */
package com.pelmevex.app89296.activity.My.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.my.MyAssetBalanceEntity;
import com.pelmevex.app89296.fragment.adapter.MyAssetBalanceAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import api.AssetApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The records of one asset, ten a page in MyAssetBalanceAdapter: scrolling to the footer loads the next page, and
 * its retry loads the page again.
 */
public class MyAssetDetailActivity extends BaseActivity {
    public MyAssetBalanceAdapter adapter;
    public LinearLayoutManager layoutManager;
    public int index;
    /**
     * The next page to request. Only a successful response advances it.
     */
    public int page = 1;

    /**
     * Opens the asset detail on one view: 0 balance, 1 reward gold, 2 gold, with the gold name.
     */
    public static void navToActivity(Context context, int index, String goldName) {
        Intent intent = new Intent(context, MyAssetDetailActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("gold_name", goldName);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_asset_detail);
        setSlideBack();
        // Selects both the title below and the asset whose records getBalanceDetail returns.
        index = getIntent().getIntExtra("index", 0);
        // index picks one of these three titles. The third joins the gold_name extra to its text,
        // and a missing extra puts "null" in front instead.
        String[] titles = {"余额明细", "奖励金明细", getIntent().getStringExtra("gold_name") + "明细"};
        ((TextView) findViewById(R.id.tv_title)).setText(titles[index]);
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        // Any message, whatever its what, marks the footer as loading and requests the current
        // page.
        adapter = new MyAssetBalanceAdapter(this, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The footer's retry posts 1103.
                adapter.setFooterState(1103);
                getData();
            }
        });
        layoutManager = new LinearLayoutManager(this);
        RecyclerView list = findViewById(R.id.rv_content);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Paging starts only after the previous page came back full and the last adapter
                // position is on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.footerState == 1104
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    // Moving the footer off 1104 first makes later scroll events skip loading
                    // until this request sets it again.
                    adapter.setFooterState(1103);
                    getData();
                }
            }
        });
        getData();
    }

    private void getData() {
        RetrofitManager.getInstance().create(AssetApi.class).getBalanceDetail(index, page).enqueue(new ApiCallback<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>>() {
            @Override
            public void onSuc(BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>> entity) {
                adapter.addData(entity.getData());
                page++;
                // Ten is the page size. Exactly 10 items set 1104 and keep paging, while for
                // example 7 items set 1105 and the listener stops loading.
                adapter.setFooterState(entity.getData().size() < 10 ? 1105 : 1104);
            }

            @Override
            public void onFail(Call<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>> call, Throwable t, int httpCode) {
                // Footer 1106 blocks the scroll trigger, so only the retry message loads again,
                // asking for the unchanged page.
                adapter.setFooterState(1106);
            }

            @Override
            public void onOtherRet(BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>> entity, int ret) {
                adapter.setFooterState(1106);
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
