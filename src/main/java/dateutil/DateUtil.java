package dateutil;

/**
 * Time rules of the chat list.
 */
public class DateUtil {
    /** Rows sent within this span of the row before show no time of their own. */
    public static final long CLOSE_ENOUGH_MILLIS = 30 * 1000L;

    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < CLOSE_ENOUGH_MILLIS;
    }
}
