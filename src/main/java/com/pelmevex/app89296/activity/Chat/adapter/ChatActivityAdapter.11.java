package com.pelmevex.app89296.activity.Chat.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import callback.Callback;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Pai.LocationPicker;
import com.pelmevex.app89296.util.LatLng;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.wangjing.utilslibrary.ClickUtil;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;

/**
 * Adapter for the chat message list. It defines one view holder per message kind (text, card,
 * share, packet, gift, reference, location, picture, group notice), mostly in sent and received
 * pairs.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AppCompatActivity activity;
    /**
     * Hashtable is synchronized, so timers can be put and removed from their own threads, but it
     * throws on a null key or a null Timer. Callers must never store either.
     */
    public final Map<String, Timer> timerMap = new Hashtable<>();
    public boolean isLoading;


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

    /**
     * Callback for passing a picked user id out of the list.
     */
    public interface OnMessageActionListener {
        void onUidPicked(String uid);
    }

}
