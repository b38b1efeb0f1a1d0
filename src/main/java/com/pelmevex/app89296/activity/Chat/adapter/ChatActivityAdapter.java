package com.pelmevex.app89296.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import im.cache.ChatCache;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Chat.ChatActivity;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.core.ImMessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.util.VideoSaveUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.freecopy.FreeCopyPopup;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.video.VideoUtils;

import config.AppPaths;

import dialog.LoadingDialogFactory;

import download.FileDownloadListener;
import download.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import nullability.NotNullParam;

import okhttp3.Call;

import upload.MessageFileUploader;
import upload.UploadCallback;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ChatActivityAdapter";
    public static Context appContext;
    public static final int VIEW_TYPE_37 = 37;
    public static final int VIEW_TYPE_38 = 38;
    public static final int VIEW_TYPE_39 = 39;
    public static final int VIEW_TYPE_40 = 40;
    public static final int VIEW_TYPE_41 = 41;
    public static final int VIEW_TYPE_42 = 42;
    /**
     * mHandler switches on the literal codes 0, 1 and 2, which match these three constants.
     */
    public static final int MSG_REFRESH_LIST = 0;
    public static final int MSG_SCROLL_TO_BOTTOM = 1;
    public static final int MSG_SCROLL_TO_POSITION = 2;
    public static final int VIEW_TYPE_0 = 0;
    public static final int VIEW_TYPE_1 = 1;
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_3 = 3;
    public static final int VIEW_TYPE_4 = 4;
    public static final int VIEW_TYPE_5 = 5;
    public static final int VIEW_TYPE_6 = 6;
    public static final int VIEW_TYPE_7 = 7;
    public static final int VIEW_TYPE_8 = 8;
    public static final int VIEW_TYPE_9 = 9;
    public static final int VIEW_TYPE_10 = 10;
    public static final int VIEW_TYPE_11 = 11;
    public static final int VIEW_TYPE_12 = 12;
    public static final int VIEW_TYPE_13 = 13;
    public static final int VIEW_TYPE_14 = 14;
    public static final int VIEW_TYPE_15 = 15;
    public static final int VIEW_TYPE_16 = 16;
    public static final int VIEW_TYPE_17 = 17;
    public static final int VIEW_TYPE_18 = 18;
    public static final int VIEW_TYPE_19 = 19;
    public static final int VIEW_TYPE_20 = 20;
    public static final int VIEW_TYPE_21 = 21;
    public static final int VIEW_TYPE_22 = 22;
    public static final int VIEW_TYPE_23 = 23;
    public static final int VIEW_TYPE_24 = 24;
    public static final int VIEW_TYPE_25 = 25;
    public static final int VIEW_TYPE_26 = 26;
    public static final int VIEW_TYPE_27 = 27;
    public static final int VIEW_TYPE_28 = 28;
    public static final int VIEW_TYPE_29 = 29;
    public static final int VIEW_TYPE_30 = 30;
    public static final int VIEW_TYPE_31 = 31;
    public static final int VIEW_TYPE_32 = 32;
    public static final int VIEW_TYPE_33 = 33;
    public static final int VIEW_TYPE_34 = 34;
    public static final int VIEW_TYPE_35 = 35;
    public static final int VIEW_TYPE_36 = 36;
    public VoicePlayClickListener listener2 = null;
    public final          Map<String, Timer>         timerMap                 = new Hashtable<>();
    public                OnMessageActionListener    messageActionListener;
    public                boolean                    isLoading;
    public                int                        lastScrollIndex;
    public                ProgressDialog             progressDialog;

    public final          String      myUserId;
    public final          String      accountId;
    public final          String      chatKey;
    public final          String conversationId;
    public final          String      avatarUrl;
    public final          String      avatarUrl2;
    public List<QfMessage> messages = new ArrayList<>();
    public List<QfMessage> unlistenedVoiceMessages;
    public final AppCompatActivity     activity;
    public final LayoutInflater        inflater;
    public final List<String>  pendingIds = new ArrayList<>();
    public final List<String>  failedIds  = new ArrayList<>();
    public final QfConversation        conversation;
    public final float                 minBubbleWidth;
    public final float                 maxBubbleWidth;
    public final float                 avatarSize;
    public final float                 bubbleMaxWidth;
    public final float                 density;
    public       boolean               isRefreshing   = false;
    public final Handler                 handler;
    public       int                     selectedPosition = -1;
    public String playingMessageId;
    public Custom2btnDialog            confirmDialog;
    public                MessageActionListener      messageListener;
    public final          ClipboardManager           clipboardManager;
    public static         List<FreeCopyPopup> copyItems = new ArrayList<>();
    public final          ImMessageSender.ImSendCallback messageSender;
    /**
     * Field initializers run before the constructor body, so this uses ActivityUtils' context
     * rather than the one passed in.
     */
    public final          Drawable                   placeholderDrawable = ActivityUtils.getContext()
            .getDrawable(R.drawable.corner_3_c3c3c3);
    public final          ColorDrawable              transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
    public DownloadCallback mCallback;

    public Map<String, VoicePlayClickListener> downloadTasks = new HashMap<>();

    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();

    public String conversationName;
    public String emptyText    = "";
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the adapter must
     * be built on a thread with a looper, normally the main one.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    refreshMessage();
                    break;
                case 1:
                    try {
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager listView = ((ChatActivity) activity).getListView();
                            if (messages.size() > 0) {
                                // Skipped on an empty list, where there is no last position.
                                listView.scrollToPositionWithOffset(messages.size() - 1, 0);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    try {
                        int index = msg.arg1;
                        if (activity instanceof ChatActivity) {
                            ((ChatActivity) activity).getListView().scrollToPosition(index);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }

        // Rebuilds per-render state: it clears both id lists, swaps messages for the
        // conversation's list, re-inserts the tip and redraws. With no conversation the previous
        // list is kept. Any exception is logged and the list is not redrawn.
        public final void refreshMessage() {
            try {
                pendingIds.clear();
                failedIds.clear();
                unlistenedVoiceMessages = new ArrayList<>();
                if (conversation != null) {
                    messages = conversation.getMessageList();
                    sortMessages(messages);
                    // 开始处理已读逻辑
                    if (!activity.isDestroyed()) {
                        conversation.markAllMessageRead(ChatCache.INSTANCE.getImId());
                    }
                }
                insertMeetTips(messages);
                for (QfMessage message : messages) {
                    if (message.getType() == 2) {
                        QfImageMessageContent content = (QfImageMessageContent) message.getContentObject();
                        // An image keeps its local path unless the message has direct 0, or direct
                        // 1 with send status 2; those use the remote URL. failedIds thus lists one
                        // image source per image message in display order, and setImagePosition
                        // stores the index into it.
                        if (message.getDirect() != 0
                                && (message.getDirect() != 1 || message.getSend_status() != 2)) {
                            failedIds.add(content.getLocal_path());
                        } else {
                            failedIds.add(content.getUrl());
                        }

                        message.setImagePosition(failedIds.size() - 1);
                    }
                    if (message.getType() == 1) {
                        if (message.containsKey("showType")) {
                            if (message.getIntExt("showType") == 200) {
                                ServicePushImageEntity servicePushImageEntity = JSON.parseObject(message.getStringExt("showData"), ServicePushImageEntity.class);
                                failedIds.add(servicePushImageEntity.getIcon());
                            }
                        }
                        // Text messages get failedIds.size() - 1 whether or not a pushed image was
                        // added. Without one, they point at the previous image or at -1.
                        message.setImagePosition(failedIds.size() - 1);
                    }
                    if (message.getType() == 3) {
                        // Only received voice messages (direct 0) that are not yet listened to are
                        // collected.
                        if (message.getDirect() == 0
                                && !((QfVoiceMessageContent) message.getContentObject()).getListened()) {
                            unlistenedVoiceMessages.add(message);
                        }
                    }

                }
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public ChatActivityAdapter(Context context, String myId, String id, String myUserId, String avatarUrl1, String avatarUrl2, int chatType, String accountId, Handler handler, ImMessageSender.ImSendCallback messageSender, boolean isLoading) {
        inflater = LayoutInflater.from(context);
        // appContext is static, so every adapter uses the context of the one constructed last.
        appContext = context;
        activity = (AppCompatActivity) context;
        this.conversationId = myId;
        this.accountId = id;
        this.avatarUrl = avatarUrl1;
        this.avatarUrl2 = avatarUrl2;
        this.handler = handler;
        this.myUserId = myUserId;
        this.chatKey = accountId;
        // myId both names the conversation and looks it up. The parameter id becomes accountId,
        // and accountId becomes chatKey.
        conversation = ConversationManager.INSTANCE.getConversation(myId, chatType);
        this.isLoading = isLoading;
        if (conversation != null) {
            conversation.markAllMessageRead(ChatCache.INSTANCE.getImId());
        }
        this.messageSender = messageSender;
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // density holds 145dp converted to pixels, not the screen density. At 3x it is 435, so
        // minBubbleWidth is about 475.9, maxBubbleWidth 543.75, avatarSize about 190.4 and
        // bubbleMaxWidth 217.5.
        density = DensityUtils.dp2px(context, 145.0F);
        minBubbleWidth = density * 1.094f;
        maxBubbleWidth = density * 1.25f;
        avatarSize = minBubbleWidth / 2.5f;
        bubbleMaxWidth = maxBubbleWidth / 2.5f;
        List<QfMessage> messages = conversation != null ? conversation.getMessageList() : null;
        if (messages == null) {
            messages = new ArrayList<>();
            lastScrollIndex = 0;
        } else {
            lastScrollIndex = messages.size();
        }

        // The tip is inserted into the conversation's list. With no conversation it goes into a
        // local list that is then dropped.
        insertMeetTips(messages);
    }


    /**
     * 重置复制对象
     */
    public void clearCopyItems(){
        if(!copyItems.isEmpty()) copyItems.clear();
    }



    public final void copyTextToClipboard() {
        if (clipboardManager != null) {
            // Concatenating with "" turns a null emptyText into the text "null". Popups are
            // dismissed even when no clipboard service exists.
            ClipData clip = ClipData.newPlainText(null, "" + emptyText);
            clipboardManager.setPrimaryClip(clip);
            Toast.makeText(appContext, "内容已复制", Toast.LENGTH_SHORT).show();
        }
        resetQuoteState();
    }

    /**
     * 删除
     *
     * @param message
     * @param position
     */
    public final void removeMessage(QfMessage message, final int position) {
        try {
            if (message != null) {
                // Removal goes by position in the conversation's list; the message only gates the
                // call and is then saved. A null message skips both steps but still refreshes and
                // scrolls.
                conversation.getMessageList().remove(position);
                ChatCache.INSTANCE.saveMessage(message);
            }
            mHandler.sendEmptyMessage(0);
            Message message2 = mHandler.obtainMessage(2);
            // The target index is computed now, before the queued refresh at code 0 runs.
            message2.arg1 = getItemCount() - 1;
            mHandler.sendMessage(message2);
            resetQuoteState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveVideo(final String remoteUrl,String title) {

        final String localPath = AppPaths.VIDEO_DIR + title + ".mp4";

        File file = new File(localPath);
        // An existing file with this title is reported as saved without downloading. The download
        // itself saves whatever path the downloader reports, not localPath.
        if (file.exists()) {
            Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
            return;
        }

        //创建进度条
        if (progressDialog == null) {
            progressDialog = LoadingDialogFactory.create(appContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage("正在下载中" + "0" + "%");

        FileDownloader.getInstance().download(remoteUrl, new FileDownloadListener() {
            @Override
            public void onStartDownload(Call call) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is not shown while the activity is finishing.
                        if (!activity.isFinishing()) {
                            progressDialog.show();
                        }
                    }
                });

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDownloadProgress(final long current, final long total, boolean done) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, 512 of 2048 bytes gives 25%. A total of 0 yields NaN or
                        // infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
                        float v = (float) current * 1.0f / (float) total * 100.0f;
                        int rate = (int) v;
                        ChatActivityAdapter.this.progressDialog.setMessage("正在下载中" + rate + "%");
                    }
                });

            }

            @Override
            public void onDownloadSuccess(final String path) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VideoSaveUtil.saveToAlbum(appContext, path, new VideoUtils.OnSaveListener() {
                            @Override
                            public void onFail() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(appContext, "保存失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess() {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }

            @Override
            public void onDownloadFailure(String errorMsg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(appContext, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 发送消息
     * @param msg   消息体
     * @param position 索引
     */
    public final void sendMessageWithCallback(QfMessage msg, final int position) {
        MessageFileUploader.INSTANCE.upload(msg, new UploadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(@NotNullParam String url) {
                // Only a successful upload redraws, and only at the position captured when the
                // upload started.
                notifyItemChanged(position);
            }

            @Override
            public void onFailure(@NotNullParam String reason) {
            }
        });
    }
    public interface OnMessageActionListener {
        void onUidPicked(String uid);
    }
    public interface MessageActionListener {
        void onMessageAction(QfMessage message);
    }
    public interface DownloadCallback {
        void onStringPair(String localPath, String uri);
    }
    public class ImageSize {
        public float posX;
        public float height;
    }

    public QfMessage getFirstMessage() {
        // Throws when messages is empty.
        return messages.get(0);
    }

    public String getPlayingMessageId() {
        return playingMessageId;
    }

    public QfConversation getConversation() {
        return conversation;
    }

    // 按原图宽高比计算图片的显示尺寸
    public ImageSize calculateImageSize(ImageSize displayImageSize) {
        float originalWidth = displayImageSize.posX;
        float originalHeight = displayImageSize.height;
        if (originalWidth == 0) {
            originalWidth = density;
        }
        if (originalHeight == 0) {
            originalHeight = density;
        }
        float displayWidth;
        float displayHeight;
        if (originalWidth > originalHeight) {
            float ratio = originalWidth / originalHeight;
            if (ratio <= 2) {
                displayWidth = density;
                displayHeight = displayWidth / ratio;
            } else {
                displayWidth = minBubbleWidth;
                displayHeight = displayWidth / ratio;
                if (displayHeight < avatarSize) {
                    displayHeight = avatarSize;
                }
            }
        } else {
            float ratio = originalHeight / originalWidth;
            // Unlike the landscape side, where a ratio of exactly 2 stays in the 145dp branch, a
            // ratio of 2 here already takes the tall branch. At 3x, 300x600 gives a height of
            // 543.75 and a width of 271.9, which is above the 217.5 floor.
            if (ratio < 2) {
                displayHeight = density;
                displayWidth = displayHeight / ratio;
            } else {
                displayHeight = maxBubbleWidth;
                displayWidth = displayHeight / ratio;
                if (displayWidth < bubbleMaxWidth) {
                    displayWidth = bubbleMaxWidth;
                }
            }
        }
        displayImageSize.height = displayHeight;
        displayImageSize.posX = displayWidth;
        return displayImageSize;
    }



    public VoicePlayClickListener getVoiceListener() {
        return listener2;
    }

    // 在首次加载的消息之后插入提示消息
    public final synchronized void insertMeetTips(List<QfMessage> messages) {
        // Locks both the adapter and the list, so insertion does not interleave with other code
        // synchronized on the same list.
        synchronized (messages) {
            try {
                if (isLoading) {
                    QfMessage tipMessage = new QfMessage();
                    tipMessage.putExt("meet_tips", "tips");
                    // An equal tip is removed first so repeated refreshes do not stack tips. This
                    // relies on QfMessage equality matching two tips.
                    if (messages.contains(tipMessage)) {
                        messages.remove(tipMessage);
                    }
                    // The tip goes at lastScrollIndex, the message count seen at construction, so
                    // it sits after the first loaded batch. An index beyond the list size throws
                    // and is only logged.
                    messages.add(lastScrollIndex, tipMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void resetQuoteState() {
        try {
            // Popups are dismissed but stay in copyItems; clearCopyItems empties it. copyItems is
            // static, so all adapters share it.
            if (!copyItems.isEmpty() && copyItems.size() > 0) {
                for (FreeCopyPopup item : copyItems) {
                    item.dismiss();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public final void showSenderInfo(@Nullable TextView voiceTime, @Nullable TextView senderNick, QfMessage qfMessage) {
        updateSendStatus(voiceTime, senderNick, qfMessage);
    }
    public final void showReadStatus(QfMessage qfMessage, TextView tvReadStatus) {
        // Chat type 1 hides the label, and any other type shows the sender nickname. A null
        // message leaves the view untouched.
        if (qfMessage != null && qfMessage.getChat_type() == 1) {
            tvReadStatus.setVisibility(View.GONE);
        } else if (qfMessage != null) {
            tvReadStatus.setVisibility(View.VISIBLE);
            tvReadStatus.setText(qfMessage.getStringExt("from_nickname"));
        }
    }

}
