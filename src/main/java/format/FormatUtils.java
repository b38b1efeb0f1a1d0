package format;

import java.util.Locale;

/**
 * Sizes as people read them.
 */
public class FormatUtils {

    /** A byte count as B, KB or MB: 1536 gives "1.5KB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", bytes / (1024f * 1024f));
    }
}
