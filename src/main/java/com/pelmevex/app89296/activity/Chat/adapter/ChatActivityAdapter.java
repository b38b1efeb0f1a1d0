/*
 * Drives the chat screen's RecyclerView: each QfMessage of one conversation becomes a row whose
 * layout and behaviour depend on its type, its direction and its ext keys. getItemViewType turns a
 * message into an int, onCreateViewHolder inflates a holder for that int, and onBindViewHolder
 * picks a bind method by holder class, so all three must change together when a message kind is
 * added. The messages list is shared by all of them: mHandler's refresh code reloads it from the
 * QfConversation, sorts it by send time, reinserts the meet-tips marker and rebuilds the image
 * preview list, and every bind method indexes it by adapter position. Long-press menus are made of
 * small MenuItem inner classes (quote, delete, recall, copy, save), and actions that change the
 * list post refresh and scroll codes to a handler instead of editing rows directly. appContext and
 * copyItems are static, so the latest adapter's context and every open text selection are shared
 * across instances.
 */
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

import com.pelmevex.app89296.callback.AppPaths;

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
import com.pelmevex.app89296.wedgit.Button.VariableStateButton;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import callback.Callback;
import com.pelmevex.app89296.activity.Pai.LocationPicker;
import com.baidu.mapapi.model.LatLng;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.wangjing.utilslibrary.ClickUtil;
import android.content.Intent;
import android.text.TextUtils;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app89296.util.AppNavigator;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.wangjing.utilslibrary.StringUtil;
import org.json.JSONException;
import org.json.JSONObject;
import account.UserManager;
import settings.AppSettings;
import com.qianfanyun.base.util.ImageLoader;
import imageloader.ImageOptions;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Gravity;
import com.pelmevex.app89296.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;
import com.qianfanyun.base.entity.event.chat.SendClassifyEvent;
import com.wangjing.utilslibrary.ContextHolder;
import com.wangjing.utilslibrary.LogUtils;
import android.text.Html;
import android.text.Spanned;
import androidx.core.content.ContextCompat;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.entity.chat.ServicePushMixedEntity;
import com.qianfanyun.base.wedgit.freecopy.FreeCopy;
import com.qianfanyun.skinlibrary.ConfigProvider;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import com.pelmevex.app89296.entity.chat.ChatAdminDirectEntity;
import com.pelmevex.app89296.util.DateFormatUtil;
import com.pelmevex.app89296.util.SmileUtils;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.ContentSpanUtil;
import com.qianfanyun.base.util.RedPacketUtil;
import dateutil.DateUtil;
import listener.NoDoubleClickListener;
import msgtype.MessageTypeUtil;
import java.util.Date;
import org.json.JSONArray;
import android.media.MediaPlayer;
import download.VoiceDownloader;
import com.pelmevex.app89296.activity.Pai.VideoPlayActivity;
import com.pelmevex.app89296.util.MessageSummary;
import com.pelmevex.app89296.wedgit.dialog.DisplayTextDialog;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.ImageSaveUtil;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import api.ExpressionService;
import audio.VoicePlayManager;
import callback.ApiCallback;
import network.RetrofitManager;
import com.pelmevex.app89296.activity.Chat.ServiceDetailActivity;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;
import com.qianfanyun.base.entity.chat.ServicePushTextEntity;
import com.wangjing.utilslibrary.ResUtil;
import imcheck.MessageTypeChecker;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import com.pelmevex.app89296.wedgit.MaxWidthRecyclerView;
import format.FormatUtils;
import image.ImageUtils;
import timeutils.TimeFormatUtils;

