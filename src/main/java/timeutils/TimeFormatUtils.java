package timeutils;

import java.util.Locale;

/**
 * Lengths of voice and video clips as shown in chat rows.
 */
public class TimeFormatUtils {

    /** Seconds as m:ss, e.g. 75 as 1:15. */
    public static String formatDuration(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
