package com.pelmevex.app89296.activity.Chat.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.activity.Chat.adapter.DownloadCallback;
import download.VoiceDownloader;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.activity.Pai.LocationPicker;
import com.pelmevex.app89296.activity.Pai.VideoPlayActivity;
import com.pelmevex.app89296.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app89296.util.AppNavigator;
import com.pelmevex.app89296.util.MessageSummary;
import com.pelmevex.app89296.util.SmileUtils;
import com.pelmevex.app89296.wedgit.dialog.DisplayTextDialog;
import com.qianfan.qfim.core.ImMessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.util.ImageSaveUtils;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.LogUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

import account.UserManager;
import api.ExpressionService;
import audio.VoicePlayManager;
import callback.Callback;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * Adapter for the chat message list. The TYPE_ constants are the view-type values, so each one
 * must stay distinct.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_TEXT = 2;


    public static final int TYPE_IMAGE = 10;

    public static final int TYPE_KEYWORD_REPLY = 20;
    public static final int TYPE_SENT_CARD = 21;
    public static final int TYPE_GROUP_HINT = 22;
    public static final int TYPE_RECEIVED_GIFT = 23;
    public static final int TYPE_RED_PACKET = 31;


    /**
     * Static, so every adapter instance shares this context, and the last one assigned wins.
     */
    public static Context appContext;
    public final LayoutInflater inflater;
    public final Handler handler;
    public final ClipboardManager clipboardManager;
    /**
     * Hashtable is synchronized and rejects null keys and values, so every entry needs a non-null
     * message id and timer.
     */
    public final Map<String, Timer> timerMap = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();
    /**
     * Keyed by message id. Tapping a quoted voice message reuses the listener stored here instead
     * of downloading the clip again.
     */
    public Map<String, VoicePlayClickListener> downloadTasks = new HashMap<>();
    public final Drawable placeholderDrawable = ActivityUtils.getContext()
            .getDrawable(R.drawable.corner_3_c3c3c3);
    public final String accountId;
    public final String chatKey;
    public final String conversationId;
    public final String myUserId;
    public final AppCompatActivity activity;
    public final String avatarUrl, avatarUrl2;
    public final float density;
    public Custom2btnDialog confirmDialog;
    public boolean isLoading;


    /**
     * 红包消息
     */
    public final void bindRedPacketHolder(RecyclerView.ViewHolder viewHolder, int position, QfMessage msg) {
        // Any exception thrown while binding ends the method silently, and the steps after the
        // failing one are skipped for this row.
        try {
            String message = "";
            RedPacketViewHolder holder = (RedPacketViewHolder) viewHolder;

            bindTimeView(holder.timeView, position);
            bindAvatar(holder.avatarView);
            updateProgressView(position, holder.progressBar, holder.statusIcon);

            // Stays 0 when the red_packet ext or its status field is absent. The switch below then
            // falls to the default, openable look.
            int packState = 0;


            // Only JSONException is handled here. The message text then stays empty and the state
            // stays 0.
            try {
                JSONObject packet = null;
                if (msg.containsKey("red_packet")) {
                    packet = msg.getJsonObjectExt("red_packet");
                }
                if (packet.has("red_packet_msg")) {
                    message = packet.getString("red_packet_msg");
                }
                if (packet.has("red_packet_status")) {
                    packState = packet.getInt("red_packet_status");
                }
                LogUtils.log("绑定红包状态 -->" + packet.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            holder.messageView.setText(message);
            // States 2, 3 and 4 all use the color_cf3a3f_40 tint with their own label. Any other
            // value, including 0, shows "查看红包" with color_cf3a3f.
            switch (packState) {
                case 2:
                    holder.actionView.setText("已领取");
                    holder.packetLayout.setBackgroundTintList(
                            ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40))
                    );
                    break;
                case 3:
                    holder.actionView.setText("红包已领完");
                    holder.packetLayout.setBackgroundTintList(
                            ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40))
                    );
                    break;
                case 4:
                    holder.actionView.setText("红包已失效");
                    holder.packetLayout.setBackgroundTintList(
                            ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40))
                    );
                    break;
                default:
                    holder.actionView.setText("查看红包");
                    holder.packetLayout.setBackgroundTintList(
                            ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f))
                    );
                    break;

            }

            // The click opens the packet whatever state is shown, so the handling of used-up or
            // expired packets happens in openRedPacket.
            holder.packetLayout.setOnClickListener(v -> {
                ChatActivityAdapter.openRedPacket(ChatActivityAdapter.this, msg);
            });

            holder.packetLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // This menu uses style 2, while the expression menu uses style 1.
                    int type = 2;
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext()).setStyle(type)
                            .addItem(new DeleteAction(msg))
                            .addItem(new RecallMenuItem(msg))
                            .show(holder.packetLayout);
                    return true;
                }


            });
        } catch (Exception e) {
        }
    }


    /**
     * The dialog is created once and reused. The listeners are replaced on each call, so
     * confirming always resends the message and position from the latest call.
     */
    public final void showResendDialog(final QfMessage message, final int pos) {
        if (confirmDialog == null) {
            confirmDialog = new Custom2btnDialog(appContext);
        }
        confirmDialog.showInfo("重发该消息？", "重发", "取消");
        confirmDialog.getConfirmButton().setOnClickListener(v -> {
            ChatActivityAdapter.getConfirmDialog(ChatActivityAdapter.this).dismiss();
            ChatActivityAdapter.resendMessage(ChatActivityAdapter.this, message, pos);
        });
        confirmDialog.getCancelButton().setOnClickListener(
                v -> ChatActivityAdapter.getConfirmDialog(ChatActivityAdapter.this).dismiss());
    }


    /**
     * 引用消息的展示与点击
     */
    public final void bindReferenceView(ViewGroup targetRL, QfMessage referencingMsg) {
        // Hiding the container matters because RecyclerView recycles rows, and a reused row may
        // still show an earlier quote.
        if (!referencingMsg.containsKey("reference_message")) {
            targetRL.setVisibility(View.GONE);
            return;
        }
        String stringExt = referencingMsg.getStringExt("reference_message");
        // The ext holds the quoted message as a JSON string, which fastjson parses back into a
        // QfMessage.
        QfMessage referenceMessage = JSON.parseObject(stringExt, QfMessage.class);
        targetRL.setVisibility(View.VISIBLE);
        TextView referenceTV = targetRL.findViewById(R.id.tv_reference);
        // Displayed as nickname, a full-width colon, then the summary. For example, "Amy" and
        // "[图片]" give "Amy：[图片]".
        String referenceContent = referenceMessage.getStringExt("from_nickname") + "：" + MessageSummary.getMessageSummary(referenceMessage);
        referenceTV.setText(
                SmileUtils.getSmiledText(appContext, referenceContent, referenceTV, R.color.color_15bfff)
        );
        targetRL.setOnClickListener(v -> {
            // Message type decides the tap action: 1 text, 2 image, 3 voice, 4 video, 5 location.
            // Any other type does nothing.
            switch (referenceMessage.getType()) {
                case 1:
                    // For text messages, classify_info is checked first, then shareInfo. Only when
                    // neither is present is the raw text shown in a dialog.
                    if (referenceMessage.containsKey("classify_info")) {
                        if (referenceMessage.containsKey("classify_info")) {
                            JSONObject jsonObject = referenceMessage.getJsonObjectExt("classify_info");
                            if (jsonObject != null) {
                                try {
                                    String classifyInfoContent = "";
                                    if (jsonObject.has("classify_info_content")) {
                                        classifyInfoContent = jsonObject.getString("classify_info_content");
                                    }
                                    String classifyInfoImage = "";
                                    if (jsonObject.has("classify_info_image")) {
                                        classifyInfoImage = jsonObject.getString("classify_info_image");
                                    }
                                    String classifyInfoDirect = "";
                                    if (jsonObject.has("classify_info_direct")) {
                                        classifyInfoDirect = jsonObject.getString("classify_info_direct");
                                    }
                                    // Navigation uses only classify_info_direct. A missing field
                                    // routes an empty string.
                                    AppNavigator.routeUrl(ChatActivityAdapter.getAppContext(), classifyInfoDirect, false);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                        return;
                    }
                    if (referenceMessage.containsKey("shareInfo")) {
                        int shareTypeState = referenceMessage.getFastJsonObjectExt("shareInfo").getInteger("shareType");
                        // Share type 5 routes by shareDirect alone. Other share types prefer
                        // shareDirect and fall back to shareURL.
                        if (shareTypeState == 5) {
                            if (referenceMessage.containsKey("shareInfo")) {
                                JSONObject jsonObject = referenceMessage.getJsonObjectExt("shareInfo");
                                try {
                                    String shareDirect = "";
                                    if (jsonObject.has("shareDirect")) {
                                        shareDirect = jsonObject.getString("shareDirect");
                                    }
                                    AppNavigator.routeUrl(ChatActivityAdapter.getAppContext(), shareDirect, false);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        } else {
                            if (referenceMessage.containsKey("shareInfo")) {
                                JSONObject jsonObject = referenceMessage.getJsonObjectExt("shareInfo");
                                if (jsonObject != null) {
                                    try {
                                        String shareTitle = "";
                                        if (jsonObject.has("shareTitle")) {
                                            shareTitle = jsonObject.getString("shareTitle");
                                        }
                                        String shareContent = "";
                                        if (jsonObject.has("shareContent")) {
                                            shareContent = jsonObject.getString("shareContent");
                                        }
                                        String shareImageURL = "";
                                        if (jsonObject.has("shareImageURL")) {
                                            shareImageURL = jsonObject.getString("shareImageURL");
                                        }
                                        String shareDirect = "";
                                        if (jsonObject.has("shareDirect")) {
                                            shareDirect = jsonObject.getString("shareDirect");
                                        }
                                        String shareURL = "";
                                        if (jsonObject.has("shareURL")) {
                                            shareURL = jsonObject.getString("shareURL");
                                        }

                                        TextUtils.isEmpty(shareContent);
                                        AppNavigator.routeUrl(ChatActivityAdapter.getAppContext(),
                                                TextUtils.isEmpty(shareDirect) ? shareURL : shareDirect, false);
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                        }
                        return;
                    }
                    // Plain text with no card info opens in a dialog that shows the full content.
                    DisplayTextDialog displayTextDialog = new DisplayTextDialog();
                    displayTextDialog.setText(referenceMessage.getContent());
                    displayTextDialog.show(ChatActivityAdapter.getActivity(ChatActivityAdapter.this)
                            .getSupportFragmentManager(), "");
                    break;
                case 4: // 视频
                    // The cast assumes a type 4 message always carries video content. Any other
                    // content class throws ClassCastException.
                    QfVideoMessageContent videoMessageContent = (QfVideoMessageContent) referenceMessage.getContentObject();
                    Intent intent = new Intent(ChatActivityAdapter.getActivity(ChatActivityAdapter.this),
                            VideoPlayActivity.class);
                    intent.putExtra("video_path", videoMessageContent.getUrl());
                    intent.putExtra("show_long_click_dialog", false);
                    intent.putExtra("cover_url", videoMessageContent.getCover());
                    intent.putExtra("width", videoMessageContent.getWidth());
                    intent.putExtra("height", videoMessageContent.getHeight());
                    // With no_loop false, the player loops the video.
                    intent.putExtra("no_loop", false);
                    ChatActivityAdapter.getActivity(ChatActivityAdapter.this).startActivity(intent);
                    break;
                case 2: // 图片
                    QfImageMessageContent imageMsgContent = (QfImageMessageContent) referenceMessage.getContentObject();
                    String url = imageMsgContent.getUrl();

                    List<PhotoPreviewEntity> arrayList = new ArrayList<>();
                    PhotoPreviewEntity photoPreviewEntity = new PhotoPreviewEntity();
                    photoPreviewEntity.src = url;
                    arrayList.add(photoPreviewEntity);
                    // A one-item preview list, so the start index is 0.
                    PhotoSeeAndSaveChatActivity.navToActivity(ChatActivityAdapter.getAppContext(), arrayList, 0, true);
                    break;
                case 5: // 位置
                    QfLocationMessageContent locationMessageContent = (QfLocationMessageContent) referenceMessage.getContentObject();
                    String address = locationMessageContent.getAddress();
                    double lng = locationMessageContent.getLng();
                    double lat = locationMessageContent.getLat();
                    // Latitude comes before longitude, and both are passed as strings. The
                    // callback ignores the picked result, so this only shows the location.
                    LocationPicker.showLocation(ChatActivityAdapter.getAppContext(), "" + lat, "" + lng, address, true,
                            "聊天发送位置信息", new Callback<MapAddressResultData>() {
                                @Override
                                public void getData(MapAddressResultData data) {

                                }
                            });
                    break;
                case 3:
                    // 语音：已有播放任务时直接播放，否则先下载再播放
                    if (downloadTasks.containsKey(referenceMessage.getId())) {
                        VoicePlayClickListener voicePlayClickListener = downloadTasks.get(referenceMessage.getId());
                        voicePlayClickListener.setPlaying(true);
                        voicePlayClickListener.play();
                    } else {
                        VoiceDownloader.INSTANCE.download(referenceMessage, new DownloadCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onProgress(int progress) {

                            }

                            @Override
                            public void onSuccess(@NonNull String filePath) {
                                // Playback already in progress is stopped first, so two clips
                                // don't overlap.
                                VoicePlayManager.INSTANCE.stopPlaying(ActivityUtils.getCurrentActivity());
                                // A new player is made for each successful download. prepare() is
                                // synchronous, and the player is released when the clip completes.
                                MediaPlayer mediaPlayer = new MediaPlayer();
                                try {
                                    mediaPlayer.setDataSource(filePath);
                                    mediaPlayer.prepare();
                                    mediaPlayer.start();
                                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            mediaPlayer.release();
                                        }
                                    });
                                } catch (IOException e) {
                                    throw new RuntimeException(e);
                                }

                            }

                            @Override
                            public void onFailure(@NonNull String error) {

                            }

                        });
                    }
                // Case 3 has no break and continues into default. Default only breaks, so anything
                // added there would also run for voice.
                default:
                    break;
            }
        });
    }

    /**
     * Every row loads avatarUrl2. The tap always opens the profile of the signed-in user from
     * UserManager, whichever row the avatar belongs to.
     */
    public final void bindAvatar(ImageView avatarIV) {
        ImageLoader.INSTANCE.loadAvatar(avatarIV, Uri.parse(avatarUrl2 + ""));
        avatarIV.setOnClickListener(v -> {
            Intent itReply = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
            itReply.putExtra("uid", "" + UserManager.getInstance().getUid());
            ChatActivityAdapter.getAppContext().startActivity(itReply);
        });
    }

    /**
     * Long-press menu entry that adds the expression with this id to the user's collection.
     */
    public class AddEmojiAction implements ChatLongClickPopupWindow.MenuItem {
        public final String emojiText;

        public AddEmojiAction(String emojiText) {
            this.emojiText = emojiText;
        }

        @NonNull
        @Override
        public String getText() {
            return "添加到表情";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return v -> ChatActivityAdapter.requestAddExpression(ChatActivityAdapter.this, emojiText);
        }
    }

    /**
     * Long-press menu entry that saves the image identified by the stored content.
     */
    public class SaveImageAction implements ChatLongClickPopupWindow.MenuItem {
        public final String content;

        public SaveImageAction(String content) {
            this.content = content;
        }

        @NonNull
        @Override
        public String getText() {
            return "保存";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return v -> ChatActivityAdapter.requestSaveImage(ChatActivityAdapter.this, content);
        }
    }

    /**
     * Recall goes to chat or group by conversation type: 1 means chat and anything else means
     * group. With no conversation, the tap does nothing.
     */
    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public RecallMenuItem(QfMessage msg) {
            this.message = msg;
        }


        @NonNull
        @Override
        public String getText() {
            return "撤回";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return v -> {
                if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) != null) {
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
                        ImMessageSender.INSTANCE.recallChatMessage(message);
                    } else {
                        ImMessageSender.INSTANCE.recallGroupMessage(message);
                    }
                }
            };
        }
    }


    /**
     * Quote clears any earlier quote state before passing the message on, so only one quote is
     * pending at a time. Without a listener, the tap only clears.
     */
    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {

        public final QfMessage message;

        public QuoteMenuItem(QfMessage msg) {
            this.message = msg;
        }

        @NonNull
        @Override
        public String getText() {

            return "引用";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return v -> {
                ChatActivityAdapter.this.resetQuoteState();
                if (ChatActivityAdapter.getOnChatActionListener(ChatActivityAdapter.this) != null) {
                    ChatActivityAdapter.getOnChatActionListener(ChatActivityAdapter.this).onMessageAction(message);
                }
            };
        }


    }

    /**
     * Holder for sensitive-word hint rows, with one title and one description.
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

    /**
     * Sorts in place, oldest send time first. Collections.sort is stable, so messages with equal
     * times keep their current order. For example, times 30, 10, 30 become 10, 30, 30.
     */
    public void sortMessages(List<QfMessage> messages) {
        Collections.sort(messages, new Comparator<QfMessage>() {
            @Override
            public int compare(QfMessage o1, QfMessage o2) {
                if (o1.getSend_time() > o2.getSend_time()) {
                    return 1;
                } else if (o1.getSend_time() == o2.getSend_time()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

    }

    /**
     * 根据表情的收藏状态弹出长按菜单
     */
    public final void showExpressionMenu(View anchor, String expressionId, QfMessage msg) {
        // The menu appears only after the server returns the collection state. A failure, a
        // non-success code or null data shows no menu at all.
        RetrofitManager.getInstance().create(ExpressionService.class).getCollectionState(expressionId)
                .enqueue(new ApiCallback<BaseEntity<ExpressionCollectionState>>() {
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ExpressionCollectionState>> call, Throwable t, int code) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ExpressionCollectionState> entity, int code) {
                    }

                    @Override
                    public void onSuc(BaseEntity<ExpressionCollectionState> entity) {
                        new ArrayList<>();
                        if (entity.getData() != null) {
                            // Status 0 adds "添加到表情" as the first item. Any other status leaves it
                            // out and keeps quote, save and delete.
                            if (entity.getData().getStatus() == 0) {
                                ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext()).setStyle(1)
                                        .addItem(new AddEmojiAction(expressionId))
                                        .addItem(new QuoteMenuItem(msg))
                                        .addItem(new SaveImageAction(expressionId))
                                        .addItem(new DeleteAction(msg))
                                        .show(anchor);
                            } else {
                                ChatLongClickPopupWindow.with(ChatActivityAdapter.getAppContext()).setStyle(1)
                                        .addItem(new QuoteMenuItem(msg))
                                        .addItem(new SaveImageAction(expressionId))
                                        .addItem(new DeleteAction(msg))
                                        .show(anchor);
                            }
                        }
                    }
                });
    }

    /**
     * 敏感词提示
     */
    public final void bindSensitiveHintHolder(RecyclerView.ViewHolder viewHolder, int position, QfMessage message) {
        SensitiveHintHolder holder = (SensitiveHintHolder) viewHolder;
        // The sensitive_hint ext is a JSON string with "title" and "des" keys. A missing key sets
        // null text.
        com.alibaba.fastjson.JSONObject hint = JSON.parseObject(message.getStringExt("sensitive_hint"));
        holder.hintTitle.setText(hint.getString("title"));
        holder.contentView.setText(hint.getString("des"));
    }

    /**
     * 收藏表情
     */
    public final void collectExpression(String expressionId) {
        // Only success gives feedback, a "收藏成功" toast. Failures and other return codes show
        // nothing.
        RetrofitManager.getInstance().create(ExpressionService.class).collectExpression(expressionId)
                .enqueue(new ApiCallback<BaseEntity<EveryBigSmileExpression>>() {
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onFail(Call<BaseEntity<EveryBigSmileExpression>> call, Throwable t, int code) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<EveryBigSmileExpression> entity, int code) {
                    }

                    @Override
                    public void onSuc(BaseEntity<EveryBigSmileExpression> entity) {
                        Toast.makeText(ChatActivityAdapter.getAppContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * A failed save shows the saver's error text as a long toast. A successful save shows "保存成功".
     */
    public final void saveImage(String url) {
        ImageSaveUtils.saveImage(url, new ImageSaveUtils.SaveCallback() {
            @Override
            public void onError(String error) {
                Toast.makeText(ChatActivityAdapter.getAppContext(), error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(String path) {
                Toast.makeText(ChatActivityAdapter.getAppContext(), "保存成功", Toast.LENGTH_LONG).show();
            }
        });
    }
}
