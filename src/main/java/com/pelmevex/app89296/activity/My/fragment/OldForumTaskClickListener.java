/*
 * When an OldPublishForumTask row is tapped, passes that task and the adapter's context to
 * UploadFileDetailActivity.naveToActivity; the adapter attaches a new instance on every bind of
 * such a row.
 */
package com.pelmevex.app89296.activity.My.fragment;

import android.view.View;

import com.pelmevex.app89296.activity.My.UploadFileDetailActivity;
import com.pelmevex.app89296.entity.forum.OldPublishForumTask;

public class OldForumTaskClickListener implements View.OnClickListener {
    public final UploadingTaskAdapter adapter;
    public final OldPublishForumTask task;
    public OldForumTaskClickListener(UploadingTaskAdapter adapter, OldPublishForumTask task) {
    this.adapter = adapter; this.task = task;
}
    @Override
    public void onClick(View view) {
       UploadFileDetailActivity.naveToActivity(adapter.getContextForOpenOld(adapter), task);
}}
