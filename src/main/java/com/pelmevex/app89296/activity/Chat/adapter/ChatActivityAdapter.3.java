package com.pelmevex.app89296.activity.Chat.adapter;

import account.UserDataManager;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.util.AppNavigator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qianfan.qfim.core.ImMessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;
import com.qianfanyun.base.entity.chat.ServicePushImageEntity;
import com.qianfanyun.base.entity.event.chat.SendClassifyEvent;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ClickUtil;
import com.wangjing.utilslibrary.ContextHolder;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtil;

import fileuri.FileUriHelper;

import imagedisplay.ImageDisplayer;
import imagedisplay.ImageOptions;

import imageurl.ImageUrlFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONObject;

/**
 * Adapter for the chat message list.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static context used for file URIs and dp-to-pixel conversion in the binders.
     */
    public static Context appContext;

    public final AppCompatActivity activity;

    public final String accountId;
    public final String topAccountId;
    public final String myUserId;
    public final String chatKey;
    public final String hisAvatar;
    public final String myAvatar;
    public boolean hasMeetTips;

    /**
     * Handler message code, not a view type: refreshAndScrollTo sends what 2 with the row position
     * in arg1. It shares the value 2 with TYPE_SENT_TEXT, so the two must not be swapped.
     */
    public static final int MESSAGE_SCROLL_TO_POSITION = 2;
    public static final int TYPE_SENT_TEXT = 2;
    public static final int TYPE_RECEIVED_PICTURE = 3;
    public static final int TYPE_SENT_LOCATION = 4;
    public static final int TYPE_RECEIVED_LOCATION = 5;
    public static final int TYPE_SENT_VOICE = 6;
    public static final int TYPE_RECEIVED_VOICE = 7;
    public static final int TYPE_IMAGE = 10;
    public static final int TYPE_GROUP_HINT = 22;
    public static final int VIEW_TYPE_TIPS = 37;
    public static final int TYPE_RED_PACKET = 31;
    public static final int TYPE_FILE = 32;

    public Custom2btnDialog dialog;
    public String currentText;
    public ProgressDialog progressDialog;
    public final Map<String, Timer> timers = new Hashtable<>();
    public final List<String> idList = new ArrayList<>();
    public final List<String> tagList = new ArrayList<>();
    public List<QfMessage> messages = new ArrayList<>();
    public final Drawable placeholderDrawable = ContextHolder.getContext()
            .getDrawable(R.drawable.corner_3_c3c3c3);
    /**
     * Alpha is 0, so the say-hi picture area stays empty until its image loads.
     */
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
    public final LayoutInflater inflater;
    public final Handler handler;
    public final QfConversation conversation;
    public final ImMessageSender.SendCallback sendCallback;
    public final ClipboardManager clipboardManager;
    public final float offsetX;
    public final float offsetY;

    /** Width and height of an image bubble. */
    public class ImageSize {
        public float posX, height;
    }

    /** View-holder for an incoming picture bubble. */
    public static class ReceivePictureViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView receiveName;
        public ImageView userhead;
        public ImageView receivePictureView;
        public ProgressBar progressBar;
        public TextView percentage;

        public ReceivePictureViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            receiveName = (TextView) itemView.findViewById(R.id.tv_receive_name);
            userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
            receivePictureView = (ImageView) itemView.findViewById(R.id.iv_receive_Picture);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            percentage = (TextView) itemView.findViewById(R.id.percentage);
        }
    }

    /** View-holder for a group notice message. */
    public static class GroupNoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView timestamp;
        public TextView hintTextView;

        public GroupNoticeViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            hintTextView = (TextView) itemView.findViewById(R.id.tv_group_notice);
        }
    }

    public final void bindSayHiMessage(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        SayHiViewHolder sayHiHolder = (SayHiViewHolder) holder;
        try {
            showTimestamp(sayHiHolder.timestamp, position);
            showSendStatus(position, sayHiHolder.progressBar, sayHiHolder.statusIcon);
            showReadState(sayHiHolder.readView, sayHiHolder.unreadView, message);
            // The "sayHi" extra holds the profile card. Without it, the picture and redirect both
            // fall back to empty strings.
            JSONObject jsonObjectExt = message.getJsonObjectExt("sayHi");
            String image;
            String redirectUrl;
            if (jsonObjectExt != null) {
                jsonObjectExt.getString("age");
                jsonObjectExt.getString("distance");
                jsonObjectExt.getString("height");
                image = jsonObjectExt.getString("image");
                jsonObjectExt.getString("msg");
                // "redirect_url" is optional. Missing means empty, which opens the profile screen
                // instead.
                redirectUrl = jsonObjectExt.has("redirect_url") ? jsonObjectExt.getString("redirect_url") : "";
                if (image == null) {
                    image = "";
                }
            } else {
                redirectUrl = "";
                image = "";
            }
            // This card shows the current user's avatar. "" + myAvatar avoids passing null to
            // Uri.parse.
            ImageLoader.INSTANCE.loadAvatar(sayHiHolder.avatar, Uri.parse("" + myAvatar));
            ImageDisplayer.INSTANCE.loadUrl(sayHiHolder.pictureImage, ImageUrlFormatter.format(image),
                    ImageOptions.Companion.builder().placeholder(transparentDrawable)
                            .error(R.mipmap.icon_pai_friend_failure).build());
            sayHiHolder.cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // With no redirect, the current user's profile opens with enter_type
                        // "enter_jiayou". Otherwise the URL is handed to AppNavigator.
                        if (StringUtil.isEmpty(redirectUrl)) {
                            Intent intent = new Intent(ChatActivityAdapter.getContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", String.valueOf(UserDataManager.getInstance().getUid()));
                            intent.putExtra("enter_type", "enter_jiayou");
                            ChatActivityAdapter.getContext().startActivity(intent);
                        } else {
                            AppNavigator.jumpByUrl(ChatActivityAdapter.getContext(), redirectUrl, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            sayHiHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The avatar always opens the current user's profile, without the enter_type
                    // extra.
                    Intent intent = new Intent(ChatActivityAdapter.getContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", String.valueOf(UserDataManager.getInstance().getUid()));
                    ChatActivityAdapter.getContext().startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onMessageChanged(QfMessage message) {}

    /**
     * Group notices are plain text under a timestamp. Failures are printed and the row is left as
     * is.
     */
    public final void bindGroupNotice(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            GroupNoticeViewHolder noticeHolder = (GroupNoticeViewHolder) holder;
            showTimestamp(noticeHolder.timestamp, position);
            String content = message.getContent();
            noticeHolder.hintTextView.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Posts a refresh to the UI handler unless one is already queued. */
    public void requestRefresh() {
        // Coalesces refreshes: however many calls arrive before the handler runs, only one message
        // 0 is queued.
        if (uiHandler.hasMessages(0)) {
            return;
        }
        Message message = uiHandler.obtainMessage(0);
        uiHandler.sendMessage(message);
    }

    public final void bindReceivePicture(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ReceivePictureViewHolder pictureHolder = (ReceivePictureViewHolder) holder;
        try {
            showTimestamp(pictureHolder.timestamp, position);
            showSenderAvatar(message, pictureHolder.userhead);
            showSenderName(message, pictureHolder.receiveName);
            // The progress bar is tagged with the adapter position it was bound for.
            pictureHolder.progressBar.setTag(Integer.valueOf(position));
            int width;
            int height;
            String cover;
            String url;
            // 3 is TYPE_RECEIVED_PICTURE, an ordinary image message. Any other type routed here is
            // a pushed image card read from JSON.
            if (getItemViewType(position) == 3) {
                QfImageMessageContent contentObject = (QfImageMessageContent) message.getContentObject();
                width = contentObject.getWidth();
                height = contentObject.getHeight();
                cover = contentObject.getCover();
                url = contentObject.getUrl();
                // Without a separate cover the full image doubles as the thumbnail.
                if (StringUtil.isEmpty(cover)) {
                    cover = url;
                }
            } else {
                // Pushed image cards carry their data as JSON in the "showData" extra
                ServicePushImageEntity entity = JSON.parseObject(message.getStringExt("showData"),
                        ServicePushImageEntity.class);
                // If "showData" is absent or unparsable, entity is null and the exception lands in
                // the catch below, leaving the rest of this row unbound.
                width = entity.getWidth();
                height = entity.getHeight();
                // A pushed card has a single icon, so both the bubble and the preview use it.
                cover = entity.getIcon();
                url = entity.getIcon();
            }
            ImageSize size = new ImageSize();
            size.posX = width;
            size.height = height;
            // Scales the message's stated size to the bubble size used for the layout.
            ImageSize fittedSize = fitImageSize(size);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) fittedSize.posX,
                    (int) fittedSize.height);
            pictureHolder.receivePictureView.setLayoutParams(params);
            // "" + cover turns a null cover into the text "null" rather than handing null to
            // Uri.parse.
            Uri uri = Uri.parse("" + cover);
            ImageDisplayer.INSTANCE.loadUri(pictureHolder.receivePictureView, uri, ImageOptions.Companion.builder()
                    .cornerRadius(3).placeholder(placeholderDrawable).error(R.color.color_c3c3c3).build());
            String imageUrl = url;
            pictureHolder.receivePictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping previews the full URL, not the cover.
                    ChatActivityAdapter.previewImage(ChatActivityAdapter.this, imageUrl, message);
                }
            });
            pictureHolder.receivePictureView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    LogUtils.e("setOnLongClickListener", "iv_receive_Picture");
                    // URLs containing "bigface" get their own popup instead of the save, quote and
                    // delete menu.
                    if (imageUrl.contains("bigface")) {
                        ChatActivityAdapter.showBigFacePopup(ChatActivityAdapter.this,
                                pictureHolder.receivePictureView, imageUrl, message);
                    } else {
                        ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext()).setType(1)
                                .addItem(new SaveImageAction(imageUrl)).addItem(new QuoteMenuItem(message))
                                .addItem(new DeleteAction(message)).show(pictureHolder.receivePictureView);
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // open the preview.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Refreshes the list, then asks the UI handler to move to {@code arg1}. */
    public void refreshAndScrollTo(int arg1) {
        // This refresh is queued without the duplicate check in requestRefresh. Both messages go
        // to the same handler, so the refresh is handled before the scroll.
        uiHandler.sendMessage(uiHandler.obtainMessage(0));
        Message message = uiHandler.obtainMessage(2);
        message.arg1 = arg1;
        uiHandler.sendMessage(message);
    }

    public final void bindSendPicture(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SendPictureViewHolder sendHolder = (SendPictureViewHolder) holder;
            showTimestamp(sendHolder.timestamp, position);
            showMyAvatar(sendHolder.avatar);
            showReadState(sendHolder.readView, sendHolder.unreadView, message);
            QfImageMessageContent contentObject = (QfImageMessageContent) message.getContentObject();
            String localPath = contentObject.getLocal_path();
            // A message sent from this device may still have its local file. Otherwise the bubble
            // falls back to the remote cover or URL.
            if (localPath != null && new File(localPath).exists()) {
                LogUtils.e("图片", "文件存在");
                // Only read the bounds of the local file to size the bubble
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the dimensions are read, so no pixel memory is allocated just to size the
                // bubble.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localPath, options);
                ImageSize size = new ImageSize();
                size.posX = options.outWidth;
                size.height = options.outHeight;
                LogUtils.e("bitmap", "bitmapWidth==>" + size.posX);
                LogUtils.e("bitmap", "bitmapHeight==>" + size.height);
                // BitmapFactory reports -1 for both sizes when the file cannot be decoded, so a
                // 200 x 200 bubble is used instead.
                if (options.outWidth > 0 && options.outHeight > 0) {
                    size = fitImageSize(size);
                } else {
                    size.posX = 200.0F;
                    size.height = 200.0F;
                }
                // Keeps a sent picture aligned to the right edge of its row.
                sendHolder.picRow.setGravity(Gravity.RIGHT);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) size.posX, (int) size.height);
                sendHolder.pictureView.setLayoutParams(params);
                Uri uri = FileUriHelper.getUri(appContext, localPath);
                ImageDisplayer.INSTANCE.loadUri(sendHolder.pictureView, uri, ImageOptions.Companion.builder()
                        .error(R.color.color_c3c3c3).cornerRadius(3).placeholder(placeholderDrawable).build());
                sendHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatActivityAdapter.previewImage(ChatActivityAdapter.this, localPath, message);
                    }
                });
                showReadState(sendHolder.readView, sendHolder.unreadView, message);
            } else {
                String url = contentObject.getUrl();
                String cover = contentObject.getCover();
                // The bubble shows the cover when there is one, while a tap previews the full URL.
                String imageUrl = StringUtil.isEmpty(cover) ? url : cover;
                ImageSize size = new ImageSize();
                size.posX = contentObject.getWidth();
                size.height = contentObject.getHeight();
                fitImageSize(size);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) size.posX, (int) size.height);
                sendHolder.pictureView.setLayoutParams(params);
                Glide.with(sendHolder.pictureView).load(Uri.parse(imageUrl)).placeholder(placeholderDrawable)
                        .error(R.color.color_c3c3c3)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target,
                                    DataSource source, boolean isFirstResource) {
                                // Read state is refreshed only after the remote image is on
                                // screen.
                                ChatActivityAdapter.refreshReadState(ChatActivityAdapter.this, sendHolder.readView,
                                        sendHolder.unreadView, message);
                                // Returning false lets Glide still set the loaded drawable into
                                // the view.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                    Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide show the error colour.
                                return false;
                            }
                        })
                        .transform(new MultiTransformation<>(new CenterCrop(),
                                new RoundedCorners(DensityUtils.dp2px(appContext, 3.0F))))
                        .into(sendHolder.pictureView);
                sendHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatActivityAdapter.previewImage(ChatActivityAdapter.this, url, message);
                    }
                });
            }
            sendHolder.pictureView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Sent pictures offer recall, and received ones offer save. The popup type
                    // differs (2 here, 1 for received).
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext()).addItem(new DeleteAction(message))
                            .addItem(new QuoteMenuItem(message)).addItem(new RecallMenuItem(message))
                            .setType(2).show(sendHolder.pictureView);
                    return true;
                }
            });
            showSendStatus(position, sendHolder.progressBar, sendHolder.statusIcon);
            // Status 1: still sending, so show upload progress
            if (message.getSend_status() == 1) {
                // The holder may be recycled from another row, so the counter restarts at "0%"
                // before any progress arrives.
                sendHolder.percentage.setVisibility(View.VISIBLE);
                sendHolder.percentage.setText("0%");
                message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                    @Override
                    public void onError(int code, String errorMessage) {
                        // runOnUiThread keeps view changes on the main thread whichever thread
                        // reports the send result.
                        ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendHolder.progressBar.setVisibility(View.GONE);
                                sendHolder.percentage.setVisibility(View.GONE);
                                // On error the status icon is shown in place of the spinner and
                                // percentage.
                                sendHolder.statusIcon.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress) {
                        ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendHolder.percentage.setText(progress + "%");
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendHolder.progressBar.setVisibility(View.GONE);
                                sendHolder.percentage.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            } else {
                // Hidden for every other status, so a recycled holder shows no stale percentage.
                sendHolder.percentage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Replaces pending UI handler messages 0 and 1 with delayed ones. */
    public void refreshDelayed() {
        // Debounce: each call cancels pending 0 and 1 and restarts the 50 ms wait. A burst of
        // calls less than 50 ms apart yields one pair, 50 ms after the last call.
        uiHandler.removeMessages(0);
        uiHandler.removeMessages(1);
        uiHandler.sendEmptyMessageDelayed(0, 50L);
        uiHandler.sendEmptyMessageDelayed(1, 50L);
    }

    public final void bindKeywordReply(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        KeywordReplyView keywordHolder = (KeywordReplyView) holder;
        // showData holds a JSON array of keyword replies. With a null or empty list the keyword
        // adapter is left untouched.
        List<KeyWordReplyEntity> list = JSON.parseArray(message.getStringExt("showData"), KeyWordReplyEntity.class);
        showTimestamp(keywordHolder.timestampView, position);
        showSenderAvatar(message, keywordHolder.avatarView);
        showSenderName(message, keywordHolder.nameView);
        if (list != null && list.size() > 0) {
            keywordHolder.keywordAdapter.setData(list);
            // A tapped keyword is fed back as chat input text.
            keywordHolder.keywordAdapter.setOnKeywordClick(text -> dispatchInputText(text));
        }
    }

    public void removeMeetTips() {
        // Nothing to remove unless a tips entry was added.
        if (!hasMeetTips) {
            return;
        }
        // Probe message carrying only the "meet_tips" extra. contains and remove compare with
        // QfMessage.equals, so only an entry equal to this probe is removed.
        QfMessage message = new QfMessage();
        message.putExt("meet_tips", "tips");
        List<QfMessage> messageList = messages;
        if (messageList != null && messageList.contains(message)) {
            messages.remove(message);
        }
    }

    public final void bindClassifyMessage(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ClassifyViewHolder classifyHolder = (ClassifyViewHolder) holder;
        showTimestamp(classifyHolder.timestamp, position);
        try {
            JSONObject jsonObjectExt;
            // Without "classify_temp" only the timestamp is bound for this row.
            if (message.containsKey("classify_temp")) {
                jsonObjectExt = message.getJsonObjectExt("classify_temp");
            } else {
                jsonObjectExt = null;
            }
            if (jsonObjectExt != null) {
                String content = jsonObjectExt.has("classify_info_content")
                        ? jsonObjectExt.getString("classify_info_content") : "";
                String image = jsonObjectExt.has("classify_info_image") ? jsonObjectExt.getString("classify_info_image")
                        : "";
                if (jsonObjectExt.has("classify_info_direct")) {
                    jsonObjectExt.getString("classify_info_direct");
                }
                // "" + content shows the text "null" rather than failing if content is null.
                classifyHolder.content.setText("" + content);
                ImageDisplayer.INSTANCE.loadUrl(classifyHolder.image, image,
                        ImageOptions.Companion.withPlaceholder(R.mipmap.bg_classify_noimage)
                        .error(R.mipmap.bg_classify_noimage).centerCrop().build());
                classifyHolder.sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ignores rapid repeat taps so one tap posts a single SendClassifyEvent.
                        if (!ClickUtil.isFastClick()) {
                            MyApplication.getBus().post(new SendClassifyEvent());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sends {@code message} again through the sender matching its type. */
    public final void resendMessage(QfMessage message, int position) {
        // Marked as sending before the send starts, so the rebind triggered below shows progress.
        message.setSend_status(1);
        int type = message.getType();
        // Types 1 to 5 are text, image, voice, video and file. For any other type nothing is sent,
        // but the status change and refresh still happen.
        switch (type) {
            case 1:
                ImMessageSender.INSTANCE.getClient().sendText(conversation.getType(), message, sendCallback);
                break;
            case 2:
                ImMessageSender.INSTANCE.getClient().sendImage(conversation.getType(), message, sendCallback);
                break;
            case 3:
                ImMessageSender.INSTANCE.getClient().sendVoice(conversation.getType(), message, sendCallback);
                break;
            case 4:
                ImMessageSender.INSTANCE.getClient().sendVideo(conversation.getType(), message, sendCallback);
                break;
            case 5:
                ImMessageSender.INSTANCE.getClient().sendFile(conversation.getType(), message, sendCallback);
                break;
            default:
                break;
        }
        // Refreshes the list and moves it to the resent row.
        refreshAndScrollTo(position);
    }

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
                public void onClick(View v) {
                    // The current quote state is reset before the listener receives the newly
                    // quoted message.
                    resetQuoteState();
                    // The listener may be unset, so the quote is then dropped silently.
                    if (ChatActivityAdapter.getMessageActionListener(ChatActivityAdapter.this) != null) {
                        ChatActivityAdapter.getMessageActionListener(ChatActivityAdapter.this)
                                .onMessageAction(message);
                    }
                }
            };
        }
    }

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
                public void onClick(View v) {
                    // No conversation means no recall.
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) != null) {
                        // Conversation type 1 is a single chat. Every other type is recalled as a
                        // group message.
                        if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
                            ImMessageSender.INSTANCE.recallSingleChatMessage(message);
                        } else {
                            ImMessageSender.INSTANCE.recallGroupChatMessage(message);
                        }
                    }
                }
            };
        }
    }

    /**
     * "Save image" menu item shown in the long-press popup window on an image bubble.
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
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // content is the image URL or local path captured when the bubble was bound.
                    ChatActivityAdapter.saveImage(ChatActivityAdapter.this, content);
                }
            };
        }
    }

}
