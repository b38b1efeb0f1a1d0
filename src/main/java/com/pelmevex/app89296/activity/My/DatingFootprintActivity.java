/*
 * Lists the visitors of the user's dating page, one page per request. init reads the type extra
 * and builds the adapter with a Handler; every message it receives calls loadData. It then loads
 * page 1. loadData requests the page held in page and moves page on only after a successful reply,
 * so a failed load retries the same page. The activity also takes greetings picked in rows from
 * the event bus, registering in init and unregistering in onDestroy.
 */
package com.pelmevex.app89296.activity.My;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.MeetRecordListEntity;
import com.pelmevex.app89296.fragment.adapter.DatingFootprintAdapter;
import com.pelmevex.app89296.util.DatingHiUtil;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;

import java.util.ArrayList;
import java.util.List;

import api.MeetService;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * Who visited the user's dating page (deep link meet_visitor), a page at a time.
 */
public class DatingFootprintActivity extends BaseActivity {
    private DatingFootprintAdapter adapter;
    private int type;
    /**
     * The next page to request. It starts at 1 and advances only in onSuc.
     */
    private int page = 1;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dating_footprint);
        String typeExtra = getIntent().getStringExtra("type");
        // Only the exact string "1" gives type 1; a missing extra or any other value gives 0.
        type = "1".equals(typeExtra) ? 1 : 0;
        // The footer's "load more" and "retry" both load the next page.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            loadData();
            return true;
        });
        adapter = new DatingFootprintAdapter(this, type, handler);
        RecyclerView recyclerView = findViewById(R.id.rv_dating_footprint);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Registered before the first load, so greetings from rows can be handled as soon as rows
        // appear.
        MyApplication.getBus().register(this);
        loadData();
    }

    /** A greeting picked in a row's say-hi dialog. */
    public void onEvent(PaiGreetEvent event) {
        // The tag check makes this page act only on greetings posted for it and ignore those meant
        // for other screens.
        if (event.getTag().equals("DatingFootprintActivity")) {
            DatingHiUtil.INSTANCE.sayHi(event.getUid(), event.getNotifytext_id());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the bus from calling a destroyed activity.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    private void loadData() {
        // Captured so the reply is applied to the page it asked for, even if another load has
        // moved page on in the meantime.
        final int loadPage = page;
        RetrofitManager.getInstance().create(MeetService.class).getVisitorList(type, loadPage)
                .enqueue(new ApiCallback<BaseEntity<List<MeetRecordListEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<MeetRecordListEntity>> entity) {
                        // A null list is treated as empty.
                        List<MeetRecordListEntity> list = entity.getData() == null ? new ArrayList<>() : entity.getData();
                        if (loadPage == 1) {
                            // Page 1 replaces the rows with a copy of the reply; later pages are
                            // appended.
                            adapter.setData(new ArrayList<>(list));
                        } else {
                            adapter.addData(list);
                        }
                        // An empty reply sets footer state 1105 and a non-empty one sets 1104,
                        // whatever its length.
                        adapter.setFooterState(list.isEmpty() ? 1105 : 1104);
                        // For example, a successful reply for page 3 sets page to 4.
                        page = loadPage + 1;
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<MeetRecordListEntity>>> call, Throwable t, int httpCode) {
                        // A failure and an unexpected reply code both set footer state 1106 and
                        // leave page unchanged, so the next load asks for the same page again.
                        adapter.setFooterState(1106);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<MeetRecordListEntity>> entity, int ret) {
                        adapter.setFooterState(1106);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}
