/*
 * When a forum upload row is tapped, passes its ForumUploadTask and the adapter's context to
 * UploadFileDetailActivity.naveToActivity; the adapter attaches a new instance on every row bind.
 */
package com.pelmevex.app89296.activity.My.fragment;

import android.view.View;

import com.pelmevex.app89296.activity.My.UploadFileDetailActivity;

import upload.ForumUploadTask;

public class ForumTaskClickListener implements View.OnClickListener {
    public final UploadingTaskAdapter adapter;
    public final ForumUploadTask task;
    public ForumTaskClickListener(UploadingTaskAdapter adapter, ForumUploadTask task) {
    this.adapter = adapter; this.task = task;
}
    @Override
    public void onClick(View view) {
        UploadFileDetailActivity.naveToActivity(adapter.getContextForOpenForum(adapter), task);
  }}
