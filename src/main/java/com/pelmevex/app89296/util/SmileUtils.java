package com.pelmevex.app89296.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelmevex.app89296.wedgit.LinkClickMethod;

import java.util.regex.Matcher;

/**
 * Builds the shown text of a message. Emoji codes such as [smile] stay as text: the app bundles no
 * emoji images. The form with a TextView also makes web links in the text tappable, in the given colour.
 */
public class SmileUtils {

    public static SpannableStringBuilder getSmiledText(Context context, CharSequence text) {
        return new SpannableStringBuilder(text == null ? "" : text);
    }

    public static SpannableStringBuilder getSmiledText(Context context, CharSequence text, TextView textView, int linkColorRes) {
        SpannableStringBuilder builder = getSmiledText(context, text);
        Matcher matcher = Patterns.WEB_URL.matcher(builder);
        boolean hasLink = false;
        while (matcher.find()) {
            String url = matcher.group();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            builder.setSpan(new URLSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, linkColorRes)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hasLink = true;
        }
        if (hasLink && textView != null) {
            textView.setMovementMethod(LinkClickMethod.getInstance());
        }
        return builder;
    }
}
