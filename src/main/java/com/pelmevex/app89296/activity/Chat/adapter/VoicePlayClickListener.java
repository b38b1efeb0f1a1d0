/*
 * Toggles voice playback. It shares state with ChatActivityAdapter through that adapter's
 * playingMessageId field. A tap on the message whose id matches that field stops playback; any
 * other tap plays. play asks VoiceDownloader for a local path, prepares a MediaPlayer on it and
 * hands the player to VoicePlayManager. Only after the clip starts does it record the id and
 * redraw all rows. stop also runs when a clip finishes.
 */
package com.pelmevex.app89296.activity.Chat.adapter;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import java.io.IOException;

import audio.VoicePlayManager;
import download.DownloadCallback;
import download.VoiceDownloader;

/**
 * Plays a voice row's clip on a tap, and stops it on the next tap. The clip is fetched first when it is not here.
 */
public class VoicePlayClickListener implements View.OnClickListener {
    private final QfMessage message;
    private final ImageView voiceIcon;
    private final ImageView unreadIcon;
    private final ChatActivityAdapter adapter;
    private final boolean unread;
    /**
     * Set true only after a clip starts, and false on stop or a failed download. Tap handling does
     * not read this flag; it reads the adapter's playingMessageId.
     */
    private boolean playing;

    public VoicePlayClickListener(QfMessage message, ImageView voiceIcon, ImageView unreadIcon, ChatActivityAdapter adapter, boolean unread) {
        this.message = message;
        this.voiceIcon = voiceIcon;
        this.unreadIcon = unreadIcon;
        this.adapter = adapter;
        this.unread = unread;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void onClick(View v) {
        // A message with a null id never matches, so every tap on it starts playback again.
        if (message.getId() != null && message.getId().equals(adapter.playingMessageId)) {
            stop();
        } else {
            play();
        }
    }

    public void stop() {
        VoicePlayManager.INSTANCE.stopPlaying(adapter.activity);
        playing = false;
        adapter.playingMessageId = null;
        // A full redraw, so every row's voice icon reflects the cleared id, not just this row's.
        adapter.notifyDataSetChanged();
    }

    public void play() {
        // The unread mark is hidden as soon as the tap happens. This is before the download
        // finishes, and it stays hidden even if the download fails.
        if (unread && unreadIcon != null) {
            unreadIcon.setVisibility(View.INVISIBLE);
        }
        VoiceDownloader.INSTANCE.download(message, new DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String path) {
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(path);
                    player.prepare();
                    player.start();
                } catch (IOException | RuntimeException e) {
                    player.release();
                    return;
                }
                VoicePlayManager.INSTANCE.start(message.getId(), player);
                playing = true;
                adapter.playingMessageId = message.getId();
                // Set after start. On completion, stop runs, which clears the shared id and
                // redraws, so the row returns to its idle look.
                player.setOnCompletionListener(mp -> stop());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFailure(String reason) {
                // Only the local flag is reset. The shared id and the unread mark are left as they
                // are.
                playing = false;
            }
        });
    }
}
