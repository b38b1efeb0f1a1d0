package com.pelmevex.app89296.activity.Chat.adapter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.wedgit.FullyLinearLayoutManager;
import com.qianfanyun.base.wedgit.button.VariableStateButton;

/**
 * Adapter for the chat message list.
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_TWO = 2;
    public boolean isLoading;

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
}
