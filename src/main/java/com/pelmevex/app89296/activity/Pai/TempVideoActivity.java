/*
 * Lists the temporary videos held by ViewStateService in a three-column grid whose header spans
 * the full width, and switches the adapter into and out of edit mode from the toolbar button.
 * initContent registers on the app bus, finds the views, loads the video list and content extra,
 * and only then builds the adapter, which needs both. onResume runs loadVideos again and notifies
 * the adapter. The finish button and the back key close the activity with a slide-out animation,
 * and a CloseEvent from the bus finishes it.
 */
package com.pelmevex.app89296.activity.Pai;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Pai.adapter.VideoListAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.pelmevex.app89296.entity.pai.TempVideoEntity;
import com.pelmevex.app89296.event.qfh5event.CloseEvent;
import com.pelmevex.app89296.service.ViewStateService;
import com.pelmevex.app89296.util.LogUtil;

import java.util.List;

public class TempVideoActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView recyclerView;
    private VideoListAdapter adapter;
    private GridLayoutManager layoutManager;
    private RelativeLayout finishButton;
    private TextView editButton;
    private List<TempVideoEntity> videoList;
    private String content;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temp_video);
        MyApplication.getBus().register(this);
        findViews();
        loadVideos();
        setupRecycler();
    }

    private void setupRecycler() {
        layoutManager = new GridLayoutManager(this,3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take all 3 columns, and every other item takes one, giving three videos
                // per row.
                if(adapter.getItemViewType(position)==VideoListAdapter.TYPE_HEADER){
                    return 3;
                }else{
                    return 1;
                }
            }
        });
        // Built after loadVideos so the adapter gets the filled videoList and content.
        adapter = new VideoListAdapter(this,videoList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setContent(content);
        finishButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
    }

    private void loadVideos() {
        // Asks the service to refresh its temporary videos before reading them, so each call sees
        // the current set.
        ViewStateService.refreshTempVideos();
        videoList = ViewStateService.getTempVideos();
        LogUtil.print("--------videoentity size:" + videoList.size());
        try {
            // When the extra is absent, content is null. An empty string is used only if reading
            // the intent throws.
            content = getIntent().getStringExtra("content");
        }catch (Exception e){
            content = "";
        }
    }

    private void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        finishButton = (RelativeLayout) findViewById(R.id.rl_finish);
        editButton = (TextView) findViewById(R.id.tool_right);
    }

    @Override
    protected void onSetupExtra() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadVideos();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_finish:
                finishWithAnimation();
                break;
            case R.id.tool_right:
                // The button label and the adapter's edit mode flip together, with the label text
                // deciding which one it shows next.
                if(editButton.getText().toString().equals("编辑")) {
                    editButton.setText("完成");
                }else{
                    editButton.setText("编辑");
                }
                adapter.toggleEditMode();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the animated finish, and the key event is still passed to super.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finishWithAnimation();
        }
        return super.onKeyDown(keyCode,event);
    }

    private void finishWithAnimation() {
        finish();
        // Called right after finish so the exit uses the slide-out-top animation.
        overridePendingTransition(0,R.anim.slide_out_top);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Bus handler: any CloseEvent finishes this activity.
     */
    public void onEvent(CloseEvent closeEvent){
        finish();
    }
}
