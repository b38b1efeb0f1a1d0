/*
 * Shows a one-choice list of options passed in through the intent and reports the picked option.
 * init binds the views, reads a SortTypeEntity.DataBean from the SINGLE_SELECT extra, copies its
 * options into items and gives that list to SingleSelectAdapter. Tapping an option posts a
 * SelectEvent on the application bus and closes the screen. The close button and the back press
 * close it without posting anything.
 */
package com.pelmevex.app89296.activity.Forum;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Forum.adapter.SingleSelectAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.forum.MultiLevelEntity;
import com.qianfanyun.base.entity.forum.SortTypeEntity;

import java.util.ArrayList;
import java.util.List;

import event.SelectEvent;

/**
 * @Describe 单选列表
 */
public class SingleSelectActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in init, so they are null before that call.
     */
    @BindView(R.id.publish_forum_toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_select_content)
    RecyclerView rv_select_content;
    @BindView(R.id.ll_finish)
    LinearLayout ll_finish;
    @BindView(R.id.publish_forum_title)
    TextView publish_forum_title;
    @BindView(R.id.tv_forum_commit)
    TextView tv_forum_commit;
    public SingleSelectAdapter adapter;
    public SortTypeEntity.DataBean sortType;
    public List<MultiLevelEntity> items;
    /**
     * Stays -1 when no SINGLE_SELECT extra arrives; otherwise it is copied from the entity's
     * kindid and sent back in every posted event.
     */
    public int kindId = -1;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_type_select);
        // Must come after setContentView, because binding looks views up in the inflated layout
        // and throws when a required view is missing.
        ButterKnife.bind(this);
        setSlideBack();
        setSupportActionBar(toolbar);
        // Removes the toolbar's default start and end content insets, so its content starts at the
        // edges.
        toolbar.setContentInsetsAbsolute(0,0);
        tv_forum_commit.setVisibility(View.GONE);
        publish_forum_title.setText(getResources().getString(R.string.publish_single_select));
        // Created before the extra is read so the adapter always gets a non-null list, which stays
        // empty when the extra or its options are missing.
        items = new ArrayList<>();
        sortType = (SortTypeEntity.DataBean) getIntent().getSerializableExtra("SINGLE_SELECT");
        if (null != sortType) {
            List<MultiLevelEntity> select = sortType.getSelect();
            if (null != select && select.size() > 0) {
                items.addAll(select);
            }
            kindId = sortType.getKindid();
        }
        adapter = new SingleSelectAdapter(this, items);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_select_content.setLayoutManager(manager);
        rv_select_content.setAdapter(adapter);
        adapter.setOnItemClickListener(new SingleSelectAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SelectEvent selectEvent = new SelectEvent();
                selectEvent.setType("single_select");
                // Example: with kindid 5 and the third option tapped, position is 2, and the event
                // carries that option's content and optionid, kindId 5 and the whole sortType.
                selectEvent.setContent(items.get(position).getContent());
                selectEvent.setOptionId(items.get(position).getOptionid());
                selectEvent.setKindId(kindId);
                selectEvent.setSortType(sortType);
                MyApplication.getBus().post(selectEvent);
                finish();
            }
        });
        ll_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void setAppTheme() {
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
