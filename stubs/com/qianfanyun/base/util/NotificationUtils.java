// Stand-in for the maker's base library notification helper: shows a chat message in the notification bar, remembers the ids it shows
// (config "msgId", cancelled when the app comes back to the front), and asks the app to refresh its unread count.
package com.qianfanyun.base.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.event.chat.UpdateUnreadLabelEvent;

import java.util.HashSet;

import config.ConfigManager;

public class NotificationUtils {
    public static final String CHANNEL_ID = "chat_message";
    private static int nextId = 1000;
    private static int badgeCount;

    public static synchronized void showMessageNotice(QfMessage message, Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        String title = TextUtils.isEmpty(message.getFrom()) ? context.getApplicationInfo().loadLabel(context.getPackageManager()).toString() : message.getFrom();
        Notification notification = builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(com.pelmevex.app89296.util.MessageSummary.getMessageSummary(message))
                .setAutoCancel(true)
                .build();
        int id = nextId++;
        manager.notify(id, notification);
        HashSet<String> ids = ConfigManager.getInstance().getStringSet("msgId", new HashSet<String>());
        ids.add(String.valueOf(id));
        ConfigManager.getInstance().putStringSet("msgId", ids);
        badgeCount++;
    }

    /** The unread count on the launcher icon; 0 after clearBadge. */
    public static synchronized int getBadgeCount() {
        return badgeCount;
    }

    public static synchronized void clearBadge() {
        badgeCount = 0;
    }

    public static void refreshUnread() {
        EventBridge.instance.post(new UpdateUnreadLabelEvent());
    }
}
