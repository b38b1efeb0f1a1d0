package com.pelmevex.app89296.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.PersonHomeActivity;
import com.pelmevex.app89296.activity.Pai.LocationPicker;
import com.pelmevex.app89296.util.AppNavigator;
import com.pelmevex.app89296.util.LatLng;
import com.qianfan.qfim.core.ImMessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.chat.ServicePushMixedEntity;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.freecopy.FreeCopy;
import com.wangjing.utilslibrary.ClickUtil;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.json.JSONObject;

import callback.Callback;
import config.ConfigProvider;
import image.ImageManager;
import image.ImageOptions;
import user.UserDataManager;

public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static Context appContext;
    public static final String TAG = "ChatActivityAdapter";
    /**
     * View type values are not contiguous. Each one must stay distinct, because RecyclerView
     * creates and recycles holders per view type.
     */
    public static final int TYPE_RECEIVED_TEXT = 0;
    public static final int TYPE_SENT_TEXT = 1;
    public static final int TYPE_SENT_FILE = 2;
    public static final int TYPE_SENT_VIDEO = 8;
    public static final int TYPE_RECEIVED_VIDEO = 9;
    public static final int TYPE_IMAGE = 10;
    public static final int TYPE_RECEIVED_FILE = 11;
    public static final int TYPE_SENT_VOICE_CALL = 12;
    public static final int TYPE_RECEIVED_VOICE_CALL = 13;
    public static final int VIEW_TYPE_CARD_PARTNER = 14;
    public static final int VIEW_TYPE_RED_PACKET_MARK = 15;
    public static final int TYPE_SERVICE_PUSH_TEXT = 16;
    public static final int TYPE_GROUP_HINT = 22;
    public static final int TYPE_RED_PACKET = 31;
    public static final int TYPE_FILE = 32;
    public MessageActionListener messageListener;
    public DownloadCallback downloadCallback;
    public Custom2btnDialog confirmDialog;
    public String selectedText;
    public ProgressDialog progressDialog;
    public String keyword;
    public OnMessageActionListener messageActionListener;
    public final Map<String, Timer> timerMap = new Hashtable<>();
    public final List<String> pendingIds = new ArrayList<>();
    public final List<String> failedIds = new ArrayList<>();
    public int selectedPosition = -1;
    public Map<String, VoicePlayClickListener> downloadTasks = new HashMap<>();
    public Map<String, ItemVoice_ReceivedViewHolder> voiceHolders = new HashMap<>();
    public String currentMessageId = "";
    public final LayoutInflater inflater;
    public final AppCompatActivity activity;
    public final String targetUid;
    public final String targetUserName;
    public final String targetAvatar;
    public final String myAvatar;
    public final Handler handler;
    public final String targetNickname;
    public boolean multiSelectMode;
    public final ClipboardManager clipboardManager;
    public int lastPosition;

    public interface MessageActionListener {
        void onMessageAction(QfMessage message);
    }

    public class CopyAction implements ChatLongClickPopupWindow.MenuItem {

        @NonNull
        @Override
        public View.OnClickListener getClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copySelected(ChatActivityAdapter.this);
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
     * 撤回
     */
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
                    // Nothing is recalled when there is no current conversation. Conversation type
                    // 1 goes through recallMessage, and every other type goes through
                    // recallForEveryone.
                    if (getCurrentConversation(ChatActivityAdapter.this) != null) {
                        if (getCurrentConversation(ChatActivityAdapter.this).getType() == 1) {
                            ImMessageSender.INSTANCE.recallMessage(message);
                        } else {
                            ImMessageSender.INSTANCE.recallForEveryone(message);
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
                    // Quote state is reset before the listener gets the message. With no listener
                    // set, the tap only resets.
                    resetQuoteState();
                    if (getMessageListener(ChatActivityAdapter.this) != null) {
                        getMessageListener(ChatActivityAdapter.this).onMessageAction(message);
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

    public interface DownloadCallback {
        void onDownload(String id, String path);
    }

    public static class ReceivedLocationViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView receiveNameView;
        public TextView timestampView;
        public TextView locationView;
        public RelativeLayout locationLayout;

        public ReceivedLocationViewHolder(View itemView) {
            super(itemView);
            receiveNameView = (TextView) itemView.findViewById(R.id.tv_receive_name);
            timestampView = (TextView) itemView.findViewById(R.id.timestamp);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_userhead);
            locationView = (TextView) itemView.findViewById(R.id.tv_location);
            locationLayout = (RelativeLayout) itemView.findViewById(R.id.rel_location);
        }
    }

    public class LocationClickListener implements View.OnClickListener {
        public LatLng latLng;
        public String address;

        public LocationClickListener(LatLng latLng, String address) {
            this.latLng = latLng;
            this.address = address;
        }

        @Override
        public void onClick(View v) {
            // Rapid repeat taps are dropped so the picker does not open twice.
            if (ClickUtil.isFastClick()) {
                return;
            }
            // Coordinates are passed as decimal strings built by concatenation. The callback
            // ignores whatever the picker returns.
            LocationPicker.open(getAppContext(), "" + latLng.latitude, "" + latLng.longitude, address, true,
                    "聊天发送位置信息", new Callback<MapAddressResultData>() {
                @Override
                public void getData(MapAddressResultData mapAddressResultData) {
                }
            });
        }
    }

    public interface OnMessageActionListener {
        void onUidPicked(String uid);
    }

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
        LatLng latLng = new LatLng(lat, lng);
        viewHolder.locationLayout.setOnClickListener(new LocationClickListener(latLng, address));
        viewHolder.locationLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Received locations use mode 1 with quote and delete only; the sent variant adds
                // recall.
                ChatLongClickPopupWindow.create(getAppContext())
                        .setMode(1)
                        .addItem(new QuoteMenuItem(message))
                        .addItem(new DeleteAction(message))
                        .show(viewHolder.locationLayout);
                // Returning true consumes the long press, so the click listener does not also open
                // the location.
                return true;
            }
        });
    }

    public void bindSelectableText(QfMessage message, TextView textView, int position, boolean isSent) {
        // Any failure while setting up selection is printed and swallowed, leaving the text view
        // without the selection popup. The colors are read through the static appContext, which
        // must be set before binding.
        try {
            new FreeCopy.Builder(textView)
                    .setCursorHandleColor(ContextCompat.getColor(appContext, R.color.color_ff5964)).setCursorHandleSizeInDp(12.0F)
                    .setSelectedColor(ContextCompat.getColor(appContext, R.color.label_unselected)).setSelectedAllNoPop(true).setScrollShow(false)
                    .setMagnifierShow(false).setAutoHide(false).setPopSpanCount(2).build().setSelectListener(new FreeCopy.OnSelectListener() {
                @Override
                public void onShowCustomPop() {
                    // Sent text uses mode 2 and also offers recall, while received text uses mode
                    // 1 without it. Menu order is copy, quote, delete, then recall.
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
                    // Concatenation turns a null selection into the text "null" before it reaches
                    // openUrl.
                    openUrl(ChatActivityAdapter.this, "" + text);
                }

                @Override
                public void onSelectAllShowCustomPop() {
                    LogUtils.d("====", "onSelectAllShowCustomPop--" + getCopyItems().size());
                }

                @Override
                public void onLongClick(@Nullable View view, FreeCopy freeCopy) {
                    LogUtils.d("====", "onLongClick--" + getCopyItems().size());
                    // Each long press records its FreeCopy instance, and onReset clears the whole
                    // list. The list therefore holds only selections made since the last reset.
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
                // Sent locations use mode 2 and add recall, matching sent text bubbles.
                ChatLongClickPopupWindow.create(getAppContext())
                        .setMode(2)
                        .addItem(new QuoteMenuItem(message))
                        .addItem(new DeleteAction(message))
                        .addItem(new RecallMenuItem(message))
                        .show(viewHolder.locationLayout);
                return true;
            }
        });
        // Progress is updated last, after the long-press menu is attached, so the status icon
        // reflects this position's send state.
        updateProgressView(position, viewHolder.progressBar, viewHolder.statusIcon);
    }

    /**
     * 根据长度设置容器宽度，长度超过60时固定为180dp
     */
    public final void setVoiceBubbleWidth(int length, RelativeLayout rlContainer) {
        // Width grows with length in three bands. Up to 2 gives the 60dp floor, 3 to 60 adds 2dp
        // per unit, and above 60 is capped at 180dp. For example, length 30 gives 60 + 2 * 30 =
        // 120dp and length 60 gives exactly 180dp, so the cap joins the middle band without a
        // jump. The only step is from 60dp at length 2 to 66dp at length 3.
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

    public final void bindServicePush(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        NestedListViewHolder viewHolder = (NestedListViewHolder) holder;
        List list = JSON.parseArray(message.getStringExt("showData"), ServicePushMixedEntity.class);
        bindTimeView(viewHolder.timestamp, position);
        String serviceMessageId = message.getStringExt("service_message_id");
        // Each entity gets the message's service id because the click tracking below reads it back
        // from the entity when a tap happens.
        for (ServicePushMixedEntity entity : (List<ServicePushMixedEntity>) list) {
            entity.setService_message_id(serviceMessageId);
        }
        // With an empty list nothing below runs, so a recycled holder keeps whatever the previous
        // item showed.
        if (list.size() > 0) {
            ServicePushMixedEntity firstEntity = (ServicePushMixedEntity) list.get(0);
            ImageManager.INSTANCE.loadImage(viewHolder.topImage, firstEntity.getIcon(),
                    ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3)
                    .error(R.color.color_c3c3c3).centerCrop(true).build());
            viewHolder.topImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryPointManager.getInstance().toutiaoClick(firstEntity.getId(), "" + firstEntity.getService_message_id());
                    AppNavigator.jump(getAppContext(), firstEntity.getDirect(), false);
                }
            });
            // One entry shows its title outside the image and hides the nested list. Two or more
            // put the first title over the image and pass the rest to the nested list; for
            // example, four entries give one top item and three nested rows.
            if (list.size() == 1) {
                viewHolder.topInnerTitle.setVisibility(View.GONE);
                viewHolder.topOuterTitle.setVisibility(View.VISIBLE);
                viewHolder.topOuterTitle.setText(firstEntity.getTitle());
                viewHolder.topOuterTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuryPointManager.getInstance().toutiaoClick(firstEntity.getId(), "" + firstEntity.getService_message_id());
                        AppNavigator.jump(getAppContext(), firstEntity.getDirect(), false);
                    }
                });
                viewHolder.recyclerView.setVisibility(View.GONE);
            } else {
                viewHolder.topOuterTitle.setVisibility(View.GONE);
                viewHolder.topInnerTitle.setVisibility(View.VISIBLE);
                viewHolder.topInnerTitle.setText(firstEntity.getTitle());
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                // subList is a view of the parsed list, not a copy, so the nested adapter works on
                // the same entity objects.
                viewHolder.getAdapter().setData(list.subList(1, list.size()));
            }
        }
    }

    public void setDownloadCallback(DownloadCallback callback) {
        downloadCallback = callback;
    }

    public final void bindEncounterReceived(RecyclerView.ViewHolder holder, int position, QfMessage message) {
        try {
            ReceivedMatchViewHolder viewHolder = (ReceivedMatchViewHolder) holder;
            // The name starts as the chat partner's and the avatar as the message's from_avatar.
            // Both are replaced by the encounter's own fields when those are present.
            String nickname = targetNickname;
            bindTimeView(viewHolder.timestamp, position);
            // org.json getString throws when a key is missing. An encounter without age, distance
            // or height therefore aborts the rest of this bind in the outer catch, after the
            // timestamp is already set.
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
            // String concatenation turns a null avatar into the text "null" before parsing, so
            // Uri.parse never receives null.
            imageLoader.load(viewHolder.myHeader, Uri.parse("" + myAvatar));
            imageLoader.load(viewHolder.heHeader, Uri.parse("" + fromAvatar));
            imageLoader.load(viewHolder.avatar, Uri.parse("" + targetAvatar));
            viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + getUid(ChatActivityAdapter.this));
                    getAppContext().startActivity(intent);
                }
            });
            String url = redirectUrl;
            viewHolder.picRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // An empty redirect opens the partner's profile with enter_type
                        // "enter_jiayou", and any other value is handed to AppNavigator. Failures
                        // are printed and the tap does nothing.
                        if (StringUtil.isEmpty(url)) {
                            Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                            intent.putExtra("uid", getUid(ChatActivityAdapter.this));
                            intent.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(intent);
                        } else {
                            AppNavigator.jump(getAppContext(), url, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Age and its divider are shown only when age is non-empty and not "0岁". Otherwise
            // both are hidden together, so no stray divider remains.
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
                // The same missing-key rule applies here: a missing age, distance or height skips
                // the avatars, listeners and texts below, though the timestamp, sender info and
                // progress are already bound.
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
            // In the sent card both the corner avatar and the left header show the current user.
            // Only heHeader uses the recipient's to_avatar.
            imageLoader.load(viewHolder.avatar, Uri.parse("" + myAvatar));
            imageLoader.load(viewHolder.myHeader, Uri.parse("" + myAvatar));
            imageLoader.load(viewHolder.heHeader, Uri.parse("" + toAvatar));
            // This avatar opens the current user's profile, while the picture row opens the
            // partner's through getUid.
            viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
                    intent.putExtra("uid", "" + UserDataManager.getInstance().getUid());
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
                            intent.putExtra("uid", getUid(ChatActivityAdapter.this));
                            intent.putExtra("enter_type", "enter_jiayou");
                            getAppContext().startActivity(intent);
                        } else {
                            AppNavigator.jump(getAppContext(), url, false);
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
            // Unlike the received card, the sent card always names the chat partner and never
            // reads a nickname from the encounter.
            Spanned spanned = Html.fromHtml("你和 <b><font>" + targetNickname
                    + "</font></b> 互相喜欢了对方");
            viewHolder.pairDes.setText(spanned);
            viewHolder.height.setText(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSourceTag(String sourceTag) {
        this.keyword = sourceTag;
    }

    // 按配置与消息状态切换已读/未读标记，不满足条件时两者都隐藏
    public final void showAckStatus(TextView unreadView, TextView readView, QfMessage message) {
        // Labels appear only when the read-status config is 1, the chat type is 1 and the send
        // status is 2; in every other case both are hidden. INVISIBLE rather than GONE keeps their
        // space in the layout, so toggling does not shift the row. Either view may be null and is
        // then skipped.
        if (ConfigProvider.getInstance().getShowReadStatus() == 1 && message.getChat_type() == 1 && message.getSend_status() == 2) {
            // A message status of 1 shows the read label and any other status shows the unread
            // one, so exactly one of the two is visible in this branch.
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
}
