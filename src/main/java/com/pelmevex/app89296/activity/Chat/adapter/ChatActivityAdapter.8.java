package com.pelmevex.app89296.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Chat.ServiceDetailActivity;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.entity.chat.ChatAdminDirectEntity;
import com.pelmevex.app89296.util.SmileUtils;
import com.pelmevex.app89296.util.AppNavigator;
import com.qianfan.qfim.core.ImMessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;
import com.qianfanyun.base.entity.chat.ServicePushTextEntity;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.util.ContentSpanUtil;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.wangjing.utilslibrary.ResUtil;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import imageloader.ImageLoaderHolder;
import imageloader.ImageOptions;
import imcheck.MessageTypeChecker;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AppCompatActivity activity;
    public static Context appContext;


    public final LayoutInflater inflater;
    public final String conversationId;
    public final String accountId;
    public final String avatarUrl;

    public final String myUserId;

    public final String avatarUrl2;


    public static final int TYPE_TEXT = 2;
    public static final int TYPE_IMAGE = 10;
    public static final int TYPE_SERVICE_PUSH_TEXT = 16;
    public static final int TYPE_SENT_CARD = 21;
    public static final int TYPE_GROUP_HINT = 22;
    public static final int TYPE_SENT_PACKET = 26;

    public static final int TYPE_RECEIVED_CHAT_SHARE = 28;
    public static final int TYPE_SENT_CHAT_SHARE = 29;
    public static final int TYPE_MEDIA = 30;
    public static final int TYPE_RED_PACKET = 31;
    public static final int TYPE_FILE = 32;


    public final Handler handler;

    /**
     * Hashtable makes each single map operation synchronized. Compound sequences are not atomic.
     */
    public final Map<String, Timer> timerMap = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();

    public boolean isLoading;

    public ProgressDialog progressDialog;

    /**
     * Starts at -1 before any position is stored.
     */
    public int selectedPosition = -1;

    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public QuoteMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quote state is reset before the listener receives the message. The
                    // listener is optional, and no action follows when it is absent.
                    resetQuoteState();
                    if (getMessageActionListener(ChatActivityAdapter.this) != null) {
                        getMessageActionListener(ChatActivityAdapter.this).onMessageAction(message);
                    }
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "引用";
        }
    }

    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {


        public final QfMessage message;

        public RecallMenuItem(QfMessage message) {
            this.message = message;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens without a conversation. Conversation type 1 recalls as a
                    // group message; every other type recalls as a private message.
                    if (getConversation(ChatActivityAdapter.this) != null) {
                        if (getConversation(ChatActivityAdapter.this).getType() == 1) {
                            ImMessageSender.INSTANCE.recallGroupMessage(message);
                        } else {
                            ImMessageSender.INSTANCE.recallPrivateMessage(message);
                        }
                    }
                }
            };

        }

        @NonNull
        @Override
        public String getText() {
            return "撤回";
        }
    }

    public static class ReceivedCardHolder extends RecyclerView.ViewHolder {


        public LinearLayout picRow;

        public ImageView cardImage;

        public TextView receiveNameView;

        public TextView messageView;

        public ImageView avatarView;

        public TextView timeView;

        public TextView userNameView;


        public ReceivedCardHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_userhead);
            timeView = itemView.findViewById(R.id.timestamp);
            cardImage = itemView.findViewById(R.id.smv_avatar);
            receiveNameView = itemView.findViewById(R.id.tv_receive_name);
            userNameView = itemView.findViewById(R.id.tv_user_name);
            picRow = itemView.findViewById(R.id.row_recv_pic);
            messageView = itemView.findViewById(R.id.tv_msg);
        }
    }

    /**
     * Binds a received business-card row. Any exception while binding is caught and printed, so
     * one malformed message leaves its row partly bound instead of crashing the list.
     */
    public final void bindReceivedCard(final RecyclerView.ViewHolder holder, final int position, final QfMessage message) {

        ReceivedCardHolder cardHolder = null;
        try {
            cardHolder = (ReceivedCardHolder) holder;
            bindTimeView(cardHolder.timeView, position);
            bindAvatar(message, cardHolder.avatarView);
            showReadStatus(message, cardHolder.receiveNameView);
            String shareTitle = "";
            String imageUrl = "";
            String shareDirect = "";
            // JSON errors are caught here, inside the outer try, so the long-press menu below is
            // still attached when the share info cannot be read.
            try {
                if (message.containsKey("shareInfo")) {
                    JSONObject shareInfo = message.getJsonObjectExt("shareInfo");
                    if (shareInfo != null) {
                        if (shareInfo.has("shareTitle")) {
                            shareTitle = shareInfo.getString("shareTitle");
                        }
                        if (shareInfo.has("shareImageURL")) {
                            imageUrl = shareInfo.getString("shareImageURL");
                        }
                        ((ReceivedCardHolder) holder).messageView.setText("个人名片");
                        if (shareInfo.has("is_user")) {
                            if (shareInfo.getInt("is_user") == 1) {
                                //1 个人，其他为企业
                                ((ReceivedCardHolder) holder).messageView.setText("个人名片");
                            } else {
                                ((ReceivedCardHolder) holder).messageView.setText("企业名片");
                            }
                        }
                        if (shareInfo.has("shareDirect")) {
                            shareDirect = shareInfo.getString("shareDirect");
                        }
                        cardHolder.userNameView.setText(shareTitle);
                        // With no share image URL, the launcher icon is shown in its place. Both
                        // paths use the same grey placeholder and error color.
                        if (!TextUtils.isEmpty(imageUrl)) {
                            ImageLoaderHolder.INSTANCE.loadUrl(((ReceivedCardHolder) holder).cardImage, imageUrl, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                        } else {
                            ImageLoaderHolder.INSTANCE.loadResource(((ReceivedCardHolder) holder).cardImage, R.mipmap.ic_launcher, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                        }
                        // The anonymous listener needs a final copy, because shareDirect is
                        // reassigned above.
                        final String url = shareDirect;
                        cardHolder.picRow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppNavigator.routeUrl(getAppContext(), url, false);
                            }
                        });
                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final ReceivedCardHolder finalCardHolder3 = cardHolder;

            ((ReceivedCardHolder) holder).picRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Received cards offer only quote and delete. Recall is reserved for sent
                    // messages (see bindSentCard, which uses type 2).
                    ChatLongClickPopupWindow.with(getAppContext())
                            .setType(1)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new ChatActivityAdapter.DeleteAction(message))

                            .showAt(finalCardHolder3.picRow);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Binds a sent business-card row, with the upload progress view and a long-press menu that
     * adds recall.
     */
    public final void bindSentCard(final RecyclerView.ViewHolder holder, final int position, final QfMessage message) {

        SentCardViewHolder cardHolder = null;
        try {
            cardHolder = (SentCardViewHolder) holder;
            bindTimeView((TextView) cardHolder.timeView, position);
            bindOwnAvatar(cardHolder.avatar);
            updateProgressView(position, cardHolder.progressBar, cardHolder.imageView);
            String shareTitle = "";
            String imageUrl = "";
            String shareDirect = "";
            try {
                // Unlike the received path, this branch uses the result of getJsonObjectExt
                // without a null check. Any exception it raises is caught by the outer handler,
                // not by the JSONException handler.
                if (message.containsKey("shareInfo")) {
                    JSONObject shareInfo = message.getJsonObjectExt("shareInfo");
                    if (shareInfo.has("shareTitle")) {
                        shareTitle = shareInfo.getString("shareTitle");
                    }
                    if (shareInfo.has("shareImageURL")) {
                        imageUrl = shareInfo.getString("shareImageURL");
                    }

                    // When "is_user" is missing, the card is labelled as a personal card. A value
                    // of 1 means personal; any other value means business.
                    if (shareInfo.has("is_user")) {
                        //1 个人，其他为企业
                        if (shareInfo.getInt("is_user") == 1) {
                            cardHolder.typeView.setText("个人名片");
                        } else {
                            cardHolder.typeView.setText("企业名片");
                        }
                    } else {
                        cardHolder.typeView.setText("个人名片");
                    }
                    if (shareInfo.has("shareDirect")) {
                        shareDirect = shareInfo.getString("shareDirect");
                    }
                    cardHolder.titleView.setText(shareTitle);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageLoaderHolder.INSTANCE.loadUrl(cardHolder.cardImage, imageUrl, ImageOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoaderHolder.INSTANCE.loadResource(cardHolder.cardImage, R.mipmap.ic_launcher, ImageOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    }

                    final String url = shareDirect;
                    cardHolder.cardLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppNavigator.routeUrl(getAppContext(), url, false);
                        }
                    });

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final SentCardViewHolder finalCardHolder1 = cardHolder;
            cardHolder.cardLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(getAppContext())
                            .setType(2)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteAction(message))
                            .addItem(new RecallMenuItem(message))
                            .showAt(finalCardHolder1.cardLayout);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Binds a service-push template row from the "showData" JSON. Nothing in this method is
     * wrapped in try/catch, so a parse failure reaches the caller.
     */
    public final void bindServicePush2(final RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        TemplateViewHolder tvh = (TemplateViewHolder) holder;
        bindTimeView(tvh.timestamp, position);
        final ServicePushTemplateEntity template = JSON.parseObject(message.getStringExt("showData"), ServicePushTemplateEntity.class);
        tvh.title.setText(template.getTitle());
        tvh.date.setText(template.getDate());
        // The settings list is shown only when it is non-null and has at least one entry.
        if (template.getSetting() != null && template.getSetting().size() > 0) {
            tvh.recyclerView.setVisibility(View.VISIBLE);
            tvh.getAdapter().setData(template.getSetting());
        } else {
            tvh.recyclerView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(template.getContent())) {
            tvh.content.setVisibility(View.VISIBLE);
            tvh.content.setText(template.getContent());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvh.content.getLayoutParams();
            // The content's top margin depends on whether the settings list is visible. It is 0
            // when the list is gone, so no gap is left above the content.
            if (tvh.recyclerView.getVisibility() == View.GONE) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = (int) ResUtil.getDimension(R.dimen.template_content_margin_top);
            }
        } else {
            tvh.content.setVisibility(View.GONE);
        }
        // The detail row, the divider and the row click all depend on a non-empty template URL.
        // When the URL is empty, no click listener is set here.
        if (!TextUtils.isEmpty(template.getUrl())) {
            tvh.detailLayout.setVisibility(View.VISIBLE);
            tvh.divider.setVisibility(View.VISIBLE);
            tvh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.routeUrl(getAppContext(), template.getUrl(), false);
                }
            });
        } else {
            tvh.detailLayout.setVisibility(View.GONE);
            tvh.divider.setVisibility(View.GONE);
        }

    }


    /**
     * Binds a text row. View type 0 reads the plain text content. Every other type routed here
     * parses "showData" as a service-push text entity.
     */
    public final void bindTextMessage(final RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            TextViewHolder tvh = (TextViewHolder) holder;
            bindTimeView(tvh.timeView, position);
            bindAvatar(message, tvh.avatar);
            showReadStatus(message, tvh.statusView);
            SpannableStringBuilder extentedSpannable = new SpannableStringBuilder();


            String msgText = "";
            if (getItemViewType(position) == 0) {
                if (message.getContentObject() instanceof QfTextMessageContent) {
                    msgText = ((QfTextMessageContent) message.getContentObject()).getMessageText();
                }

            } else {
                ServicePushTextEntity servicePushTextEntity = JSON.parseObject(message.getStringExt("showData"), ServicePushTextEntity.class);
                msgText = servicePushTextEntity.getContent();

            }
            // Unsupported messages replace the text with "limitedStr". If that is empty, a fixed
            // "unsupported type" label is used.
            if (MessageTypeChecker.isUnsupported(message)) {
                String limitedStr = message.getStringExt("limitedStr");
                if (TextUtils.isEmpty(limitedStr)) {
                    limitedStr = "暂不支持此类型消息";
                }
                extentedSpannable = SmileUtils.getSmiledText(appContext, limitedStr);
            } else {
                extentedSpannable = SmileUtils.getSmiledText(appContext, msgText, tvh.contentView, R.color.color_15bfff);

            }


            // Reading the "redirct" array has its own catch, so a bad array leaves the text
            // without links instead of skipping the whole row.
            JSONArray redirctArray = null;
            try {
                redirctArray = message.getJsonArrayExt("redirct");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (redirctArray != null) {
                    List<ChatAdminDirectEntity> redirctList = JSON.parseArray(redirctArray.toString(), ChatAdminDirectEntity.class);
                    // Link spans are added to the spannable that already holds the smiley spans,
                    // so both appear in the final text.
                    for (ChatAdminDirectEntity redirect : redirctList) {
                        ContentSpanUtil.addLinkSpan(appContext, tvh.contentView, extentedSpannable, redirect.getRedirect_name(), redirect.getRedirct_url(), R.color.color_15bfff);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvh.contentView.setText(extentedSpannable, TextView.BufferType.SPANNABLE);
            // The selection menu is attached after setText, so it works on the text that is
            // finally shown.
            showTextSelectionMenu(message, tvh.contentView, position, false);
            bindReferenceView(tvh.referenceContainer, message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds a media-text row. The cast assumes text content; any other content type throws, and
     * the outer catch leaves the row partly bound.
     */
    public final void bindMediaMessage(final RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
            bindTimeView(mediaViewHolder.timeView, position);
            bindOwnAvatar(mediaViewHolder.avatar);
            showSenderInfo(mediaViewHolder.nameView, mediaViewHolder.subNameView, message);
            updateProgressView(position, mediaViewHolder.progressBar, mediaViewHolder.imageView);
            bindReferenceView(mediaViewHolder.referenceContainer, message);

            final QfTextMessageContent msgContent = (QfTextMessageContent) message.getContentObject();
            String msgText = "";
            String test =
                    msgContent.getMessageText();
            SpannableStringBuilder extentedSpannable = null;
            // String.matches treats each placeholder resource as a regular expression that must
            // match the whole message. The replacement that follows is a literal substring
            // replace.
            if (test.matches(appContext.getResources().getString(R.string.chat_file))) {
                msgText = msgContent.getMessageText().replace(
                        appContext.getResources().getString(R.string.chat_file),
                        appContext.getResources().getString(R.string.replace_chat_error));
                extentedSpannable = SmileUtils.getSmiledText(appContext, msgText);
            } else if (test.matches(appContext.getResources().getString(R.string.chat_map))) {
                msgText = msgContent.getMessageText().replace(
                        appContext.getResources().getString(R.string.chat_map),
                        appContext.getResources().getString(R.string.replace_chat_error));
                extentedSpannable = SmileUtils.getSmiledText(appContext, msgText);
            } else if (test
                    .matches(appContext.getResources().getString(
                            R.string.chat_picture))) {

                msgText = msgContent.getMessageText().replace(
                        appContext.getResources().getString(
                                R.string.chat_picture),
                        appContext.getResources().getString(
                                R.string.replace_chat_error));
                extentedSpannable = SmileUtils.getSmiledText(appContext, msgText);
            } else if (test.matches(appContext.getResources().getString(
                    R.string.chat_voice))) {
                msgText = msgContent.getMessageText().replace(
                        appContext.getResources().getString(
                                R.string.chat_voice),
                        appContext.getResources().getString(
                                R.string.replace_chat_error));
                extentedSpannable = SmileUtils.getSmiledText(appContext, msgText);
            } else if (test.matches(appContext.getResources().getString(
                    R.string.chat_video))) {
                msgText = msgContent.getMessageText().replace(
                        appContext.getResources().getString(
                                R.string.chat_video),
                        appContext.getResources().getString(
                                R.string.replace_chat_error));
                extentedSpannable = SmileUtils.getSmiledText(appContext, msgText);

            } else {
                // Only text that matches none of the placeholders reaches the
                // supported/unsupported check.
                if (MessageTypeChecker.isUnsupported(message)) {
                    String limitedStr = message.getStringExt("limitedStr");
                    if (TextUtils.isEmpty(limitedStr)) {
                        limitedStr = "暂不支持此类型消息";
                    }
                    extentedSpannable = SmileUtils.getSmiledText(appContext, limitedStr);
                } else {
                    // This path uses a different link color from the text row, which uses
                    // color_15bfff.
                    extentedSpannable =
                            SmileUtils.getSmiledText(appContext, msgContent.getMessageText(), mediaViewHolder.contentView, R.color.color_b0edff);

                }

            }
            mediaViewHolder.contentView.setText(extentedSpannable, TextView.BufferType.SPANNABLE);
            showTextSelectionMenu(message, mediaViewHolder.contentView, position, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void bindTimeView(TextView timeView, int position) {
        updateTimestamp(timeView, position);
    }


    /**
     * Binds the sender avatar. The click opens either the user's home page or the service detail
     * page. A long press passes the sender's uid and nickname to the registered callback.
     */
    public final void bindAvatar(final QfMessage message, ImageView imageView) {
        String ext_avatar = message.getStringExt("from_avatar");
        // In chat type 1, the avatar URL held by the adapter is used when it is non-empty.
        // Otherwise the message's "from_avatar" is used.
        if (!TextUtils.isEmpty(avatarUrl) && message.getChat_type() == 1) {
            // Concatenating with "" means Uri.parse never gets null. A null value becomes the text
            // "null".
            ImageLoader.INSTANCE.loadImage(imageView,
                    Uri.parse("" + avatarUrl));

        } else {
            ImageLoader.INSTANCE.loadImage(imageView,
                    Uri.parse("" + ext_avatar));
        }


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到用户主页
                if (getServiceId(ChatActivityAdapter.this) < 0) { //非服务号
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    String uid = message.getStringExt("from_uid");
                    intent.putExtra("uid", uid);
                    getAppContext().startActivity(intent);
                } else { //服务号详情
                    Intent intent = new Intent(getAppContext(), ServiceDetailActivity.class);
                    intent.putExtra("service_id", getServiceId(ChatActivityAdapter.this));
                    getAppContext().startActivity(intent);
                }

            }
        });

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press does nothing in chat type 1. It still returns true, so the event is
                // always consumed.
                if (message.getChat_type() != 1) {
                    String from_nick_name =
                            message.getStringExt("from_nickname");
                    String nid = message.getStringExt("from_uid");
                    // The callback may be absent, so it is checked before the uid and nickname are
                    // passed on.
                    if (getDownloadCallback(ChatActivityAdapter.this) != null) {
                        getDownloadCallback(ChatActivityAdapter.this).onStringPair(nid, from_nick_name);

                    }
                }


                return true;

            }
        });
    }
}
