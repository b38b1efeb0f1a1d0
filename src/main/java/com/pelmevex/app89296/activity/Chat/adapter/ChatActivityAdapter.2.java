package com.pelmevex.app89296.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app89296.util.AppNavigator;
import com.qianfan.qfim.core.ImMessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.StringUtil;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

import account.UserManager;
import config.AppSettings;
import imageloader.ImageLoader;
import imageloader.ImageOptions;
import imageurl.ImageUrlHelper;

/**
 * Adapter for chat message rows. Each bind method casts the holder to its own type and rebuilds
 * the row's views and listeners from the message extras, because holders are recycled between
 * rows.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ChatActivityAdapter";
    /**
     * View type ids for rows. Each must be distinct, because RecyclerView picks the holder type by
     * this value.
     */
    public static final int TYPE_RECEIVED_TEXT = 0;
    public static final int TYPE_SENT_TEXT = 1;

    public static final int TYPE_CARD = 2;
    public static final int TYPE_IMAGE = 10;
    public static final int TYPE_GROUP_HINT = 22;
    public static final int TYPE_RED_PACKET = 31;
    public static final int TYPE_FILE = 32;
    public static Context appContext;

    public interface OnMessageActionListener {
        void onUidPicked(String uid);
    }

    /**
     * One shared, fully transparent drawable. It is used as the placeholder when loading say-hi
     * pictures.
     */
    public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));

    /**
     * Long-press menu entry that recalls the message it was built with.
     */
    public class RecallMenuItem implements ChatLongClickPopupWindow.MenuItem {
        public final QfMessage message;

        public RecallMenuItem(QfMessage m) {
            message = m;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing while there is no conversation. Conversation type 1 uses the
                    // group recall call; any other type uses the private recall call.
                    if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this) != null) {
                        if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this).getType() == 1) {
                            ImMessageSender.instance.recallGroupMessage(message);
                        } else {
                            ImMessageSender.instance.recallPrivateMessage(message);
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


    /**
     * Long-press menu entry that starts quoting the message it was built with.
     */
    public class QuoteMenuItem implements ChatLongClickPopupWindow.MenuItem {

        public final QfMessage message;

        public QuoteMenuItem(QfMessage m) {
            message = m;
        }

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quote state is reset before the listener gets the new message. When no
                    // listener is set, the click only clears the state.
                    ChatActivityAdapter.this.resetQuoteState();
                    if (ChatActivityAdapter.getMessageActionListener(ChatActivityAdapter.this) != null) {
                        ChatActivityAdapter.getMessageActionListener(ChatActivityAdapter.this).onMessageAction(message);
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

    /**
     * Looks up the received classify row's views once at construction, so each bind only fills
     * them.
     */
    public static class ClassifyRecvHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public ImageView avatar;
        public ImageView classifyIcon; // 分类图片
        public TextView content;        // 分类文字
        public LinearLayout classifyRow; // 整行

        public ClassifyRecvHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (ImageView) itemView.findViewById(R.id.iv_userhead);
            classifyIcon = (ImageView) itemView.findViewById(R.id.sdv_classify);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            classifyRow = (LinearLayout) itemView.findViewById(R.id.row_recv_classify);
        }

    }

    public DownloadCallback listener;
    public String currentText;

    public final String conversationId;

    public final AppCompatActivity activity;

    public final String chatKey;

    public boolean isLoading;

    public final String myUserId;

    public final ClipboardManager clipboardManager;

    public final Handler handler;

    public String keyword;

    public final LayoutInflater inflater;
    public final String avatarUrl;
    public final String avatarUrl2;
    /**
     * Hashtable is synchronized and throws on null keys or values, so a timer must never be stored
     * under a null id.
     */
    public final Map<String, Timer> timerMap = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> imageUrls = new ArrayList<>();
    public OnMessageActionListener messageActionListener;
    public ProgressDialog progressDialog;
    public Custom2btnDialog confirmDialog;
    public String emptyText = "";
    public final String accountId;

    /**
     * True as soon as keyword is non-null, even when it holds no characters.
     */
    public boolean hasPendingText() {
        return keyword != null;
    }

    /**
     * The outer catch also covers a failed holder cast, so a row of the wrong holder type is
     * logged and left unbound instead of crashing the list.
     */
    public final void bindRecvClassify(RecyclerView.ViewHolder holder, int pos, QfMessage message) {
        try {
            final ClassifyRecvHolder recvClassifyViewHolder = (ClassifyRecvHolder) holder;
            bindTimeView(recvClassifyViewHolder.timeView, pos);
            bindAvatar(message, recvClassifyViewHolder.avatar);
            String classifyImage = "";
            JSONObject classifyObj = null;
            String classifyContent = "";
            String classifyDirect = "";
            try {
                // When classify_info is absent, the text, icon and click listener keep whatever
                // the holder had before. Only the long-press menu is set.
                if (message.containsKey("classify_info")) {
                    classifyObj = message.getJsonObjectExt("classify_info");
                }
                if (classifyObj != null) {
                    if (classifyObj.has("classify_info_content")) {
                        classifyContent = classifyObj.getString("classify_info_content");
                    }
                    if (classifyObj.has("classify_info_image")) {
                        classifyImage = classifyObj.getString("classify_info_image");
                    }
                    if (classifyObj.has("classify_info_direct")) {
                        classifyDirect = classifyObj.getString("classify_info_direct");
                    }
                    recvClassifyViewHolder.content.setText(classifyContent);
                    // With no image URL, the bundled no-image picture is shown instead of a blank
                    // slot.
                    if (!TextUtils.isEmpty(classifyImage)) {
                        ImageLoader.INSTANCE.loadUrl(recvClassifyViewHolder.classifyIcon, classifyImage,
                                ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(recvClassifyViewHolder.classifyIcon, R.mipmap.bg_classify_noimage,
                                ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                    }

                    // Copied into a final local so the click listener captures the value read at
                    // bind time.
                    final String direction = classifyDirect;

                    // 点击详情
                    recvClassifyViewHolder.classifyRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppNavigator.routeUrl(ChatActivityAdapter.getContext(), direction, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            recvClassifyViewHolder.classifyRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Received rows use popup type 1 and offer quote and delete. Recall is offered
                    // only on sent rows.
                    ChatLongClickPopupWindow.create(ChatActivityAdapter.getContext())
                            .setType(1)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteAction(message))
                            .show(recvClassifyViewHolder.classifyRow);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final boolean isOwnerTypeOne() {
        return AppSettings.getInstance().getOwnerType() == 1;
    }

    public final void bindSendClassify(RecyclerView.ViewHolder holder, int pos, QfMessage message) {
        try {
            final SentClassifyViewHolder sentClassifyViewHolder = (SentClassifyViewHolder) holder;
            bindTimeView(sentClassifyViewHolder.timestamp, pos);
            bindMyAvatar(sentClassifyViewHolder.avatar);
            // Sent rows also refresh their delivery/read marks and the send progress for this
            // position.
            showSenderInfo(sentClassifyViewHolder.ack, sentClassifyViewHolder.delivered, message);
            updateProgressView(pos, sentClassifyViewHolder.progressBar, sentClassifyViewHolder.statusIcon);

            String classifyImage = "";
            JSONObject classifyObj = null;
            String classifyContent = "";
            String classifyDirect = "";

            try {
                if (message.containsKey("classify_info")) {
                    classifyObj = message.getJsonObjectExt("classify_info");
                }
                if (classifyObj != null) {
                    if (classifyObj.has("classify_info_content")) {
                        classifyContent = classifyObj.getString("classify_info_content");
                    }
                    if (classifyObj.has("classify_info_image")) {
                        classifyImage = classifyObj.getString("classify_info_image");
                    }
                    if (classifyObj.has("classify_info_direct")) {
                        classifyDirect = classifyObj.getString("classify_info_direct");
                    }
                    sentClassifyViewHolder.content.setText(classifyContent);

                    if (!TextUtils.isEmpty(classifyImage)) {
                        ImageLoader.INSTANCE.loadUrl(sentClassifyViewHolder.classifyIcon, classifyImage,
                                ImageOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(sentClassifyViewHolder.classifyIcon, R.mipmap.bg_classify_noimage,
                                ImageOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    }

                    final String direction = classifyDirect;

                    // 点击详情
                    sentClassifyViewHolder.classifyRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppNavigator.routeUrl(ChatActivityAdapter.getContext(), direction, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The avatar on a sent row always opens the logged-in user's home page. The "" prefix
            // turns the id into a String extra.
            sentClassifyViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatActivityAdapter.getContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserManager.getInstance().getUserId());
                    ChatActivityAdapter.getContext().startActivity(intent);
                }
            });

            sentClassifyViewHolder.classifyRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Sent rows use popup type 2 and add recall to quote and delete.
                    ChatLongClickPopupWindow.create(ChatActivityAdapter.getContext())
                            .setType(2)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteAction(message))
                            .addItem(new RecallMenuItem(message))
                            .show(sentClassifyViewHolder.classifyRow);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Card fields are read in a fixed order. A JSONException on any key stops the later keys from
     * being read, and those keep their defaults: empty text, and type 0.
     */
    public final void bindRecvCard(RecyclerView.ViewHolder holder, int pos, QfMessage message) {
        try {
            final ReceivedCardViewHolder receivedCardViewHolder = (ReceivedCardViewHolder) holder;
            bindTimeView(receivedCardViewHolder.timestamp, pos);
            bindAvatar(message, receivedCardViewHolder.avatar);

            JSONObject cardObject;
            String icon = "";
            String title = "";
            String desc = "";
            String right = "";
            String bottom = "";
            String url = "";
            int type = 0;
            try {
                cardObject = message.getJsonObjectExt("card");
                if (cardObject.has("icon")) {
                    icon = cardObject.getString("icon");
                }
                if (cardObject.has("title")) {
                    title = cardObject.getString("title");
                }
                if (cardObject.has("desc")) {
                    desc = cardObject.getString("desc");
                }
                if (cardObject.has("right")) {
                    right = cardObject.getString("right");
                }
                if (cardObject.has("bottom")) {
                    bottom = cardObject.getString("bottom");
                }
                if (cardObject.has("url")) {
                    url = cardObject.getString("url");
                }
                // A type that is missing or not numeric leaves type at 0, which hides the action
                // button.
                if (cardObject.has("type")) {
                    type = cardObject.getInt("type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ImageLoader.INSTANCE.loadUrl(receivedCardViewHolder.iconImage, icon, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
            receivedCardViewHolder.titleText.setText(title);
            receivedCardViewHolder.descText.setText(desc);
            receivedCardViewHolder.rightText.setText(right);
            // The bottom text and its divider are shown or hidden together. Both branches set
            // visibility so a recycled holder does not keep the previous card's state.
            if (!TextUtils.isEmpty(bottom)) {
                receivedCardViewHolder.bottomText.setVisibility(View.VISIBLE);
                receivedCardViewHolder.bottomText.setText(bottom);
                receivedCardViewHolder.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                receivedCardViewHolder.bottomText.setVisibility(View.GONE);
                receivedCardViewHolder.bottomDivider.setVisibility(View.GONE);
            }

            final String link = url;
            receivedCardViewHolder.cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.routeUrl(ChatActivityAdapter.getContext(), link, false);
                }
            });

            // Only type 1 shows the button. The else branch must hide it again for recycled
            // holders.
            if (type == 1) {
                receivedCardViewHolder.buttonLayout.setVisibility(View.VISIBLE);
                receivedCardViewHolder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatActivityAdapter.onCardButtonClick(ChatActivityAdapter.this);
                    }
                });
            } else {
                receivedCardViewHolder.buttonLayout.setVisibility(View.GONE);
            }

            receivedCardViewHolder.cardLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Received cards offer delete only, with no quote entry.
                    ChatLongClickPopupWindow.create(ChatActivityAdapter.getContext()).setType(1).addItem(new DeleteAction(message)).show(receivedCardViewHolder.cardLayout);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the preview only when at least one image URL is collected and the message has a
     * non-negative image position. The preview starts at that position within imageUrls, so the
     * position has to index into that list.
     */
    public final void openImagePreview(String url, QfMessage message) {
        if (!(imageUrls.size() > 0 && message.getImagePosition() >= 0)) {
            return;
        }

        List<PhotoPreviewEntity> photoPreviewEntities = new ArrayList<>();

        // Every collected URL becomes a preview page, in list order. With three URLs and position
        // 1, the preview opens on the second.
        for (int i = 0; i < imageUrls.size(); i++) {
            PhotoPreviewEntity entity = new PhotoPreviewEntity();
            entity.src = imageUrls.get(i);
            photoPreviewEntities.add(entity);
        }

        if (photoPreviewEntities.size() > 0) {
            PhotoSeeAndSaveChatActivity.navToActivity(appContext, photoPreviewEntities, message.getImagePosition(), true);
        }

    }

    /**
     * Sent cards are filled like received ones, but never show the action button. The long-press
     * menu offers delete and recall.
     */
    public final void bindSendCard(RecyclerView.ViewHolder holder, int pos, QfMessage message) {
        try {
            final SentCardViewHolder sentCardViewHolder = (SentCardViewHolder) holder;
            bindTimeView(sentCardViewHolder.timestamp, pos);
            bindMyAvatar(sentCardViewHolder.avatar);
            updateProgressView(pos, sentCardViewHolder.progressBar, sentCardViewHolder.statusIcon);

            JSONObject cardObject;
            String icon = "";
            String title = "";
            String desc = "";
            String right = "";
            String bottom = "";
            String url = "";
            try {
                cardObject = message.getJsonObjectExt("card");
                if (cardObject.has("icon")) {
                    icon = cardObject.getString("icon");
                }
                if (cardObject.has("title")) {
                    title = cardObject.getString("title");
                }
                if (cardObject.has("desc")) {
                    desc = cardObject.getString("desc");
                }
                if (cardObject.has("right")) {
                    right = cardObject.getString("right");
                }
                if (cardObject.has("bottom")) {
                    bottom = cardObject.getString("bottom");
                }
                if (cardObject.has("url")) {
                    url = cardObject.getString("url");
                }
                if (cardObject.has("type")) {
                    cardObject.getInt("type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ImageLoader.INSTANCE.loadUrl(sentCardViewHolder.iconImage, icon, ImageOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
            sentCardViewHolder.titleText.setText(title);
            sentCardViewHolder.descText.setText(desc);
            sentCardViewHolder.rightText.setText(right);
            if (!TextUtils.isEmpty(bottom)) {
                sentCardViewHolder.bottomText.setVisibility(View.VISIBLE);
                sentCardViewHolder.bottomDivider.setVisibility(View.VISIBLE);
                sentCardViewHolder.bottomText.setText(bottom);
            } else {
                sentCardViewHolder.bottomText.setVisibility(View.GONE);
                sentCardViewHolder.bottomDivider.setVisibility(View.GONE);
            }

            final String link = url;
            sentCardViewHolder.cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.routeUrl(ChatActivityAdapter.getContext(), link, false);
                }
            });

            sentCardViewHolder.cardLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.create(ChatActivityAdapter.getContext())
                            .setType(2)
                            .addItem(new DeleteAction(message))
                            .addItem(new RecallMenuItem(message))
                            .show(sentCardViewHolder.cardLayout);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The listener is read once into a local, so the null check and the call use the same
     * reference.
     */
    public final void notifyUidPicked(String uid) {
        OnMessageActionListener actionListener = messageActionListener;
        if (actionListener != null) {
            actionListener.onUidPicked(uid);
        }
    }

    public final void bindRecvSayHi(RecyclerView.ViewHolder holder, int pos, QfMessage message) {
        // This cast is outside the try, so a wrong holder type here throws instead of being
        // logged.
        final ReceivedPictureViewHolder sayHiViewHolder = (ReceivedPictureViewHolder) holder;
        try {
            bindTimeView(sayHiViewHolder.timestamp, pos);
            bindAvatar(message, sayHiViewHolder.avatar);
            JSONObject sayHiObj = message.getJsonObjectExt("sayHi");
            message.getStringExt("from_nickname");
            String image = "";
            String text;
            String redirectUrl;
            if (sayHiObj != null) {
                // age, distance and height are read only through getString. If any of them is
                // missing, a JSONException ends the bind in the outer catch, before the picture,
                // text or listeners are set.
                sayHiObj.getString("age");
                sayHiObj.getString("distance");
                sayHiObj.getString("height");
                image = sayHiObj.getString("image");
                text = sayHiObj.getString("msg");
                // redirect_url is optional. image and msg are required like the keys above.
                redirectUrl = sayHiObj.has("redirect_url") ? sayHiObj.getString("redirect_url") : "";
                if (image == null) {
                    image = "";
                }
                if (text == null) {
                    text = "";
                }
            } else {
                redirectUrl = "";
                text = "";
            }
            ImageLoader.INSTANCE.loadUrl(sayHiViewHolder.pictureImage, ImageUrlHelper.completeUrl(image),
                    ImageOptions.Companion.builder().placeholderDrawable(transparentDrawable).error(R.mipmap.icon_pai_friend_failure).build());
            final String link = redirectUrl;
            sayHiViewHolder.picRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // without a redirect link, open the sender's home page
                        if (StringUtil.isEmpty(link)) {
                            Intent intent = new Intent(ChatActivityAdapter.getContext(), PersonHomeActivity.class);
                            // The uid passed is this adapter's myUserId value, together with the
                            // enter_type extra.
                            intent.putExtra("uid", ChatActivityAdapter.getMyUserId(ChatActivityAdapter.this));
                            intent.putExtra("enter_type", "enter_jiayou");
                            ChatActivityAdapter.getContext().startActivity(intent);
                        } else {
                            AppNavigator.routeUrl(ChatActivityAdapter.getContext(), link, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            sayHiViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatActivityAdapter.getContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + ChatActivityAdapter.getMyUserId(ChatActivityAdapter.this));
                    ChatActivityAdapter.getContext().startActivity(intent);
                }
            });
            // Stores the bind position as an Integer tag. Readers must cast it back to Integer.
            sayHiViewHolder.itemLayout.setTag(Integer.valueOf(pos));
            sayHiViewHolder.content.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void markMessageRead(QfMessage message) {
        // Marks a message read only when it is non-null, its status is not 2 and its chat type is
        // 1. All other messages are left untouched.
        if (message != null && message.getStatus() != 2 && message.getChat_type() == 1) {
            ImMessageSender.instance.markRead(message);
        }
    }

}
