/*
 * Makes an edit field drop an image span as a whole. beforeTextChanged notes each ImageSpan that a
 * deletion covers only in part. afterTextChanged then removes those spans and deletes the text
 * they still cover.
 */
package watcher;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps image spans (emoji, @ tags) whole in an edit field: deleting part of a span's text deletes the rest of it.
 */
public class SpanTextWatcher implements TextWatcher {
    private final List<ImageSpan> broken = new ArrayList<>();
    private boolean editing;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (editing || count <= after || !(s instanceof Spannable)) {
            return;
        }
        Spannable text = (Spannable) s;
        for (ImageSpan span : text.getSpans(start, start + count, ImageSpan.class)) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            // This keeps only partial overlaps. Take a span at 10..14, with start 13 and count 1:
            // it overlaps the deleted range and begins before it, so it qualifies. A span lying
            // wholly inside the range is deleted with the text anyway.
            if (spanStart < start + count && spanEnd > start && (spanStart < start || spanEnd > start + count)) {
                broken.add(span);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing || broken.isEmpty()) {
            return;
        }
        // The flag keeps the watcher from reacting to its own delete calls on the same text.
        editing = true;
        for (ImageSpan span : broken) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            // A span whose text is already gone gives -1 or an empty range, so there is nothing
            // left to delete.
            if (start >= 0 && end > start) {
                s.delete(start, end);
            }
        }
        broken.clear();
        editing = false;
    }
}
