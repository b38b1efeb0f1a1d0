// Stand-in for the IM SDK's sender. There is no IM server here: a sent message is stamped and
// stored in the process, and the callback hears it was sent.
package com.qianfan.qfim.core;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ImMessageSender {
    public static final ImMessageSender INSTANCE = new ImMessageSender();
    public static final ImMessageSender instance = INSTANCE;

    public interface ImSendCallback {
        void onSuccess(QfMessage message);

        void onError(QfMessage message, int code, String reason);
    }

    /** Who is signed in to the IM, read on every use so it follows the app's login. */
    public interface AccountProvider {
        String getToken();

        String getSign();

        String getAccount();

        String getPassword();

        String getUid();
    }

    public interface MessageListener {
        void onMessageReceived(QfMessage message);

        void onExtensionMessage(QfMessage message);

        void onMessageSent();

        void onMessageCreated(QfMessage message);

        void onMessageRead(QfMessage message);
    }

    /** The connection's events, for logs and account checks. */
    public interface SocketListener {
        void onUnreadChanged();

        void onLoginSuccess();

        void onGetTokenFailure(String reason, String detail, String extra);

        void onMessage(String text);

        void onFailure(Throwable throwable, okhttp3.Response response);

        void onMessageSend(String text);

        void onSendToken(String token);

        void onConversationInitLocalEnd();

        void onOtherDeviceLogin(int code, String reason);

        void onSendCancelled(String text);

        void onMessageSendFailure(int code, String reason);

        void onMessageSent(QfMessage message, String result);

        void onOpen(okhttp3.Response response);

        void onClosing(int code, String reason);

        void onClosed(int code, String reason);

        void onMessageStored(QfMessage message);

        void onConversationInitLocalStart();

        void onMessageParseFailure(String reason, String text);

        void onTokenInvalid(int code, String reason);
    }

    private final List<QfMessage> sentMessages = new ArrayList<>();
    private android.content.Context context;
    private String serverUrl;
    private String appKey;
    private AccountProvider accountProvider;
    private boolean debug;
    private MessageListener messageListener;
    private SocketListener socketListener;

    /** Keeps the chat server address, the site's app key and the account source. */
    public void init(android.content.Context context, String serverUrl, String appKey, AccountProvider accountProvider, boolean debug) {
        this.context = context;
        this.serverUrl = serverUrl;
        this.appKey = appKey;
        this.accountProvider = accountProvider;
        this.debug = debug;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public AccountProvider getAccountProvider() {
        return accountProvider;
    }

    public void setMessageListener(MessageListener listener) {
        this.messageListener = listener;
    }

    public MessageListener getMessageListener() {
        return messageListener;
    }

    public void setSocketListener(SocketListener listener) {
        this.socketListener = listener;
    }

    public SocketListener getSocketListener() {
        return socketListener;
    }

    public void send(QfMessage message, ImSendCallback callback) {
        if (message.getId() == null) {
            message.setId(UUID.randomUUID().toString());
        }
        if (message.getFrom() == null) {
            String account = accountProvider == null ? null : accountProvider.getAccount();
            message.setFrom(account == null ? "" : account);
        }
        message.setSend_time(System.currentTimeMillis());
        synchronized (sentMessages) {
            sentMessages.add(message);
        }
        if (callback != null) {
            callback.onSuccess(message);
        }
        // as the server does, the sent message comes back to this account's listeners
        if (messageListener != null) {
            messageListener.onMessageSent();
            messageListener.onMessageReceived(message);
        }
    }

    /**
     * A message reaching this account (the server's push in the real client): it joins its conversation (the
     * sender's for a private message without one) and is handed to the message listener.
     */
    public void receive(QfMessage message) {
        String conversationId = message.getConversation() == null ? message.getFrom() : message.getConversation();
        ConversationManager.INSTANCE.getConversation(conversationId, message.getChat_type()).getMessageList().add(message);
        if (messageListener != null) {
            messageListener.onMessageReceived(message);
        }
        notifyUnreadChanged();
    }

    /** An unread count changed: the socket listener hears it, as the IM client tells it. */
    public void notifyUnreadChanged() {
        if (socketListener != null) {
            socketListener.onUnreadChanged();
        }
    }

    public List<QfMessage> getSentMessages() {
        synchronized (sentMessages) {
            return new ArrayList<>(sentMessages);
        }
    }

    /** The sending client; this stand-in sends every kind the same way. */
    public ImMessageSender getClient() {
        return this;
    }

    public void sendText(int chatType, QfMessage message, ImSendCallback callback) {
        send(message, callback);
    }

    public void sendImage(int chatType, QfMessage message, ImSendCallback callback) {
        send(message, callback);
    }

    public void sendVoice(int chatType, QfMessage message, ImSendCallback callback) {
        send(message, callback);
    }

    public void sendVideo(int chatType, QfMessage message, ImSendCallback callback) {
        send(message, callback);
    }

    public void sendFile(int chatType, QfMessage message, ImSendCallback callback) {
        send(message, callback);
    }

    /** Recalls a message of a private chat: it becomes a recall notice (type -1) for both sides. */
    public void recallPrivateMessage(QfMessage message) {
        recall(message);
    }

    public void recallChatMessage(QfMessage message) {
        recall(message);
    }

    public void recallGroupMessage(QfMessage message) {
        recall(message);
    }

    private void recall(QfMessage message) {
        message.setType(-1);
        if (messageListener != null) {
            messageListener.onExtensionMessage(message);
        }
    }

    /** Marks a received message read and tells the listener. */
    public void markRead(QfMessage message) {
        message.setStatus(2);
        if (messageListener != null) {
            messageListener.onMessageRead(message);
        }
        notifyUnreadChanged();
    }
}
