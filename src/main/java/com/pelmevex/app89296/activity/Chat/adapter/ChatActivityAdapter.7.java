package com.pelmevex.app89296.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.util.AppNavigator;
import com.qianfan.qfim.core.ImMessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import image.ImageLoader;
import image.ImageOptions;
import account.UserManager;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView adapter for one chat conversation. onCreateViewHolder picks a layout and holder
 * class from the view type id, and onBindViewHolder then dispatches on the holder's class rather
 * than the id. A new row kind therefore needs a case in both methods.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ChatActivityAdapter";

    /**
     * View type ids. onCreateViewHolder does not use all of them as case labels, and it also uses
     * bare numbers and offsets. For example, case 30 has the same value as TYPE_MEDIA, and
     * TYPE_HINT + 5 is 41. Switch labels must be distinct constant values, so a new case may not
     * reuse any of these values.
     */
    public final static int TYPE_RECEIVED_TEXT = 0;
    public final static int TYPE_SENT_TEXT = 1;
    public final static int TYPE_SENT_PICTURE = 2;
    public final static int TYPE_RECEIVED_PICTURE = 3;
    public final static int TYPE_SENT_LOCATION = 4;
    public final static int TYPE_RECEIVED_LOCATION = 5;
    public final static int TYPE_SENT_VOICE = 6;
    public final static int TYPE_RECEIVED_VOICE = 7;
    public final static int TYPE_SENT_VIDEO = 8;
    public final static int TYPE_RECEIVED_VIDEO = 9;
    public final static int TYPE_IMAGE = 10;
    public final static int TYPE_RECEIVED_FILE = 11;
    public final static int TYPE_SENT_VOICE_CALL = 12;
    public final static int TYPE_RECEIVED_VOICE_CALL = 13;
    public final static int TYPE_RECALL = 17;
    public final static int TYPE_PUSH_TEMPLATE = 18;
    public final static int TYPE_MIXED_PUSH = 19;
    public final static int TYPE_KEYWORD_REPLY = 20;
    public final static int TYPE_GROUP_HINT = 22;
    public final static int TYPE_RECEIVED_GIFT = 23;
    public final static int TYPE_SENT_GIFT = 24;
    public final static int TYPE_RECEIVED_PACKET = 25;
    public final static int TYPE_SENT_PACKET = 26;
    public final static int TYPE_RECEIVED_CHAT_SHARE = 28;
    public final static int TYPE_SENT_CHAT_SHARE = 29;
    public final static int TYPE_MEDIA = 30;
    public final static int TYPE_RED_PACKET = 31;
    public final static int TYPE_FILE = 32;
    public final static int TYPE_RECV_CLASSIFY_ITEM = 33;
    public final static int TYPE_LOCAL_CLASSIFY_INFO = 34;
    public final static int TYPE_KEYWORD = 35;
    public final static int TYPE_HINT = 36;

    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public boolean isLoading;
    public DownloadCallback listener;
    public final Handler handler;
    /**
     * A Hashtable synchronizes every call and rejects null. Putting or getting a null key, or
     * storing a null Timer, throws NullPointerException.
     */
    public final Map<String, Timer> timerMap = new Hashtable<>();

    public Custom2btnDialog confirmDialog;

    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();
    public List<QfMessage> messages = new ArrayList<>();
    public String emptyText = "";
    public ProgressDialog progressDialog;
    public final String avatarUrl;
    public final String avatarUrl2;
    public final String accountId;
    public final String myUserId;
    public final String conversationId;

    /**
     * Long-press menu entry that recalls the given message. The bind methods below add it only for
     * sent rows.
     */
    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "撤回";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If there is no conversation, the click does nothing. A conversation of type
                    // 1 uses the group recall call, and every other type uses the one-to-one call.
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) != null) {
                        if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
                            ImMessageSender.instance.recallGroupMessage(message);
                        } else {
                            ImMessageSender.instance.recallMessage(message);
                        }
                    }
                }
            };
        }
    }

    /**
     * Long-press menu entry that hands the given message to the message action listener.
     */
    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public String getText() {
            return "引用";
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The quote state is reset even when no listener is set. In that case the
                    // click does nothing else.
                    resetQuoteState();
                    if (ChatActivityAdapter.getMessageActionListener(ChatActivityAdapter.this) != null) {
                        ChatActivityAdapter.getMessageActionListener(ChatActivityAdapter.this).onMessageAction(message);
                    }
                }
            };
        }
    }

    public static class ReceivedShareHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public ImageView headImage;
        public TextView receiveName;
        public TextView shareTitle;
        public TextView shareContent;
        public ImageView shareImage;
        public LinearLayout picRow;

        public ReceivedShareHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            headImage = itemView.findViewById(R.id.iv_userhead);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            picRow = itemView.findViewById(R.id.row_rec_pic);
            shareTitle = (TextView) itemView.findViewById(R.id.tv_share_title);
            shareContent = (TextView) itemView.findViewById(R.id.tv_share_content);
            shareImage = itemView.findViewById(R.id.smv_image);
        }
    }

    /**
     * Binds an incoming shared-link card from the message's "shareInfo" extension: title, content,
     * image and tap target. It also binds time, avatar and read status, and adds a quote/delete
     * long-press menu.
     */
    public final void bindReceivedShare(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        // A ClassCastException from a mismatched holder, or any other failure, is printed here and
        // not rethrown. The row is left partly bound.
        try {
            ReceivedShareHolder shareHolder = (ReceivedShareHolder) holder;
            bindTimeView(shareHolder.timestamp, position);
            bindAvatar(message, shareHolder.headImage);
            showReadStatus(message, shareHolder.receiveName);
            try {
                if (message.containsKey("shareInfo")) {
                    JSONObject shareInfo = message.getJsonObjectExt("shareInfo");
                    if (shareInfo != null) {
                        // A missing key becomes an empty string, so one absent field does not stop
                        // the others from being shown.
                        String shareTitleInfo = shareInfo.has("shareTitle") ? shareInfo.getString("shareTitle") : "";
                        String shareContentInfo = shareInfo.has("shareContent") ? shareInfo.getString("shareContent") : "";
                        String shareImageUrl = shareInfo.has("shareImageURL") ? shareInfo.getString("shareImageURL") : "";

                        final String shareDirect = shareInfo.has("shareDirect") ? shareInfo.getString("shareDirect") : "";
                        final String shareUrl = shareInfo.has("shareURL") ? shareInfo.getString("shareURL") : "";

                        // Empty content is replaced by the fixed prompt "点击查看详情" ("tap to view
                        // details").
                        if (TextUtils.isEmpty(shareContentInfo)) {
                            shareContentInfo = "点击查看详情";
                        }
                        shareHolder.shareTitle.setText(shareTitleInfo);
                        shareHolder.shareContent.setText(shareContentInfo);

                        // With no image URL the launcher icon is shown instead. Both paths use the
                        // grey colour as placeholder and as error image.
                        if (!TextUtils.isEmpty(shareImageUrl)) {
                            ImageLoader.ImageLoaderHolder.loadUrl(shareHolder.shareImage, shareImageUrl, ImageOptions.defaults.newBuilder()
                                    .placeholder(R.color.color_c3c3c3)
                                    .error(R.color.color_c3c3c3).build());
                        } else {
                            ImageLoader.ImageLoaderHolder.loadResource(shareHolder.shareImage, R.mipmap.ic_launcher, ImageOptions.defaults.newBuilder()
                                    .placeholder(R.color.color_c3c3c3)
                                    .error(R.color.color_c3c3c3).build());
                        }

                        shareHolder.picRow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A non-empty shareDirect takes priority over shareURL. If both
                                // are empty, an empty string is routed.
                                AppNavigator.routeUrl(getContext(), TextUtils.isEmpty(shareDirect) ? shareUrl : shareDirect, false);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                // A JSON error only skips the share content. The long-press menu below is still
                // attached because it sits outside this inner try.
                e.printStackTrace();
            }

            shareHolder.picRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Gravity 1 is used for incoming rows, and the sent row uses 2. Incoming rows
                    // offer quote and delete but never recall.
                    ChatLongClickPopupWindow.create(getContext())
                            .setGravity(1).addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteAction(message))
                            .show(shareHolder.picRow);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds an outgoing shared-link card. It adds a send progress/status view, an avatar that
     * opens the current user's home page, and a long-press menu that includes recall.
     */
    public final void bindSentShare(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final SentChatShareViewHolder sentShareHolder = (SentChatShareViewHolder) holder;
            bindTimeView(sentShareHolder.timestamp, position);
            bindMyAvatar(sentShareHolder.avatar);
            showSenderInfo(sentShareHolder.senderName, sentShareHolder.senderInfo, message);
            updateProgressView(position, sentShareHolder.progressBar, sentShareHolder.statusIcon);

            try {
                // This stays null when "shareInfo" is absent, so the share views and tap listener
                // are not touched for such a message.
                JSONObject shareInfo = null;
                if (message.containsKey("shareInfo")) {
                    shareInfo = message.getJsonObjectExt("shareInfo");
                }
                if (shareInfo != null) {
                    String shareTitleInfo = shareInfo.has("shareTitle") ? shareInfo.getString("shareTitle") : "";
                    String shareContentInfo = shareInfo.has("shareContent") ? shareInfo.getString("shareContent") : "";
                    String shareImageUrl = shareInfo.has("shareImageURL") ? shareInfo.getString("shareImageURL") : "";

                    final String shareDirect = shareInfo.has("shareDirect") ? shareInfo.getString("shareDirect") : "";
                    final String shareUrl = shareInfo.has("shareURL") ? shareInfo.getString("shareURL") : "";

                    if (TextUtils.isEmpty(shareContentInfo)) {
                        shareContentInfo = "点击查看详情";
                    }
                    sentShareHolder.shareTitle.setText(shareTitleInfo);
                    sentShareHolder.shareContent.setText(shareContentInfo);
                    if (!TextUtils.isEmpty(shareImageUrl)) {
                        ImageLoader.ImageLoaderHolder.loadUrl(sentShareHolder.shareImage, shareImageUrl, ImageOptions.defaults.newBuilder()
                                .error(R.color.color_c3c3c3)
                                .placeholder(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.ImageLoaderHolder.loadResource(sentShareHolder.shareImage, R.mipmap.ic_launcher, ImageOptions.defaults.newBuilder()
                                .error(R.color.color_c3c3c3)
                                .placeholder(R.color.color_c3c3c3).build());
                    }

                    sentShareHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppNavigator.routeUrl(getContext(), TextUtils.isEmpty(shareDirect) ? shareUrl : shareDirect, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            sentShareHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(getContext(), PersonHomeActivity.class);
                    // The id comes from UserManager, not from the myUserId field. Concatenating it
                    // with "" passes it as a String extra.
                    it.putExtra("uid", "" + UserManager.getInstance().getUserId());
                    getContext().startActivity(it);
                }
            });

            sentShareHolder.shareLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The same menu as incoming shares plus recall, in the order quote, delete,
                    // recall.
                    ChatLongClickPopupWindow.create(getContext())
                            .setGravity(2).addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteAction(message))
                            .addItem(new RecallMenuItem(message))
                            .show(sentShareHolder.shareLayout);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The position must be a valid index into messages. If the list changes without the
        // matching notify call, this throws IndexOutOfBoundsException.
        QfMessage msg = messages.get(position);
        // This is a separate if, not part of the chain below. A MeetTipsHolder gets only this
        // fixed text, and no branch below matches it.
        if (viewHolder instanceof MeetTipsHolder) {
            MeetTipsHolder meetTipsHolder = (MeetTipsHolder) viewHolder;
            // Anti-fraud reminder shown on the meet-tips row
            Spanned htmlAsSpanned = Html.fromHtml("<font color='#666666'>在交友过程中，需注意</font>" +
                    "<font color='#FF3939'>资金财产安全</font>" +
                    "<font color='#666666'>。若对方引导你参与网络设置、赌博、炒币等，并承诺带你赚大钱，那就是诈骗！请务必谨慎！</font>");
            meetTipsHolder.tipsText.setText(htmlAsSpanned);
        }
        // Each branch tests one holder class in order. If one holder type ever extends another
        // listed later, the earlier branch wins. For the incoming row types that call
        // markMessageRead, the call comes only after the content is bound.
        if (viewHolder instanceof SentMessageViewHolder) {
            bindMediaMessage(viewHolder, position, msg);
        } else if (viewHolder instanceof ReceivedMessageViewHolder) {
            bindTextMessage(viewHolder, position, msg);
            markMessageRead(msg);
        } else if (viewHolder instanceof SendPictureViewHolder) {
            bindSendPicture(viewHolder, position, msg);
        } else if (viewHolder instanceof ReceivePictureViewHolder) {
            bindReceivePicture(viewHolder, position, msg);
            markMessageRead(msg);
        } else if (viewHolder instanceof SentVoiceViewHolder) {
            bindSentVoice(viewHolder, position, msg);
        } else if (viewHolder instanceof ItemVoice_ReceivedViewHolder) {
            bindReceivedVoice(viewHolder, position, msg);
        } else if (viewHolder instanceof ReceivedVideoViewHolder2) {
            bindReceivedVideo(viewHolder, position, msg);
        } else if (viewHolder instanceof ReceivedVideoViewHolder) {
            bindSentVideo(viewHolder, position, msg);
        } else if (viewHolder instanceof LocationViewHolder) {
            bindSentLocation(viewHolder, position, msg);
        } else if (viewHolder instanceof ReceivedLocationViewHolder) {
            bindReceivedLocation(viewHolder, position, msg);
            markMessageRead(msg);
        } else if (viewHolder instanceof RecallHolder) {
            bindRecallViewHolder(viewHolder, position, msg);
        } else if (viewHolder instanceof ReceivedPacketViewHolder) {
            bindRedPacketViewHolder(viewHolder, position, msg);
            markMessageRead(msg);
        } else if (viewHolder instanceof SentPacketViewHolder) {
            bindRedPacketHolder(viewHolder, position, msg);
        } else if (viewHolder instanceof ReceivedPictureViewHolder) {
            bindSayHi(viewHolder, position, msg);
            markMessageRead(msg);
        } else if (viewHolder instanceof SayHiViewHolder) {
            bindSentSayHi(viewHolder, position, msg);
        } else if (viewHolder instanceof ReceivedMatchViewHolder) {
            bindEncounterReceived(viewHolder, position, msg);
            markMessageRead(msg);
        } else if (viewHolder instanceof SentMatchViewHolder) {
            bindEncounterSent(viewHolder, position, msg);
        } else if (viewHolder instanceof GroupNoticeViewHolder) {
            bindGroupNotice(viewHolder, position, msg);
        } else if (viewHolder instanceof GroupNoticeViewHolder2) {
            bindGroupNoticeViewHolder(viewHolder, position, msg);
        } else if (viewHolder instanceof ReceivedGiftViewHolder) {
            bindRecvCard(viewHolder, position, msg);
            markMessageRead(msg);
        } else if (viewHolder instanceof SentGiftViewHolder) {
            bindSendCard(viewHolder, position, msg);
        } else if (viewHolder instanceof ReceivedShareHolder) {
            bindReceivedShare(viewHolder, position, msg);
            markMessageRead(msg);
        } else if (viewHolder instanceof SentChatShareViewHolder) {
            bindSentShare(viewHolder, position, msg);
        } else if (viewHolder instanceof ReceivedCardHolder) {
            bindReceivedCard(viewHolder, position, msg);
            markMessageRead(msg);
        } else if (viewHolder instanceof SentChatShareUserViewHolder) {
            bindSentCard(viewHolder, position, msg);
        } else if (viewHolder instanceof ClassifyViewHolder) {
            bindClassify(viewHolder, position, msg);
        } else if (viewHolder instanceof ClassifyRecvHolder) {
            bindRecvClassify(viewHolder, position, msg);
            markMessageRead(msg);
        } else if (viewHolder instanceof SentClassifyViewHolder) {
            bindSendClassify(viewHolder, position, msg);
        } else if (viewHolder instanceof TemplateViewHolder) {
            bindServicePush2(viewHolder, position, msg);
        } else if (viewHolder instanceof NestedListViewHolder) {
            bindServicePush(viewHolder, position, msg);
        } else if (viewHolder instanceof KeywordReplyView) {
            bindKeywordReply(viewHolder, position, msg);
        } else if (viewHolder instanceof SensitiveHintHolder) {
            bindSensitiveHint(viewHolder, position, msg);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // A view type with no case below leaves this null, and null is what gets returned.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_SENT_TEXT:
                holder = new SentMessageViewHolder(inflater.inflate(R.layout.row_sent_message, viewGroup, false));
                break;
            // TYPE_KEYWORD rows reuse the incoming text layout and holder, so they are bound by
            // bindTextMessage and marked read.
            case TYPE_RECEIVED_TEXT:
            case TYPE_KEYWORD:
                holder = new ReceivedMessageViewHolder(inflater.inflate(R.layout.row_received_message, viewGroup, false));
                break;
            case TYPE_SENT_PICTURE:
                holder = new SendPictureViewHolder(inflater.inflate(R.layout.row_sent_picture, viewGroup, false));
                break;
            case TYPE_RECEIVED_PICTURE:
            // TYPE_HINT rows reuse the incoming picture layout and holder, so bindReceivePicture
            // and markMessageRead run for them.
            case TYPE_HINT:
                holder = new ReceivePictureViewHolder(inflater.inflate(R.layout.row_received_picture, viewGroup, false));
                break;
            case TYPE_SENT_LOCATION:
                holder = new LocationViewHolder(inflater.inflate(R.layout.row_sent_location, viewGroup, false));
                break;
            case TYPE_RECEIVED_LOCATION:
                holder = new ReceivedLocationViewHolder(inflater.inflate(R.layout.row_received_location, viewGroup, false));
                break;
            case TYPE_SENT_VOICE:
                holder = new SentVoiceViewHolder(inflater.inflate(R.layout.row_sent_voice, viewGroup, false));
                break;
            case TYPE_RECEIVED_VOICE:
                holder = new ItemVoice_ReceivedViewHolder(inflater.inflate(R.layout.row_received_voice, viewGroup, false));
                break;
            case TYPE_SENT_VIDEO:
                holder = new ReceivedVideoViewHolder2(inflater.inflate(R.layout.row_sent_video, viewGroup, false));
                break;
            case TYPE_RECEIVED_VIDEO:
                holder = new ReceivedVideoViewHolder(inflater.inflate(R.layout.row_received_video, viewGroup, false));
                break;
            // The literal 10 has the same value as TYPE_IMAGE. onBindViewHolder has no branch for
            // SentFileViewHolder, so binding changes nothing on this row.
            case 10:
                holder = new SentFileViewHolder(inflater.inflate(R.layout.row_sent_file, viewGroup, false));
                break;
            case TYPE_RECEIVED_FILE:
                holder = new ReceivedFileViewHolder(inflater.inflate(R.layout.row_received_file, viewGroup, false));
                break;
            case TYPE_SENT_VOICE_CALL:
                holder = new SentVoiceCallViewHolder(inflater.inflate(R.layout.row_sent_voice_call, viewGroup, false));
                break;
            case TYPE_RECEIVED_VOICE_CALL:
                holder = new ReceivedVoiceCallViewHolder(inflater.inflate(R.layout.row_received_voice_call, viewGroup, false));
                break;
            case 14:
                holder = new SentVideoCallViewHolder(inflater.inflate(R.layout.row_sent_video_call, viewGroup, false));
                break;
            case 15:
                holder = new ReceivedVideoCallViewHolder(inflater.inflate(R.layout.row_received_video_call, viewGroup, false));
                break;
            case TYPE_PUSH_TEMPLATE:
                holder = new ReceivedMatchViewHolder(inflater.inflate(R.layout.row_received_cmd_pair, viewGroup, false));
                break;
            case TYPE_MIXED_PUSH:
                holder = new SentMatchViewHolder(inflater.inflate(R.layout.row_sent_cmd_pair, viewGroup, false));
                break;
            // 18 + 2 = 20, the same value as TYPE_KEYWORD_REPLY, so an item with that id gets this
            // layout.
            case TYPE_PUSH_TEMPLATE + 2:
                holder = new ReceivedPictureViewHolder(inflater.inflate(R.layout.row_received_cmd_greet, viewGroup, false));
                break;
            // 19 + 2 = 21, which no named constant holds.
            case TYPE_MIXED_PUSH + 2:
                holder = new SayHiViewHolder(inflater.inflate(R.layout.row_sent_cmd_greet, viewGroup, false));
                break;
            case TYPE_GROUP_HINT:
                holder = new GroupNoticeViewHolder(inflater.inflate(R.layout.row_group_hint, viewGroup, false));
                break;
            case TYPE_RECEIVED_GIFT:
                holder = new ReceivedGiftViewHolder(inflater.inflate(R.layout.row_received_gift, viewGroup, false));
                break;
            case TYPE_SENT_GIFT:
                holder = new SentGiftViewHolder(inflater.inflate(R.layout.row_sent_gift, viewGroup, false));
                break;
            case TYPE_RECEIVED_PACKET:
                holder = new ReceivedPacketViewHolder(inflater.inflate(R.layout.row_received_packet, viewGroup, false));
                break;
            case TYPE_SENT_PACKET:
                holder = new SentPacketViewHolder(inflater.inflate(R.layout.row_sent_packet, viewGroup, false));
                break;
            // The literal 27 maps to GroupNoticeViewHolder2, which onBindViewHolder binds with
            // bindGroupNoticeViewHolder.
            case 27:
                holder = new GroupNoticeViewHolder2(inflater.inflate(R.layout.row_hint_red_packet, viewGroup, false));
                break;
            case TYPE_RECEIVED_CHAT_SHARE:
                holder = new ReceivedShareHolder(inflater.inflate(R.layout.row_received_chat_share, viewGroup, false));
                break;
            case TYPE_SENT_CHAT_SHARE:
                holder = new SentChatShareViewHolder(inflater.inflate(R.layout.row_sent_chat_share, viewGroup, false));
                break;
            // The literal 30 equals TYPE_MEDIA, and the 31 below equals TYPE_RED_PACKET. Those
            // names cannot be added as labels here without a duplicate-case compile error.
            case 30:
                holder = new ReceivedCardHolder(inflater.inflate(R.layout.row_received_chat_share_user, viewGroup, false));
                break;
            case 31:
                holder = new SentChatShareUserViewHolder(inflater.inflate(R.layout.row_sent_chat_share_user, viewGroup, false));
                break;
            case TYPE_FILE:
                holder = new SentClassifyViewHolder(inflater.inflate(R.layout.row_send_classify_item, viewGroup, false));
                break;
            case TYPE_RECV_CLASSIFY_ITEM:
                holder = new ClassifyRecvHolder(inflater.inflate(R.layout.row_recv_classify_item, viewGroup, false));
                break;
            case TYPE_LOCAL_CLASSIFY_INFO:
                holder = new ClassifyViewHolder(inflater.inflate(R.layout.raw_local_classify_info, viewGroup, false));
                break;
            // Ids 37 to 40 have no named constant. They map to the push template, mixed push,
            // keyword reply and recall rows.
            case 37:
                holder = new TemplateViewHolder(inflater.inflate(R.layout.row_push_template, viewGroup, false));
                break;
            case 38:
                holder = new NestedListViewHolder(inflater.inflate(R.layout.row_mixed_push, viewGroup, false));
                break;
            case 39:
                holder = new KeywordReplyView(inflater.inflate(R.layout.row_keyword_reply, viewGroup, false));
                break;
            case 40:
                holder = new RecallHolder(inflater.inflate(R.layout.row_recall, viewGroup, false));
                break;
            // 36 + 5 = 41 gives the meet-tips row, and 36 + 6 = 42 below gives the sensitive hint
            // row.
            case TYPE_HINT + 5:
                holder = new MeetTipsHolder(inflater.inflate(R.layout.row_meet_tips, viewGroup, false));
                break;
            case TYPE_HINT + 6:
                holder = new SensitiveHintHolder(inflater.inflate(R.layout.row_sensitive_hint, viewGroup, false));
                break;
        }
        return holder;
    }

    /**
     * This is a non-static inner class, so each instance keeps a reference to its adapter. The
     * other two holders in this file are static.
     */
    public class RecallHolder extends BaseView {

        public TextView timeView;
        public TextView recallView;

        public RecallHolder(@NonNull View itemView) {
            super(itemView);

            timeView = itemView.findViewById(R.id.tv_time);
            recallView = itemView.findViewById(R.id.tv_recall);
        }
    }

    /**
     * Holder for the fixed anti-fraud notice. Its text is set in onBindViewHolder and does not
     * depend on the message.
     */
    public static class MeetTipsHolder extends BaseView {

        public TextView tipsText;

        public MeetTipsHolder(@NonNull View itemView) {
            super(itemView);

            tipsText = itemView.findViewById(R.id.tv_tips1);
        }
    }

    /**
     * Holder with a title and a content line, filled by bindSensitiveHint.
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

}
