// Stand-in for the IM SDK's group mention helper: finds the "@name" mentions in a group text message.
package com.qianfan.qfim.core;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GroupAtHelper {
    private static final Pattern AT = Pattern.compile("@([^\\s@]+)");

    /** The names mentioned in the text, in order; empty when it mentions none. */
    public static List<String> parseGroupAt(String text) {
        List<String> names = new ArrayList<>();
        if (text == null) {
            return names;
        }
        Matcher matcher = AT.matcher(text);
        while (matcher.find()) {
            names.add(matcher.group(1));
        }
        return names;
    }
}
