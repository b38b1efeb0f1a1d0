// Stand-in for the maker's base library ContentSpanUtil: text checks used by the input forms.
package com.qianfanyun.base.util;

public class ContentSpanUtil {

    /** Marks every place of name in the text as a link in the given colour; a tap opens url in the app. */
    public static void setRedirectSpan(final android.content.Context context, android.widget.TextView textView,
                                       android.text.SpannableStringBuilder text, String name, final String url, int colorRes) {
        if (name == null || name.isEmpty()) {
            return;
        }
        final int color = context.getResources().getColor(colorRes);
        String plain = text.toString();
        for (int start = plain.indexOf(name); start >= 0; start = plain.indexOf(name, start + name.length())) {
            text.setSpan(new android.text.style.ClickableSpan() {
                @Override
                public void onClick(android.view.View widget) {
                    android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
                    intent.setPackage(context.getPackageName());
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(intent);
                    } catch (android.content.ActivityNotFoundException ignored) {
                        // No screen of the app takes this address.
                    }
                }

                @Override
                public void updateDrawState(android.text.TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + name.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }

    /** Digits only; empty text counts as numeric. */
    public static boolean isNumeric(String text) {
        return text == null || text.matches("[0-9]*");
    }

    public static boolean isDigitsOnly(String text) {
        return isNumeric(text);
    }

    /**
     * The text of a post as shown in a list: each of its topics written as #name# is coloured in colorRes.
     */
    public static CharSequence buildContentSpan(android.content.Context context, android.widget.TextView textView, String content,
                                                boolean withTopics, java.util.List<com.qianfanyun.base.entity.pai.TopicEntity.DataEntity> tags,
                                                int from, int type, int authorId, boolean clickable, int colorRes, boolean withAt) {
        android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder(content);
        if (withTopics && tags != null) {
            for (com.qianfanyun.base.entity.pai.TopicEntity.DataEntity tag : tags) {
                String name = "#" + tag.getName() + "#";
                for (int start = content.indexOf(name); start >= 0; start = content.indexOf(name, start + name.length())) {
                    text.setSpan(new android.text.style.ForegroundColorSpan(context.getResources().getColor(colorRes)),
                            start, start + name.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return text;
    }
}
