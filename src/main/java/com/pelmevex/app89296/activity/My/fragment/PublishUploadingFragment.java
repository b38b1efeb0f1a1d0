/*
 * Lists the UploadTaskManager tasks whose getTaskState() returns 1. On lazy load it registers on
 * the app bus and fills uploadTasks, wraps that list in an UploadingTaskAdapter, and starts a
 * self-rescheduling 3000 ms refresh. From then on, reloadTasks refills the same list in place and
 * notifies the view. The refresh, each bus event and each resume after a pause all trigger it.
 * onDestroy unregisters from the bus and stops the refresh.
 */
package com.pelmevex.app89296.activity.My.fragment;

import android.os.Handler;

import com.pelmevex.app89296.event.event.DraftChangedEvent;
import com.pelmevex.app89296.event.event.RefreshEvent;
import com.pelmevex.app89296.event.event.UploadChangedEvent;
import com.pelmevex.app89296.event.event.UploadFailedEvent;

import butterknife.BindView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.LinearSpacesBottomItemDecoration;
import com.pelmevex.app89296.base.BaseLazyFragment;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import upload.UploadTask;
import upload.UploadTaskManager;

public class PublishUploadingFragment extends BaseLazyFragment {

    @BindView(R.id.pull_recyclerView)
    PullRefreshRecycleView pullRecyclerView;


    /**
     * Handed to the adapter in loadUploadingTasks; both reload paths refill this same object
     * instead of assigning a new list.
     */
    public List<UploadTask> uploadTasks = new ArrayList<>();

     public Handler refreshHandler;

     public Runnable refreshRunnable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish_uploading;
    }

    @Override
    public void onLazyLoad() {
        MyApplication.getBus().register(this);
        loadingView.showLoading(false);
        loadUploadingTasks();

        // Poll the upload tasks every 3 seconds while the fragment is alive
        refreshHandler = new Handler();
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                reloadTasks();
                // Re-posting itself keeps the loop going, so each run starts 3000 ms after the
                // previous reload ended.
                refreshHandler.postDelayed(this, 3000);
            }
        };
        // The Handler was made without a Looper argument, so these reloads run on the thread that
        // called onLazyLoad.
        refreshHandler.postDelayed(refreshRunnable, 3000);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Set on the first pause and never cleared, so every resume after that resets the pull list
     * and reloads.
     */
    public boolean paused = false;

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        paused = true;
    }

    @Override
    public void onFragmentResume() {
        if (paused) {
            pullRecyclerView.reset();
            reloadTasks();
        }
    }



    /**
     * Runs once, from onLazyLoad. It appends without clearing, so it relies on the list starting
     * empty. It also adds the 14 dp item decoration, which a second call would add again.
     */
    private void loadUploadingTasks() {
        for (UploadTask task : UploadTaskManager.getInstance().taskList) {
            if (task.getTaskState() == 1) {
                uploadTasks.add(task);
            }
        }
        if(uploadTasks.size()==0){
            loadingView.showEmpty("取消发送或发送失败的内容可以被存为草稿",false);
        }else{
            loadingView.dismissLoadingView();
        }
        pullRecyclerView.getRecycleView().setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
        pullRecyclerView.setAdapter(new UploadingTaskAdapter(this, R.layout.item_my_draft_uploading, uploadTasks));
        pullRecyclerView.setmPageSize(999);
        pullRecyclerView.addItemDecoration(new LinearSpacesBottomItemDecoration(DensityUtils.dp2px(getActivity(), 14.0F), true));
    }

    /**
     * Rebuilds the list from the manager's current taskList; for example, tasks with states 1, 2
     * and 1 leave two rows. It then notifies the pull list and switches the empty message on or
     * off again.
     */
    private void reloadTasks() {
        uploadTasks.clear();
        for (UploadTask task : UploadTaskManager.getInstance().taskList) {
            if (task.getTaskState() == 1) {
                uploadTasks.add(task);
            }
        }
        pullRecyclerView.notifyDataSetChanged();
        if(uploadTasks.size()==0){
            loadingView.showEmpty("取消发送或发送失败的内容可以被存为草稿",false);
        }else{
            loadingView.dismissLoadingView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        // Both fields are still null if the fragment is destroyed before its lazy load ran.
        // Removing the callback ends the 3000 ms chain, so the runnable stops touching this
        // fragment's views.
        if (refreshHandler != null && refreshRunnable != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Each of the five bus event types ignores its payload and only rebuilds the list.
     */
    public void onEvent(RefreshEvent event) {
        reloadTasks();
    }

    public void onEvent(UploadChangedEvent event) {
        reloadTasks();
    }

    public void onEvent(DraftChangedEvent event) {
        reloadTasks();
    }

    public void onEvent(UploadFailedEvent event) {
        reloadTasks();
    }

    public void onEvent(FileEntity event) {
        reloadTasks();
    }


}
