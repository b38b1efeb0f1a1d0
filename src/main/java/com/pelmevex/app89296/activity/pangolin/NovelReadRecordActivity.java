/*
 * Shows the user's reading records as a three-column grid. init inflates the layout, binds the
 * views, and makes the toolbar the action bar. It then attaches an empty adapter and asks
 * RecordManager for the records. The records come back through a callback that moves to the UI
 * thread before it either fills the adapter or shows the empty state. The close button finishes
 * the activity.
 */
package com.pelmevex.app89296.activity.pangolin;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.adapter.NovelReadRecordAdapter;
import com.qianfanyun.base.base.BaseActivity;

import novel.DataCallback;
import novel.RecordItem;
import novel.RecordManager;

import java.util.List;

public class NovelReadRecordActivity extends BaseActivity {
    @BindView(R.id.title_novel_record)
    TextView titleTv;

    @BindView(R.id.tool_bar_novel_record)
    Toolbar toolbar;

    @BindView(R.id.finish_novel_record)
    RelativeLayout rl_finish;

    @BindView(R.id.rv_novel_record)
    RecyclerView rv;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_novel_readrecord);
        // Binding must follow setContentView, because ButterKnife looks the bound views up in the
        // inflated layout and fails on any it cannot find.
        ButterKnife.bind(this);
        setSlideBack();
        // Zero insets let the toolbar's custom content reach both edges instead of starting after
        // the default start inset.
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(gridLayoutManager);
        //设置为true可以提高性能
        rv.setHasFixedSize(true);

        // The adapter is attached before any data exists, so the grid is in place while the
        // records are still being fetched.
        NovelReadRecordAdapter adapter = new NovelReadRecordAdapter(this);
        rv.setAdapter(adapter);

        RecordManager.getInstance().getReadRecords(new DataCallback<List<RecordItem>>() {
            @Override
            public void onResult(final List<RecordItem> list) {
                // onResult is not assumed to run on the main thread, so the view updates are
                // posted there.
                NovelReadRecordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null list and an empty list both show the empty state, and the adapter
                        // is then left without data.
                        if (list == null || list.size() == 0){
                            mLoadingView.showEmpty(true);
                        }else {
                            adapter.setData(list);
                        }

                    }
                });
            }
        });

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setAppTheme() {

    }
}
