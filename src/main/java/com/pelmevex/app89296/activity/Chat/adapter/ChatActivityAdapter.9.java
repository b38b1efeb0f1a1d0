package com.pelmevex.app89296.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Pai.VideoPlayActivity;
import com.pelmevex.app89296.wedgit.MaxWidthRecyclerView;
import com.qianfan.qfim.core.ImMessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.freecopy.FreeCopyItem;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import im.cache.ChatCache;
import fileutils.FileSizeUtils;
import imageloader.ImageLoader;
import imageloader.ImageOptions;
import imageutils.ImageUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import timeutils.TimeFormatUtils;

/**
 * Adapter for the chat message list. The TYPE_ constants are view-type codes, and each bind method
 * casts the holder to its own class, so a type code must always map to the matching holder class.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_VOICE_SEND = 41;
    public static final int STATUS_NONE = 0;
    public static Context tmpcontext;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_IMAGE = 10;
    public static final int TYPE_GROUP_HINT = 22;
    public static final int TYPE_RED_PACKET = 31;
    public static final int TYPE_FILE = 32;
    public static final int TYPE_RECV_CLASSIFY_ITEM = 33;
    public static final int TYPE_LOCAL_CLASSIFY_INFO = 34;
    public static final int TYPE_KEYWORD = 35;
    public static final int TYPE_HINT = 36;
    public static List<FreeCopyItem> copyItems4Popup = new ArrayList<>();
    public Custom2btnDialog confirmDialog;
    public String currentText;
    public ProgressDialog progressDialog;
    public OnAdapterEventListener eventListener;
    /**
     * Hashtable synchronizes every call, so timers can be added or removed here from threads other
     * than the UI thread.
     */
    public final Map<String, Timer> timerMap = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();
    public Map<String, VoicePlayClickListener> downloadTasks = new HashMap<>();
    //语音holder管理器
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();
    /**
     * Shared drawable used as both the placeholder and the error image for video covers.
     */
    public final Drawable placeholderDrawable = ActivityUtils.getContext().getDrawable(R.drawable.corner_3_c3c3c3);
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String conversationID;
    public final String avatarUrl;
    public final String avatarUrl2;
    public final String accountId;
    public final Handler mainHandler;
    public final String myUserId;
    public final String chatKey;
    public final QfConversation conversation;
    public boolean isLoading;
    public final ImMessageSender.ImSendCallback messageSender;
    public final ClipboardManager clipboardManager;
    public final float avatarSize;
    public final float bubbleMaxWidth;

    /**
     * Binds a received video row. The cover and the played file always come from the remote URLs,
     * never from local paths.
     */
    public final void bindReceivedVideo(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ReceivedVideoViewHolder videoHolder = (ReceivedVideoViewHolder) holder;
        showTimestamp(videoHolder.timestamp, position);
        loadSenderAvatar(message, videoHolder.avatar);
        showSenderName(message, videoHolder.receiveName);
        videoHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext()).setType(1)
                        .addItem(new SaveVideoAction(message)).addItem(new QuoteMenuItem(message))
                        .addItem(new DeleteAction(message)).show(videoHolder.videoView);
                return true;
            }
        });
        // The message content must be a QfVideoMessageContent, or this cast throws
        // ClassCastException.
        QfVideoMessageContent content = (QfVideoMessageContent) message.getContentObject();
        content.getLocal_path();
        content.getLocal_cover();
        String url = content.getUrl();
        String cover = content.getCover();
        float length = content.getLength();
        long size = content.getSize();
        // The fractional length is truncated before formatting, so 12.9 becomes 12. A length of
        // zero or less leaves the label's existing text unchanged.
        if (length > 0.0F) {
            String duration = TimeFormatUtils.formatDuration((int) length);
            videoHolder.lengthText.setText("" + duration);
        }
        // A size of zero or less leaves the size label's existing text unchanged.
        if (size > 0L) {
            String sizeText = FileSizeUtils.formatSize(size);
            videoHolder.sizeText.setText(sizeText);
        }
        // Holders are recycled, so every bind resets the row to show the cover and hide the video
        // view.
        videoHolder.videoView.setVisibility(View.GONE);
        videoHolder.coverImage.setVisibility(View.VISIBLE);
        // Uri.parse throws NullPointerException on null, so a received video must carry a cover
        // URL.
        Uri uri = Uri.parse(cover);
        ImageLoader.INSTANCE.load(videoHolder.coverImage, uri,
                ImageOptions.Companion.errorImage(placeholderDrawable).placeholder(placeholderDrawable).cornerRadius(3).build());
        videoHolder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String videoPath = url;
                String coverUrl = cover;
                Intent intent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                intent.putExtra("video_path", videoPath);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", coverUrl);
                intent.putExtra("width", content.getWidth());
                intent.putExtra("height", content.getHeight());
                intent.putExtra("no_loop", false);
                // Runs before the player is started, and only for received videos.
                ChatActivityAdapter.handleVideoOpen(ChatActivityAdapter.this, message);
                ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(intent);
            }
        });
    }

    /**
     * Binds a sent video row. Local cover and file paths take precedence over the remote ones, so
     * a video still uploading can be shown and played before its URLs exist.
     */
    public final void bindSentVideo(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        SentVideoViewHolder videoHolder = (SentVideoViewHolder) holder;
        showTimestamp(videoHolder.timeText, position);
        loadMyAvatar(videoHolder.headImage);
        showReadStatus(videoHolder.ack, videoHolder.delivered, message);
        QfVideoMessageContent content = (QfVideoMessageContent) message.getContentObject();
        String localPath = content.getLocal_path();
        String localCover = content.getLocal_cover();
        String url = content.getUrl();
        String cover = content.getCover();
        float length = content.getLength();
        long size = content.getSize();
        videoHolder.videoView.setVisibility(View.GONE);
        videoHolder.coverImage.setVisibility(View.VISIBLE);
        Uri uri = !TextUtils.isEmpty(localCover)
                ? Uri.parse("file://" + ImageUtils.getRealPath(localCover))
                : Uri.parse(cover);
        ImageLoader.INSTANCE.load(videoHolder.coverImage, uri,
                ImageOptions.Companion.placeholder(placeholderDrawable).failureImage(placeholderDrawable).cornerRadius(3).build());
        videoHolder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The paths were captured at bind time, so a click uses the values from the last
                // bind, not the current message state.
                String videoPath = !TextUtils.isEmpty(localPath) ? localPath : url;
                String coverUrl = !TextUtils.isEmpty(localCover) ? localCover : cover;
                Intent intent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this), VideoPlayActivity.class);
                intent.putExtra("video_path", videoPath);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", coverUrl);
                intent.putExtra("width", content.getWidth());
                intent.putExtra("height", content.getHeight());
                intent.putExtra("no_loop", false);
                ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(intent);
            }
        });
        if (length > 0.0F) {
            String duration = TimeFormatUtils.formatDuration((int) length);
            videoHolder.lengthText.setText(duration);
        }
        if (size > 0L) {
            String sizeText = FileSizeUtils.formatSize(size);
            videoHolder.sizeText.setText(sizeText);
        }
        videoHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext()).setType(2)
                        .addItem(new QuoteMenuItem(message)).addItem(new DeleteAction(message))
                        .addItem(new RecallMenuItem(message)).show(videoHolder.videoView);
                return true;
            }
        });
        // The shared send-status views are set first; the percentage label and listener below only
        // refine them.
        showSendStatus(position, videoHolder.progressBar, videoHolder.statusIcon);
        // Send status 1 is the only state that shows the percentage and attaches a listener. All
        // other states hide the label.
        if (message.getSend_status() == 1) {
            videoHolder.percentage.setVisibility(View.VISIBLE);
            // Reset on every bind so a recycled holder never shows the previous item's percentage.
            videoHolder.percentage.setText("0%");
            // The callbacks write to the holder captured at this bind. They go through
            // runOnUiThread because views may only be touched on the UI thread.
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onError(int code, String msg) {
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On error the spinner and percentage are hidden and the status icon
                            // is shown in their place.
                            videoHolder.progressBar.setVisibility(View.GONE);
                            videoHolder.percentage.setVisibility(View.GONE);
                            videoHolder.statusIcon.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onProgress(int progress) {
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoHolder.percentage.setText(progress + "%");
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoHolder.progressBar.setVisibility(View.GONE);
                            videoHolder.percentage.setVisibility(View.GONE);
                        }
                    });
                }
            });
        } else {
            videoHolder.percentage.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a received voice row. It registers the holder and click listener by message id, and
     * may start the voice download.
     */
    public final void bindReceivedVoice(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ItemVoice_ReceivedViewHolder voiceHolder = (ItemVoice_ReceivedViewHolder) holder;
        if (!voiceHolders.containsValue(message.getId())) {
            voiceHolders.put(message.getId(), voiceHolder);
        }
        showTimestamp(voiceHolder.timestamp, position);
        loadSenderAvatar(message, voiceHolder.avatar);
        showSenderName(message, voiceHolder.receiveName);
        // The avatar gets a 7dp top margin only when the sender name is shown; otherwise the
        // margin is 0.
        if (voiceHolder.receiveName.getVisibility() == View.VISIBLE) {
            ((RelativeLayout.LayoutParams) voiceHolder.avatar.getLayoutParams()).topMargin = DensityUtils.dp2px(tmpcontext, 7.0F);
        } else {
            ((RelativeLayout.LayoutParams) voiceHolder.avatar.getLayoutParams()).topMargin = DensityUtils.dp2px(tmpcontext, 0.0F);
        }
        QfVoiceMessageContent contentObject = (QfVoiceMessageContent) message.getContentObject();
        int length = contentObject.getLength();
        if (length > 0) {
            // The length is followed by a double quote, so 5 displays as 5".
            voiceHolder.lengthText.setText(length + "\"");
            voiceHolder.lengthText.setVisibility(View.VISIBLE);
        } else {
            voiceHolder.lengthText.setVisibility(View.INVISIBLE);
        }
        boolean listened = contentObject.getListened();
        // The last argument is true while the voice is unlistened, and the unread dot is handed to
        // the listener.
        VoicePlayClickListener clickListener = new VoicePlayClickListener(message, voiceHolder.voiceIcon, voiceHolder.unreadIcon, this, !listened);
        downloadTasks.remove(message.getId());
        // Only one listener is kept per message id; the latest bind replaces the earlier one.
        downloadTasks.put(message.getId(), clickListener);
        voiceHolder.voiceLayout.setOnClickListener(clickListener);
        voiceHolder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext()).setType(1)
                        .addItem(new QuoteMenuItem(message)).addItem(new DeleteAction(message)).show(voiceHolder.voiceLayout);
                return true;
            }
        });
        // Only the message currently playing gets the animated drawable. Every other row is set to
        // the static frame, so a recycled holder never keeps animating.
        if (getPlayingVoiceId() != null && getPlayingVoiceId().equals(message.getId())) {
            // The cast requires voice_from_icon to be an animation drawable.
            voiceHolder.voiceIcon.setImageDrawable(ContextCompat.getDrawable(tmpcontext, R.drawable.voice_from_icon));
            ((AnimationDrawable) voiceHolder.voiceIcon.getDrawable()).start();
        } else {
            voiceHolder.voiceIcon.setImageResource(R.mipmap.icon_voice_chatfrom_playing_03);
        }
        if (contentObject.getListened()) {
            voiceHolder.unreadIcon.setVisibility(View.INVISIBLE);
        } else {
            voiceHolder.unreadIcon.setVisibility(View.VISIBLE);
        }
        int download_status = contentObject.getDownload_status();
        // Status 1 shows the spinner and status 2 hides it. Any status other than 0 to 3 returns
        // without touching the spinner or downloading.
        if (download_status != 0) {
            if (download_status == 1) {
                voiceHolder.progressBar.setVisibility(View.VISIBLE);
                return;
            }
            if (download_status == 2) {
                voiceHolder.progressBar.setVisibility(View.GONE);
                return;
            }
            if (download_status != 3) {
                return;
            }
        }
        // status 0 or 3: start the download again
        voiceHolder.progressBar.setVisibility(View.GONE);
        // This runs on every bind while the status is 0 or 3, so scrolling a row back into view
        // requests the download again.
        downloadVoice(message, position);
    }

    /**
     * Binds a sent voice row. The bubble width follows the voice length, and no unread state is
     * tracked.
     */
    public final void bindSentVoice(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        SentVoiceViewHolder voiceHolder = (SentVoiceViewHolder) holder;
        showTimestamp(voiceHolder.timeText, position);
        loadMyAvatar(voiceHolder.headImage);
        showReadStatus(voiceHolder.ack, voiceHolder.delivered, message);
        int length = ((QfVoiceMessageContent) message.getContentObject()).getLength();
        if (length > 0) {
            voiceHolder.lengthText.setText(length + "\"");
            voiceHolder.lengthText.setVisibility(View.VISIBLE);
        } else {
            voiceHolder.lengthText.setVisibility(View.INVISIBLE);
        }
        setVoiceBubbleWidth(length, voiceHolder.voiceLayout);
        VoicePlayClickListener clickListener = new VoicePlayClickListener(message, voiceHolder.voiceIcon, voiceHolder.statusIcon, this, false);
        downloadTasks.put(message.getId(), clickListener);
        voiceHolder.voiceLayout.setOnClickListener(clickListener);
        voiceHolder.voiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext()).setType(2)
                        .addItem(new QuoteMenuItem(message)).addItem(new DeleteAction(message))
                        .addItem(new RecallMenuItem(message)).show(voiceHolder.voiceLayout);
                return true;
            }
        });
        if (getPlayingVoiceId() != null && getPlayingVoiceId().equals(message.getId())) {
            voiceHolder.voiceIcon.setImageDrawable(ContextCompat.getDrawable(tmpcontext, R.drawable.voice_to_icon));
            ((AnimationDrawable) voiceHolder.voiceIcon.getDrawable()).start();
        } else {
            voiceHolder.voiceIcon.setImageResource(R.mipmap.icon_voice_chatto_playing_03);
        }
        showSendStatus(position, voiceHolder.progressBar, voiceHolder.statusIcon);
        // For an in-flight send, every callback triggers a whole-list refresh instead of updating
        // this holder.
        if (message.getSend_status() == 1) {
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onError(int code, String msg) {
                    ChatActivityAdapter.this.notifyRefresh();
                }

                @Override
                public void onProgress(int progress) {
                    ChatActivityAdapter.this.notifyRefresh();
                }

                @Override
                public void onSuccess() {
                    ChatActivityAdapter.this.notifyRefresh();
                }
            });
        }
    }

    public interface OnMessageActionListener {
        void onMessageAction(QfMessage message);
    }

    /**
     * Long-press menu entry that copies the currently selected text.
     */
    public class CopyAction implements ChatLongClickPopupWindow.MenuItem {
        @Override
        @NonNull
        public String getText() {
            return "复制";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return v -> copySelectedText(ChatActivityAdapter.this);
        }
    }

    public class SaveVideoAction implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public SaveVideoAction(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public String getText() {
            return "保存";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return v -> {
                String url = ((QfVideoMessageContent) message.getContentObject()).getUrl();
                // The key is "qf_im_video_" plus the current milliseconds, so two saves within the
                // same millisecond get the same key.
                String key = "qf_im_video_" + System.currentTimeMillis();
                saveVideo(ChatActivityAdapter.this, url, key);
            };
        }
    }

    public class AddEmojiAction implements ChatLongClickPopupWindow.MenuItem {
        public final String emojiText;

        public AddEmojiAction(String emojiText) {
            this.emojiText = emojiText;
        }

        @Override
        @NonNull
        public String getText() {
            return "添加到表情";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return v -> addEmoji(ChatActivityAdapter.this, emojiText);
        }
    }

    public class SaveImageAction implements ChatLongClickPopupWindow.MenuItem {
        public final String content;

        public SaveImageAction(String content) {
            this.content = content;
        }

        @Override
        @NonNull
        public String getText() {
            return "保存";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return v -> saveImage(ChatActivityAdapter.this, content);
        }
    }

    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public String getText() {
            return "撤回";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return v -> {
                // Conversation type 1 recalls as a single chat and any other type as a group chat.
                // With no conversation, nothing happens.
                if (getConversation(ChatActivityAdapter.this) != null) {
                    if (getConversation(ChatActivityAdapter.this).getType() == 1) {
                        ImMessageSender.INSTANCE.recallSingleChatMessage(message);
                    } else {
                        ImMessageSender.INSTANCE.recallGroupChatMessage(message);
                    }
                }
            };
        }
    }

    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public String getText() {
            return "引用";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return v -> {
                // Quote state is reset before the listener receives the new message to quote.
                resetQuoteState();
                if (getMessageActionListener(ChatActivityAdapter.this) != null) {
                    getMessageActionListener(ChatActivityAdapter.this).onMessageAction(message);
                }
            };
        }
    }

    public class DeleteAction implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public DeleteAction(QfMessage message) {
            this.message = message;
        }

        @Override
        @NonNull
        public String getText() {
            return "删除";
        }

        @Override
        @NonNull
        public View.OnClickListener getClickListener() {
            return v -> {
                // The message is removed from the in-memory list first and then from the cache.
                // Exceptions are printed and swallowed, so the menu never crashes the row.
                try {
                    if (message != null) {
                        getConversation(ChatActivityAdapter.this).getMessageList().remove(message);
                        ChatCache.instance.deleteMessage(message);
                    }

                    // Handler message 0 is sent first, then message 2 carrying the last index in
                    // arg1. getItemCount is read after the removal, so a list of 5 that drops to 4
                    // sends 3.
                    handler.sendEmptyMessage(0);
                    Message refresh = handler.obtainMessage(2);
                    refresh.arg1 = getItemCount() - 1;
                    handler.sendMessage(refresh);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
        }
    }

    public interface DownloadCallback {
        public void onStringPair(String key, String path);
    }

    /**
     * Plain holder for two floats, with no logic of its own.
     */
    public class ImageSize {
        public float posX;
        public float height;
    }

    /**
     * A span that keeps the link colour but drops the underline. Its onClick is empty, so tapping
     * it does nothing.
     */
    public class NoUnderlineLinkSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Holder for the hint row, holding a title and a content text.
     */
    public static class SensitiveHintHolder extends BaseView {
        public TextView hintTitle;
        public TextView contentView;

        public SensitiveHintHolder(@NonNull View itemView) {
            super(itemView);
            hintTitle = itemView.findViewById(R.id.tv_hint_title);
            contentView = itemView.findViewById(R.id.tv_hint_content);
        }
    }

    public static class MeetTipsHolder extends BaseView {
        public TextView tipsText;

        public MeetTipsHolder(@NonNull View itemView) {
            super(itemView);
            tipsText = itemView.findViewById(R.id.tv_tips1);
        }
    }

    /**
     * Holder for a recalled-message row, holding its time and recall text.
     */
    public class RecallHolder extends BaseView {
        public TextView timeView, recallView;

        public RecallHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            recallView = itemView.findViewById(R.id.tv_recall);
        }
    }

    /**
     * Holder for the keyword-reply row. It embeds its own list of replies.
     */
    public class KeywordReplyView extends BaseView {
        public TextView timestampView;
        public ImageView avatarView;
        public TextView nameView;
        public MaxWidthRecyclerView keywordList;
        public KeyWordReplyAdapter keywordAdapter;
        public LinearLayoutManager keywordLayoutManager;
        public RelativeLayout picLayout;
        public LinearLayout messageLayout;

        public KeywordReplyView(@NonNull View itemView) {
            super(itemView);
            timestampView = getView(R.id.timestamp);
            avatarView = getView(R.id.iv_userhead);
            nameView = getView(R.id.tv_receive_name);
            picLayout = getView(R.id.row_recv_pic);
            messageLayout = getView(R.id.ll_received_message);
            keywordList = getView(R.id.rlv_keyword_list);
            // Each holder creates its nested layout manager and adapter once, at construction;
            // binds only need to feed the existing adapter.
            keywordLayoutManager = new LinearLayoutManager(ChatActivityAdapter.getContext());
            keywordList.setLayoutManager(keywordLayoutManager);

            keywordAdapter = new KeyWordReplyAdapter(ChatActivityAdapter.getContext());
            keywordList.setAdapter(keywordAdapter);
        }
    }
}
