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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import com.pelmevex.app89296.wedgit.FullyLinearLayoutManager;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import callback.Callback;
import com.pelmevex.app89296.activity.Pai.LocationPicker;
import com.pelmevex.app89296.util.LatLng;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.wangjing.utilslibrary.ClickUtil;

/**
 * Adapter for the chat message list. It defines one view holder per message kind (text, card,
 * share, packet, gift, reference, location, picture, group notice), mostly in sent and received
 * pairs.
 */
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
    /**
     * Hashtable is synchronized, so timers can be put and removed from their own threads, but it
     * throws on a null key or a null Timer. Callers must never store either.
     */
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

    // ---- view holders and members from the pieces .10 and .11 ----
    public static final int TYPE_TWO = 2;

    /**
     * ViewHolder for a message with a top image, titles and a nested item list.
     */
    public class NestedListViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView topImage;
        public TextView topInnerTitle;
        public TextView topOuterTitle;
        public RecyclerView recyclerView;
        public MixedItemAdapter adapter;

        public NestedListViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.tv_timestamp);
            topImage = itemView.findViewById(R.id.sdv_top);
            topInnerTitle = itemView.findViewById(R.id.tv_top_inner_title);
            topOuterTitle = itemView.findViewById(R.id.tv_top_outer_title);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // The layout manager must be set before the list can lay out any children. This line
            // throws a NullPointerException if the inflated layout has no view with id
            // recyclerView, so every layout given to this holder must contain one.
            recyclerView.setLayoutManager(new LinearLayoutManager(ChatActivityAdapter.getAppContext()));
            // One nested adapter lives as long as this holder and is reused across rebinds.
            // Binding code should give it new data through getAdapter rather than build another
            // one. Replacing this public field later does not change what recyclerView shows,
            // because the list keeps the instance passed to setAdapter below.
            adapter = new MixedItemAdapter(ChatActivityAdapter.getAppContext());
            // The divider is added once here, not at bind time. RecyclerView keeps every
            // decoration added to it, so adding one on each bind of a recycled holder would stack
            // dividers.
            recyclerView.addItemDecoration(new MixedItemAdapter.ItemDivider(ChatActivityAdapter.getAppContext()));
            // Nested scrolling is turned off so the inner list does not take scroll gestures from
            // the outer chat list. The inner list moves with its row instead.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        }


        /**
         * Returns the adapter made in the constructor, unless the public field has been reassigned
         * since.
         */
        public MixedItemAdapter getAdapter() {
            return adapter;
        }
    }

    /**
     * ViewHolder for a template message with title, date, content and a nested item list.
     */
    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView title;
        public TextView date;
        public RecyclerView recyclerView;
        public TextView content;
        public RelativeLayout detailLayout;
        public View divider;
        /**
         * Final, so getAdapter always returns the same instance that the constructor attached to
         * recyclerView.
         */
        public final TemplateItemAdapter adapter;

        public TemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.tv_timestamp);
            title = itemView.findViewById(R.id.tv_title);
            date = itemView.findViewById(R.id.tv_date);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            content = itemView.findViewById(R.id.tv_content);
            detailLayout = itemView.findViewById(R.id.rl_detail);
            divider = itemView.findViewById(R.id.divider);

            // This list uses FullyLinearLayoutManager rather than the plain LinearLayoutManager of
            // NestedListViewHolder, and it gets no divider decoration. As in that holder, a layout
            // without a recyclerView view stops construction with a NullPointerException.
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(ChatActivityAdapter.getAppContext()));
            recyclerView.setNestedScrollingEnabled(false);
            adapter = new TemplateItemAdapter(ChatActivityAdapter.getAppContext());
            recyclerView.setAdapter(adapter);
        }

        public TemplateItemAdapter getAdapter() {
            return adapter;
        }
    }

    /**
     * ViewHolder for a message with an image, text and a send button.
     */
    public static class ClassifyViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ProgressBar progressBar;
        public ImageView image;
        public TextView content;
        public Button sendButton;

        public ClassifyViewHolder(View view) {
            super(view);
            timestamp = view.findViewById(R.id.timestamp);
            statusIcon = view.findViewById(R.id.msg_status);
            ack = view.findViewById(R.id.tv_ack);
            delivered = view.findViewById(R.id.tv_delivered);
            progressBar = view.findViewById(R.id.pb_sending);
            image = view.findViewById(R.id.imageView);
            content = view.findViewById(R.id.tv_content);
            sendButton = view.findViewById(R.id.btn_send);
        }
    }

    /**
     * ViewHolder for received classified messages.
     */
    public static class ClassifyRecvHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public ImageView avatar;
        public ImageView classifyIcon;
        public TextView content;
        public LinearLayout classifyRow;

        public ClassifyRecvHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.timestamp);
            avatar = view.findViewById(R.id.iv_userhead);
            classifyIcon = view.findViewById(R.id.sdv_classify);
            content = view.findViewById(R.id.tv_content);
            classifyRow = view.findViewById(R.id.row_recv_classify);
        }
    }

    /**
     * ViewHolder for sent classified messages.
     */
    public static class SentClassifyViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public LinearLayout classifyRow;
        public ImageView classifyIcon;
        public TextView content;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ProgressBar progressBar;

        public SentClassifyViewHolder(View view) {
            super(view);
            timestamp = view.findViewById(R.id.timestamp);
            avatar = view.findViewById(R.id.iv_userhead);
            classifyRow = view.findViewById(R.id.row_sent_classify);
            classifyIcon = view.findViewById(R.id.sdv_classify);
            content = view.findViewById(R.id.tv_content);
            statusIcon = view.findViewById(R.id.msg_status);
            ack = view.findViewById(R.id.tv_ack);
            delivered = view.findViewById(R.id.tv_delivered);
            progressBar = view.findViewById(R.id.pb_sending);
        }
    }

    /**
     * ViewHolder for sent match messages.
     */
    public class SentMatchViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public ImageView myHeader, heHeader;
        public TextView age, height, pairDes;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ProgressBar progressBar;
        public View divider;
        public RelativeLayout picRow;

        public SentMatchViewHolder(View view) {
            super(view);
            timestamp = view.findViewById(R.id.timestamp);
            avatar = view.findViewById(R.id.iv_userhead);
            myHeader = view.findViewById(R.id.smv_my_header);
            heHeader = view.findViewById(R.id.smv_he_header);
            age = view.findViewById(R.id.tv_age);
            height = view.findViewById(R.id.tv_height);
            pairDes = view.findViewById(R.id.tv_pair_des);
            statusIcon = view.findViewById(R.id.msg_status);
            ack = view.findViewById(R.id.tv_ack);
            delivered = view.findViewById(R.id.tv_delivered);
            progressBar = view.findViewById(R.id.pb_sending);
            divider = view.findViewById(R.id.line1);
            picRow = view.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * ViewHolder for received match messages.
     */
    public class ReceivedMatchViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public ImageView myHeader, heHeader;
        public TextView age, height, pairDes;
        public View divider;
        public RelativeLayout picRow;

        public ReceivedMatchViewHolder(View view) {
            super(view);
            timestamp = view.findViewById(R.id.timestamp);
            avatar = view.findViewById(R.id.iv_userhead);
            myHeader = view.findViewById(R.id.smv_my_header);
            heHeader = view.findViewById(R.id.smv_he_header);
            age = view.findViewById(R.id.tv_age);
            divider = view.findViewById(R.id.line1);
            height = view.findViewById(R.id.tv_height);
            pairDes = view.findViewById(R.id.tv_pair_des);
            picRow = view.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * ViewHolder for sent picture messages with a view button.
     */
    public class SayHiViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public ImageView pictureImage;
        public TextView content;
        public VariableStateButton viewButton;
        public ProgressBar progressBar;
        public TextView percentage;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public RelativeLayout picRow;

        public SayHiViewHolder(View view) {
            super(view);
            timestamp = view.findViewById(R.id.timestamp);
            avatar = view.findViewById(R.id.iv_userhead);
            pictureImage = view.findViewById(R.id.iv_send_Picture);
            content = view.findViewById(R.id.tv_content);
            viewButton = view.findViewById(R.id.bt_view);
            progressBar = view.findViewById(R.id.progressBar);
            percentage = view.findViewById(R.id.percentage);
            statusIcon = view.findViewById(R.id.msg_status);
            ack = view.findViewById(R.id.tv_ack);
            delivered = view.findViewById(R.id.tv_delivered);
            picRow = view.findViewById(R.id.row_sent_pic);
        }
    }

    /**
     * ViewHolder for received picture messages with a view button.
     */
    public class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public ImageView pictureImage;
        public TextView name;
        public TextView content;
        public VariableStateButton viewButton;
        public ProgressBar progressBar;
        public TextView percentage;
        public RelativeLayout picRow;

        public ReceivedPictureViewHolder(View view) {
            super(view);
            timestamp = view.findViewById(R.id.timestamp);
            avatar = view.findViewById(R.id.iv_userhead);
            pictureImage = view.findViewById(R.id.iv_receive_Picture);
            name = view.findViewById(R.id.tv_name);
            content = view.findViewById(R.id.tv_content);
            viewButton = view.findViewById(R.id.bt_view);
            progressBar = view.findViewById(R.id.progressBar);
            percentage = view.findViewById(R.id.percentage);
            picRow = view.findViewById(R.id.row_recv_pic);
        }
    }

    /**
     * ViewHolder for sent file messages.
     */
    public static class SentFileViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public LinearLayout fileContainer;
        public TextView fileName;
        public TextView fileSize;
        public TextView fileState;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ProgressBar progressBar;
        public TextView percentage;
        public LinearLayout gifContainer;
        public ImageView gifImage;

        public SentFileViewHolder(View view) {
            super(view);
            timestamp = view.findViewById(R.id.timestamp);
            avatar = view.findViewById(R.id.iv_userhead);
            fileContainer = view.findViewById(R.id.ll_file_container);
            fileName = view.findViewById(R.id.tv_file_name);
            fileSize = view.findViewById(R.id.tv_file_size);
            fileState = view.findViewById(R.id.tv_file_state);
            statusIcon = view.findViewById(R.id.msg_status);
            ack = view.findViewById(R.id.tv_ack);
            delivered = view.findViewById(R.id.tv_delivered);
            progressBar = view.findViewById(R.id.pb_sending);
            percentage = view.findViewById(R.id.percentage);
            // findViewById casts to the field's type, so the view with id fl_gif must be a
            // LinearLayout or a subclass. Otherwise construction fails with a ClassCastException.
            gifContainer = view.findViewById(R.id.fl_gif);
            gifImage = view.findViewById(R.id.sdv_gif);
        }
    }

    /**
     * ViewHolder for received file messages.
     */
    public static class ReceivedFileViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp, receiveName;
        public ImageView avatar;
        public LinearLayout fileContainer;
        public TextView fileName, fileSize, fileState;
        public ProgressBar progressBar;
        public ImageView gifImage;

        public ReceivedFileViewHolder(View view) {
            super(view);
            timestamp = view.findViewById(R.id.timestamp);
            receiveName = view.findViewById(R.id.tv_receive_name);
            avatar = view.findViewById(R.id.iv_userhead);
            fileContainer = view.findViewById(R.id.ll_file_container);
            fileName = view.findViewById(R.id.tv_file_name);
            fileSize = view.findViewById(R.id.tv_file_size);
            fileState = view.findViewById(R.id.tv_file_state);
            progressBar = view.findViewById(R.id.pb_sending);
            gifImage = view.findViewById(R.id.sdv_gif);
        }
    }

    /**
     * ViewHolder for sent video messages.
     */
    public static class ReceivedVideoViewHolder2 extends RecyclerView.ViewHolder {
        public TextView timeText;
        public ImageView headImage;
        public ImageView contentImage;
        public TextView sizeText;
        public TextView lengthText;
        public ImageView statusButton;
        public ProgressBar progressBar;
        public TextView percentage;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ImageView coverImage;

        /**
         * This holder, SentVoiceViewHolder and LocationViewHolder read the time and avatar from
         * tv_time and sdv_head rather than timestamp and iv_userhead. Their layouts must use those
         * ids, or these fields stay null.
         */
        public ReceivedVideoViewHolder2(View view) {
            super(view);
            timeText = view.findViewById(R.id.tv_time);
            headImage = view.findViewById(R.id.sdv_head);
            contentImage = view.findViewById(R.id.chatting_content_iv);
            sizeText = view.findViewById(R.id.chatting_size_iv);
            lengthText = view.findViewById(R.id.chatting_length_iv);
            statusButton = view.findViewById(R.id.chatting_status_btn);
            progressBar = view.findViewById(R.id.progressBar);
            percentage = view.findViewById(R.id.percentage);
            statusIcon = view.findViewById(R.id.msg_status);
            ack = view.findViewById(R.id.tv_ack);
            delivered = view.findViewById(R.id.tv_delivered);
            coverImage = view.findViewById(R.id.sdv_cover);
        }
    }

    /**
     * ViewHolder for received video messages.
     */
    public static class ReceivedVideoViewHolder extends RecyclerView.ViewHolder {
        public TextView receiveName;
        public TextView timestamp;
        public ImageView avatar;
        public ImageView contentImage;
        public TextView sizeText;
        public TextView lengthText;
        public ImageView statusButton;
        public ImageView coverImage;

        /**
         * This holder reads no progress, percentage or delivery-state views, unlike
         * ReceivedVideoViewHolder2. Binding code for it must not touch those fields.
         */
        public ReceivedVideoViewHolder(View view) {
            super(view);
            receiveName = view.findViewById(R.id.tv_receive_name);
            timestamp = view.findViewById(R.id.timestamp);
            avatar = view.findViewById(R.id.iv_userhead);
            contentImage = view.findViewById(R.id.chatting_content_iv);
            sizeText = view.findViewById(R.id.chatting_size_iv);
            lengthText = view.findViewById(R.id.chatting_length_iv);
            statusButton = view.findViewById(R.id.chatting_status_btn);
            coverImage = view.findViewById(R.id.sdv_cover);
        }
    }

    /**
     * ViewHolder for sent voice messages.
     */
    public static class SentVoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public ImageView headImage;
        public RelativeLayout voiceLayout;
        public ImageView voiceIcon;
        public TextView lengthText;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ProgressBar progressBar;

        public SentVoiceViewHolder(View view) {
            super(view);
            timeText = view.findViewById(R.id.tv_time);
            headImage = view.findViewById(R.id.sdv_head);
            voiceLayout = view.findViewById(R.id.ll_voice);
            voiceIcon = view.findViewById(R.id.iv_voice);
            lengthText = view.findViewById(R.id.tv_length);
            statusIcon = view.findViewById(R.id.msg_status);
            ack = view.findViewById(R.id.tv_ack);
            delivered = view.findViewById(R.id.tv_delivered);
            progressBar = view.findViewById(R.id.pb_sending);
        }
    }

    /**
     * ViewHolder for received voice messages.
     */
    public static class ItemVoice_ReceivedViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp, receiveName;
        public ImageView avatar;
        public RelativeLayout voiceLayout;
        public ImageView voiceIcon;
        public TextView lengthText;
        public ImageView unreadIcon;
        public ProgressBar progressBar;

        /**
         * Besides the sender name, this holder adds unreadIcon from iv_unread_voice, which
         * SentVoiceViewHolder does not look up. It also finds its time and avatar through
         * timestamp and iv_userhead, not tv_time and sdv_head.
         */
        public ItemVoice_ReceivedViewHolder(View view) {
            super(view);
            timestamp = view.findViewById(R.id.timestamp);
            receiveName = view.findViewById(R.id.tv_receive_name);
            avatar = view.findViewById(R.id.iv_userhead);
            voiceLayout = view.findViewById(R.id.ll_voice);
            voiceIcon = view.findViewById(R.id.iv_voice);
            lengthText = view.findViewById(R.id.tv_length);
            unreadIcon = view.findViewById(R.id.iv_unread_voice);
            progressBar = view.findViewById(R.id.pb_sending);
        }
    }

    /**
     * ViewHolder for sent location messages.
     */
    public static class LocationViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public ImageView headImage;
        public TextView locationText;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ProgressBar progressBar;
        public RelativeLayout locationLayout;

        public LocationViewHolder(View view) {
            super(view);
            timeText = view.findViewById(R.id.tv_time);
            headImage = view.findViewById(R.id.sdv_head);
            locationText = view.findViewById(R.id.tv_location);
            statusIcon = view.findViewById(R.id.msg_status);
            ack = view.findViewById(R.id.tv_ack);
            delivered = view.findViewById(R.id.tv_delivered);
            progressBar = view.findViewById(R.id.pb_sending);
            locationLayout = view.findViewById(R.id.rel_location);
        }
    }


    /**
     * Each holder resolves its child views once at construction, so binding does not search the
     * view tree again. An id missing from the inflated layout leaves that field null, and only
     * touching it fails.
     */
    public static class SentTextViewHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView timestamp;
        public ImageView avatar;
        public ImageView statusIcon;
        public TextView ack;

        public SentTextViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ack = itemView.findViewById(R.id.tv_ack);
        }
    }

    public static class ReceivedTextViewHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView timestamp;
        public ImageView avatar;

        public ReceivedTextViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
        }
    }

    /**
     * Looks up exactly the same ids as SentTextViewHolder, so any layout used with either holder
     * must define all five.
     */
    public static class SentTextViewHolder2 extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView timestamp;
        public ImageView avatar;
        public ImageView statusIcon;
        public TextView ack;

        public SentTextViewHolder2(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ack = itemView.findViewById(R.id.tv_ack);
        }
    }

    /**
     * Same ids as ReceivedTextViewHolder; the two holder types can share a layout only while those
     * three ids stay in it.
     */
    public static class ReceivedTextViewHolder2 extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView timestamp;
        public ImageView avatar;

        public ReceivedTextViewHolder2(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
        }
    }

    /**
     * Unlike the text holders, the message text comes from tv_msg rather than tv_chatcontent, and
     * the card picture comes from smv_avatar.
     */
    public static class SentCardViewHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView timestamp;
        public ImageView avatar;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ProgressBar progressBar;
        public TextView userNameView;
        public LinearLayout picRow;
        public ImageView cardImage;

        public SentCardViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_msg);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ack = itemView.findViewById(R.id.tv_ack);
            delivered = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
            picRow = itemView.findViewById(R.id.row_sent_pic);
            cardImage = itemView.findViewById(R.id.smv_avatar);
            userNameView = itemView.findViewById(R.id.tv_user_name);
        }
    }

    /**
     * Received holders take the row from row_recv_pic, while the sent holders use row_sent_pic.
     * Renaming either id in a layout silently leaves picRow null here.
     */
    public static class ReceivedCardHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public ImageView avatarView;
        public TextView receiveNameView;
        public TextView userNameView;
        public ImageView cardImage;
        public LinearLayout picRow;
        public TextView messageView;

        public ReceivedCardHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_userhead);
            timeView = itemView.findViewById(R.id.timestamp);
            cardImage = itemView.findViewById(R.id.smv_avatar);
            receiveNameView = itemView.findViewById(R.id.tv_receive_name);
            userNameView = itemView.findViewById(R.id.tv_user_name);
            // A LinearLayout is expected under row_recv_pic here and in ReceivedGiftViewHolder,
            // while ReceivedReferenceViewHolder expects a RelativeLayout under the same id. Each
            // layout must match the holder it is paired with.
            picRow=itemView.findViewById(R.id.row_recv_pic);
            messageView = itemView.findViewById(R.id.tv_msg);
        }
    }

    public static class SentShareViewHolder extends RecyclerView.ViewHolder{

        public TextView timestamp;
        public ImageView avatar;
        public ImageView shareImage;
        public TextView shareTitle;
        public TextView shareContent;
        public TextView ack;
        public TextView delivered;
        public ImageView statusIcon;
        public ProgressBar progressBar;
        public LinearLayout picRow;

        public SentShareViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ack = itemView.findViewById(R.id.tv_ack);
            delivered = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
            picRow = itemView.findViewById(R.id.row_sent_pic);
            shareTitle = itemView.findViewById(R.id.tv_share_title);
            shareContent = itemView.findViewById(R.id.tv_share_content);
            shareImage = itemView.findViewById(R.id.smv_image);
        }
    }

    public static class ReceivedShareHolder extends RecyclerView.ViewHolder{

        public TextView timestamp;
        public ImageView headImage;
        public TextView receiveName;
        public ImageView shareImage;
        public TextView shareContent;
        public TextView shareTitle;
        public LinearLayout picRow;

        public ReceivedShareHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            headImage = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            // The id is row_rec_pic, not row_recv_pic as in the card and gift holders, so the
            // share layout must use this exact spelling.
            picRow=itemView.findViewById(R.id.row_rec_pic);
            shareTitle = itemView.findViewById(R.id.tv_share_title);
            shareContent = itemView.findViewById(R.id.tv_share_content);
            shareImage = itemView.findViewById(R.id.smv_image);
        }
    }

    public static class SentPacketViewHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView timestamp;
        public ImageView avatar;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ProgressBar progressBar;
        public LinearLayout picRow;
        public TextView statusText;
        public ConstraintLayout packetLayout;


        public SentPacketViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ack = itemView.findViewById(R.id.tv_ack);
            delivered = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
            content = itemView.findViewById(R.id.tv_msg);
            picRow = itemView.findViewById(R.id.row_sent_pic);
            statusText = itemView.findViewById(R.id.tv_status);
            packetLayout = itemView.findViewById(R.id.cl_bg_packet);
        }
    }

    public static class ReceivedPacketViewHolder extends RecyclerView.ViewHolder {

        public TextView timestamp;
        public ImageView avatar;
        public TextView content;
        public TextView receiveName;
        public LinearLayout picRow;
        public TextView statusText;
        public ConstraintLayout packetLayout;


        public ReceivedPacketViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            content = itemView.findViewById(R.id.tv_msg);
            // Uses row_rec_pic like the share holder, not row_recv_pic.
            picRow=itemView.findViewById(R.id.row_rec_pic);
            statusText = itemView.findViewById(R.id.tv_status);
            packetLayout = itemView.findViewById(R.id.cl_bg_packet);
        }
    }

    public static class SentGiftViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public ImageView pictureView;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public ProgressBar progressBar;
        public LinearLayout picRow;
        public View detailLine;
        public TextView giftName;
        public TextView giftHot;
        public TextView giftValue;
        public TextView sendMore;

        public SentGiftViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            statusIcon = itemView.findViewById(R.id.msg_status);
            ack = itemView.findViewById(R.id.tv_ack);
            delivered = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
            pictureView = itemView.findViewById(R.id.iv_send_Picture);
            giftName = itemView.findViewById(R.id.tv_gift_name);
            giftHot = itemView.findViewById(R.id.tv_gift_hot);
            giftValue = itemView.findViewById(R.id.tv_gift_value);
            sendMore = itemView.findViewById(R.id.tv_send_more);
            detailLine = itemView.findViewById(R.id.detail_line);
            picRow = itemView.findViewById(R.id.row_sent_pic);
        }
    }

    public static class ReceivedGiftViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public TextView content;
        public TextView receiveName;
        public LinearLayout messageLayout;
        public ImageView pictureView;
        public LinearLayout picRow;
        public TextView giftName;
        public TextView giftHot;
        public TextView giftValue;
        public View detailLine;
        public FrameLayout buyGiftLayout;
        public TextView detail;
        public TextView buyGift;

        public ReceivedGiftViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            content = itemView.findViewById(R.id.tv_chatcontent);
            messageLayout = itemView.findViewById(R.id.ll_received_message);
            pictureView = itemView.findViewById(R.id.iv_receive_Picture);
            picRow=itemView.findViewById(R.id.row_recv_pic);
            giftName = itemView.findViewById(R.id.tv_gift_name);
            giftHot = itemView.findViewById(R.id.tv_gift_hot);
            giftValue = itemView.findViewById(R.id.tv_gift_value);
            detail = itemView.findViewById(R.id.tv_detail);
            buyGift = itemView.findViewById(R.id.tv_buy_gift);
            detailLine = itemView.findViewById(R.id.detail_line);
            buyGiftLayout = itemView.findViewById(R.id.fl_buy_gift);
        }
    }

    /**
     * A non-static inner class, so every listener keeps its adapter, and through it the activity,
     * reachable for as long as a view holds the listener. Both fields are public and may be
     * reassigned when a holder is rebound.
     */
    public class LocationClickListener implements View.OnClickListener {

        public LatLng latLng;
        public String address;

        public LocationClickListener(LatLng latLng, String address) {
            this.latLng = latLng;
            this.address = address;
        }

        @Override
        public void onClick(View v) {
            // ignore repeated taps in quick succession
            if (ClickUtil.isFastClick()) {
                return;
            }
            // latLng must be non-null when tapped, or this throws a NullPointerException. The
            // doubles become text through string concatenation, so 31.23 gives "31.23", but 0.0001
            // gives "1.0E-4" because Double.toString switches to scientific notation below 0.001.
            LocationPicker.openMap(ChatActivityAdapter.getAppContext(), latLng.latitude + "", latLng.longitude + "", address, true, "聊天发送位置信息", new Callback<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData data) {

                }
            });
        }
    }

    /**
     * This layout uses tv_time and sdv_head where most holders use timestamp and iv_userhead. The
     * failure icon is imv_send_fail rather than msg_status.
     */
    public static class SentReferenceViewHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView timeView;
        public ImageView avatar;
        public ProgressBar progressBar;
        public ImageView sendFailIcon;
        public TextView ack;
        public TextView delivered;
        public FrameLayout referenceLayout;

        public SentReferenceViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            avatar = itemView.findViewById(R.id.sdv_head);
            content = itemView.findViewById(R.id.tv_chatcontent);
            sendFailIcon = itemView.findViewById(R.id.imv_send_fail);
            ack = itemView.findViewById(R.id.tv_ack);
            delivered = itemView.findViewById(R.id.tv_delivered);
            progressBar = itemView.findViewById(R.id.pb_sending);
            referenceLayout = itemView.findViewById(R.id.fl_chat_reference);
        }
    }

    public static class ReceivedReferenceViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView avatar;
        public TextView content;
        public TextView receiveName;
        public LinearLayout messageLayout;
        public FrameLayout referenceLayout;
        /**
         * Declared as RelativeLayout, unlike the LinearLayout picRow of the other received
         * holders. The generic findViewById casts at this assignment, so a LinearLayout under
         * row_recv_pic here throws a ClassCastException while the holder is being created.
         */
        public RelativeLayout picRow;

        public ReceivedReferenceViewHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            avatar = itemView.findViewById(R.id.iv_userhead);
            receiveName = itemView.findViewById(R.id.tv_receive_name);
            content = itemView.findViewById(R.id.tv_chatcontent);
            picRow=itemView.findViewById(R.id.row_recv_pic);
            messageLayout = itemView.findViewById(R.id.ll_received_message);
            referenceLayout = itemView.findViewById(R.id.fl_chat_reference);
        }
    }

    public static class ReceivedLocationViewHolder extends RecyclerView.ViewHolder {
        public TextView receiveNameView;
        public TextView timestampView;
        public ImageView avatarView;
        public RelativeLayout locationLayout;
        public TextView locationView;

        public ReceivedLocationViewHolder(View itemView) {
            super(itemView);
            receiveNameView = itemView.findViewById(R.id.tv_receive_name);
            timestampView = itemView.findViewById(R.id.timestamp);
            avatarView = itemView.findViewById(R.id.iv_userhead);
            locationView = itemView.findViewById(R.id.tv_location);
            locationLayout = itemView.findViewById(R.id.rel_location);
        }
    }

    /**
     * Uses tv_time and sdv_head, like SentReferenceViewHolder, instead of timestamp and
     * iv_userhead. The constructor parameter is the item view.
     */
    public static class SentPictureViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ImageView pictureView;
        public TextView percentageView;
        public TextView timeView;
        public ImageView avatarView;
        public ImageView statusIcon;
        public TextView ack;
        public TextView delivered;
        public LinearLayout messageLayout;
        public LinearLayout pictureLayout;

        /**
         * The lookup order does not matter; each field depends only on its own id.
         */
        public SentPictureViewHolder(View v) {
            super(v);
            messageLayout = v.findViewById(R.id.ll_sent_message);
            pictureLayout = v.findViewById(R.id.rl_picture);
            progressBar = v.findViewById(R.id.progressBar);
            pictureView = v.findViewById(R.id.iv_sendPicture);
            percentageView = v.findViewById(R.id.percentage);
            statusIcon = v.findViewById(R.id.msg_status);
            timeView = v.findViewById(R.id.tv_time);
            avatarView = v.findViewById(R.id.sdv_head);
            ack = v.findViewById(R.id.tv_ack);
            delivered = v.findViewById(R.id.tv_delivered);
        }
    }

    /**
     * Progress and percentage views are looked up here as well as in the sent picture holder, so
     * both picture layouts must provide progressBar and percentage.
     */
    public static class ReceivePictureViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public ImageView userHeadView;
        public TextView receiveNameView;
        public ImageView pictureView;
        public ProgressBar progressBar;
        public TextView percentageView;

        public ReceivePictureViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.timestamp);
            receiveNameView = itemView.findViewById(R.id.tv_receive_name);
            userHeadView = itemView.findViewById(R.id.iv_userhead);
            pictureView = itemView.findViewById(R.id.iv_receive_Picture);
            progressBar = itemView.findViewById(R.id.progressBar);
            percentageView = itemView.findViewById(R.id.percentage);
        }
    }

    public static class GroupNoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView noticeView;

        public GroupNoticeViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.timestamp);
            noticeView = itemView.findViewById(R.id.tv_group_notice);
        }
    }
    /**
     * Reads the same two ids as GroupNoticeViewHolder; only the field names differ.
     */
    public static class GroupNoticeViewHolder2 extends RecyclerView.ViewHolder {
        public TextView timestampView;
        public TextView groupNoticeView;

        public GroupNoticeViewHolder2(View itemView) {
            super(itemView);
            timestampView = itemView.findViewById(R.id.timestamp);
            groupNoticeView = itemView.findViewById(R.id.tv_group_notice);
        }
    }


}
