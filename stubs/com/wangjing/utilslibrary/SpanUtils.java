// Stand-in for the maker's utils library: builds a styled text piece by piece and sets it on a TextView.
package com.wangjing.utilslibrary;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public class SpanUtils {
    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int lastStart;

    public SpanUtils() {
        this(null);
    }

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        lastStart = builder.length();
        builder.append(text);
        return this;
    }

    /** Makes the last appended piece clickable. */
    public SpanUtils setClickSpan(ClickableSpan span) {
        builder.setSpan(span, lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    /** Sizes the last appended piece: sp when isSp, else px. */
    public SpanUtils setFontSize(int size, boolean isSp) {
        builder.setSpan(new AbsoluteSizeSpan(size, isSp), lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Makes the last appended piece bold. */
    public SpanUtils setBold() {
        builder.setSpan(new StyleSpan(Typeface.BOLD), lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Sets the text on the TextView and returns it. */
    public SpannableStringBuilder create() {
        if (textView != null) {
            textView.setText(builder);
        }
        return builder;
    }
}
