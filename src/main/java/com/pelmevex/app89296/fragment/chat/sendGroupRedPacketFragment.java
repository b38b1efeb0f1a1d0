/*
 * init reads the packet target from the arguments. Each send tap then posts the amount, the part
 * count and the message to RedPacketApi.sendRedPacket, with the button disabled until the call
 * ends. A non-zero ret shows the server's text. A reply without a pkg opens PayActivity with the
 * order id. A reply with a pkg sends the packet into the conversation for chat and group targets,
 * then posts a pay result event on the app bus for every target.
 */
package com.pelmevex.app89296.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.My.wallet.PayActivity;
import com.pelmevex.app89296.entity.wallet.SendShareRedPacketEntity;
import com.qianfan.qfim.core.ConversationManager;
import com.qianfan.qfim.core.ImMessageSender;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.packet.SendPacketEntity;

import api.RedPacketApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The form of a red packet split into parts: to a group chat, or a share red packet on a thread or a pai post (the
 * "red_packet_entity" argument names the target). A packet the wallet pays goes out at once (into the chat for a
 * chat target) and the pay result closes the screen; otherwise its order goes to the pay screen.
 */
public class sendGroupRedPacketFragment extends BaseFragment {
    public SendPacketEntity packetEntity;
    public EditText amountText, numText, msgText;

    public static sendGroupRedPacketFragment newInstance(Bundle args) {
        sendGroupRedPacketFragment fragment = new sendGroupRedPacketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_red_packet;
    }

    @Override
    public void init() {
        // init expects the arguments and the serializable entity to be present, and send relies on
        // packetEntity.
        packetEntity = (SendPacketEntity) getArguments().getSerializable("red_packet_entity");
        amountText = rootView.findViewById(R.id.et_amount);
        numText = rootView.findViewById(R.id.et_num);
        msgText = rootView.findViewById(R.id.et_msg);
        rootView.findViewById(R.id.btn_send).setOnClickListener(v -> send());
    }

    /** How many parts the packet is split into. */
    public int getNum() {
        try {
            return Integer.parseInt(numText.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Empty or non-numeric input such as "" or "3a" gives 0, and that 0 is sent as is.
            return 0;
        }
    }

    public void send() {
        // An empty message falls back to the field's hint text, so the hint is what the packet
        // carries.
        final String msg = TextUtils.isEmpty(msgText.getText().toString().trim())
                ? msgText.getHint().toString() : msgText.getText().toString().trim();
        // Disabled before the request so repeated taps cannot send twice; onAfter enables it
        // again.
        rootView.findViewById(R.id.btn_send).setEnabled(false);
        RetrofitManager.getInstance().create(RedPacketApi.class).sendRedPacket(packetEntity.getTargetType(), packetEntity.getTargetId(),
                amountText.getText().toString().trim(), getNum(), msg).enqueue(new ApiCallback<SendShareRedPacketEntity>() {
            @Override
            public void onSuc(SendShareRedPacketEntity entity) {
                if (entity.getRet() != 0) {
                    Toast.makeText(mContext, entity.getText(), Toast.LENGTH_SHORT).show();
                } else if (entity.getData().getPkg() == null) {
                    // The wallet does not cover it: the order is paid through the pay screen.
                    Intent payIntent = new Intent(mContext, PayActivity.class);
                    payIntent.putExtra("pay_info", String.valueOf(entity.getData().getOrder_id()));
                    startActivity(payIntent);
                } else {
                    // Only chat and group targets get a chat message; every other target goes
                    // straight to the event.
                    if (packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT
                            || packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP) {
                        sendPacketMessage(entity.getData().getOrder_id(), msg);
                    }
                    // Posted for every wallet-paid packet, after the chat message when there is
                    // one.
                    MyApplication.getBus().post(new PayResultEvent(9000));
                }
            }

            @Override
            public void onFail(Call<SendShareRedPacketEntity> call, Throwable t, int httpCode) {
                // A failed request shows a fixed toast, while onOtherRet shows nothing.
                Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(SendShareRedPacketEntity entity, int ret) {
            }

            @Override
            public void onAfter() {
                // rootView is checked because the reply may arrive after the view is gone.
                if (rootView != null) {
                    rootView.findViewById(R.id.btn_send).setEnabled(true);
                }
            }
        });
    }

    /** The packet as a message of the chat (1) or group (2) it was sent to. */
    private void sendPacketMessage(int redPacketId, String msg) {
        // Any target other than chat maps to 2; this method is called only for chat and group
        // targets.
        int chatType = packetEntity.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT ? 1 : 2;
        String to = String.valueOf(packetEntity.getTargetId());
        QfMessage message = new QfMessage();
        message.setType(1);
        message.setChat_type(chatType);
        message.setDirect(1);
        // For both chat types the conversation id is the target id.
        message.setTo(to);
        message.setConversation(to);
        message.setContent("[红包]" + msg);
        // fastjson builds the extra from the order id as red_packet_id, the message and status 0,
        // and stores it as a JSON string.
        JSONObject packet = new JSONObject();
        packet.put("red_packet_id", redPacketId);
        packet.put("red_packet_msg", msg);
        packet.put("red_packet_status", 0);
        message.putExt("red_packet", packet.toJSONString());
        // The message goes into the local conversation's list before the send call.
        ConversationManager.INSTANCE.getConversation(to, chatType).getMessageList().add(message);
        // No callback is passed, so the outcome of the send is not observed here.
        ImMessageSender.INSTANCE.getClient().sendText(chatType, message, null);
    }
}
