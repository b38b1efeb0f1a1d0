/*
 * Shows the drafts returned by UploadDraftManager.getDraftList(0) as a list, wrapping each
 * NewDraftEntity in a NewDraftDelegateEntity and giving the wrapped list to a new
 * NewDraftListAdapter on the pull-refresh view. The list is loaded the first time the user sees
 * the fragment, after the unread count is cleared. It is loaded again whenever the fragment
 * becomes visible after having been invisible, and whenever refreshDraftList is called. Each load
 * rebuilds the entity list, the delegate list and the adapter from scratch.
 */
package com.pelmevex.app89296.activity.My.fragment;

import butterknife.BindView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.MyDraftActivity;
import com.pelmevex.app89296.activity.My.adapter.NewDraftListAdapter;
import com.pelmevex.app89296.entity.draft.NewDraftDelegateEntity;
import com.pelmevex.app89296.wedgit.LinearSpacesBottomItemDecoration;
import com.pelmevex.app89296.base.BaseLazyFragment;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

import draft.UploadDraftManager;

/**
 * @package:com.pelmevex.app89296.activity.My.fragment
 */
public class WaitForPublishDraftFragment extends BaseLazyFragment {

    @BindView(R.id.pull_recyclerView)
    PullRefreshRecycleView pullRecyclerView;

    /**
     * These three are replaced with new objects on every load, so any reference kept from an
     * earlier load goes stale.
     */
    public List<NewDraftEntity> draftEntities;
    public List<NewDraftDelegateEntity> draftDelegateEntities;
    public NewDraftListAdapter draftAdapter;

    // set once the fragment has been hidden, so the list is reloaded when it becomes visible again
    public boolean pendingRefresh = false;

    /**
     * Guards the item decoration so that repeated loads do not stack another 14dp spacing onto
     * every row.
     */
    private boolean spacingDecorationAdded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wait_for_publish_draft;
    }

    @Override
    public void onFirstUserVisible() {
        // The unread count is cleared before the list is read, so opening the tab marks these
        // drafts as seen.
        UploadDraftManager.clearUnread(0);
        mLoadingView.showLoadingView(false);
        loadDraftList();
    }

    private void loadDraftList() {
        draftEntities = UploadDraftManager.getDraftList(0);
        // An empty result still falls through and builds an empty adapter, so the list view is
        // reset while the empty message shows.
        if (draftEntities.size() == 0) {
            mLoadingView.showEmptyMessage("取消发送或发送失败的内容可以被存为草稿", false);
        } else {
            mLoadingView.dismissLoadingView();
        }
        draftDelegateEntities = new ArrayList<>();
        for (NewDraftEntity entity : draftEntities) {
            draftDelegateEntities.add(new NewDraftDelegateEntity(entity));
        }
        // The host activity must be a MyDraftActivity; any other host fails here with a
        // ClassCastException.
        draftAdapter = new NewDraftListAdapter((MyDraftActivity) getActivity(), draftDelegateEntities);
        if (!spacingDecorationAdded) {
            pullRecyclerView.addItemDecoration(new LinearSpacesBottomItemDecoration(DensityUtils.dp2px(getActivity(), 14.0F), true));
            spacingDecorationAdded = true;
        }
        pullRecyclerView.getRecycleView().setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
        pullRecyclerView.setAdapter(draftAdapter);
        pullRecyclerView.setmPageSize(999);
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        pendingRefresh = true;
    }

    @Override
    public void onUserVisible() {
        if (pendingRefresh) {
            // The pull view's state is reset before the adapter is replaced, so the reload starts
            // from a clean view.
            pullRecyclerView.reset();
            loadDraftList();
        }
    }

    @Override
    public void init() {

    }

    /**
     * Public hook for callers outside the fragment; it does a full rebuild, the same as a
     * visibility reload.
     */
    public void refreshDraftList() {
        loadDraftList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.d("hiden" + hidden);
        super.onHiddenChanged(hidden);
    }
}
