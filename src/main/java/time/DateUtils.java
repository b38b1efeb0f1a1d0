package time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the profile screens show them: "yyyy/MM/dd" or "yyyy-MM-dd", stored as Unix seconds.
 */
public class DateUtils {
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** The day of each month on which the next sign starts. */
    private static final int[] SIGN_START_DAYS = {20, 19, 21, 20, 21, 21, 23, 23, 23, 24, 23, 22};

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** The date read from "yyyy/MM/dd" or "yyyy-MM-dd" (anything after a "T" ignored); null if unreadable. */
    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        String text = date.trim().replace('-', '/');
        int t = text.indexOf('T');
        if (t >= 0) {
            text = text.substring(0, t);
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The date's Unix time in seconds as text, or "" when the date can't be read. */
    public static String toTimestamp(String date) {
        Date parsed = parse(date);
        return parsed == null ? "" : String.valueOf(parsed.getTime() / 1000);
    }

    /** The star sign of a birthday, such as "白羊座" for 1990/04/01; "" when the date can't be read. */
    public static String getConstellation(String date) {
        Date parsed = parse(date);
        if (parsed == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day < SIGN_START_DAYS[month] ? CONSTELLATIONS[month] : CONSTELLATIONS[month + 1];
    }
}
