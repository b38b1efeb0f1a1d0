package com.pelmevex.app89296.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Mentions in a post's text are written "[at=uid]@nickname[/at]".
 */
public class AtUtil {
    private static final Pattern MENTION = Pattern.compile("\\[at=(\\d+)\\]");

    /** The ids of the users mentioned in content, in order; none for null. */
    public static List<String> getAtUserIds(String content) {
        List<String> ids = new ArrayList<>();
        if (content == null) {
            return ids;
        }
        Matcher matcher = MENTION.matcher(content);
        while (matcher.find()) {
            ids.add(matcher.group(1));
        }
        return ids;
    }
}
