/*
 * Shows the user's reward records in pages. getData requests the current page. On success it
 * appends the items, advances page and sets the footer from the page size. The footer state is the
 * only gate on paging: the scroll listener requests more only at 1104 with the last position
 * visible, and moves the footer to 1103 first so repeated scrolls wait. A failure sets 1106 and
 * keeps page, and the handler's retry reloads that same page.
 */
package com.pelmevex.app89296.activity.My.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.my.MyRewardBalanceEntity;
import com.pelmevex.app89296.fragment.adapter.MyRewardBalanceAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import api.AssetApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The rewards given to the user's content (激励记录), ten a page in MyRewardBalanceAdapter: scrolling to the footer
 * loads the next page, and its retry loads the page again.
 */
public class MyRewardDetailActivity extends BaseActivity {
    public MyRewardBalanceAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * The next page to request, starting at 1. Only a successful response advances it.
     */
    public int page = 1;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_asset_detail);
        setSlideBack();
        ((TextView) findViewById(R.id.tv_title)).setText("激励记录");
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        // Any message reloads the current page. The trailing 0 is passed to the adapter's
        // constructor unchanged.
        adapter = new MyRewardBalanceAdapter(this, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The footer's retry posts 1103.
                adapter.setFooterState(1103);
                getData();
            }
        }, 0);
        layoutManager = new LinearLayoutManager(this);
        RecyclerView list = findViewById(R.id.rv_content);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Paging starts only when the previous page was full and the last adapter position
                // is on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.footerState == 1104
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    // Leaving 1104 before the request keeps further idle-scroll events from
                    // starting another one.
                    adapter.setFooterState(1103);
                    getData();
                }
            }
        });
        getData();
    }

    private void getData() {
        RetrofitManager.getInstance().create(AssetApi.class).getRewardDetail(page).enqueue(new ApiCallback<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>>() {
            @Override
            public void onSuc(BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>> entity) {
                adapter.addData(entity.getData());
                page++;
                // Fewer than ten items means the last page, so 1105 stops the scroll listener. A
                // full page of ten sets 1104 and allows the next load.
                adapter.setFooterState(entity.getData().size() < 10 ? 1105 : 1104);
            }

            @Override
            public void onFail(Call<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>> call, Throwable t, int httpCode) {
                // page stays where it was, so a retry asks for the page that failed.
                adapter.setFooterState(1106);
            }

            @Override
            public void onOtherRet(BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>> entity, int ret) {
                adapter.setFooterState(1106);
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
