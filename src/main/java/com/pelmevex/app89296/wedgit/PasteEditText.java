package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Text input that takes mentions: setObject puts "@name " at the cursor and keeps the user, so the
 * text is sent with the ids of the users still named in it.
 */
public class PasteEditText extends AppCompatEditText {
    private final List<AtInputObject> objects = new ArrayList<>();

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObject(AtInputObject object) {
        String mention = object.getSymbol() + object.getNickname() + " ";
        int start = Math.max(getSelectionStart(), 0);
        getText().insert(start, mention);
        objects.add(object);
    }

    /** The text as sent. */
    public String getAbbContent() {
        return getText().toString();
    }

    /** The ids of the mentioned users whose mention is still in the text, comma separated. */
    public String getAtUid() {
        String content = getText().toString();
        StringBuilder uids = new StringBuilder();
        for (AtInputObject object : objects) {
            if (content.contains(object.getSymbol() + object.getNickname())) {
                if (uids.length() > 0) {
                    uids.append(',');
                }
                uids.append(object.getUserId());
            }
        }
        return uids.toString();
    }
}
