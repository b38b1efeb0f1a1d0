/*
 * When a PaiPublishTask row is tapped, passes that task and the adapter's context to
 * UploadFileDetailActivity.naveToActivity; the adapter attaches a new instance on every bind of
 * such a row.
 */
package com.pelmevex.app89296.activity.My.fragment;

import android.view.View;

import com.pelmevex.app89296.activity.My.UploadFileDetailActivity;
import com.pelmevex.app89296.entity.pai.PaiPublishTask;

public class PaiTaskClickListener implements View.OnClickListener {
    public final UploadingTaskAdapter adapter;
    public final PaiPublishTask task;
    public PaiTaskClickListener(UploadingTaskAdapter adapter, PaiPublishTask task) {
    this.adapter = adapter; this.task = task;
}
    @Override
    public void onClick(View view) {
        UploadFileDetailActivity.naveToActivity(adapter.getContextForOpenPai(adapter), task);
}}
