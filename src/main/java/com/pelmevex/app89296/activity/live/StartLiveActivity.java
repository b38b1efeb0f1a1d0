/*
 * Runs a host's live in stages. startLive asks the live API to open a live and hands the answer to
 * LiveStartCallback. handleLiveEntity starts streaming and swaps both start panels for the living
 * panel, and closeLive stops the live and asks the API to finish it. liveBean and isLiveStopped
 * together decide isLiving, which back press checks before offering to end the live. A MSG_TIMEOUT
 * on the main-thread handler opens a dialog offering to end the live.
 */
package com.pelmevex.app89296.activity.live;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelmevex.app89296.databinding.ActivityStartliveBinding;
import com.pelmevex.app89296.entity.live.LiveEntity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import java.util.Locale;

import api.LiveApi;
import livekit.StreamingManager;
import network.RetrofitManager;

/**
 * The host's live page: the start panel, then the living panel while the stream is pushed, then
 * the summary screen once the server has closed the live.
 */
public class StartLiveActivity extends BaseActivity {
    /** Sent by the live kit's timeout callback. */
    public static final int MSG_TIMEOUT = 100;

    public ActivityStartliveBinding binding;
    public Dialog loadingDialog;
    public BaseEntity<LiveEntity> liveBean;
    public String duration = "00:00:00";
    public boolean isLiveFinished;
    public boolean isLiveStopped;
    public boolean isClosingLive;
    public boolean isMusicPlaying;
    public boolean isMusicClosed;
    public String musicPath;
    public String musicName;
    public OptionsPicker optionsPicker;
    private long startTime;

    /**
     * Bound to the main looper, so the dialog is built on the UI thread whatever thread posts the
     * message. An activity that is finishing ignores the message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_TIMEOUT && !isFinishing()) {
                showTimeoutDialog();
            }
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        binding = new StartLiveBindingFactory(this).invoke();
        StreamingManager.setTimeoutCallback(new LiveTimeoutCallback(this));
        // The portrait and landscape start panels each have two buttons, and all four share this
        // one listener.
        View.OnClickListener start = v -> startLive();
        binding.layoutStart.btnStart.setOnClickListener(start);
        binding.layoutStart.btnStartAlt.setOnClickListener(start);
        binding.layoutStartLand.btnStart.setOnClickListener(start);
        binding.layoutStartLand.btnStartAlt.setOnClickListener(start);
        binding.layoutMusic.setOnClickListener(v -> showCloseMusicDialog());
    }

    /** Asks the server for a live; the four start buttons stay disabled until it answers. */
    public void startLive() {
        // Disabling first keeps a second tap from sending another start request while the first is
        // pending.
        setStartEnabled(false);
        loadingDialog = ProgressDialog.show(this, null, null, true);
        RetrofitManager.getInstance().create(LiveApi.class).startLive().enqueue(new LiveStartCallback(this));
    }

    private void setStartEnabled(boolean enabled) {
        binding.layoutStart.btnStart.setEnabled(enabled);
        binding.layoutStart.btnStartAlt.setEnabled(enabled);
        binding.layoutStartLand.btnStart.setEnabled(enabled);
        binding.layoutStartLand.btnStartAlt.setEnabled(enabled);
    }

    /** The server opened the live: the stream is pushed and the living panel shows. */
    public void handleLiveEntity(LiveEntity entity, boolean restore) {
        if (entity == null) {
            return;
        }
        // Storing the live here makes isLiving true once isLiveStopped is cleared below.
        liveBean = new BaseEntity<>(0, null, entity);
        isLiveStopped = false;
        isLiveFinished = false;
        // With restore set, the earlier startTime is kept, so the duration counts from the first
        // start rather than from the restore.
        if (!restore) {
            startTime = SystemClock.elapsedRealtime();
        }
        // The restart listener is set before streaming starts, so it is in place from the
        // session's first event.
        StreamingManager.setStreamingSessionListener(new StreamRestartListener());
        StreamingManager.startStreaming();
        binding.layoutStart.getRoot().setVisibility(View.GONE);
        binding.layoutStartLand.getRoot().setVisibility(View.GONE);
        binding.layoutLiving.getRoot().setVisibility(View.VISIBLE);
    }

    public boolean isLiving() {
        return liveBean != null && !isLiveStopped;
    }

    /**
     * Stops the live. With living set the server's answer opens the summary screen; otherwise the
     * page closes at once and the answer is not waited for.
     */
    public void closeLive(boolean living) {
        // Set first, so isLiving turns false at once and back press stops asking for confirmation.
        isLiveStopped = true;
        // Replaces the StreamRestartListener set in handleLiveEntity before the stream is stopped.
        StreamingManager.setStreamingSessionListener(new NoopStreamListener());
        duration = formatDuration(SystemClock.elapsedRealtime() - startTime);
        // With no live opened there is nothing to finish on the server, so streaming stops and the
        // page closes.
        if (liveBean == null || liveBean.getData() == null) {
            StreamingManager.stopStreaming();
            finish();
            return;
        }
        RetrofitManager.getInstance().create(LiveApi.class).finishLive(liveBean.getData().getId())
                .enqueue(new LiveFinishCallback(!living, this));
        if (!living) {
            StreamingManager.stopStreaming();
            finish();
        }
    }

    /**
     * Splits whole seconds into hours, minutes and seconds: 3,725,000 ms is 3725 s, giving
     * 01:02:05. Hours do not wrap, so 100 hours prints 100:00:00, and Locale.US keeps the digits
     * ASCII.
     */
    static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    @Override
    public void onBackPressed() {
        // Only a live in progress asks before leaving; otherwise back behaves as usual.
        if (isLiving()) {
            Custom2btnDialog dialog = new Custom2btnDialog(this);
            dialog.showInfo("确定结束直播吗？", "结束", "取消");
            // Cancel only dismisses. Confirm goes to LiveDialogClickListener with the tag
            // "living", unlike the timeout dialog, which uses "closelive".
            dialog.getOkButton().setOnClickListener(new LiveDialogClickListener(dialog, "living", this));
            dialog.getCancelButton().setOnClickListener(v -> dialog.dismiss());
        } else {
            super.onBackPressed();
        }
    }

    private void showTimeoutDialog() {
        Custom2btnDialog dialog = new Custom2btnDialog(this);
        dialog.showInfo("直播连接超时", "结束直播", "取消");
        dialog.getOkButton().setOnClickListener(new LiveDialogClickListener(dialog, "closelive", this));
        dialog.getCancelButton().setOnClickListener(v -> dialog.dismiss());
    }

    private void showCloseMusicDialog() {
        Custom2btnDialog dialog = new Custom2btnDialog(this);
        dialog.showInfo("确定关闭音乐吗？", "关闭", "取消");
        dialog.getOkButton().setOnClickListener(new MusicDialogClickListener(dialog, "music", this));
        dialog.getCancelButton().setOnClickListener(v -> dialog.dismiss());
    }

    /** A picker of stream options; confirm hands the chosen option to the listener. */
    public static class OptionsPicker extends Dialog {
        public interface OnOptionSelectedListener {
            void onOptionSelected(int index);
        }

        /**
         * Starts at 0, so confirm without a select call reports index 0; select does no range
         * check.
         */
        private int selected;
        private OnOptionSelectedListener listener;

        public OptionsPicker(Context context, OnOptionSelectedListener listener) {
            super(context);
            this.listener = listener;
        }

        public void select(int index) {
            selected = index;
        }

        public void confirm() {
            // With no listener, confirm does nothing.
            if (listener != null) {
                listener.onOptionSelected(selected);
            }
        }
    }
}
