package chat;

import com.pelmevex.app89296.MyApplication;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent;
import com.qianfanyun.base.entity.event.chat.UpdateUnreadLabelEvent;

/**
 * Turns received chat messages into bus events for the chat screens, and remembers those that
 * came while no screen was showing so the chat list reloads when one is resumed.
 */
public class ChatEvents {
    public static final ChatEvents instance = new ChatEvents();

    private int unreadCount;
    private boolean receivedInBackground;
    private boolean resumed;

    /** An activity was started; it is not in front until it resumes. */
    public synchronized void onStarted() {
        resumed = false;
    }

    /** An activity was paused: messages that come before the next one resumes are kept for it. */
    public synchronized void onPaused() {
        resumed = false;
    }

    public void onResumed() {
        boolean reload;
        synchronized (this) {
            resumed = true;
            reload = receivedInBackground;
            receivedInBackground = false;
        }
        if (reload) {
            MyApplication.getBus().post(new RefreshChatEvent());
        }
    }

    public void onReceive(QfMessage message) {
        synchronized (this) {
            unreadCount++;
            if (!resumed) {
                receivedInBackground = true;
            }
        }
        MyApplication.getBus().post(new UpdateUnreadLabelEvent());
        MyApplication.getBus().post(new RefreshChatEvent());
    }

    public synchronized int getUnreadCount() {
        return unreadCount;
    }

    public synchronized void clearUnread() {
        unreadCount = 0;
    }
}
