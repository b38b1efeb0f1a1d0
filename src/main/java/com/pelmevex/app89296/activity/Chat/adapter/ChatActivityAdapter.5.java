package com.pelmevex.app89296.activity.Chat.adapter;

import android.content.ClipData;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Chat.ChatActivity;
import com.pelmevex.app89296.entity.chat.ChatAdminDirectEntity;
import com.pelmevex.app89296.util.DateFormatUtil;
import com.pelmevex.app89296.util.SmileUtils;
import com.qianfan.qfim.core.ImMessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.ContentSpanUtil;
import com.qianfanyun.base.util.RedPacketUtil;
import com.qianfanyun.base.wedgit.ChatLongClickPopupWindow;
import com.qianfanyun.base.wedgit.freecopy.FreeCopyItem;
import com.wangjing.utilslibrary.ClickUtil;
import com.wangjing.utilslibrary.StringUtil;
import account.UserManager;
import im.cache.ChatCache;
import dateutil.DateUtil;
import listener.NoDoubleClickListener;
import msgtype.MessageTypeUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds the chat message list to many row layouts. getItemViewType picks the layout from the
 * message type, its ext keys and its direction. Throughout this class, a direct value of 1 is
 * handled as a message the current user sent: only those show send status, offer recall, and carry
 * the current user's own identity on red packets.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AppCompatActivity activity;
    public final Handler handler;
    public final QfConversation conversation;
    public final String chatKey;
    /**
     * Static, so one value is shared by every adapter instance and outlives any single one of
     * them.
     */
    public static Context appContext;

    public final LayoutInflater inflater;

    public static final int TYPE_TEXT = 2;
    public static final int VIEW_TYPE_RED_PACKET_MARK = 15;

    public static final int TYPE_SERVICE_PUSH_TEXT = 16;
    public static final int TYPE_RECALL = 17;
    public static final int TYPE_PUSH_TEMPLATE = 18;
    public static final int TYPE_MIXED_PUSH = 19;
    public static final int TYPE_RED_PACKET = 31;
    public static final int TYPE_FILE = 32;

    /**
     * Static, so every adapter instance shares this one list.
     */
    public static List<FreeCopyItem> copyItems = new ArrayList<>();

    public class RecallHolder extends BaseView {
        public TextView timeView;
        public TextView recallView;

        public RecallHolder(@NonNull View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            recallView = (TextView) view.findViewById(R.id.tv_recall);
        }
    }

    public static class GroupNoticeViewHolder2 extends RecyclerView.ViewHolder {
        public TextView timestampView;
        public TextView groupNoticeView;

        public GroupNoticeViewHolder2(View itemView) {
            super(itemView);
            timestampView = (TextView) itemView.findViewById(R.id.timestamp);
            groupNoticeView = (TextView) itemView.findViewById(R.id.tv_group_notice);
        }
    }

    /**
     * Hashtable is synchronized and rejects null keys and null values, so a null id cannot be
     * stored here.
     */
    public final Map<String, Timer> timerMap = new Hashtable<>();

    public final List<String> pendingIds = new ArrayList<>();

    public final List<String> failedIds = new ArrayList<>();

    /**
     * Only messages with direct 1 show a send indicator; other rows leave both views as they are.
     * Status 2 hides both views, 3 turns the status icon into a resend button, and any other value
     * shows the progress bar.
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
                            // The listener holds the message and position from this bind, and
                            // resend receives that pair.
                            ChatActivityAdapter.accessResend(ChatActivityAdapter.this, message, position);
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


    public void setListener(VoicePlayClickListener listener2) {
        this.listener2 = listener2;
    }


    public VoicePlayClickListener listener2 = null;

    /**
     * The first row always shows its time. A later row hides it when DateUtil.isCloseEnough
     * reports its send time as close to the previous row's. It shows the time when the previous
     * entry is null.
     */
    public final void updateTimestamp(TextView timestampView, final int position) {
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
        // Message code 2 on the activity handler; what it triggers is decided there.
        handler.sendEmptyMessage(2);
    }


    public Context getContext() {
        return appContext;
    }

    public final float maxBubbleWidth;
    public final float avatarSize;
    public final float bubbleMaxWidth;


    public Map<String, VoicePlayClickListener> last = new HashMap<String, VoicePlayClickListener>();
    public Map<String, ItemVoice_ReceivedViewHolder> repeatViewHolder = new HashMap<String, ItemVoice_ReceivedViewHolder>();

    public List<QfMessage> messages = new ArrayList<>();

    public final float density;
    public final String myUserId;
    public final String chatType;
    public final String conversationId;
    public boolean isLoading;

    public final String avatarUrl;
    public final String avatarUrl2;

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        QfMessage message = messages.get(position);
        if (null == message) {
            return -1;
        }
        // A non-empty meet_tips ext outranks everything else, including the type. A failure while
        // reading it is logged and classification carries on.
        try {
            if (!StringUtil.isEmpty(message.getStringExt("meet_tips"))) {
                return 41;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Plain messages return here and never reach the ext checks below.
        if (MessageTypeUtil.isPlainMessage(message)) {
            if (message.getDirect() == 0) {
                return 0;
            } else {
                return 1;
            }
        }
        // Types 2 to 5 and unknown types return by direction alone, so their ext keys are never
        // consulted. Type -1 always gets 40. Only types 0 and 1 fall through to the ext checks.
        switch (message.getType()) {
            case -1:
                return 40;
            case 0:
                // For type 0, sys_msg wins before sensitive_hint is looked at. Type 1 reaches the
                // later sys_msg check only after the red packet, card, sayHi and encounter checks.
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
            default:
                if (message.getDirect() == 0) {
                    return 0;
                } else {
                    return 1;
                }
        }

        // sensitive_hint is tested before red_packet, card and the rest, so a message carrying
        // several of these keys shows as 42.
        if (message.containsKey("sensitive_hint")) {
            return 42;
        }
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

        // The key alone is not enough; an empty sayHi value falls through to the next checks.
        if (message.containsKey("sayHi") && !TextUtils.isEmpty(message.getStringExt(
                "sayHi"))) {
            if (message.getDirect() == 0) {
                return 20;
            } else {
                return 21;
            }
        }
        // encounter counts only when it reads as an object with at least one field.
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
        // In group chats (chat type 2), a message without from_uid is drawn as a group notice, 22.
        // This comes ahead of the showType, classify and share checks.
        if (message.getChat_type() == 2 && TextUtils.isEmpty(message.getStringExt(
                "from_uid"))) {
            return 22;
        }
        // Only showType 100, 101, 200, 201 and 300 map to layouts; any other value falls through
        // to the later checks.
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
            // shareType 5 gets its own pair, 30/31; every other share type uses 28/29.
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

        // Reached only when from_uid is present, since the empty case already returned 22 above.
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
     * Messages sent by the current user show a fixed recall string; other messages show the stored
     * content unchanged.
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
     * A sys_msg ext replaces the displayed text and picks the icon. Type 0 clears the left
     * drawable, type 1 sets the red packet icon, and other types make no drawable call. Any
     * exception is swallowed, and the row then keeps whatever text it had.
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
                    type = jsonObject.getInt("type");
                    content = jsonObject.getString("text");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (type == 0) {
                groupNoticeViewHolder.groupNoticeView.setCompoundDrawables(null, null, null, null);
            } else if (type == 1) {
                Drawable drawable = appContext.getResources().getDrawable(R.mipmap.icon_chat_red_packet);
                // setCompoundDrawables draws nothing without bounds, so bounds are set to the
                // drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                groupNoticeViewHolder.groupNoticeView.setCompoundDrawables(drawable, null, null, null);
                groupNoticeViewHolder.groupNoticeView.setCompoundDrawablePadding(14);
            }
            SpannableStringBuilder spannableStringBuilder = SmileUtils.getSmiledText(appContext,
                    content, groupNoticeViewHolder.groupNoticeView,
                    R.color.color_15bfff);
            JSONArray jsonArray = null;
            // The ext key is spelled redirct, and the entity getter getRedirct_url keeps that
            // spelling; a key spelled "redirect" would not be found.
            if (message.containsKey("redirct")) {
                try {
                    jsonArray = message.getJsonArrayExt("redirct");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (jsonArray != null) {
                List<ChatAdminDirectEntity> directEntities = JSON.parseArray(jsonArray.toString(),
                        ChatAdminDirectEntity.class);
                // Each entry adds a link span to the same builder, so every redirect ends up in
                // one text.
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
     * The type picks the first action. 1 copies the message text. 3 saves an image, or adds it to
     * faces when the content contains "bigface". 4 saves the video. 5 and 6 hide the action. 2 and
     * any other value offer cancel. Delete is always offered; recall only for messages with direct
     * 1.
     */
    public final void showPopupMenu(final View anchorView, final String content, int type,
                                    final int position) {
        // Quote state is cleared each time a menu opens.
        resetQuoteState();
        final QfMessage message = messages.get(position);
        View resultView = LayoutInflater.from(appContext).inflate(
                R.layout.chat_popwindow_choose, null);
        final TextView tv_copy = (TextView) resultView.findViewById(R.id.tv_copy);
        TextView tv_delete = (TextView) resultView.findViewById(R.id.tv_delete);
        TextView tv_add_smile = (TextView) resultView.findViewById(R.id.tv_add_smile);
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
                            ChatActivityAdapter.accessAddFace(ChatActivityAdapter.this, content);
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
                            ChatActivityAdapter.accessSaveImage(ChatActivityAdapter.this, content);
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
                        // Copying happens only when a clipboard is available; the popup is
                        // dismissed either way.
                        if (ChatActivityAdapter.accessClipboard(ChatActivityAdapter.this) != null) {
                            try {
                                if (message != null) {
                                    ClipData clip = ClipData.newPlainText(null,
                                            "" + message.getContent());
                                    ChatActivityAdapter.accessClipboard(ChatActivityAdapter.this)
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
                        // The popup is dismissed before the download starts.
                        popupWindow.dismiss();
                        // Expects type 4 only for messages whose content object is a
                        // QfVideoMessageContent; any other content throws ClassCastException here.
                        final String url = ((QfVideoMessageContent) message.getContentObject()).getUrl();
                        // The millisecond suffix gives repeated saves different names:
                        // qf_im_video_ followed by the current time in milliseconds.
                        final String fileName = "qf_im_video_" + System.currentTimeMillis();
                        ChatActivityAdapter.accessDownloadVideo(ChatActivityAdapter.this, url, fileName);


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
        TextView tv_recall = (TextView) resultView.findViewById(R.id.tv_recall);

        if (message.getDirect() == 1) {
            divierRecall.setVisibility(View.VISIBLE);
            tv_recall.setVisibility(View.VISIBLE);
            tv_recall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Conversation type 1 recalls as a one-to-one chat message; every other type
                    // uses the group recall.
                    if (ChatActivityAdapter.accessConversation(ChatActivityAdapter.this).getType() == 1) {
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
                        // Removal uses the position captured when the menu opened, and acts on the
                        // conversation's own message list.
                        ChatActivityAdapter.accessConversation(ChatActivityAdapter.this).getMessageList().remove(position);
                        ChatCache.instance.saveMessage(message);
                    }
                    // Handler message 0 is followed by 2, whose arg1 carries the last index; that
                    // index is -1 when the list is empty.
                    ChatActivityAdapter.this.messageHandler.sendEmptyMessage(0);
                    Message msgs = ChatActivityAdapter.this.messageHandler.obtainMessage(2);
                    msgs.arg1 = ChatActivityAdapter.this.getItemCount() - 1;
                    ChatActivityAdapter.this.messageHandler.sendMessage(msgs);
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
     * Status 2, 3 and 4 show a finished text on the faded tint. A missing or any other status
     * shows the open prompt in full colour. Any exception stops binding silently, so the remaining
     * lines may not run.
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
                    ChatActivityAdapter.accessOpenRedPacket(ChatActivityAdapter.this, message);
                }
            });
            redPacketHolder.ll_red_packet.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long press offers only the delete action (popup type 1) for this message.
                    ChatLongClickPopupWindow.with(ChatActivityAdapter.accessContext())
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


    /**
     * Message 4 goes to the handler before the fast-click check, so it is sent even for a
     * suppressed repeat tap.
     */
    public final void handleRedPacketMessage(QfMessage message) {
        handler.sendEmptyMessage(4);
        if (ClickUtil.isFastClick()) {
            return;
        }
        try {
            // Reads the ext with org.json here, while the bind above reads the same ext through
            // fastjson.
            JSONObject json = null;
            if (message.containsKey("red_packet")) {
                json = message.getJsonObjectExt("red_packet");
            }
            if (json == null) {
                return;
            }
            // Absent fields default to id 0, empty text and status 0.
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

            final ChatRedPacketEntity chatRedPacketEntity = new ChatRedPacketEntity();
            chatRedPacketEntity.setEmMessageId(message.getId());
            chatRedPacketEntity.setEid(chatKey);
            // Chat type 1 is one-to-one; any other value is treated as a group.
            if (message.getChat_type() == 1) {
                chatRedPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT);
                if (message.getDirect() == 1) {
                    chatRedPacketEntity.setUid(UserManager.getInstance().getUid());
                    chatRedPacketEntity.setUserName(UserManager.getInstance().getUserName());
                    chatRedPacketEntity.setUserAvatar(avatarUrl2);
                } else {
                    // The other side's uid comes from the static ChatActivity.toUserUid. A null or
                    // non-numeric value throws NumberFormatException, which is caught below, and
                    // the packet is not opened.
                    chatRedPacketEntity.setUid(Integer.parseInt(ChatActivity.toUserUid));
                    chatRedPacketEntity.setUserName(myUserId);
                    chatRedPacketEntity.setUserAvatar(avatarUrl);
                }

            } else {
                chatRedPacketEntity.setTargetType(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP);
                if (message.getDirect() == 1) {
                    chatRedPacketEntity.setUid(UserManager.getInstance().getUid());
                    chatRedPacketEntity.setUserName(UserManager.getInstance().getUserName());
                    chatRedPacketEntity.setUserAvatar(avatarUrl2);
                } else {
                    // Integer.parseInt(null) also throws NumberFormatException, so a missing
                    // from_uid ends here without opening the packet.
                    chatRedPacketEntity.setUid(Integer.parseInt(message.getStringExt("from_uid")));
                    chatRedPacketEntity.setUserName(message.getStringExt("from_nickname"));
                    chatRedPacketEntity.setUserAvatar(message.getStringExt("from_avatar"));
                }
            }
            chatRedPacketEntity.setPid(redPacketId);
            chatRedPacketEntity.setStatus(redPacketStatus);
            chatRedPacketEntity.setMsg(redPacketMsg);
            chatRedPacketEntity.setFailureMsg(redPacketFailureMsg);
            RedPacketUtil.openRedPacket(chatRedPacketEntity);
        } catch (JSONException nee) {
            nee.printStackTrace();
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
    }
}
