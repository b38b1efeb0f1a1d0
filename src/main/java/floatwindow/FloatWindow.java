package floatwindow;

import android.content.Context;

/**
 * The small floating window of a live room the user left running. A live screen sets the room
 * it floats; show() makes it visible on the screen in front, hide() and close() take it away.
 */
public class FloatWindow {
    public static final FloatWindow instance = new FloatWindow();

    private String roomId;
    private boolean showing;

    public synchronized void setRoom(String roomId) {
        this.roomId = roomId;
    }

    public synchronized String getRoom() {
        return roomId;
    }

    /** Shows the window when a room floats; without one nothing shows. */
    public synchronized void show(Context context) {
        showing = roomId != null;
    }

    public synchronized void hide() {
        showing = false;
    }

    public synchronized void close() {
        roomId = null;
        showing = false;
    }

    public synchronized boolean isShowing() {
        return showing;
    }
}