/**
 * Holds no rows until the first MSG_REFRESH_LIST runs, because the constructor fills only a local
 * list and this.messages starts as an empty ArrayList. Binding and every handler code run on the
 * thread that built the adapter, which must be the main thread since they touch views and call
 * notify methods. Positions handed to the bind methods are indexes into this.messages at bind
 * time, and several helpers read the list again by that index.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "ChatActivityAdapter";
    /**
     * Static and overwritten by every constructor call, so it holds the context of the adapter
     * built last. getContext and getAppContext both return it, and toasts, dialogs, popups and
     * activity launches all go through it.
     */
    public static Context appContext;
    /**
     * Each VIEW_TYPE_n simply equals n. getItemViewType returns bare numbers and
     * onCreateViewHolder mixes these names, TYPE_ names and sums, so read the int value of a
     * constant rather than trusting its name.
     */
    public static final int VIEW_TYPE_37 = 37;
    public static final int VIEW_TYPE_38 = 38;
    public static final int VIEW_TYPE_39 = 39;
    public static final int VIEW_TYPE_40 = 40;
    public static final int VIEW_TYPE_41 = 41;
    public static final int VIEW_TYPE_42 = 42;
    /**
     * The codes mHandler switches on.
     */
    public static final int MSG_REFRESH_LIST = 0;
    /**
     * With MSG_REFRESH_LIST these are the three codes this class posts to mHandler; code 2 carries
     * its target row index in arg1.
     */
    public static final int MSG_SCROLL_TO_BOTTOM = 1;
    public static final int MSG_SCROLL_TO_POSITION = 2;
    /**
     * VIEW_TYPE_0 to VIEW_TYPE_36 continue the same pattern: every name's value is its own number.
     */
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
    /**
     * Stored by setListener and handed back by getVoiceListener.
     */
    public VoicePlayClickListener voiceListener = null;
    public final          Map<String, Timer>         timerMap                 = new Hashtable<>();
    /**
     * Receives a uid from notifyUidPicked; bindRecvCard wires the button of type 1 cards to report
     * accountId through it. Null is allowed and then the tap does nothing.
     */
    public                OnMessageActionListener    messageActionListener;
    /**
     * Fixed at construction. While true, every insertMeetTips call adds the meet-tips marker row;
     * while false the list never gets one.
     */
    public                boolean                    isLoading;
    /**
     * Number of messages in the conversation when the adapter was built, or 0 without a
     * conversation or list. insertMeetTips inserts the marker at this index on every refresh.
     * Example: 12 messages at open put the marker at index 12; a 13th message that arrives later
     * sorts to index 12 and add pushes it to 13, so it shows after the marker. If the list later
     * holds fewer than 12 entries, add throws IndexOutOfBoundsException and the catch there leaves
     * the list with no marker.
     */
    public                int                        lastScrollIndex;
    /**
     * Created by the first saveVideo call and reused by every later one; it is dismissed only when
     * the download fails or when the album save reports back.
     */
    public                ProgressDialog             progressDialog;

    /**
     * Constructor value. Received say-hi rows pass it as the uid of the home page they open, and
     * received private red packets use it as the user name.
     */
    public final          String      myUserId;
    /**
     * Uid of the other party in a private chat. Encounter rows open its home page, received cards
     * report it through notifyUidPicked, and received private red packets parse it with
     * Integer.parseInt.
     */
    public final          String      accountId;
    /**
     * Stored as the eid of every ChatRedPacketEntity that handleRedPacketMessage builds.
     */
    public final          String      chatKey;
    public final          String conversationId;
    /**
     * The other party's avatar. bindAvatar(QfMessage, ImageView) prefers it in private chats (chat
     * type 1) when it is non-empty, the received encounter row shows it, and received private red
     * packets carry it.
     */
    public final          String      avatarUrl;
    /**
     * The current user's avatar, loaded on every sent row through bindAvatar(ImageView), on say-hi
     * and encounter rows, and given to the user's own red packets.
     */
    public final          String      myAvatarUrl;
    /**
     * Rows of the list, one message per row including the meet-tips marker. refreshMessage
     * replaces the reference with whatever conversation.getMessageList() returns and then sorts
     * and edits that list in place, so the bind methods, getItemCount and both handler scroll
     * codes read the same object until the next refresh.
     */
    public List<QfMessage> messages = new ArrayList<>();
    /**
     * Rebuilt on each refresh: received voice messages (direct 0) whose content is not yet
     * listened to, in list order. Null until refreshMessage has run once.
     */
    public List<QfMessage> unlistenedVoiceMessages;
    public final AppCompatActivity     activity;
    public final LayoutInflater        inflater;
    public final List<String>  pendingIds = new ArrayList<>();
    /**
     * Sources for the full-screen image pager in list order: one per image message and one per
     * text message whose showType is 200. refreshMessage clears and refills it, and each message's
     * image position is an index into it.
     */
    public final List<String>  previewImages  = new ArrayList<>();
    /**
     * Looked up once by id and chat type and may be null. refreshMessage then keeps the current
     * list and skips read-marking, and RecallMenuItem checks for null before recalling.
     */
    public final QfConversation        conversation;
    /**
     * density holds 145dp in pixels, the base side of an image bubble; minBubbleWidth,
     * maxBubbleWidth, avatarSize and bubbleMaxWidth are fixed ratios of it that calculateImageSize
     * uses as bubble bounds.
     */
    public final float                 minBubbleWidth;
    public final float                 maxBubbleWidth;
    public final float                 avatarSize;
    public final float                 bubbleMaxWidth;
    public final float                 density;
    public       boolean               isRefreshing   = false;
    /**
     * Supplied by the caller and separate from mHandler. DeleteAction posts codes 0 and 2 to it,
     * sendRefreshMessage posts 2 and handleRedPacketMessage posts 4; what those codes do is up to
     * the handler that was passed in.
     */
    public final Handler                 handler;
    /**
     * Last value given to setSelectedPosition; -1 until then.
     */
    public       int                     selectedPosition = -1;
    /**
     * Id of the voice message whose icon should animate; both voice binds compare each row's id
     * with it. This class only reads it, so it stays null unless something else assigns it.
     */
    public String playingMessageId;
    /**
     * Built on the first resend prompt and kept. showResendDialog sets new button listeners each
     * time, so a confirm tap resends the message of the latest prompt only.
     */
    public Custom2btnDialog            confirmDialog;
    /**
     * Receives the message chosen through QuoteMenuItem. When null, choosing quote only closes the
     * text selection popups.
     */
    public                MessageActionListener      messageListener;
    /**
     * Clipboard service from the constructor's context; both copy paths check it for null before
     * use.
     */
    public final          ClipboardManager           clipboardManager;
    /**
     * Static list of text selections shared by every adapter instance. bindSelectableText's
     * onLongClick adds the FreeCopy that was long-pressed, its onReset empties the list,
     * resetQuoteState dismisses every entry and clearCopyItems clears it.
     */
    public static         List<FreeCopyPopup> copyItems = new ArrayList<>();
    /**
     * Send callback handed to every send call that resendMessage makes.
     */
    public final          ImMessageSender.ImSendCallback messageSender;
    /**
     * Read through ActivityUtils.getContext() when the adapter is built, not from the
     * constructor's context. The same drawable object serves as placeholder and error image for
     * pictures and video covers.
     */
    public final          Drawable                   placeholderDrawable = ActivityUtils.getContext()
            .getDrawable(R.drawable.corner_3_c3c3c3);
    /**
     * Fully transparent colour used as the say-hi picture placeholder, so the bubble stays empty
     * until the image arrives.
     */
    public final          ColorDrawable              transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
    /**
     * Null until setDownloadCallback is called; bindAvatar checks it before each use.
     */
    public DownloadCallback mCallback;

    /**
     * Voice message id mapped to the VoicePlayClickListener of the row bound for it most recently;
     * both voice binds overwrite the entry each time they run. bindReferenceView plays a quoted
     * voice through this listener when an entry exists and downloads the clip otherwise.
     */
    public Map<String, VoicePlayClickListener> downloadTasks = new HashMap<>();

    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();

    /**
     * Shown in bold in the mutual-like sentence of encounter rows; the received row uses the
     * encounter JSON's from_nickname instead when it has one. A null name prints as the text null.
     */
    public String conversationName;
    /** The service account this chat is with; below 0 for a chat with a user. */
    public int serviceId = -1;
    /**
     * Text last selected through FreeCopy, stored as "" + text so a null selection becomes the
     * four letters null. copyTextToClipboard copies exactly this, never the whole message.
     */
    public String emptyText    = "";
    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates the adapter; that has to be the main thread because the refresh calls
     * notifyDataSetChanged and the scroll codes move the list. Code 0 refreshes, 1 scrolls to the
     * last row and 2 scrolls to msg.arg1.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_LIST:
                    refreshMessage();
                    break;
                case MSG_SCROLL_TO_BOTTOM:
                    try {
                        // Scrolling needs ChatActivity's layout manager, so under any other host
                        // activity the code is ignored. An empty list is skipped because the last
                        // index would be -1.
                        if (activity instanceof ChatActivity) {
                            LinearLayoutManager listView = ((ChatActivity) activity).getListView();
                            if (messages.size() > 0) {
                                // Offset 0 lines the last row's top up with the top of the list.
                                // Example: 30 rows scroll to index 29.
                                listView.scrollToPositionWithOffset(messages.size() - 1, 0);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case MSG_SCROLL_TO_POSITION:
                    try {
                        // arg1 is set by whoever posts the code: removeMessage and the old popup's
                        // delete pass the last index, refreshAndScrollTo passes its argument.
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

        // Rebuilds every value derived from the list and then rebinds all rows. The order is
        // fixed: clear derived lists, reload and sort, mark read, insert the marker, then one pass
        // over the list. An exception anywhere is printed and notifyDataSetChanged is not reached,
        // so rows keep their old binding.
        public final void refreshMessage() {
            try {
                pendingIds.clear();
                previewImages.clear();
                // A new list rather than clear(), so a reference taken from an earlier refresh
                // keeps its old contents.
                unlistenedVoiceMessages = new ArrayList<>();
                if (conversation != null) {
                    // Without a conversation the current list is kept and only scanned again.
                    messages = conversation.getMessageList();
                    // Sorting before insertMeetTips means lastScrollIndex counts positions in
                    // send-time order, and the sort never moves the marker, which is added
                    // afterwards.
                    sortMessages(messages);
                    // 开始处理已读逻辑
                    if (!activity.isDestroyed()) {
                        // Marks every message read under ChatCache's IM id on each refresh; the
                        // activity check stops this once the screen is destroyed while the list
                        // itself is still reloaded.
                        conversation.markAllMessageRead(ChatCache.INSTANCE.getImId());
                    }
                }
                // Also runs without a conversation, on whatever list is current; with isLoading
                // false it changes nothing.
                insertMeetTips(messages);
                // One pass in list order gives each image message its pager index and gathers
                // unlistened voices. Example: [image A, text, image B] yields previewImages [A, B]
                // and image positions 0, 0 and 1.
                for (QfMessage message : messages) {
                    if (message.getType() == 2) {
                        QfImageMessageContent content = (QfImageMessageContent) message.getContentObject();
                        // An image keeps its local path unless the message has direct 0, or direct
                        // 1 with send status 2; those use the remote URL. previewImages thus lists one
                        // image source per image message in display order, and setImagePosition
                        // stores the index into it.
                        if (message.getDirect() != 0
                                && (message.getDirect() != 1 || message.getSend_status() != 2)) {
                            previewImages.add(content.getLocal_path());
                        } else {
                            previewImages.add(content.getUrl());
                        }

                        message.setImagePosition(previewImages.size() - 1);
                    }
                    if (message.getType() == 1) {
                        // showType 200 marks a pushed image card carried by a text message; its
                        // icon URL joins the pager so tapping the card opens it among the other
                        // images.
                        if (message.containsKey("showType")) {
                            if (message.getIntExt("showType") == 200) {
                                ServicePushImageEntity servicePushImageEntity = JSON.parseObject(message.getStringExt("showData"), ServicePushImageEntity.class);
                                previewImages.add(servicePushImageEntity.getIcon());
                            }
                        }
                        // Text messages get previewImages.size() - 1 whether or not a pushed image was
                        // added. Without one, they point at the previous image or at -1.
                        message.setImagePosition(previewImages.size() - 1);
                    }
                    if (message.getType() == 3) {
                        // Sent voices are never collected; a received one stays in the list until
                        // its content's listened flag is set.
                        if (message.getDirect() == 0
                                && !((QfVoiceMessageContent) message.getContentObject()).getListened()) {
                            unlistenedVoiceMessages.add(message);
                        }
                    }

                }
                // A full rebind rather than ranged notifications, since sorting and the marker can
                // shift every row.
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * context must be an AppCompatActivity or the cast throws ClassCastException. conversationId
     * and chatType locate the conversation; handler, messageSender and isLoading are kept for
     * later. Nothing is bound here: this.messages stays empty until a refresh runs.
     */
    public ChatActivityAdapter(Context context, String conversationId, String accountId, String myUserId, String avatarUrl, String myAvatarUrl, int chatType, String chatKey, Handler handler, ImMessageSender.ImSendCallback messageSender, boolean isLoading) {
        inflater = LayoutInflater.from(context);
        appContext = context;
        activity = (AppCompatActivity) context;
        this.conversationId = conversationId;
        this.accountId = accountId;
        this.avatarUrl = avatarUrl;
        this.myAvatarUrl = myAvatarUrl;
        this.handler = handler;
        this.myUserId = myUserId;
        this.chatKey = chatKey;
        // conversationId both names the conversation and looks it up.
        conversation = ConversationManager.INSTANCE.getConversation(conversationId, chatType);
        this.isLoading = isLoading;
        // Read-marking happens once at open, before any row binds, and again on every refresh.
        if (conversation != null) {
            conversation.markAllMessageRead(ChatCache.INSTANCE.getImId());
        }
        this.messageSender = messageSender;
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Example on a screen with 3 pixels per dp: density about 435, minBubbleWidth about 475.9,
        // maxBubbleWidth about 543.8, avatarSize about 190.4 and bubbleMaxWidth about 217.5.
        density = DensityUtils.dp2px(context, 145.0F);
        minBubbleWidth = density * 1.094f;
        maxBubbleWidth = density * 1.25f;
        avatarSize = minBubbleWidth / 2.5f;
        bubbleMaxWidth = maxBubbleWidth / 2.5f;
        // A local list, not the field: it only sets lastScrollIndex and receives the marker.
        List<QfMessage> messages = conversation != null ? conversation.getMessageList() : null;
        if (messages == null) {
            messages = new ArrayList<>();
            lastScrollIndex = 0;
        } else {
            lastScrollIndex = messages.size();
        }

        // The marker goes into the list the conversation returned, or into a throwaway list when
        // there is none, never into this.messages.
        insertMeetTips(messages);
    }


    /**
     * 重置复制对象
     */
    public void clearCopyItems(){
        // Clears the shared list without dismissing anything; resetQuoteState does the dismissing.
        if(!copyItems.isEmpty()) copyItems.clear();
    }



    public final void copyTextToClipboard() {
        // The clip has a null label and emptyText as its text. Without a clipboard service nothing
        // is copied and no toast shows, but the selection popups are still dismissed.
        if (clipboardManager != null) {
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
        // Refresh and scroll are posted to mHandler and run after this method returns. The scroll
        // target is computed now from getItemCount(), which reads this.messages before the
        // refresh; when that is the list just shortened, the target is the new last row, and an
        // empty list gives -1.
        try {
            if (message != null) {
                // Removal goes by position in the conversation's list; the message only gates the
                // call and is then deleted from the cache. A null message skips both steps but
                // still refreshes and scrolls.
                conversation.getMessageList().remove(position);
                ChatCache.INSTANCE.deleteMessage(message);
            }
            mHandler.sendEmptyMessage(MSG_REFRESH_LIST);
            Message scrollMessage = mHandler.obtainMessage(MSG_SCROLL_TO_POSITION);
            scrollMessage.arg1 = getItemCount() - 1;
            mHandler.sendMessage(scrollMessage);
            // Closes any text selection left over from the removed row.
            resetQuoteState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveVideo(final String remoteUrl,String title) {

        // The title is appended straight to AppPaths.VIDEO_DIR with no separator added. Callers
        // pass qf_im_video_ plus the current milliseconds, so each save gets a new name.
        final String localPath = AppPaths.VIDEO_DIR + title + ".mp4";

        File file = new File(localPath);
        // An existing file counts as already saved: the success toast shows and no download
        // starts.
        if (file.exists()) {
            Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show();
            return;
        }

        //创建进度条
        if (progressDialog == null) {
            // One dialog is kept for the adapter's lifetime and reused by later saves.
            progressDialog = LoadingDialogFactory.create(appContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        // The text is reset to 0% even when the dialog comes from an earlier save.
        progressDialog.setMessage("正在下载中" + "0" + "%");

        // Every callback posts its UI work with runOnUiThread before touching the dialog or
        // showing a toast.
        FileDownloader.getInstance().download(remoteUrl, new FileDownloadListener() {
            @Override
            public void onStartDownload(Call call) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A finishing activity cannot take a new dialog window, so the dialog is
                        // not shown then; progress updates still change its message.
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
                        // Example: 1,500,000 of 6,000,000 bytes gives 25.0 and the label 25%. If
                        // total is 0 the division yields Infinity or NaN, and the int cast turns
                        // those into Integer.MAX_VALUE or 0.
                        float percent = (float) current * 1.0f / (float) total * 100.0f;
                        int rate = (int) percent;
                        ChatActivityAdapter.this.progressDialog.setMessage("正在下载中" + rate + "%");
                    }
                });

            }

            @Override
            public void onDownloadSuccess(final String path) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // path is the downloaded file; the album save's listener closes the dialog
                        // and reports the result for both outcomes.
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
                // errorMsg is not shown; the user sees only the generic failure toast.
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
        // Only a successful upload is acted on: notifyItemChanged rebinds the row at position,
        // which must still hold the same message when the upload finishes. Start, progress and
        // failure leave the row as it is.
        MessageFileUploader.INSTANCE.upload(msg, new UploadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(@NotNullParam String url) {
                notifyItemChanged(position);
            }

            @Override
            public void onFailure(@NotNullParam String reason) {
            }
        });
    }
    /**
     * Receives a uid picked from a row; set through setMessageActionListener and called by
     * notifyUidPicked.
     */
    public interface OnMessageActionListener {
        void onUidPicked(String uid);
    }
    /**
     * Receives the message the user chose to quote; set through setMessageListener and called by
     * QuoteMenuItem.
     */
    public interface MessageActionListener {
        void onMessageAction(QfMessage message);
    }
    /**
     * Set through setDownloadCallback. bindAvatar calls onStringPair with from_uid and
     * from_nickname when an avatar is long-pressed in a chat whose chat type is not 1.
     */
    public interface DownloadCallback {
        void onStringPair(String uid, String nickname);
    }
    /**
     * Mutable pixel size pair. calculateImageSize overwrites the instance it receives and returns
     * that same instance.
     */
    public class ImageSize {
        public float width;
        public float height;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list. With isLoading and lastScrollIndex 0 the
     * first row is the meet-tips marker rather than a real message.
     */
    public QfMessage getFirstMessage() {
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
        // Zero sides are replaced by density, so a 0x0 source becomes a square bubble. Landscape
        // sources with ratio up to 2 get width density; wider ones get width minBubbleWidth and a
        // height floored at avatarSize. Portrait and square sources mirror this with
        // maxBubbleWidth and bubbleMaxWidth, but their cut is ratio below 2. With density 435:
        // 800x400 (ratio 2) gives 435x217.5, while 400x800 (ratio 2) takes the tall branch and
        // gives about 271.9x543.75.
        float originalWidth = displayImageSize.width;
        float originalHeight = displayImageSize.height;
        if (originalWidth == 0) {
            originalWidth = density;
        }
        if (originalHeight == 0) {
            originalHeight = density;
        }
        float displayWidth;
        float displayHeight;
        // Example: 1200x300 has ratio 4, so width is about 475.9 and height about 119, which is
        // raised to avatarSize (about 190.4) so the bubble never gets thinner than that.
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
            // Example: 300x1200 has ratio 4, so height is 543.75 and width about 135.9, which is
            // raised to bubbleMaxWidth, 217.5.
            float ratio = originalHeight / originalWidth;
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
        // The input object is changed in place, so callers that ignore the return value still see
        // the new size.
        displayImageSize.height = displayHeight;
        displayImageSize.width = displayWidth;
        return displayImageSize;
    }



    public VoicePlayClickListener getVoiceListener() {
        return voiceListener;
    }

    // 在首次加载的消息之后插入提示消息
    public final synchronized void insertMeetTips(List<QfMessage> messages) {
        // Locks the adapter, then the list itself. contains and remove look for a message equal to
        // a fresh marker, so whether an older marker is replaced depends on how QfMessage defines
        // equality. add(lastScrollIndex, …) throws IndexOutOfBoundsException when the list has
        // fewer entries than that index, and the catch then leaves the list without a marker.
        synchronized (messages) {
            try {
                if (isLoading) {
                    QfMessage tipMessage = new QfMessage();
                    tipMessage.putExt("meet_tips", "tips");
                    if (messages.contains(tipMessage)) {
                        messages.remove(tipMessage);
                    }
                    messages.add(lastScrollIndex, tipMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dismisses each popup in the shared list but leaves the list filled; clearCopyItems or
     * FreeCopy's onReset empties it. It runs before copying, removing, quoting and opening the old
     * popup menu, so no selection outlives those actions. An exception from one dismiss stops the
     * loop and is printed.
     */
    public void resetQuoteState() {
        try {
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
        // The first view gets the unread state and the second the read state of showAckStatus;
        // either may be null.
        showAckStatus(voiceTime, senderNick, qfMessage);
    }
    public final void showReadStatus(QfMessage qfMessage, TextView tvReadStatus) {
        // Private chats (chat type 1) hide the sender's name; other chats show from_nickname. A
        // null message leaves the view as it was.
        if (qfMessage != null && qfMessage.getChat_type() == 1) {
            tvReadStatus.setVisibility(View.GONE);
        } else if (qfMessage != null) {
            tvReadStatus.setVisibility(View.VISIBLE);
            tvReadStatus.setText(qfMessage.getStringExt("from_nickname"));
        }
    }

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
            // The nested list and its MixedItemAdapter are made once per holder, so
            // bindServicePush only replaces the data. Nested scrolling is off so the chat list
            // alone handles scrolling.
            recyclerView.setLayoutManager(new LinearLayoutManager(ChatActivityAdapter.getAppContext()));
            adapter = new MixedItemAdapter(ChatActivityAdapter.getAppContext());
            recyclerView.addItemDecoration(new MixedItemAdapter.ItemDivider(ChatActivityAdapter.getAppContext()));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        }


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

            // The settings list uses the app's FullyLinearLayoutManager with nested scrolling off,
            // and its adapter is created once per holder; bindServicePush2 only sets data and
            // visibility.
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

        /**
         * Created for view type 34, messages with a classify_temp ext, and filled by
         * bindClassifyMessage.
         */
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

        /**
         * Created for view type 33 (received classify_info) and filled by bindRecvClassify.
         */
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

        /**
         * Created for view type 32 (sent classify_info) and filled by bindSendClassify.
         */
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

        /**
         * Created for view type 19, an encounter message whose direction is not 0, and filled by
         * bindEncounterSent.
         */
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

        /**
         * Created for view type 18 (received encounter) and filled by bindEncounterReceived.
         */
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

        /**
         * Created for view type 21 (sent sayHi) and filled by bindSayHiMessage.
         */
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

        /**
         * Created for view type 20 (received sayHi) and filled by bindRecvSayHi.
         */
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
         * Created for view type 8, a video whose direction is not 0, and filled by bindSentVideo,
         * which hides contentImage and shows coverImage on every bind.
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
         * Created for view type 9 and filled by bindReceivedVideo.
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

        /**
         * Created for view type 6; bindSentVoice sizes voiceLayout by the clip length.
         */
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
         * Created for view type 7 and filled by bindReceivedVoice.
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

        /**
         * Created for view type 4 and filled by bindSentLocation.
         */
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
     * Base of SentGiftViewHolder and SentChatShareUserViewHolder. bindSendCard uses the card
     * fields, while bindSentCard uses titleView, typeView, cardImage and cardLayout with imageView
     * as the status icon.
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
        public LinearLayout cardLayout;
        public ImageView iconImage;
        public TextView titleText;
        public TextView descText;
        public TextView rightText;
        public TextView bottomText;
        public View bottomDivider;
        public ImageView imageView;
        public TextView timeView;
        public TextView titleView;
        public TextView typeView;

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
            cardLayout = itemView.findViewById(R.id.card_layout);
            iconImage = itemView.findViewById(R.id.icon_image);
            titleText = itemView.findViewById(R.id.title_text);
            descText = itemView.findViewById(R.id.desc_text);
            rightText = itemView.findViewById(R.id.right_text);
            bottomText = itemView.findViewById(R.id.bottom_text);
            bottomDivider = itemView.findViewById(R.id.bottom_divider);
            // imageView and statusIcon both look up msg_status, and timeView and timestamp both
            // look up timestamp, so each pair is one view under two names.
            imageView = itemView.findViewById(R.id.msg_status);
            timeView = itemView.findViewById(R.id.timestamp);
            titleView = itemView.findViewById(R.id.title_view);
            typeView = itemView.findViewById(R.id.type_view);
        }
    }

    /**
     * Created for view type 30, a received share whose shareType is 5, and filled by
     * bindReceivedCard.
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

    /**
     * Created for view type 28, received shares of any other share type, and filled by
     * bindReceivedShare.
     */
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
            picRow=itemView.findViewById(R.id.row_rec_pic);
            shareTitle = itemView.findViewById(R.id.tv_share_title);
            shareContent = itemView.findViewById(R.id.tv_share_content);
            shareImage = itemView.findViewById(R.id.smv_image);
        }
    }

    /**
     * Created for view type 26. bindRedPacketHolder casts to RedPacketViewHolder and so reads the
     * parent's fields; statusIcon and progressBar declared here hide parent fields that look up
     * the same ids.
     */
    public static class SentPacketViewHolder extends RedPacketViewHolder {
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

    /**
     * Created for view type 25. bindRedPacketViewHolder casts to RedPacketHolder and reads the
     * parent's fields such as ll_red_packet and tv_red_packet_status.
     */
    public static class ReceivedPacketViewHolder extends RedPacketHolder {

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
            picRow=itemView.findViewById(R.id.row_rec_pic);
            statusText = itemView.findViewById(R.id.tv_status);
            packetLayout = itemView.findViewById(R.id.cl_bg_packet);
        }
    }

    /**
     * Created for view type 24 (sent card ext). bindSendCard works through the SentCardViewHolder
     * type; fields here that repeat a parent's name hide it but look up the same ids, so either
     * reaches the same view.
     */
    public static class SentGiftViewHolder extends SentCardViewHolder {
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

    /**
     * Created for view type 23 (received card ext). bindRecvCard works through
     * ReceivedCardViewHolder; timestamp and avatar here hide parent fields that look up the same
     * ids.
     */
    public static class ReceivedGiftViewHolder extends ReceivedCardViewHolder {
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
     * Tap handler for location bubbles. It hands LocationPicker the coordinates as decimal
     * strings, the address and a fixed title; the result callback is empty, so nothing comes back
     * to the chat.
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
            LocationPicker.open(ChatActivityAdapter.getAppContext(), latLng.latitude + "", latLng.longitude + "", address, true, "聊天发送位置信息", new Callback<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData data) {

                }
            });
        }
    }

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

    /**
     * Created for view type 5 and filled by bindReceivedLocation.
     */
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
     * Created for view types 3 and 36; bindReceivePicture asks for the view type again to choose
     * its data source.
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

    /**
     * Created for view type 22 and filled by bindGroupNotice with the raw content.
     */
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
     * Created for view type 27 (sys_msg) and filled by bindGroupNoticeViewHolder.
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


    /**
     * The TYPE_ names alias numbers freely: TYPE_CARD, TYPE_TEXT, TYPE_TWO, TYPE_SENT_FILE and
     * TYPE_SENT_PICTURE are all 2, and TYPE_FILE is 32, the sent classify row. In
     * onCreateViewHolder only the value of a case label decides the layout.
     */
    public static final int TYPE_RECEIVED_TEXT = 0;
    public static final int TYPE_SENT_TEXT = 1;

    public static final int TYPE_CARD = 2;
    public static final int TYPE_IMAGE = 10;
    public static final int TYPE_GROUP_HINT = 22;
    public static final int TYPE_RED_PACKET = 31;
    public static final int TYPE_FILE = 32;

    /**
     * Built per long-press with the bound message and added only to the menus of sent rows, the
     * ones opened with type, mode, gravity or style 2.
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
                    // private recall call; any other type uses the group recall call.
                    if (conversation != null) {
                        if (conversation.getType() == 1) {
                            ImMessageSender.instance.recallPrivateMessage(message);
                        } else {
                            ImMessageSender.instance.recallGroupMessage(message);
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
     * Offered on most rows. A tap first closes every text selection popup, then hands the message
     * to messageListener to build the quote.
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
                    ChatActivityAdapter.this.resetQuoteState();
                    if (messageListener != null) {
                        messageListener.onMessageAction(message);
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
     * Set only by setSourceTag; hasPendingText just tests it for null.
     */
    public String keyword;

    public boolean hasPendingText() {
        return keyword != null;
    }

    /**
     * View type 33. Reads classify_info for content, image and link, and each absent key stays an
     * empty string. An empty image loads bg_classify_noimage. The tap listener is set only inside
     * the JSON branch, so a message without classify_info keeps the text and tap of the recycled
     * row. Long-press offers quote and delete.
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
                    // Both branches share the c3c3c3 colour as placeholder and error image.
                    if (!TextUtils.isEmpty(classifyImage)) {
                        ImageLoader.INSTANCE.loadUrl(recvClassifyViewHolder.classifyIcon, classifyImage,
                                ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(recvClassifyViewHolder.classifyIcon, R.mipmap.bg_classify_noimage,
                                ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                    }

                    // Copied into a final local so the click listener captures the link read in
                    // this bind.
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

    /**
     * True only when AppSettings reports owner type 1.
     */
    public final boolean isOwnerTypeOne() {
        return AppSettings.getInstance().getOwnerType() == 1;
    }

    /**
     * View type 32. Same JSON handling as bindRecvClassify plus ack labels and send status;
     * long-press adds recall because the message is the user's own.
     */
    public final void bindSendClassify(RecyclerView.ViewHolder holder, int pos, QfMessage message) {
        try {
            final SentClassifyViewHolder sentClassifyViewHolder = (SentClassifyViewHolder) holder;
            bindTimeView(sentClassifyViewHolder.timestamp, pos);
            bindAvatar(sentClassifyViewHolder.avatar);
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

            // Replaces the listener bindAvatar set just above; this one reads the uid with
            // getUserId rather than getUid.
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
     * View type 23. Reads the card ext, where each absent key keeps its default, an empty string
     * or 0. Type 1 shows a button that reports accountId through notifyUidPicked; other types hide
     * it. Bottom text and its divider appear only when bottom is non-empty. Tap routes to url and
     * long-press offers only delete.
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
                // A JSONException stops the reads at that key: earlier fields keep the values
                // read, later ones their defaults.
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
                    type = cardObject.getInt("type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ImageLoader.INSTANCE.loadUrl(receivedCardViewHolder.iconImage, icon, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
            receivedCardViewHolder.titleText.setText(title);
            receivedCardViewHolder.descText.setText(desc);
            receivedCardViewHolder.rightText.setText(right);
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

            // Visibility is set in both branches so a recycled row never keeps another card's
            // button.
            if (type == 1) {
                receivedCardViewHolder.buttonLayout.setVisibility(View.VISIBLE);
                receivedCardViewHolder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyUidPicked(accountId);
                    }
                });
            } else {
                receivedCardViewHolder.buttonLayout.setVisibility(View.GONE);
            }

            receivedCardViewHolder.cardLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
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
     * non-negative image position. The preview starts at that position within previewImages, so the
     * position has to index into that list.
     */
    public final void openImagePreview(String url, QfMessage message) {
        if (!(previewImages.size() > 0 && message.getImagePosition() >= 0)) {
            return;
        }

        List<PhotoPreviewEntity> photoPreviewEntities = new ArrayList<>();

        // Copies every source in order, so the pager index equals the previewImages index and the
        // message's image position opens on its own picture. Example: sources [A, B, C] with
        // position 1 open on B.
        for (int i = 0; i < previewImages.size(); i++) {
            PhotoPreviewEntity entity = new PhotoPreviewEntity();
            entity.src = previewImages.get(i);
            photoPreviewEntities.add(entity);
        }

        if (photoPreviewEntities.size() > 0) {
            PhotoSeeAndSaveChatActivity.navToActivity(appContext, photoPreviewEntities, message.getImagePosition(), true);
        }

    }

    /**
     * View type 24. Same fields and defaults as bindRecvCard without the type 1 button; long-press
     * offers delete and recall.
     */
    public final void bindSendCard(RecyclerView.ViewHolder holder, int pos, QfMessage message) {
        try {
            final SentCardViewHolder sentCardViewHolder = (SentCardViewHolder) holder;
            bindTimeView(sentCardViewHolder.timestamp, pos);
            bindAvatar(sentCardViewHolder.avatar);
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
     * Reads the field once into a local so the null check and the call use the same listener.
     */
    public final void notifyUidPicked(String uid) {
        OnMessageActionListener actionListener = messageActionListener;
        if (actionListener != null) {
            actionListener.onUidPicked(uid);
        }
    }

    /**
     * View type 20. org.json's getString throws JSONException when age, distance, height, image or
     * msg is absent, so a partial sayHi object ends the bind at that read and the outer catch
     * prints it. Only image, msg and redirect_url reach the row.
     */
    public final void bindRecvSayHi(RecyclerView.ViewHolder holder, int pos, QfMessage message) {
        final ReceivedPictureViewHolder sayHiViewHolder = (ReceivedPictureViewHolder) holder;
        try {
            bindTimeView(sayHiViewHolder.timestamp, pos);
            bindAvatar(message, sayHiViewHolder.avatar);
            JSONObject sayHiObj = message.getJsonObjectExt("sayHi");
            message.getStringExt("from_nickname");
            String image = "";
            String text;
            String redirectUrl;
            // Without a sayHi object the picture loads from an empty URL and the text is cleared.
            if (sayHiObj != null) {
                sayHiObj.getString("age");
                sayHiObj.getString("distance");
                sayHiObj.getString("height");
                image = sayHiObj.getString("image");
                text = sayHiObj.getString("msg");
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
            // The failure icon replaces the transparent placeholder when the URL cannot load.
            ImageLoader.INSTANCE.loadUrl(sayHiViewHolder.pictureImage, ImageUtils.formatUrl(image),
                    ImageOptions.Companion.builder().placeholderDrawable(transparentDrawable).error(R.mipmap.icon_pai_friend_failure).build());
            final String link = redirectUrl;
            sayHiViewHolder.picRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // without a redirect link, open the sender's home page
                        if (StringUtil.isEmpty(link)) {
                            Intent intent = new Intent(ChatActivityAdapter.getContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", myUserId);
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
                    intent.putExtra("uid", "" + myUserId);
                    ChatActivityAdapter.getContext().startActivity(intent);
                }
            });
            sayHiViewHolder.itemView.setTag(Integer.valueOf(pos));
            sayHiViewHolder.content.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read receipts go only to private chats (chat type 1) and only while the status is not 2, so
     * rebinding an already-read row sends nothing. onBindViewHolder calls this for received rows,
     * so a message is marked when its row is bound.
     */
    public final void markMessageRead(QfMessage message) {
        if (message != null && message.getStatus() != 2 && message.getChat_type() == 1) {
            ImMessageSender.instance.markRead(message);
        }
    }

    /**
     * Gate for removeMeetTips; false by default.
     */
    public boolean hasMeetTips;

    /**
     * Same value as MSG_SCROLL_TO_POSITION.
     */
    public static final int MESSAGE_SCROLL_TO_POSITION = 2;
    public static final int TYPE_RECEIVED_PICTURE = 3;
    public static final int TYPE_SENT_LOCATION = 4;
    public static final int TYPE_RECEIVED_LOCATION = 5;
    public static final int TYPE_SENT_VOICE = 6;
    public static final int TYPE_RECEIVED_VOICE = 7;
    public static final int VIEW_TYPE_TIPS = 37;


    /**
     * View type 21. Shows send status, ack labels, the user's own avatar and the sayHi image. As
     * in bindRecvSayHi, an absent age, distance, height, image or msg key throws and ends the
     * bind. Picture taps open redirect_url, or the signed-in user's home page without one; avatar
     * taps always open that home page.
     */
    public final void bindSayHiMessage(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        SayHiViewHolder sayHiHolder = (SayHiViewHolder) holder;
        try {
            bindTimeView(sayHiHolder.timestamp, position);
            updateSendStatus(position, sayHiHolder.progressBar, sayHiHolder.statusIcon);
            showAckStatus(sayHiHolder.ack, sayHiHolder.delivered, message);
            JSONObject jsonObjectExt = message.getJsonObjectExt("sayHi");
            String image;
            String redirectUrl;
            if (jsonObjectExt != null) {
                jsonObjectExt.getString("age");
                jsonObjectExt.getString("distance");
                jsonObjectExt.getString("height");
                image = jsonObjectExt.getString("image");
                jsonObjectExt.getString("msg");
                redirectUrl = jsonObjectExt.has("redirect_url") ? jsonObjectExt.getString("redirect_url") : "";
                if (image == null) {
                    image = "";
                }
            } else {
                redirectUrl = "";
                image = "";
            }
            // This card shows the current user's avatar. "" + myAvatarUrl avoids passing null to
            // Uri.parse.
            ImageLoader.INSTANCE.loadAvatar(sayHiHolder.avatar, Uri.parse("" + myAvatarUrl));
            ImageLoader.INSTANCE.loadUrl(sayHiHolder.pictureImage, ImageUtils.formatUrl(image),
                    ImageOptions.Companion.builder().placeholder(transparentDrawable)
                            .error(R.mipmap.icon_pai_friend_failure).build());
            sayHiHolder.picRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // redirectUrl is effectively final, so the listener captures it directly.
                        if (StringUtil.isEmpty(redirectUrl)) {
                            Intent intent = new Intent(ChatActivityAdapter.getContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", String.valueOf(UserManager.getInstance().getUid()));
                            intent.putExtra("enter_type", "enter_jiayou");
                            ChatActivityAdapter.getContext().startActivity(intent);
                        } else {
                            AppNavigator.routeUrl(ChatActivityAdapter.getContext(), redirectUrl, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            sayHiHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ChatActivityAdapter.getContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", String.valueOf(UserManager.getInstance().getUid()));
                    ChatActivityAdapter.getContext().startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onMessageChanged(QfMessage message) {}

    /**
     * View type 22: group rows with no from_uid, or with group_notice 1, show the raw content
     * under the timestamp.
     */
    public final void bindGroupNotice(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            GroupNoticeViewHolder noticeHolder = (GroupNoticeViewHolder) holder;
            bindTimeView(noticeHolder.timeView, position);
            String content = message.getContent();
            noticeHolder.noticeView.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Posts a refresh to the UI handler unless one is already queued. */
    public void requestRefresh() {
        // hasMessages sees only entries still queued, so a call made while a refresh is running
        // queues one more.
        if (mHandler.hasMessages(MSG_REFRESH_LIST)) {
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_REFRESH_LIST));
    }

    /**
     * Serves view type 3 (received image) and 36 (text with showType 200). Width and height go
     * through calculateImageSize, the cover falls back to the full URL, and taps open the pager.
     * Long-pressing an image whose URL contains bigface asks the server for its collection state
     * before any menu shows; other images get save, quote and delete.
     */
    public final void bindReceivePicture(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ReceivePictureViewHolder pictureHolder = (ReceivePictureViewHolder) holder;
        try {
            bindTimeView(pictureHolder.timeView, position);
            bindAvatar(message, pictureHolder.userHeadView);
            showReadStatus(message, pictureHolder.receiveNameView);
            pictureHolder.progressBar.setTag(Integer.valueOf(position));
            int width;
            int height;
            String cover;
            String url;
            // Asks for the view type again to learn which of the two sources this row holds.
            if (getItemViewType(position) == 3) {
                QfImageMessageContent contentObject = (QfImageMessageContent) message.getContentObject();
                width = contentObject.getWidth();
                height = contentObject.getHeight();
                cover = contentObject.getCover();
                url = contentObject.getUrl();
                // An empty cover falls back to the full URL for the thumbnail.
                if (StringUtil.isEmpty(cover)) {
                    cover = url;
                }
            } else {
                // Pushed image cards carry their data as JSON in the "showData" extra
                ServicePushImageEntity entity = JSON.parseObject(message.getStringExt("showData"),
                        ServicePushImageEntity.class);
                width = entity.getWidth();
                height = entity.getHeight();
                cover = entity.getIcon();
                url = entity.getIcon();
            }
            ImageSize size = new ImageSize();
            size.width = width;
            size.height = height;
            ImageSize fittedSize = calculateImageSize(size);
            // RelativeLayout params, so this picture view has to sit in a RelativeLayout; the
            // float sizes are truncated to whole pixels.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) fittedSize.width,
                    (int) fittedSize.height);
            pictureHolder.pictureView.setLayoutParams(params);
            // "" + cover makes a null cover the text null instead of passing null to Uri.parse.
            Uri uri = Uri.parse("" + cover);
            ImageLoader.INSTANCE.loadUri(pictureHolder.pictureView, uri, ImageOptions.Companion.builder()
                    .cornerRadius(3).placeholder(placeholderDrawable).error(R.color.color_c3c3c3).build());
            String imageUrl = url;
            pictureHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openImagePreview(imageUrl, message);
                }
            });
            pictureHolder.pictureView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    LogUtils.e("setOnLongClickListener", "iv_receive_Picture");
                    // URLs containing bigface go through showExpressionMenu, whose menu appears
                    // only after a successful network reply.
                    if (imageUrl.contains("bigface")) {
                        showExpressionMenu(pictureHolder.pictureView, imageUrl, message);
                    } else {
                        ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext()).setType(1)
                                .addItem(new SaveImageAction(imageUrl)).addItem(new QuoteMenuItem(message))
                                .addItem(new DeleteAction(message)).show(pictureHolder.pictureView);
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Refreshes the list, then asks the UI handler to move to {@code position}. */
    public void refreshAndScrollTo(int position) {
        // Both codes go onto the same queue in order, so the scroll runs after the refresh has
        // rebuilt the list. Unlike requestRefresh there is no duplicate check.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_REFRESH_LIST));
        Message message = mHandler.obtainMessage(MSG_SCROLL_TO_POSITION);
        message.arg1 = position;
        mHandler.sendMessage(message);
    }

    /**
     * View type 2. When the local file still exists its decoded bounds size the bubble and it
     * loads from disk; otherwise the remote cover or URL loads through Glide at the stored size.
     * While send status is 1 a percentage label follows upload progress.
     */
    public final void bindSendPicture(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SendPictureViewHolder sendHolder = (SendPictureViewHolder) holder;
            bindTimeView(sendHolder.timestamp, position);
            bindAvatar(sendHolder.avatar);
            showAckStatus(sendHolder.unreadView, sendHolder.readView, message);
            QfImageMessageContent contentObject = (QfImageMessageContent) message.getContentObject();
            String localPath = contentObject.getLocal_path();
            // The local copy wins while it exists, so a just-sent image shows without any network
            // load.
            if (localPath != null && new File(localPath).exists()) {
                LogUtils.e("图片", "文件存在");
                // Only read the bounds of the local file to size the bubble
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localPath, options);
                ImageSize size = new ImageSize();
                size.width = options.outWidth;
                size.height = options.outHeight;
                LogUtils.e("bitmap", "bitmapWidth==>" + size.width);
                LogUtils.e("bitmap", "bitmapHeight==>" + size.height);
                // BitmapFactory reports -1 sizes when the file cannot be decoded; then a fixed
                // 200x200 pixel box is used.
                if (options.outWidth > 0 && options.outHeight > 0) {
                    size = calculateImageSize(size);
                } else {
                    size.width = 200.0F;
                    size.height = 200.0F;
                }
                // Keeps the bubble at the right of its row.
                sendHolder.picRow.setGravity(Gravity.RIGHT);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) size.width, (int) size.height);
                sendHolder.pictureView.setLayoutParams(params);
                Uri uri = Uri.fromFile(new File(localPath));
                ImageLoader.INSTANCE.loadUri(sendHolder.pictureView, uri, ImageOptions.Companion.builder()
                        .error(R.color.color_c3c3c3).cornerRadius(3).placeholder(placeholderDrawable).build());
                sendHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openImagePreview(localPath, message);
                    }
                });
                showAckStatus(sendHolder.unreadView, sendHolder.readView, message);
            } else {
                String url = contentObject.getUrl();
                String cover = contentObject.getCover();
                // An empty cover falls back to the full URL.
                String imageUrl = StringUtil.isEmpty(cover) ? url : cover;
                ImageSize size = new ImageSize();
                size.width = contentObject.getWidth();
                size.height = contentObject.getHeight();
                // The return value is ignored because calculateImageSize changes size in place.
                calculateImageSize(size);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) size.width, (int) size.height);
                sendHolder.pictureView.setLayoutParams(params);
                // Glide loads with centre-crop first and 3dp rounded corners second, in that
                // order, so the corners are rounded on the cropped bitmap.
                Glide.with(sendHolder.pictureView).load(Uri.parse(imageUrl)).placeholder(placeholderDrawable)
                        .error(R.color.color_c3c3c3)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target,
                                    DataSource source, boolean isFirstResource) {
                                // Labels are set again once the image is ready; returning false
                                // lets Glide put the image into the view itself.
                                showAckStatus(sendHolder.unreadView,
                                        sendHolder.readView, message);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                    Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .transform(new MultiTransformation<>(new CenterCrop(),
                                new RoundedCorners(DensityUtils.dp2px(appContext, 3.0F))))
                        .into(sendHolder.pictureView);
                sendHolder.pictureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openImagePreview(url, message);
                    }
                });
            }
            sendHolder.pictureView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext()).addItem(new DeleteAction(message))
                            .addItem(new QuoteMenuItem(message)).addItem(new RecallMenuItem(message))
                            .setType(2).show(sendHolder.pictureView);
                    return true;
                }
            });
            // Sets progress bar and failure icon for the current status before the percentage
            // logic below.
            updateSendStatus(position, sendHolder.progressBar, sendHolder.statusIcon);
            // Status 1: still sending, so show upload progress
            if (message.getSend_status() == 1) {
                sendHolder.percentage.setVisibility(View.VISIBLE);
                sendHolder.percentage.setText("0%");
                // Each callback touches views, so it posts to the UI thread. Error hides progress
                // and percentage and shows the failure icon, success hides both, and progress
                // writes values such as 42%.
                message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                    @Override
                    public void onError(int code, String errorMessage) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendHolder.progressBar.setVisibility(View.GONE);
                                sendHolder.percentage.setVisibility(View.GONE);
                                sendHolder.statusIcon.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendHolder.percentage.setText(progress + "%");
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendHolder.progressBar.setVisibility(View.GONE);
                                sendHolder.percentage.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            } else {
                sendHolder.percentage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Replaces pending UI handler messages 0 and 1 with delayed ones. */
    public void refreshDelayed() {
        // Removing queued codes first collapses a burst of calls into one refresh and one scroll,
        // 50 ms after the last call.
        mHandler.removeMessages(MSG_REFRESH_LIST);
        mHandler.removeMessages(MSG_SCROLL_TO_BOTTOM);
        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_LIST, 50L);
        mHandler.sendEmptyMessageDelayed(MSG_SCROLL_TO_BOTTOM, 50L);
    }

    /**
     * View type 39 (showType 300). showData is a JSON array of KeyWordReplyEntity; a null or empty
     * array leaves the nested adapter's previous data. A tapped keyword goes to the input box
     * through dispatchInputText.
     */
    public final void bindKeywordReply(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        KeywordReplyView keywordHolder = (KeywordReplyView) holder;
        List<KeyWordReplyEntity> list = JSON.parseArray(message.getStringExt("showData"), KeyWordReplyEntity.class);
        bindTimeView(keywordHolder.timestampView, position);
        bindAvatar(message, keywordHolder.avatarView);
        showReadStatus(message, keywordHolder.nameView);
        if (list != null && list.size() > 0) {
            keywordHolder.keywordAdapter.setData(list);
            keywordHolder.keywordAdapter.setOnKeywordClick(text -> dispatchInputText(text));
        }
    }

    /**
     * Uses the same equality lookup as insertMeetTips and edits only the list; a refresh is needed
     * before the row disappears.
     */
    public void removeMeetTips() {
        if (!hasMeetTips) {
            return;
        }
        QfMessage message = new QfMessage();
        message.putExt("meet_tips", "tips");
        List<QfMessage> messageList = messages;
        if (messageList != null && messageList.contains(message)) {
            messages.remove(message);
        }
    }

    /**
     * View type 34 (classify_temp ext). Shows content and image, with bg_classify_noimage as
     * placeholder and error. The send button posts a SendClassifyEvent on the app bus and ignores
     * fast repeat taps.
     */
    public final void bindClassifyMessage(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ClassifyViewHolder classifyHolder = (ClassifyViewHolder) holder;
        bindTimeView(classifyHolder.timestamp, position);
        try {
            JSONObject jsonObjectExt;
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
                classifyHolder.content.setText("" + content);
                ImageLoader.INSTANCE.loadUrl(classifyHolder.image, image,
                        ImageOptions.Companion.withPlaceholder(R.mipmap.bg_classify_noimage)
                        .error(R.mipmap.bg_classify_noimage).centerCrop().build());
                classifyHolder.sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
        // Status 1 is set before sending, so the rebind from refreshAndScrollTo shows the progress
        // bar rather than the failure icon.
        message.setSend_status(1);
        int type = message.getType();
        // Types 1 to 5 are text, image, voice, video and location; a location has nothing to upload
        // and goes through the plain sender as it stands. For any other type nothing is sent,
        // but the status change and refresh still happen.
        switch (type) {
            case 1:
                ImMessageSender.INSTANCE.getClient().sendText(conversation.getType(), message, messageSender);
                break;
            case 2:
                ImMessageSender.INSTANCE.getClient().sendImage(conversation.getType(), message, messageSender);
                break;
            case 3:
                ImMessageSender.INSTANCE.getClient().sendVoice(conversation.getType(), message, messageSender);
                break;
            case 4:
                ImMessageSender.INSTANCE.getClient().sendVideo(conversation.getType(), message, messageSender);
                break;
            case 5:
                ImMessageSender.INSTANCE.getClient().send(message, messageSender);
                break;
            default:
                break;
        }
        // Refresh and scroll run even when the type matched no case.
        refreshAndScrollTo(position);
    }

    /**
     * "Save image" menu item shown in the long-press popup window on an image bubble.
     */
    public class SaveImageAction implements ChatLongClickPopupWindow.MenuItem {
        /**
         * URL or local path handed to saveImage on tap.
         */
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
                    saveImage(content);
                }
            };
        }
    }

    public static final int TYPE_SENT_FILE = 2;
    public static final int TYPE_SENT_VIDEO = 8;
    public static final int TYPE_RECEIVED_VIDEO = 9;
    public static final int TYPE_RECEIVED_FILE = 11;
    public static final int TYPE_SENT_VOICE_CALL = 12;
    public static final int TYPE_RECEIVED_VOICE_CALL = 13;
    public static final int VIEW_TYPE_CARD_PARTNER = 14;
    public static final int VIEW_TYPE_RED_PACKET_MARK = 15;
    public static final int TYPE_SERVICE_PUSH_TEXT = 16;

    /**
     * Copies emptyText, the current FreeCopy selection, not the whole message.
     */
    public class CopyAction implements ChatLongClickPopupWindow.MenuItem {

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyTextToClipboard();
                }
            };
        }

        @NonNull
        @Override
        public String getText() {
            return "复制";
        }
    }

    /**
     * View type 5. Shows the address; a tap opens LocationPicker at the coordinates and a
     * long-press offers quote and delete.
     */
    public final void bindReceivedLocation(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ReceivedLocationViewHolder viewHolder = (ReceivedLocationViewHolder) holder;
        bindTimeView(viewHolder.timestampView, position);
        bindAvatar(message, viewHolder.avatarView);
        showReadStatus(message, viewHolder.receiveNameView);
        QfLocationMessageContent locationMessageContent = (QfLocationMessageContent) message.getContentObject();
        String address = locationMessageContent.getAddress();
        double lng = locationMessageContent.getLng();
        double lat = locationMessageContent.getLat();
        viewHolder.locationView.setText(address);
        // LatLng takes latitude first, the reverse of the order the values were read in.
        LatLng latLng = new LatLng(lat, lng);
        viewHolder.locationLayout.setOnClickListener(new LocationClickListener(latLng, address));
        viewHolder.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.create(getAppContext())
                        .setMode(1)
                        .addItem(new QuoteMenuItem(message))
                        .addItem(new DeleteAction(message))
                        .show(viewHolder.locationLayout);
                return true;
            }
        });
    }

    /**
     * Attaches FreeCopy selection to textView. Its custom popup offers copy, quote and delete,
     * plus recall when isSent. onTextSelected stores the selection in emptyText for CopyAction,
     * onLongClick registers the FreeCopy in the shared copyItems so resetQuoteState can dismiss
     * it, and onReset empties that list. The other callbacks only log.
     */
    public void bindSelectableText(QfMessage message, TextView textView, int position, boolean isSent) {
        try {
            new FreeCopy.Builder(textView)
                    .setCursorHandleColor(ContextCompat.getColor(appContext, R.color.color_ff5964)).setCursorHandleSizeInDp(12.0F)
                    .setSelectedColor(ContextCompat.getColor(appContext, R.color.label_unselected)).setSelectedAllNoPop(true).setScrollShow(false)
                    .setMagnifierShow(false).setAutoHide(false).setPopSpanCount(2).build().setSelectListener(new FreeCopy.OnSelectListener() {
                @Override
                public void onShowCustomPop() {
                    // Mode 1 on received rows and 2 on sent rows, the same split the other popups
                    // use.
                    ChatLongClickPopupWindow window = ChatLongClickPopupWindow.create(getAppContext()).setMode(isSent ? 2 : 1)
                            .addItem(new CopyAction()).addItem(new QuoteMenuItem(message)).addItem(new DeleteAction(message));
                    if (isSent) {
                        window.addItem(new RecallMenuItem(message));
                    }
                    window.show(textView);
                }

                @Override
                public void onDismissCustomPop() {
                    LogUtils.d("====", "onDismissCustomPop--" + getCopyItems().size());
                }

                @Override
                public void onClickUrl(@Nullable String url) {
                    LogUtils.d("====", "onClickUrl--" + getCopyItems().size());
                }

                @Override
                public void onTextSelected(@Nullable String text) {
                    // "" + text turns a null selection into the text null.
                    emptyText = "" + text;
                }

                @Override
                public void onSelectAllShowCustomPop() {
                    LogUtils.d("====", "onSelectAllShowCustomPop--" + getCopyItems().size());
                }

                @Override
                public void onLongClick(@Nullable View view, FreeCopy freeCopy) {
                    LogUtils.d("====", "onLongClick--" + getCopyItems().size());
                    getCopyItems().add(freeCopy);
                }

                @Override
                public void onScrolling() {
                    LogUtils.d("====", "onScrolling--" + getCopyItems().size());
                }

                @Override
                public void onReset() {
                    LogUtils.d("====", "onReset--" + getCopyItems().size());
                    getCopyItems().clear();
                }

                @Override
                public void onClick(@Nullable View view, @Nullable String text) {
                    LogUtils.d("====", "onClick--" + getCopyItems().size());
                }

                @Override
                public void onDismiss() {
                    LogUtils.d("====", "onDismiss--" + getCopyItems().size());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * View type 4. Same as the received location plus ack labels, send status and a recall item.
     */
    public final void bindSentLocation(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        LocationViewHolder viewHolder = (LocationViewHolder) holder;
        bindTimeView(viewHolder.timeText, position);
        bindAvatar(viewHolder.headImage);
        showSenderInfo(viewHolder.ack, viewHolder.delivered, message);
        QfLocationMessageContent locationMessageContent = (QfLocationMessageContent) message.getContentObject();
        String address = locationMessageContent.getAddress();
        double lng = locationMessageContent.getLng();
        double lat = locationMessageContent.getLat();
        viewHolder.locationText.setText(address);
        LatLng latLng = new LatLng(lat, lng);
        viewHolder.locationLayout.setOnClickListener(new LocationClickListener(latLng, address));
        viewHolder.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatLongClickPopupWindow.create(getAppContext())
                        .setMode(2)
                        .addItem(new QuoteMenuItem(message))
                        .addItem(new DeleteAction(message))
                        .addItem(new RecallMenuItem(message))
                        .show(viewHolder.locationLayout);
                return true;
            }
        });
        updateProgressView(position, viewHolder.progressBar, viewHolder.statusIcon);
    }

    /**
     * 根据长度设置容器宽度，长度超过60时固定为180dp
     */
    public final void setVoiceBubbleWidth(int length, RelativeLayout rlContainer) {
        // Width is 60dp up to length 2, 60dp plus 2dp per unit up to 60, and 180dp beyond that.
        // Example: length 10 gives 80dp and length 60 gives 180dp, so the cap continues without a
        // jump. Base and step are converted to pixels separately.
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) rlContainer.getLayoutParams();
        int base = DensityUtils.dipToPx(appContext, 60.0F);
        int factor = DensityUtils.dipToPx(appContext, 2.0F);

        if (length <= 2) {
            containerParams.width = base;
        } else if (length <= 60) {
            containerParams.width = base + factor * length;
        } else {
            containerParams.width = DensityUtils.dipToPx(appContext, 180.0F);
        }
        rlContainer.setLayoutParams(containerParams);
    }

    /**
     * 更新状态
     */
    public final void updateProgressView(int position, ProgressBar progressBar, ImageView statusIcon) {
        updateSendStatus(position, progressBar, statusIcon);
    }

    public void setMessageActionListener(OnMessageActionListener listener) {
        this.messageActionListener = listener;
    }

    /**
     * View type 38 (showType 201). The first entry fills the top image and title: alone, its title
     * sits below and the nested list hides; with more, the title goes over the image and the rest
     * fill the nested adapter. Every entry gets the row's service_message_id, and taps on the top
     * are reported to BuryPointManager before routing.
     */
    public final void bindServicePush(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        NestedListViewHolder viewHolder = (NestedListViewHolder) holder;
        List list = JSON.parseArray(message.getStringExt("showData"), ServicePushMixedEntity.class);
        bindTimeView(viewHolder.timestamp, position);
        String serviceMessageId = message.getStringExt("service_message_id");
        for (ServicePushMixedEntity entity : (List<ServicePushMixedEntity>) list) {
            entity.setService_message_id(serviceMessageId);
        }
        // An empty list leaves the row's previous image, titles and listeners.
        if (list.size() > 0) {
            ServicePushMixedEntity firstEntity = (ServicePushMixedEntity) list.get(0);
            ImageLoader.INSTANCE.loadImage(viewHolder.topImage, firstEntity.getIcon(),
                    ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3)
                    .error(R.color.color_c3c3c3).centerCrop(true).build());
            viewHolder.topImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryPointManager.getInstance().toutiaoClick(firstEntity.getId(), "" + firstEntity.getService_message_id());
                    AppNavigator.routeUrl(getAppContext(), firstEntity.getDirect(), false);
                }
            });
            if (list.size() == 1) {
                viewHolder.topInnerTitle.setVisibility(View.GONE);
                viewHolder.topOuterTitle.setVisibility(View.VISIBLE);
                viewHolder.topOuterTitle.setText(firstEntity.getTitle());
                viewHolder.topOuterTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuryPointManager.getInstance().toutiaoClick(firstEntity.getId(), "" + firstEntity.getService_message_id());
                        AppNavigator.routeUrl(getAppContext(), firstEntity.getDirect(), false);
                    }
                });
                viewHolder.recyclerView.setVisibility(View.GONE);
            } else {
                viewHolder.topOuterTitle.setVisibility(View.GONE);
                viewHolder.topInnerTitle.setVisibility(View.VISIBLE);
                viewHolder.topInnerTitle.setText(firstEntity.getTitle());
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                // subList is a view backed by the parsed list, covering index 1 to the end.
                viewHolder.getAdapter().setData(list.subList(1, list.size()));
            }
        }
    }

    public void setDownloadCallback(DownloadCallback callback) {
        mCallback = callback;
    }

    /**
     * View type 18. Nickname starts as conversationName and avatar as the from_avatar ext; the
     * encounter JSON overrides either when it has them. getString throws on an absent age,
     * distance or height and ends the bind. Age shows only when non-empty and not the zero-age
     * text, and the divider follows it.
     */
    public final void bindEncounterReceived(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceivedMatchViewHolder viewHolder = (ReceivedMatchViewHolder) holder;
            String nickname = conversationName;
            bindTimeView(viewHolder.timestamp, position);
            JSONObject encounter = message.getJsonObjectExt("encounter");
            String fromAvatar = message.getStringExt("from_avatar");
            String age;
            String height;
            String redirectUrl;
            if (encounter != null) {
                age = encounter.getString("age");
                encounter.getString("distance");
                height = encounter.getString("height");
                if (encounter.has("from_nickname")) {
                    nickname = encounter.getString("from_nickname");
                }
                if (encounter.has("from_avatar")) {
                    fromAvatar = encounter.getString("from_avatar");
                }
                redirectUrl = encounter.has("redirect_url") ? encounter.getString("redirect_url") : "";
                if (age == null) {
                    age = "";
                }
                if (height == null) {
                    height = "";
                }
            } else {
                redirectUrl = "";
                age = "";
                height = "";
            }
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            // "" + value turns a null URL into the text null rather than passing null to
            // Uri.parse.
            imageLoader.load(viewHolder.myHeader, Uri.parse("" + myAvatarUrl));
            imageLoader.load(viewHolder.heHeader, Uri.parse("" + fromAvatar));
            imageLoader.load(viewHolder.avatar, Uri.parse("" + avatarUrl));
            viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + accountId);
                    getAppContext().startActivity(intent);
                }
            });
            String url = redirectUrl;
            // Tap opens redirect_url, or accountId's home page when it is empty.
            viewHolder.picRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (StringUtil.isEmpty(url)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", accountId);
                            intent.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(intent);
                        } else {
                            AppNavigator.routeUrl(getAppContext(), url, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Both an empty age and the literal zero-age text hide the age and its divider.
            if (!"0岁".equals(age) && !StringUtil.isEmpty(age)) {
                viewHolder.age.setVisibility(View.VISIBLE);
                viewHolder.divider.setVisibility(View.VISIBLE);
                viewHolder.age.setText(age);
            } else {
                viewHolder.age.setVisibility(View.GONE);
                viewHolder.divider.setVisibility(View.GONE);
            }
            Spanned spanned = Html.fromHtml("你和 <b><font>" + nickname
                    + "</font></b> 互相喜欢了对方");
            viewHolder.pairDes.setText(spanned);
            viewHolder.height.setText(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMessageListener(MessageActionListener listener) {
        messageListener = listener;
    }

    /**
     * View type 19. Like the received version, but the mutual-like sentence always uses
     * conversationName, the other side's picture comes from to_avatar and the avatar tap opens the
     * signed-in user.
     */
    public final void bindEncounterSent(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            SentMatchViewHolder viewHolder = (SentMatchViewHolder) holder;
            bindTimeView(viewHolder.timestamp, position);
            showSenderInfo(viewHolder.ack, viewHolder.delivered, message);
            updateProgressView(position, viewHolder.progressBar, viewHolder.statusIcon);
            JSONObject encounter = message.getJsonObjectExt("encounter");
            String age;
            String height;
            String redirectUrl;
            if (encounter != null) {
                age = encounter.getString("age");
                encounter.getString("distance");
                height = encounter.getString("height");
                redirectUrl = encounter.has("redirect_url") ? encounter.getString("redirect_url") : "";
                if (age == null) {
                    age = "";
                }
                if (height == null) {
                    height = "";
                }
            } else {
                redirectUrl = "";
                age = "";
                height = "";
            }
            String toAvatar = message.getStringExt("to_avatar");
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            imageLoader.load(viewHolder.avatar, Uri.parse("" + myAvatarUrl));
            imageLoader.load(viewHolder.myHeader, Uri.parse("" + myAvatarUrl));
            imageLoader.load(viewHolder.heHeader, Uri.parse("" + toAvatar));
            viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserManager.getInstance().getUid());
                    getAppContext().startActivity(intent);
                }
            });
            String url = redirectUrl;
            viewHolder.picRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (StringUtil.isEmpty(url)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", accountId);
                            intent.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(intent);
                        } else {
                            AppNavigator.routeUrl(getAppContext(), url, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            if (!"0岁".equals(age) && !StringUtil.isEmpty(age)) {
                viewHolder.age.setVisibility(View.VISIBLE);
                viewHolder.divider.setVisibility(View.VISIBLE);
                viewHolder.age.setText(age);
            } else {
                viewHolder.age.setVisibility(View.GONE);
                viewHolder.divider.setVisibility(View.GONE);
            }
            Spanned spanned = Html.fromHtml("你和 <b><font>" + conversationName
                    + "</font></b> 互相喜欢了对方");
            viewHolder.pairDes.setText(spanned);
            viewHolder.height.setText(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the tag in keyword, which hasPendingText tests.
     */
    public void setSourceTag(String sourceTag) {
        this.keyword = sourceTag;
    }

    // 按配置与消息状态切换已读/未读标记，不满足条件时两者都隐藏
    public final void showAckStatus(TextView unreadView, TextView readView, QfMessage message) {
        // Labels show only when the config enables read status, the chat is private (type 1) and
        // the send succeeded (status 2); message status 1 counts as read, any other as unread.
        // Hidden labels are INVISIBLE, keeping their space so the bubble does not shift. Either
        // view may be null.
        if (ConfigProvider.getInstance().getShowReadStatus() && message.getChat_type() == 1 && message.getSend_status() == 2) {
            if (message.getStatus() != 1) {
                if (readView != null) {
                    readView.setVisibility(View.INVISIBLE);
                }
                if (unreadView != null) {
                    unreadView.setVisibility(View.VISIBLE);
                }
            } else {
                if (unreadView != null) {
                    unreadView.setVisibility(View.INVISIBLE);
                }
                if (readView != null) {
                    readView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (unreadView != null) {
                unreadView.setVisibility(View.INVISIBLE);
            }
            if (readView != null) {
                readView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }


    public static final int TYPE_TEXT = 2;
    public static final int TYPE_RECALL = 17;
    public static final int TYPE_PUSH_TEMPLATE = 18;
    public static final int TYPE_MIXED_PUSH = 19;

    /**
     * Created for view type 40 (message type -1).
     */
    public class RecallHolder extends BaseView {
        public TextView timeView;
        public TextView recallView;

        public RecallHolder(@NonNull View view) {
            super(view);
            timeView = view.findViewById(R.id.tv_time);
            recallView = view.findViewById(R.id.tv_recall);
        }
    }

    /**
     * Changes views only for sent messages (direct 1); received rows keep what was bound. Status 2
     * hides both views, 3 shows the failure icon whose tap offers a resend, anything else (1
     * included) shows the progress bar. position must be the row's current index, since the
     * message is read from the list by it.
     */
    public final void updateSendStatus(final int position, ProgressBar progressBar,
                                       ImageView statusView) {
        final QfMessage message = messages.get(position);
        if (1 == message.getDirect()) {
            int status = message.getSend_status();
            switch (status) {
                case 2:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case 3:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showResendDialog(message, position);
                        }
                    });
                    break;
                default:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
            }
        }
    }


    public void setListener(VoicePlayClickListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    public final void updateTimestamp(TextView timestampView, final int position) {
        // Row 0 always shows its time. Later rows hide it when DateUtil.isCloseEnough reports the
        // two send times close, so a run of quick messages shows one timestamp at its head. The
        // meet-tips marker is a row too and takes part with its own send time.
        long time = messages.get(position).getSend_time();
        if (position == 0) {
            timestampView.setText(DateFormatUtil.format(new Date(time)));
            timestampView.setVisibility(View.VISIBLE);
        } else {
            QfMessage prevMessage = messages.get(position - 1);
            if (prevMessage != null && DateUtil.isCloseEnough(time,
                    prevMessage.getSend_time())) {
                timestampView.setVisibility(View.GONE);
            } else {
                timestampView.setText(DateFormatUtil.format(new Date(time)));
                timestampView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void sendRefreshMessage() {
        // Posts code 2 to the caller's handler, not to mHandler.
        handler.sendEmptyMessage(2);
    }


    /**
     * Both getters return the static context of the adapter built last.
     */
    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static List<FreeCopyPopup> getCopyItems() {
        return copyItems;
    }



    @Override
    public int getItemCount() {
        // Zero while the list is null; the marker counts as a row.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order and the first match wins: null gives -1, the meet-tips marker 41,
        // plain messages 0 or 1 by direction, then the message type. Types -1 and 2 to 5, and any
        // unknown type, return at once; only type 0 without sys_msg and type 1 go on to the ext
        // checks, which end with 0 or 1 by direction.
        QfMessage message = messages.get(position);
        if (null == message) {
            return -1;
        }
        try {
            // Any non-empty meet_tips ext marks the marker row, whatever the message type.
            if (!StringUtil.isEmpty(message.getStringExt("meet_tips"))) {
                return 41;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MessageTypeUtil.isPlainMessage(message)) {
            // Direction 0 is a received message throughout; each pair of view types below splits
            // on it.
            if (message.getDirect() == 0) {
                return 0;
            } else {
                return 1;
            }
        }
        switch (message.getType()) {
            case -1:
                return 40;
            case 0:
                if (message.containsKey("sys_msg")) {
                    return 27;
                }
                break;
            case 1:
                break;
            case 2:
                if (message.getDirect() == 0) {
                    return 3;
                } else {
                    return 2;
                }
            case 3:
                if (message.getDirect() == 0) {
                    return 7;
                } else {
                    return 6;
                }
            case 4:
                if (message.getDirect() == 0) {
                    return 9;
                } else {
                    return 8;
                }
            case 5:
                if (message.getDirect() == 0) {
                    return 5;
                } else {
                    return 4;
                }
            // Types outside -1 to 5 become plain text rows without any ext check.
            default:
                if (message.getDirect() == 0) {
                    return 0;
                } else {
                    return 1;
                }
        }

        // Order matters from here: a message carrying several ext keys takes the first matching
        // row type.
        if (message.containsKey("sensitive_hint")) {
            return 42;
        }
        // Received and sent pairs: red packet 25/26, card 23/24, sayHi 20/21, encounter 18/19;
        // classify below reverses this as 33/32.
        if (message.containsKey("red_packet")) {
            if (message.getDirect() == 0) {
                return 25;
            } else {
                return 26;
            }
        }

        if (message.containsKey("card")) {
            if (message.getDirect() == 0) {
                return 23;
            } else {
                return 24;
            }
        }

        if (message.containsKey("sayHi") && !TextUtils.isEmpty(message.getStringExt(
                "sayHi"))) {
            if (message.getDirect() == 0) {
                return 20;
            } else {
                return 21;
            }
        }
        // An encounter ext that is null or an empty object falls through to the next checks.
        if (message.containsKey("encounter") && message.getJsonObjectExt(
                "encounter") != null && message.getJsonObjectExt(
                "encounter").length() > 0) {
            if (message.getDirect() == 0) {
                return 18;
            } else {
                return 19;
            }
        }

        if (message.containsKey("sys_msg")) {
            return 27;
        }
        // Group messages with no from_uid render as the notice row.
        if (message.getChat_type() == 2 && TextUtils.isEmpty(message.getStringExt(
                "from_uid"))) {
            return 22;
        }
        // showType 100 gives 35, 101 gives 37, 200 gives 36, 201 gives 38 and 300 gives 39; other
        // values fall through to the classify and share checks.
        if (message.containsKey("showType")) {
            int msgType = message.getIntExt("showType");
            if (msgType == 100) {
                return 35;
            } else if (msgType == 101) {
                return 37;
            } else if (msgType == 200) {
                return 36;
            } else if (msgType == 201) {
                return 38;
            } else if (msgType == 300) {
                return 39;
            }
        }
        if (message.containsKey("classify_temp")) {
            return 34;
        }
        if (message.containsKey("classify_info")) {
            if (message.getDirect() == 0) {
                return 33;
            } else {
                return 32;
            }
        }
        if (message.containsKey("shareInfo")) {
            // shareType 5 gives the card rows 30/31; every other share type uses 28/29.
            if (message.getFastJsonObjectExt("shareInfo").getInteger("shareType").intValue() == 5) {
                if (message.getDirect() == 0) {
                    return 30;
                } else {
                    return 31;
                }
            }
            if (message.getDirect() == 0) {
                return 28;
            } else {
                return 29;
            }
        }

        if (message.getChat_type() == 2 && message.getIntExt("group_notice") == 1) {//群公告提醒
            return 22;
        }
        if (message.getDirect() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * View type 40. Own recalls (direct 1) show the send_recall resource; others show the message
     * content.
     */
    public final void bindRecallViewHolder(RecyclerView.ViewHolder holder, int position,
                                           QfMessage message) {
        RecallHolder recallHolder = (RecallHolder) holder;
        bindTimeView(recallHolder.timeView, position);
        if (message.getDirect() == 1) {
            recallHolder.recallView.setText(appContext.getString(R.string.send_recall));
        } else {
            String content = message.getContent();
            recallHolder.recallView.setText(content);
        }
    }

    /**
     * View type 27. sys_msg supplies type and text; type 1 prefixes the red packet icon with 14px
     * padding, type 0 clears icons and other types leave them. Each redirct entry becomes a link
     * span coloured color_15bfff. Every exception is swallowed, so the row can be left half bound.
     */
    public final void bindGroupNoticeViewHolder(RecyclerView.ViewHolder holder, int position,
                                                QfMessage message) {
        try {
            GroupNoticeViewHolder2 groupNoticeViewHolder = (GroupNoticeViewHolder2) holder;
            bindTimeView(groupNoticeViewHolder.timestampView, position);
            String content = message.getContent();
            int type = 0;
            try {
                if (message.containsKey("sys_msg")) {
                    JSONObject jsonObject = message.getJsonObjectExt("sys_msg");
                    // getInt runs before getString, so an absent type skips the text too and the
                    // raw content stays.
                    type = jsonObject.getInt("type");
                    content = jsonObject.getString("text");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Clearing in case 0 removes an icon a recycled row may still carry.
            if (type == 0) {
                groupNoticeViewHolder.groupNoticeView.setCompoundDrawables(null, null, null, null);
            } else if (type == 1) {
                Drawable drawable = appContext.getResources().getDrawable(R.mipmap.icon_chat_red_packet);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                groupNoticeViewHolder.groupNoticeView.setCompoundDrawables(drawable, null, null, null);
                groupNoticeViewHolder.groupNoticeView.setCompoundDrawablePadding(14);
            }
            SpannableStringBuilder spannableStringBuilder = SmileUtils.getSmiledText(appContext,
                    content, groupNoticeViewHolder.groupNoticeView,
                    R.color.color_15bfff);
            JSONArray jsonArray = null;
            if (message.containsKey("redirct")) {
                try {
                    jsonArray = message.getJsonArrayExt("redirct");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Spans are applied to the builder from SmileUtils before setText, so they end up in
            // the shown text.
            if (jsonArray != null) {
                List<ChatAdminDirectEntity> directEntities = JSON.parseArray(jsonArray.toString(),
                        ChatAdminDirectEntity.class);
                for (ChatAdminDirectEntity entity : directEntities) {
                    ContentSpanUtil.setRedirectSpan(appContext, groupNoticeViewHolder.groupNoticeView,
                            spannableStringBuilder, entity.getRedirect_name(), entity.getRedirct_url(),
                            R.color.color_15bfff);
                }

            }
            groupNoticeViewHolder.groupNoticeView.setText(spannableStringBuilder);
        } catch (Exception ignore) {
        }
    }


    /**
     * Older full-width popup built from chat_popwindow_choose. type decides the first button: 3
     * saves an image or adds a bigface expression, 1 copies the message text, 4 saves the video, 5
     * and 6 hide it, 2 and any other value show a cancel. Sent messages also get recall, and
     * delete removes by position like removeMessage.
     */
    public final void showPopupMenu(final View anchorView, final String content, int type,
                                    final int position) {
        // Closes text selections before this popup opens.
        resetQuoteState();
        final QfMessage message = messages.get(position);
        View resultView = LayoutInflater.from(appContext).inflate(
                R.layout.chat_popwindow_choose, null);
        final TextView tv_copy = resultView.findViewById(R.id.tv_copy);
        TextView tv_delete = resultView.findViewById(R.id.tv_delete);
        TextView tv_add_smile = resultView.findViewById(R.id.tv_add_smile);
        resultView.findViewById(R.id.add_smile_divier);
        tv_add_smile.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        View divier = resultView.findViewById(R.id.divier);
        final PopupWindow popupWindow = new PopupWindow(resultView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置点击屏幕其它地方弹出框消失
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));  //要为popwindow设置一个背景才有效

        // getLocationOnScreen fills this pair with the anchor's top-left x and y on screen.
        int[] location = new int[2];
        //获取点击按钮的坐标
        anchorView.getLocationOnScreen(location);
        switch (type) {
            case 3:
                if (content.contains("bigface")) {
                    tv_copy.setVisibility(View.VISIBLE);
                    divier.setVisibility(View.VISIBLE);
                    tv_copy.setText("添加到表情");
                    tv_copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            collectExpression(content);
                            popupWindow.dismiss();
                        }
                    });
                } else {
                    tv_copy.setVisibility(View.VISIBLE);
                    divier.setVisibility(View.VISIBLE);
                    tv_copy.setText("保存");
                    tv_copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveImage(content);
                            popupWindow.dismiss();
                        }
                    });
                }
                break;
            case 1:
                tv_copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);

                tv_copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clipboardManager != null) {
                            try {
                                // The whole message content is copied here, not a selection.
                                if (message != null) {
                                    ClipData clip = ClipData.newPlainText(null,
                                            "" + message.getContent());
                                    clipboardManager
                                            .setPrimaryClip(clip);
                                    Toast.makeText(tv_copy.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                        popupWindow.dismiss();
                    }
                });
                break;
            case 2:
                tv_copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);

                tv_copy.setText("取消");
                tv_copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
            case 4:
                tv_copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);

                tv_copy.setText("保存");
                tv_copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup closes before the download starts, and the name gets the
                        // current milliseconds so each save is a new file.
                        popupWindow.dismiss();
                        final String url = ((QfVideoMessageContent) message.getContentObject()).getUrl();
                        final String fileName = "qf_im_video_" + System.currentTimeMillis();
                        saveVideo(url, fileName);


                    }
                });
                break;
            case 5:
                tv_copy.setVisibility(View.GONE);
                divier.setVisibility(View.GONE);
                break;
            case 6:
                tv_copy.setVisibility(View.GONE);
                divier.setVisibility(View.GONE);

                break;
            default:
                tv_copy.setVisibility(View.VISIBLE);
                divier.setVisibility(View.VISIBLE);

                tv_copy.setText("取消");
                tv_copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
        }
        View divierRecall = resultView.findViewById(R.id.divier_recall);
        TextView tv_recall = resultView.findViewById(R.id.tv_recall);

        // Recall is offered only for the user's own messages (direct 1); conversation type 1 uses
        // the private recall call.
        if (message.getDirect() == 1) {
            divierRecall.setVisibility(View.VISIBLE);
            tv_recall.setVisibility(View.VISIBLE);
            tv_recall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (conversation.getType() == 1) {
                        ImMessageSender.INSTANCE.recallChatMessage(message);
                    } else {
                        ImMessageSender.INSTANCE.recallGroupMessage(message);
                    }

                    popupWindow.dismiss();
                }
            });
        } else {
            divierRecall.setVisibility(View.GONE);
            tv_recall.setVisibility(View.GONE);
        }


        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (message != null) {
                        // Index-based removal on the conversation's list, so position must match
                        // that list.
                        conversation.getMessageList().remove(position);
                        ChatCache.INSTANCE.deleteMessage(message);
                    }
                    ChatActivityAdapter.this.mHandler.sendEmptyMessage(MSG_REFRESH_LIST);
                    Message scrollMessage = ChatActivityAdapter.this.mHandler.obtainMessage(MSG_SCROLL_TO_POSITION);
                    scrollMessage.arg1 = ChatActivityAdapter.this.getItemCount() - 1;
                    ChatActivityAdapter.this.mHandler.sendMessage(scrollMessage);
                    popupWindow.dismiss();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

        //设置popupwindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());//显示在选中布局的上方
    }

    /**
     * View type 25. Status 2, 3 and 4 get their own label and the faded tint color_cf3a3f_40;
     * anything else, 0 included, shows the open label at full colour. A tap opens the packet
     * through handleRedPacketMessage and a long-press offers delete.
     */
    public final void bindRedPacketViewHolder(RecyclerView.ViewHolder holder, final int position,
                                              final QfMessage message) {
        try {
            final RedPacketHolder redPacketHolder = (RedPacketHolder) holder;
            bindTimeView(redPacketHolder.timestampView, position);
            bindAvatar(message, redPacketHolder.avatarView);
            showReadStatus(message, redPacketHolder.isReadView);
            com.alibaba.fastjson.JSONObject json = message.getFastJsonObjectExt(
                    "red_packet");

            // Read with fastjson here, while handleRedPacketMessage reads the same ext through
            // org.json.
            String redPacketMsg = json.getString("red_packet_msg");
            int redPacketStatus = 0;
            if (json.containsKey("red_packet_status")) {
                redPacketStatus = json.getIntValue("red_packet_status");
            }

            redPacketHolder.tv_red_packet_title.setText(redPacketMsg);

            switch (redPacketStatus) {
                case 2:
                    redPacketHolder.tv_red_packet_status.setText("已领取");
                    redPacketHolder.ll_red_packet.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));

                    break;
                case 3:
                    redPacketHolder.tv_red_packet_status.setText("红包已领完");
                    redPacketHolder.ll_red_packet.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));

                    break;
                case 4:
                    redPacketHolder.tv_red_packet_status.setText("红包已失效");
                    redPacketHolder.ll_red_packet.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f_40)));

                    break;
                default:
                    redPacketHolder.tv_red_packet_status.setText("查看红包");
                    redPacketHolder.ll_red_packet.setBackgroundTintList(ColorStateList.valueOf(appContext.getResources().getColor(R.color.color_cf3a3f)));
                    break;
            }
            redPacketHolder.ll_red_packet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    handleRedPacketMessage(message);
                }
            });
            redPacketHolder.ll_red_packet.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(getContext())
                            .setType(1)
                            .setListener(new DeleteAction(message))
                            .show(redPacketHolder.ll_red_packet);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void handleRedPacketMessage(QfMessage message) {
        // Posted before the fast-click check, so even an ignored repeat tap sends code 4 to the
        // caller's handler.
        handler.sendEmptyMessage(4);
        if (ClickUtil.isFastClick()) {
            return;
        }
        try {
            JSONObject json = null;
            // Without a red_packet ext nothing opens.
            if (message.containsKey("red_packet")) {
                json = message.getJsonObjectExt("red_packet");
            }
            if (json == null) {
                return;
            }
            int redPacketId = 0;
            if (json.has("red_packet_id")) {
                redPacketId = json.getInt("red_packet_id");
            }
            String redPacketMsg = "";
            if (json.has("red_packet_msg")) {
                redPacketMsg = json.getString("red_packet_msg");
            }
            int redPacketStatus = 0;
            if (json.has("red_packet_status")) {
                redPacketStatus = json.getInt("red_packet_status");
            }
            String redPacketFailureMsg = "";
            if (json.has("red_packet_failure_msg")) {
                redPacketFailureMsg = json.getString("red_packet_failure_msg");
            }

            // The packet's owner is the signed-in user for own packets (direct 1); for received
            // ones it is accountId in private chats and the from_ exts in groups.
            final ChatRedPacketEntity chatRedPacketEntity = new ChatRedPacketEntity();
            chatRedPacketEntity.setEmMessageId(message.getId());
            chatRedPacketEntity.setEid(chatKey);
            if (message.getChat_type() == 1) {
                chatRedPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
                if (message.getDirect() == 1) {
                    chatRedPacketEntity.setUid(UserManager.getInstance().getUid());
                    chatRedPacketEntity.setUserName(UserManager.getInstance().getUserName());
                    chatRedPacketEntity.setUserAvatar(myAvatarUrl);
                } else {
                    // The other side's uid is this chat's own (accountId), not the static
                    // ChatActivity.toUserUid a later chat screen overwrites. A null or non-numeric
                    // value throws NumberFormatException, which is caught below, and the packet is
                    // not opened.
                    chatRedPacketEntity.setUid(Integer.parseInt(accountId));
                    chatRedPacketEntity.setUserName(myUserId);
                    chatRedPacketEntity.setUserAvatar(avatarUrl);
                }

            } else {
                chatRedPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP);
                if (message.getDirect() == 1) {
                    chatRedPacketEntity.setUid(UserManager.getInstance().getUid());
                    chatRedPacketEntity.setUserName(UserManager.getInstance().getUserName());
                    chatRedPacketEntity.setUserAvatar(myAvatarUrl);
                } else {
                    // A from_uid that is null or not numeric throws NumberFormatException, caught
                    // below, and the packet does not open.
                    chatRedPacketEntity.setUid(Integer.parseInt(message.getStringExt("from_uid")));
                    chatRedPacketEntity.setUserName(message.getStringExt("from_nickname"));
                    chatRedPacketEntity.setUserAvatar(message.getStringExt("from_avatar"));
                }
            }
            chatRedPacketEntity.setPid(redPacketId);
            chatRedPacketEntity.setStatus(redPacketStatus);
            chatRedPacketEntity.setMsg(redPacketMsg);
            chatRedPacketEntity.setFailureMsg(redPacketFailureMsg);
            // Every field is set before the packet opens; id and status default to 0 and the texts
            // to empty strings.
            RedPacketUtil.openRedPacket(chatRedPacketEntity);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
    }


    public static final int TYPE_KEYWORD_REPLY = 20;
    public static final int TYPE_SENT_CARD = 21;
    public static final int TYPE_RECEIVED_GIFT = 23;


    /**
     * 红包消息
     */
    public final void bindRedPacketHolder(RecyclerView.ViewHolder viewHolder, int position, QfMessage msg) {
        // View type 26. Same labels and tints as bindRedPacketViewHolder plus send status;
        // long-press adds recall since the packet is the user's own. Any exception is swallowed
        // without logging.
        try {
            String message = "";
            RedPacketViewHolder holder = (RedPacketViewHolder) viewHolder;

            bindTimeView(holder.timeView, position);
            bindAvatar(holder.avatarView);
            updateProgressView(position, holder.progressBar, holder.statusIcon);

            int packState = 0;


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

            holder.packetLayout.setOnClickListener(v -> {
                handleRedPacketMessage(msg);
            });

            holder.packetLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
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
     * The dialog is built with appContext, the context of the adapter built last. Confirm closes
     * it and resends through resendMessage; cancel only closes it.
     */
    public final void showResendDialog(final QfMessage message, final int pos) {
        if (confirmDialog == null) {
            confirmDialog = new Custom2btnDialog(appContext);
        }
        confirmDialog.showInfo("重发该消息？", "重发", "取消");
        confirmDialog.getConfirmButton().setOnClickListener(v -> {
            confirmDialog.dismiss();
            resendMessage(message, pos);
        });
        confirmDialog.getCancelButton().setOnClickListener(
                v -> confirmDialog.dismiss());
    }


    /**
     * 引用消息的展示与点击
     */
    public final void bindReferenceView(ViewGroup targetRL, QfMessage referencingMsg) {
        // reference_message holds a JSON-serialised QfMessage; without it the container hides.
        if (!referencingMsg.containsKey("reference_message")) {
            targetRL.setVisibility(View.GONE);
            return;
        }
        String stringExt = referencingMsg.getStringExt("reference_message");
        QfMessage referenceMessage = JSON.parseObject(stringExt, QfMessage.class);
        targetRL.setVisibility(View.VISIBLE);
        TextView referenceTV = targetRL.findViewById(R.id.tv_reference);
        // Nickname and summary are joined by a full-width colon; an absent nickname prints as
        // null.
        String referenceContent = referenceMessage.getStringExt("from_nickname") + "：" + MessageSummary.getMessageSummary(referenceMessage);
        referenceTV.setText(
                SmileUtils.getSmiledText(appContext, referenceContent, referenceTV, R.color.color_15bfff)
        );
        // Taps act on the quoted message's type: 1 routes classify or share links or shows the
        // text in DisplayTextDialog, 4 plays the video, 2 previews the single image, 5 opens the
        // location and 3 plays the voice.
        targetRL.setOnClickListener(v -> {
            switch (referenceMessage.getType()) {
                case 1:
                    // Classify quotes route to classify_info_direct, or to an empty link when it
                    // is absent.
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
                                    AppNavigator.routeUrl(ChatActivityAdapter.getAppContext(), classifyInfoDirect, false);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                        return;
                    }
                    // shareType 5 routes to shareDirect; other share types prefer shareDirect and
                    // fall back to shareURL.
                    if (referenceMessage.containsKey("shareInfo")) {
                        int shareTypeState = referenceMessage.getFastJsonObjectExt("shareInfo").getInteger("shareType");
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
                    // Plain text opens in a dialog holding the full quoted content.
                    DisplayTextDialog displayTextDialog = new DisplayTextDialog();
                    displayTextDialog.setText(referenceMessage.getContent());
                    displayTextDialog.show(activity
                            .getSupportFragmentManager(), "");
                    break;
                case 4: // 视频
                    QfVideoMessageContent videoMessageContent = (QfVideoMessageContent) referenceMessage.getContentObject();
                    Intent intent = new Intent(activity,
                            VideoPlayActivity.class);
                    intent.putExtra("video_path", videoMessageContent.getUrl());
                    intent.putExtra("show_long_click_dialog", false);
                    intent.putExtra("cover_url", videoMessageContent.getCover());
                    intent.putExtra("width", videoMessageContent.getWidth());
                    intent.putExtra("height", videoMessageContent.getHeight());
                    intent.putExtra("no_loop", false);
                    activity.startActivity(intent);
                    break;
                case 2: // 图片
                    QfImageMessageContent imageMsgContent = (QfImageMessageContent) referenceMessage.getContentObject();
                    String url = imageMsgContent.getUrl();

                    List<PhotoPreviewEntity> arrayList = new ArrayList<>();
                    PhotoPreviewEntity photoPreviewEntity = new PhotoPreviewEntity();
                    photoPreviewEntity.src = url;
                    arrayList.add(photoPreviewEntity);
                    // Only the quoted image is in the pager, at index 0.
                    PhotoSeeAndSaveChatActivity.navToActivity(ChatActivityAdapter.getAppContext(), arrayList, 0, true);
                    break;
                case 5: // 位置
                    QfLocationMessageContent locationMessageContent = (QfLocationMessageContent) referenceMessage.getContentObject();
                    String address = locationMessageContent.getAddress();
                    double lng = locationMessageContent.getLng();
                    double lat = locationMessageContent.getLat();
                    LocationPicker.open(ChatActivityAdapter.getAppContext(), "" + lat, "" + lng, address, true,
                            "聊天发送位置信息", new Callback<MapAddressResultData>() {
                                @Override
                                public void getData(MapAddressResultData data) {

                                }
                            });
                    break;
                case 3:
                    // 语音：已有播放任务时直接播放，否则先下载再播放
                    if (downloadTasks.containsKey(referenceMessage.getId())) {
                        // Reuses the listener of the row bound for that message and marks it
                        // playing before play().
                        VoicePlayClickListener voicePlayClickListener = downloadTasks.get(referenceMessage.getId());
                        voicePlayClickListener.setPlaying(true);
                        voicePlayClickListener.play();
                    } else {
                        VoiceDownloader.INSTANCE.download(referenceMessage, new download.DownloadCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onProgress(int progress) {

                            }

                            @Override
                            public void onSuccess(@NonNull String filePath) {
                                // Stops other voice playback first, then plays the file in a new
                                // MediaPlayer that is released on completion or on an IOException;
                                // prepare() blocks until the local file is ready.
                                VoicePlayManager.INSTANCE.stopPlaying(ActivityUtils.getCurrentActivity());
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
                                    e.printStackTrace();
                                    mediaPlayer.release();
                                }

                            }

                            @Override
                            public void onFailure(@NonNull String error) {

                            }

                        });
                    }
                default:
                    break;
            }
        });
    }

    /**
     * Every row loads myAvatarUrl. The tap always opens the profile of the signed-in user from
     * UserManager, whichever row the avatar belongs to.
     */
    public final void bindAvatar(ImageView avatarIV) {
        // myAvatarUrl + "" turns null into the text null rather than passing null to Uri.parse.
        ImageLoader.INSTANCE.loadAvatar(avatarIV, Uri.parse(myAvatarUrl + ""));
        avatarIV.setOnClickListener(v -> {
            Intent intent = new Intent(ChatActivityAdapter.getAppContext(), PersonHomeActivity.class);
            intent.putExtra("uid", "" + UserManager.getInstance().getUid());
            ChatActivityAdapter.getAppContext().startActivity(intent);
        });
    }

    /**
     * bindReceivePicture passes the image URL, which reaches collectExpression as the expression
     * id.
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
            return v -> collectExpression(emojiText);
        }
    }

    /**
     * Created for view type 42 (sensitive_hint ext).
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

    public void sortMessages(List<QfMessage> messages) {
        // Ascending by send time. Collections.sort is stable, so messages with equal times keep
        // their earlier order.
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
        // Asks the server for the expression's collection state. Status 0 puts the
        // add-to-expressions item first; any other status leaves it out. Failure, another return
        // code or null data shows no menu at all.
        RetrofitManager.getInstance().create(ExpressionService.class).getCollectionState(expressionId)
                .enqueue(new ApiCallback<BaseEntity<ExpressionCollectionState>>() {
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<ExpressionCollectionState>> call, Throwable t, int code) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ExpressionCollectionState> entity, int code) {
                    }

                    @Override
                    public void onSuc(BaseEntity<ExpressionCollectionState> entity) {
                        new ArrayList<>();
                        if (entity.getData() != null) {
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
        // sensitive_hint is a JSON string with title and des keys.
        com.alibaba.fastjson.JSONObject hint = JSON.parseObject(message.getStringExt("sensitive_hint"));
        holder.hintTitle.setText(hint.getString("title"));
        holder.contentView.setText(hint.getString("des"));
    }

    /**
     * 收藏表情
     */
    public final void collectExpression(String expressionId) {
        // Only success gives feedback; failures are silent.
        RetrofitManager.getInstance().create(ExpressionService.class).collectExpression(expressionId)
                .enqueue(new ApiCallback<BaseEntity<EveryBigSmileExpression>>() {
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<EveryBigSmileExpression>> call, Throwable t, int code) {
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

    public final void saveImage(String url) {
        // Both outcomes show a long toast; errors show ImageSaveUtil's own text.
        ImageSaveUtil.saveImage(url, new ImageSaveUtil.SaveCallback() {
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

    public final static int TYPE_SENT_PICTURE = 2;
    public final static int TYPE_SENT_GIFT = 24;
    public final static int TYPE_RECEIVED_PACKET = 25;
    public final static int TYPE_SENT_PACKET = 26;
    public final static int TYPE_RECEIVED_CHAT_SHARE = 28;
    public final static int TYPE_SENT_CHAT_SHARE = 29;
    public final static int TYPE_MEDIA = 30;
    public final static int TYPE_RECV_CLASSIFY_ITEM = 33;
    public final static int TYPE_LOCAL_CLASSIFY_INFO = 34;
    public final static int TYPE_KEYWORD = 35;
    public final static int TYPE_HINT = 36;

    /**
     * View type 28. Empty content shows a fixed prompt and an empty image shows ic_launcher. A tap
     * routes to shareDirect, or to shareURL when it is empty; a long-press offers quote and
     * delete.
     */
    public final void bindReceivedShare(RecyclerView.ViewHolder holder, final int position, QfMessage message) {
        try {
            ReceivedShareHolder shareHolder = (ReceivedShareHolder) holder;
            bindTimeView(shareHolder.timestamp, position);
            bindAvatar(message, shareHolder.headImage);
            showReadStatus(message, shareHolder.receiveName);
            try {
                if (message.containsKey("shareInfo")) {
                    JSONObject shareInfo = message.getJsonObjectExt("shareInfo");
                    if (shareInfo != null) {
                        String shareTitleInfo = shareInfo.has("shareTitle") ? shareInfo.getString("shareTitle") : "";
                        String shareContentInfo = shareInfo.has("shareContent") ? shareInfo.getString("shareContent") : "";
                        String shareImageUrl = shareInfo.has("shareImageURL") ? shareInfo.getString("shareImageURL") : "";

                        final String shareDirect = shareInfo.has("shareDirect") ? shareInfo.getString("shareDirect") : "";
                        final String shareUrl = shareInfo.has("shareURL") ? shareInfo.getString("shareURL") : "";

                        if (TextUtils.isEmpty(shareContentInfo)) {
                            shareContentInfo = "点击查看详情";
                        }
                        shareHolder.shareTitle.setText(shareTitleInfo);
                        shareHolder.shareContent.setText(shareContentInfo);

                        if (!TextUtils.isEmpty(shareImageUrl)) {
                            ImageLoader.INSTANCE.loadUrl(shareHolder.shareImage, shareImageUrl, ImageOptions.defaults.newBuilder()
                                    .placeholder(R.color.color_c3c3c3)
                                    .error(R.color.color_c3c3c3).build());
                        } else {
                            ImageLoader.INSTANCE.loadResource(shareHolder.shareImage, R.mipmap.ic_launcher, ImageOptions.defaults.newBuilder()
                                    .placeholder(R.color.color_c3c3c3)
                                    .error(R.color.color_c3c3c3).build());
                        }

                        shareHolder.picRow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppNavigator.routeUrl(getContext(), TextUtils.isEmpty(shareDirect) ? shareUrl : shareDirect, false);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            shareHolder.picRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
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
     * View type 29. Same share fields and fallbacks as bindReceivedShare plus ack labels and send
     * status; long-press adds recall, and the avatar tap opens the signed-in user by getUserId.
     */
    public final void bindSentShare(RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            final SentChatShareViewHolder sentShareHolder = (SentChatShareViewHolder) holder;
            bindTimeView(sentShareHolder.timestamp, position);
            bindAvatar(sentShareHolder.avatar);
            // senderName goes in as the unread label and senderInfo as the read one.
            showSenderInfo(sentShareHolder.senderName, sentShareHolder.senderInfo, message);
            updateProgressView(position, sentShareHolder.progressBar, sentShareHolder.statusIcon);

            try {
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
                        ImageLoader.INSTANCE.loadUrl(sentShareHolder.shareImage, shareImageUrl, ImageOptions.defaults.newBuilder()
                                .error(R.color.color_c3c3c3)
                                .placeholder(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(sentShareHolder.shareImage, R.mipmap.ic_launcher, ImageOptions.defaults.newBuilder()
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
                    it.putExtra("uid", "" + UserManager.getInstance().getUserId());
                    getContext().startActivity(it);
                }
            });

            sentShareHolder.shareLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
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
        // Dispatches on the holder's class rather than on the view type, so each holder class
        // created in onCreateViewHolder needs a branch here. Received rows also call
        // markMessageRead. View type 35 gets a ReceivedMessageViewHolder and so goes through
        // bindTextMessage, which reads showData for it.
        QfMessage msg = messages.get(position);
        // The marker check stands apart from the chain below; MeetTipsHolder matches none of its
        // branches.
        if (viewHolder instanceof MeetTipsHolder) {
            MeetTipsHolder meetTipsHolder = (MeetTipsHolder) viewHolder;
            // Anti-fraud reminder shown on the meet-tips row
            Spanned htmlAsSpanned = Html.fromHtml("<font color='#666666'>在交友过程中，需注意</font>" +
                    "<font color='#FF3939'>资金财产安全</font>" +
                    "<font color='#666666'>。若对方引导你参与网络设置、赌博、炒币等，并承诺带你赚大钱，那就是诈骗！请务必谨慎！</font>");
            meetTipsHolder.tipsText.setText(htmlAsSpanned);
        }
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
            bindSentVideo(viewHolder, position, msg);
        } else if (viewHolder instanceof ReceivedVideoViewHolder) {
            bindReceivedVideo(viewHolder, position, msg);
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
            bindRecvSayHi(viewHolder, position, msg);
            markMessageRead(msg);
        } else if (viewHolder instanceof SayHiViewHolder) {
            bindSayHiMessage(viewHolder, position, msg);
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
            bindClassifyMessage(viewHolder, position, msg);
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
            bindSensitiveHintHolder(viewHolder, position, msg);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Maps the view type int to a layout and holder; 0 and 35 share the received text row, 3
        // and 36 the received picture row. Labels mix names, bare numbers and sums, so read each
        // label's value: TYPE_PUSH_TEMPLATE + 2 is 20 and TYPE_MIXED_PUSH + 2 is 21.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_SENT_TEXT:
                holder = new SentMessageViewHolder(inflater.inflate(R.layout.row_sent_message, viewGroup, false));
                break;
            case TYPE_RECEIVED_TEXT:
            case TYPE_KEYWORD:
                holder = new ReceivedMessageViewHolder(inflater.inflate(R.layout.row_received_message, viewGroup, false));
                break;
            case TYPE_SENT_PICTURE:
                holder = new SendPictureViewHolder(inflater.inflate(R.layout.row_sent_picture, viewGroup, false));
                break;
            case TYPE_RECEIVED_PICTURE:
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
            // 18 and 19 are the received and sent encounter rows.
            case TYPE_PUSH_TEMPLATE:
                holder = new ReceivedMatchViewHolder(inflater.inflate(R.layout.row_received_cmd_pair, viewGroup, false));
                break;
            case TYPE_MIXED_PUSH:
                holder = new SentMatchViewHolder(inflater.inflate(R.layout.row_sent_cmd_pair, viewGroup, false));
                break;
            case TYPE_PUSH_TEMPLATE + 2:
                holder = new ReceivedPictureViewHolder(inflater.inflate(R.layout.row_received_cmd_greet, viewGroup, false));
                break;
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
            case 27:
                holder = new GroupNoticeViewHolder2(inflater.inflate(R.layout.row_hint_red_packet, viewGroup, false));
                break;
            case TYPE_RECEIVED_CHAT_SHARE:
                holder = new ReceivedShareHolder(inflater.inflate(R.layout.row_received_chat_share, viewGroup, false));
                break;
            case TYPE_SENT_CHAT_SHARE:
                holder = new SentChatShareViewHolder(inflater.inflate(R.layout.row_sent_chat_share, viewGroup, false));
                break;
            case 30:
                holder = new ReceivedCardHolder(inflater.inflate(R.layout.row_received_chat_share_user, viewGroup, false));
                break;
            case 31:
                holder = new SentChatShareUserViewHolder(inflater.inflate(R.layout.row_sent_chat_share_user, viewGroup, false));
                break;
            // TYPE_FILE is 32, the sent classify row.
            case TYPE_FILE:
                holder = new SentClassifyViewHolder(inflater.inflate(R.layout.row_send_classify_item, viewGroup, false));
                break;
            case TYPE_RECV_CLASSIFY_ITEM:
                holder = new ClassifyRecvHolder(inflater.inflate(R.layout.row_recv_classify_item, viewGroup, false));
                break;
            case TYPE_LOCAL_CLASSIFY_INFO:
                holder = new ClassifyViewHolder(inflater.inflate(R.layout.raw_local_classify_info, viewGroup, false));
                break;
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
            // TYPE_HINT + 5 is 41 (meet-tips marker) and TYPE_HINT + 6 is 42 (sensitive hint).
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
     * Created for view type 41; onBindViewHolder sets its fixed reminder text.
     */
    public static class MeetTipsHolder extends BaseView {

        public TextView tipsText;

        public MeetTipsHolder(@NonNull View itemView) {
            super(itemView);

            tipsText = itemView.findViewById(R.id.tv_tips1);
        }
    }


    /**
     * View type 30: a received share with shareType 5. is_user 1 or no is_user key gives the
     * personal label, any other value the company label. A tap routes to shareDirect. Without
     * shareInfo the row keeps the recycled text and tap; the long-press always offers quote and
     * delete.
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
                        if (!TextUtils.isEmpty(imageUrl)) {
                            ImageLoader.INSTANCE.loadUrl(((ReceivedCardHolder) holder).cardImage, imageUrl, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                        } else {
                            ImageLoader.INSTANCE.loadResource(((ReceivedCardHolder) holder).cardImage, R.mipmap.ic_launcher, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
                        }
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

            final ReceivedCardHolder finalCardHolder = cardHolder;

            ((ReceivedCardHolder) holder).picRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(getAppContext())
                            .setType(1)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new ChatActivityAdapter.DeleteAction(message))

                            .showAt(finalCardHolder.picRow);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * View type 31. Like bindReceivedCard, with send status shown on imageView (the msg_status
     * view) and a recall item in the menu.
     */
    public final void bindSentCard(final RecyclerView.ViewHolder holder, final int position, final QfMessage message) {

        SentCardViewHolder cardHolder = null;
        try {
            cardHolder = (SentCardViewHolder) holder;
            bindTimeView(cardHolder.timeView, position);
            bindAvatar(cardHolder.avatar);
            updateProgressView(position, cardHolder.progressBar, cardHolder.imageView);
            String shareTitle = "";
            String imageUrl = "";
            String shareDirect = "";
            try {
                if (message.containsKey("shareInfo")) {
                    JSONObject shareInfo = message.getJsonObjectExt("shareInfo");
                    if (shareInfo.has("shareTitle")) {
                        shareTitle = shareInfo.getString("shareTitle");
                    }
                    if (shareInfo.has("shareImageURL")) {
                        imageUrl = shareInfo.getString("shareImageURL");
                    }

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
                        ImageLoader.INSTANCE.loadUrl(cardHolder.cardImage, imageUrl, ImageOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
                    } else {
                        ImageLoader.INSTANCE.loadResource(cardHolder.cardImage, R.mipmap.ic_launcher, ImageOptions.Companion.builder().error(R.color.color_c3c3c3).placeholder(R.color.color_c3c3c3).build());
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

            final SentCardViewHolder finalCardHolder = cardHolder;
            cardHolder.cardLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatLongClickPopupWindow.with(getAppContext())
                            .setType(2)
                            .addItem(new QuoteMenuItem(message))
                            .addItem(new DeleteAction(message))
                            .addItem(new RecallMenuItem(message))
                            .showAt(finalCardHolder.cardLayout);
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * View type 37 (showType 101). The settings list shows only when non-empty; the content's top
     * margin is 0 when the list hides and template_content_margin_top otherwise. A non-empty url
     * shows the detail bar and divider and makes the whole row open it.
     */
    public final void bindServicePush2(final RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        TemplateViewHolder tvh = (TemplateViewHolder) holder;
        bindTimeView(tvh.timestamp, position);
        final ServicePushTemplateEntity template = JSON.parseObject(message.getStringExt("showData"), ServicePushTemplateEntity.class);
        tvh.title.setText(template.getTitle());
        tvh.date.setText(template.getDate());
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
            if (tvh.recyclerView.getVisibility() == View.GONE) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = (int) ResUtil.getDimension(R.dimen.template_content_margin_top);
            }
        } else {
            tvh.content.setVisibility(View.GONE);
        }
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
     * Serves view types 0 and 35. Unsupported messages show limitedStr or a default notice; others
     * get smileys. redirct entries become link spans, and then FreeCopy selection and the quote
     * preview are attached.
     */
    public final void bindTextMessage(final RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            TextViewHolder tvh = (TextViewHolder) holder;
            bindTimeView(tvh.timeView, position);
            bindAvatar(message, tvh.avatar);
            showReadStatus(message, tvh.statusView);
            SpannableStringBuilder extentedSpannable = new SpannableStringBuilder();


            String msgText = "";
            // 0 reads QfTextMessageContent; any other type, which here means 35, parses
            // ServicePushTextEntity from showData.
            if (getItemViewType(position) == 0) {
                if (message.getContentObject() instanceof QfTextMessageContent) {
                    msgText = ((QfTextMessageContent) message.getContentObject()).getMessageText();
                }

            } else {
                ServicePushTextEntity servicePushTextEntity = JSON.parseObject(message.getStringExt("showData"), ServicePushTextEntity.class);
                msgText = servicePushTextEntity.getContent();

            }
            if (MessageTypeChecker.isUnsupported(message)) {
                String limitedStr = message.getStringExt("limitedStr");
                if (TextUtils.isEmpty(limitedStr)) {
                    limitedStr = "暂不支持此类型消息";
                }
                extentedSpannable = SmileUtils.getSmiledText(appContext, limitedStr);
            } else {
                extentedSpannable = SmileUtils.getSmiledText(appContext, msgText, tvh.contentView, R.color.color_15bfff);

            }


            JSONArray redirctArray = null;
            try {
                // A failed read leaves the array null and skips the spans.
                redirctArray = message.getJsonArrayExt("redirct");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (redirctArray != null) {
                    List<ChatAdminDirectEntity> redirctList = JSON.parseArray(redirctArray.toString(), ChatAdminDirectEntity.class);
                    for (ChatAdminDirectEntity redirect : redirctList) {
                        ContentSpanUtil.setRedirectSpan(appContext, tvh.contentView, extentedSpannable, redirect.getRedirect_name(), redirect.getRedirct_url(), R.color.color_15bfff);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvh.contentView.setText(extentedSpannable, TextView.BufferType.SPANNABLE);
            bindSelectableText(message, tvh.contentView, position, false);
            bindReferenceView(tvh.referenceContainer, message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * View type 1. If the whole text matches the chat_file, chat_map, chat_picture, chat_voice or
     * chat_video resource, that text is swapped for replace_chat_error. matches treats the
     * resource as a regex and needs a full match, while replace treats it as literal text.
     */
    public final void bindMediaMessage(final RecyclerView.ViewHolder holder, final int position, final QfMessage message) {
        try {
            MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
            bindTimeView(mediaViewHolder.timeView, position);
            bindAvatar(mediaViewHolder.avatar);
            showSenderInfo(mediaViewHolder.nameView, mediaViewHolder.subNameView, message);
            updateProgressView(position, mediaViewHolder.progressBar, mediaViewHolder.imageView);
            bindReferenceView(mediaViewHolder.referenceContainer, message);

            final QfTextMessageContent msgContent = (QfTextMessageContent) message.getContentObject();
            String msgText = "";
            String originalText =
                    msgContent.getMessageText();
            SpannableStringBuilder extentedSpannable = null;
            if (originalText.matches(appContext.getResources().getString(R.string.chat_file))) {
                msgText = msgContent.getMessageText().replace(
                        appContext.getResources().getString(R.string.chat_file),
                        appContext.getResources().getString(R.string.replace_chat_error));
                extentedSpannable = SmileUtils.getSmiledText(appContext, msgText);
            } else if (originalText.matches(appContext.getResources().getString(R.string.chat_map))) {
                msgText = msgContent.getMessageText().replace(
                        appContext.getResources().getString(R.string.chat_map),
                        appContext.getResources().getString(R.string.replace_chat_error));
                extentedSpannable = SmileUtils.getSmiledText(appContext, msgText);
            } else if (originalText
                    .matches(appContext.getResources().getString(
                            R.string.chat_picture))) {

                msgText = msgContent.getMessageText().replace(
                        appContext.getResources().getString(
                                R.string.chat_picture),
                        appContext.getResources().getString(
                                R.string.replace_chat_error));
                extentedSpannable = SmileUtils.getSmiledText(appContext, msgText);
            } else if (originalText.matches(appContext.getResources().getString(
                    R.string.chat_voice))) {
                msgText = msgContent.getMessageText().replace(
                        appContext.getResources().getString(
                                R.string.chat_voice),
                        appContext.getResources().getString(
                                R.string.replace_chat_error));
                extentedSpannable = SmileUtils.getSmiledText(appContext, msgText);
            } else if (originalText.matches(appContext.getResources().getString(
                    R.string.chat_video))) {
                msgText = msgContent.getMessageText().replace(
                        appContext.getResources().getString(
                                R.string.chat_video),
                        appContext.getResources().getString(
                                R.string.replace_chat_error));
                extentedSpannable = SmileUtils.getSmiledText(appContext, msgText);

            } else {
                if (MessageTypeChecker.isUnsupported(message)) {
                    String limitedStr = message.getStringExt("limitedStr");
                    if (TextUtils.isEmpty(limitedStr)) {
                        limitedStr = "暂不支持此类型消息";
                    }
                    extentedSpannable = SmileUtils.getSmiledText(appContext, limitedStr);
                } else {
                    // Sent text colours its smiley links color_b0edff, received text color_15bfff.
                    extentedSpannable =
                            SmileUtils.getSmiledText(appContext, msgContent.getMessageText(), mediaViewHolder.contentView, R.color.color_b0edff);

                }

            }
            mediaViewHolder.contentView.setText(extentedSpannable, TextView.BufferType.SPANNABLE);
            // isSent true adds recall to the selection menu.
            bindSelectableText(message, mediaViewHolder.contentView, position, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as updateTimestamp.
     */
    public final void bindTimeView(TextView timeView, int position) {
        updateTimestamp(timeView, position);
    }


    /**
     * Private chats (type 1) show avatarUrl when it is non-empty, everything else the message's
     * from_avatar. A tap opens the sender's home page by from_uid, or ServiceDetailActivity when
     * serviceId is 0 or more. A long-press outside private chats passes from_uid and from_nickname
     * to mCallback and always consumes the event.
     */
    public final void bindAvatar(final QfMessage message, ImageView imageView) {
        String ext_avatar = message.getStringExt("from_avatar");
        if (!TextUtils.isEmpty(avatarUrl) && message.getChat_type() == 1) {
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
                if (serviceId < 0) { //非服务号
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    String uid = message.getStringExt("from_uid");
                    intent.putExtra("uid", uid);
                    getAppContext().startActivity(intent);
                } else { //服务号详情
                    Intent intent = new Intent(getAppContext(), ServiceDetailActivity.class);
                    intent.putExtra("service_id", serviceId);
                    getAppContext().startActivity(intent);
                }

            }
        });

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (message.getChat_type() != 1) {
                    String nickname =
                            message.getStringExt("from_nickname");
                    String uid = message.getStringExt("from_uid");
                    if (mCallback != null) {
                        mCallback.onStringPair(uid, nickname);

                    }
                }


                return true;

            }
        });
    }

    public static final int TYPE_VOICE_SEND = 41;
    public static final int STATUS_NONE = 0;

    /**
     * View type 9. Duration and size are written only when positive, so zero values leave the
     * recycled text. A tap marks the message read, then plays the remote URL in VideoPlayActivity
     * with the stored width and height.
     */
    public final void bindReceivedVideo(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ReceivedVideoViewHolder videoHolder = (ReceivedVideoViewHolder) holder;
        bindTimeView(videoHolder.timestamp, position);
        bindAvatar(message, videoHolder.avatar);
        showReadStatus(message, videoHolder.receiveName);
        videoHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext()).setType(1)
                        .addItem(new SaveVideoAction(message)).addItem(new QuoteMenuItem(message))
                        .addItem(new DeleteAction(message)).show(videoHolder.contentImage);
                return true;
            }
        });
        QfVideoMessageContent content = (QfVideoMessageContent) message.getContentObject();
        content.getLocal_path();
        content.getLocal_cover();
        String url = content.getUrl();
        String cover = content.getCover();
        float length = content.getLength();
        long size = content.getSize();
        if (length > 0.0F) {
            // The float length is truncated: 12.7 becomes 12 before formatting.
            String duration = TimeFormatUtils.formatDuration((int) length);
            videoHolder.lengthText.setText("" + duration);
        }
        if (size > 0L) {
            String sizeText = FormatUtils.formatSize(size);
            videoHolder.sizeText.setText(sizeText);
        }
        videoHolder.contentImage.setVisibility(View.GONE);
        videoHolder.coverImage.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse(cover);
        ImageLoader.INSTANCE.load(videoHolder.coverImage, uri,
                ImageOptions.Companion.errorImage(placeholderDrawable).placeholder(placeholderDrawable).cornerRadius(3).build());
        videoHolder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String videoPath = url;
                String coverUrl = cover;
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra("video_path", videoPath);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", coverUrl);
                intent.putExtra("width", content.getWidth());
                intent.putExtra("height", content.getHeight());
                intent.putExtra("no_loop", false);
                markMessageRead(message);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * View type 8. Prefers the local cover (as a file URI from ImageUtils.getRealPath) and local
     * path, falling back to the remote ones. While send status is 1 a percentage follows the
     * upload.
     */
    public final void bindSentVideo(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ReceivedVideoViewHolder2 videoHolder = (ReceivedVideoViewHolder2) holder;
        bindTimeView(videoHolder.timeText, position);
        bindAvatar(videoHolder.headImage);
        showAckStatus(videoHolder.ack, videoHolder.delivered, message);
        QfVideoMessageContent content = (QfVideoMessageContent) message.getContentObject();
        String localPath = content.getLocal_path();
        String localCover = content.getLocal_cover();
        String url = content.getUrl();
        String cover = content.getCover();
        float length = content.getLength();
        long size = content.getSize();
        videoHolder.contentImage.setVisibility(View.GONE);
        videoHolder.coverImage.setVisibility(View.VISIBLE);
        Uri uri = !TextUtils.isEmpty(localCover)
                ? Uri.parse("file://" + ImageUtils.getRealPath(localCover))
                : Uri.parse(cover);
        ImageLoader.INSTANCE.load(videoHolder.coverImage, uri,
                ImageOptions.Companion.placeholder(placeholderDrawable).failureImage(placeholderDrawable).cornerRadius(3).build());
        videoHolder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String videoPath = !TextUtils.isEmpty(localPath) ? localPath : url;
                String coverUrl = !TextUtils.isEmpty(localCover) ? localCover : cover;
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra("video_path", videoPath);
                intent.putExtra("show_long_click_dialog", false);
                intent.putExtra("cover_url", coverUrl);
                intent.putExtra("width", content.getWidth());
                intent.putExtra("height", content.getHeight());
                intent.putExtra("no_loop", false);
                activity.startActivity(intent);
            }
        });
        if (length > 0.0F) {
            String duration = TimeFormatUtils.formatDuration((int) length);
            videoHolder.lengthText.setText(duration);
        }
        if (size > 0L) {
            String sizeText = FormatUtils.formatSize(size);
            videoHolder.sizeText.setText(sizeText);
        }
        videoHolder.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ChatLongClickPopupWindow.with(ChatActivityAdapter.getContext()).setType(2)
                        .addItem(new QuoteMenuItem(message)).addItem(new DeleteAction(message))
                        .addItem(new RecallMenuItem(message)).show(videoHolder.contentImage);
                return true;
            }
        });
        updateSendStatus(position, videoHolder.progressBar, videoHolder.statusIcon);
        // Callbacks post to the UI thread; error shows the failure icon and success hides progress
        // and percentage.
        if (message.getSend_status() == 1) {
            videoHolder.percentage.setVisibility(View.VISIBLE);
            videoHolder.percentage.setText("0%");
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onError(int code, String msg) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoHolder.progressBar.setVisibility(View.GONE);
                            videoHolder.percentage.setVisibility(View.GONE);
                            videoHolder.statusIcon.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onProgress(int progress) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            videoHolder.percentage.setText(progress + "%");
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    activity.runOnUiThread(new Runnable() {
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
     * View type 7. Replaces the message's VoicePlayClickListener in downloadTasks so quoted-voice
     * taps use the current row. The avatar's top margin is 7dp while the name label shows and 0
     * otherwise. Download status 1 shows progress, 2 hides it, 0 and 3 start downloadVoice, and
     * other values return.
     */
    public final void bindReceivedVoice(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        ItemVoice_ReceivedViewHolder voiceHolder = (ItemVoice_ReceivedViewHolder) holder;
        if (!voiceHolders.containsValue(message.getId())) {
            voiceHolders.put(message.getId(), voiceHolder);
        }
        bindTimeView(voiceHolder.timestamp, position);
        bindAvatar(message, voiceHolder.avatar);
        showReadStatus(message, voiceHolder.receiveName);
        if (voiceHolder.receiveName.getVisibility() == View.VISIBLE) {
            ((RelativeLayout.LayoutParams) voiceHolder.avatar.getLayoutParams()).topMargin = DensityUtils.dp2px(appContext, 7.0F);
        } else {
            ((RelativeLayout.LayoutParams) voiceHolder.avatar.getLayoutParams()).topMargin = DensityUtils.dp2px(appContext, 0.0F);
        }
        QfVoiceMessageContent contentObject = (QfVoiceMessageContent) message.getContentObject();
        int length = contentObject.getLength();
        if (length > 0) {
            voiceHolder.lengthText.setText(length + "\"");
            voiceHolder.lengthText.setVisibility(View.VISIBLE);
        } else {
            voiceHolder.lengthText.setVisibility(View.INVISIBLE);
        }
        boolean listened = contentObject.getListened();
        // The last argument is true while the clip is unlistened.
        VoicePlayClickListener clickListener = new VoicePlayClickListener(message, voiceHolder.voiceIcon, voiceHolder.unreadIcon, this, !listened);
        downloadTasks.remove(message.getId());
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
        if (getPlayingMessageId() != null && getPlayingMessageId().equals(message.getId())) {
            voiceHolder.voiceIcon.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_from_icon));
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
        downloadVoice(message, position);
    }

    /**
     * View type 6. Width comes from setVoiceBubbleWidth and the icon animates when this is the
     * playing message. While sending (status 1) every callback calls requestRefresh, which drops a
     * refresh already queued.
     */
    public final void bindSentVoice(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        SentVoiceViewHolder voiceHolder = (SentVoiceViewHolder) holder;
        bindTimeView(voiceHolder.timeText, position);
        bindAvatar(voiceHolder.headImage);
        showAckStatus(voiceHolder.ack, voiceHolder.delivered, message);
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
        if (getPlayingMessageId() != null && getPlayingMessageId().equals(message.getId())) {
            voiceHolder.voiceIcon.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.voice_to_icon));
            ((AnimationDrawable) voiceHolder.voiceIcon.getDrawable()).start();
        } else {
            voiceHolder.voiceIcon.setImageResource(R.mipmap.icon_voice_chatto_playing_03);
        }
        updateSendStatus(position, voiceHolder.progressBar, voiceHolder.statusIcon);
        if (message.getSend_status() == 1) {
            message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
                @Override
                public void onError(int code, String msg) {
                    ChatActivityAdapter.this.requestRefresh();
                }

                @Override
                public void onProgress(int progress) {
                    ChatActivityAdapter.this.requestRefresh();
                }

                @Override
                public void onSuccess() {
                    ChatActivityAdapter.this.requestRefresh();
                }
            });
        }
    }

    /**
     * Saves under qf_im_video_ followed by the current time in milliseconds, so the name differs
     * from one millisecond to the next.
     */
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
                String fileName = "qf_im_video_" + System.currentTimeMillis();
                saveVideo(url, fileName);
            };
        }
    }

    /**
     * Removes by object, unlike removeMessage's index, deletes from ChatCache, and posts codes 0
     * and 2 to the caller's handler rather than to mHandler.
     */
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
                try {
                    if (message != null) {
                        conversation.getMessageList().remove(message);
                        ChatCache.INSTANCE.deleteMessage(message);
                    }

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

    /**
     * Link span that keeps the paint's link colour and drops the underline; taps do nothing.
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
     * Created for view type 39. Its keyword list, layout manager and adapter are made once per
     * holder.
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
            keywordLayoutManager = new LinearLayoutManager(ChatActivityAdapter.getContext());
            keywordList.setLayoutManager(keywordLayoutManager);

            keywordAdapter = new KeyWordReplyAdapter(ChatActivityAdapter.getContext());
            keywordList.setAdapter(keywordAdapter);
        }
    }

    /**
     * Base of ReceivedMessageViewHolder; statusView is the name label toggled by showReadStatus
     * and referenceContainer holds the quote preview.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView contentView;
        public FrameLayout referenceContainer;
        public TextView statusView;
        public TextView timeView;

        public TextViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_userhead);
            contentView = itemView.findViewById(R.id.tv_chatcontent);
            referenceContainer = itemView.findViewById(R.id.fl_chat_reference);
            statusView = itemView.findViewById(R.id.tv_receive_name);
            timeView = itemView.findViewById(R.id.timestamp);
        }
    }

    /**
     * Base of SentMessageViewHolder; nameView and subNameView are the unread and read labels and
     * imageView is the failure icon.
     */
    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView contentView;
        public ImageView imageView;
        public TextView nameView;
        public ProgressBar progressBar;
        public FrameLayout referenceContainer;
        public TextView subNameView;
        public TextView timeView;

        public MediaViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_userhead);
            contentView = itemView.findViewById(R.id.tv_chatcontent);
            imageView = itemView.findViewById(R.id.image_view);
            nameView = itemView.findViewById(R.id.tv_receive_name);
            progressBar = itemView.findViewById(R.id.pb_sending);
            referenceContainer = itemView.findViewById(R.id.fl_chat_reference);
            subNameView = itemView.findViewById(R.id.sub_name_view);
            timeView = itemView.findViewById(R.id.timestamp);
        }
    }

    /**
     * Created for view type 2; unreadView is tv_ack and readView tv_delivered, the order
     * showAckStatus takes.
     */
    public static class SendPictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView percentage;
        public LinearLayout picRow;
        public ImageView pictureView;
        public ProgressBar progressBar;
        public TextView readView;
        public ImageView statusIcon;
        public TextView timestamp;
        public TextView unreadView;

        public SendPictureViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_userhead);
            percentage = itemView.findViewById(R.id.percentage);
            picRow = itemView.findViewById(R.id.row_pic);
            pictureView = itemView.findViewById(R.id.picture_view);
            progressBar = itemView.findViewById(R.id.pb_sending);
            readView = itemView.findViewById(R.id.tv_delivered);
            statusIcon = itemView.findViewById(R.id.msg_status);
            timestamp = itemView.findViewById(R.id.timestamp);
            unreadView = itemView.findViewById(R.id.tv_ack);
        }
    }

    /**
     * Base of ReceivedGiftViewHolder; button and buttonLayout appear only for card type 1.
     */
    public static class ReceivedCardViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public View bottomDivider;
        public TextView bottomText;
        public View button;
        public LinearLayout buttonLayout;
        public LinearLayout cardLayout;
        public TextView descText;
        public ImageView iconImage;
        public TextView rightText;
        public TextView timestamp;
        public TextView titleText;

        public ReceivedCardViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_userhead);
            bottomDivider = itemView.findViewById(R.id.bottom_divider);
            bottomText = itemView.findViewById(R.id.bottom_text);
            button = itemView.findViewById(R.id.button);
            buttonLayout = itemView.findViewById(R.id.button_layout);
            cardLayout = itemView.findViewById(R.id.card_layout);
            descText = itemView.findViewById(R.id.desc_text);
            iconImage = itemView.findViewById(R.id.icon_image);
            rightText = itemView.findViewById(R.id.right_text);
            timestamp = itemView.findViewById(R.id.timestamp);
            titleText = itemView.findViewById(R.id.title_text);
        }
    }

    /**
     * Created for view type 29 and filled by bindSentShare.
     */
    public static class SentChatShareViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public ProgressBar progressBar;
        public TextView senderInfo;
        public TextView senderName;
        public TextView shareContent;
        public ImageView shareImage;
        public LinearLayout shareLayout;
        public TextView shareTitle;
        public ImageView statusIcon;
        public TextView timestamp;

        public SentChatShareViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_userhead);
            progressBar = itemView.findViewById(R.id.pb_sending);
            senderInfo = itemView.findViewById(R.id.sender_info);
            senderName = itemView.findViewById(R.id.sender_name);
            shareContent = itemView.findViewById(R.id.share_content);
            shareImage = itemView.findViewById(R.id.share_image);
            shareLayout = itemView.findViewById(R.id.share_layout);
            shareTitle = itemView.findViewById(R.id.share_title);
            statusIcon = itemView.findViewById(R.id.msg_status);
            timestamp = itemView.findViewById(R.id.timestamp);
        }
    }

    /**
     * Base of ReceivedPacketViewHolder; bindRedPacketViewHolder reads these fields.
     */
    public static class RedPacketHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView isReadView;
        public LinearLayout ll_red_packet;
        public TextView timestampView;
        public TextView tv_red_packet_status;
        public TextView tv_red_packet_title;

        public RedPacketHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_userhead);
            isReadView = itemView.findViewById(R.id.is_read_view);
            ll_red_packet = itemView.findViewById(R.id.ll_red_packet);
            timestampView = itemView.findViewById(R.id.timestamp);
            tv_red_packet_status = itemView.findViewById(R.id.tv_red_packet_status);
            tv_red_packet_title = itemView.findViewById(R.id.tv_red_packet_title);
        }
    }

    /**
     * Base of SentPacketViewHolder; bindRedPacketHolder reads these fields.
     */
    public static class RedPacketViewHolder extends RecyclerView.ViewHolder {
        public TextView actionView;
        public ImageView avatarView;
        public TextView messageView;
        public LinearLayout packetLayout;
        public ProgressBar progressBar;
        public ImageView statusIcon;
        public TextView timeView;

        public RedPacketViewHolder(View itemView) {
            super(itemView);
            actionView = itemView.findViewById(R.id.action_view);
            avatarView = itemView.findViewById(R.id.iv_userhead);
            messageView = itemView.findViewById(R.id.message_view);
            packetLayout = itemView.findViewById(R.id.packet_layout);
            progressBar = itemView.findViewById(R.id.pb_sending);
            statusIcon = itemView.findViewById(R.id.msg_status);
            timeView = itemView.findViewById(R.id.timestamp);
        }
    }



    /**
     * Created for view types 0 and 35.
     */
    public static class ReceivedMessageViewHolder extends TextViewHolder {
        public ReceivedMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Created for view type 1.
     */
    public static class SentMessageViewHolder extends MediaViewHolder {
        public SentMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Created for view type 31.
     */
    public static class SentChatShareUserViewHolder extends SentCardViewHolder {
        public SentChatShareUserViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Rows of voice and video calls: a call is a device's work, so the rows only show their layout. */
    public static class SentVoiceCallViewHolder extends RecyclerView.ViewHolder {
        public SentVoiceCallViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ReceivedVoiceCallViewHolder extends RecyclerView.ViewHolder {
        public ReceivedVoiceCallViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class SentVideoCallViewHolder extends RecyclerView.ViewHolder {
        public SentVideoCallViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ReceivedVideoCallViewHolder extends RecyclerView.ViewHolder {
        public ReceivedVideoCallViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Fetches a received voice clip into the voice folder, so a tap plays it at once. */
    public final void downloadVoice(QfMessage message, int position) {
        VoiceDownloader.INSTANCE.download(message, new download.DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String path) {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFailure(String reason) {
            }
        });
    }

    /** A tapped quick-reply keyword goes into the chat screen's input box. */
    public final void dispatchInputText(String text) {
        // Ignored when the host activity is not a ChatActivity.
        if (activity instanceof ChatActivity) {
            ((ChatActivity) activity).setInputText(text);
        }
    }
}
