package badge;

import android.view.View;

import com.samluys.tablib.MsgView;

/**
 * Shows an unread count on a badge view.
 */
public class MsgBadgeUtils {

    /** Hides the badge for 0 or less; counts over 99 show as "99+". */
    public static void show(MsgView msgView, int number) {
        if (msgView == null) {
            return;
        }
        if (number <= 0) {
            msgView.setVisibility(View.GONE);
            return;
        }
        msgView.setVisibility(View.VISIBLE);
        msgView.setText(number > 99 ? "99+" : String.valueOf(number));
    }
}
