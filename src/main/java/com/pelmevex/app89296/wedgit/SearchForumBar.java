/*
 * Builds its field and clear button in code and routes three kinds of input to one optional
 * OnSearchListener: every edit through the TextWatcher, the search key or Enter through the editor
 * action listener, and a tap on the clear button. The listener field is read at each event, so a
 * listener set after construction still hears later input.
 */
package com.pelmevex.app89296.wedgit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A search field with a clear button. The listener hears each change of the text, the search key and the clear.
 */
public class SearchForumBar extends LinearLayout {

    public interface OnSearchListener {
        void onSearch(String searchText);

        void onClear();

        void onTextChanged(String text);
    }

    private final EditText editText;
    private OnSearchListener listener;

    public SearchForumBar(Context context) {
        this(context, null);
    }

    public SearchForumBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setHint("搜索");
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Width 0 with weight 1 lets the field take all the width the clear button leaves over.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView clearView = new TextView(context);
        clearView.setText("清除");
        clearView.setPadding(16, 16, 16, 16);
        addView(clearView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        clearView.setOnClickListener(v -> {
            // Emptying the text runs afterTextChanged first, so the listener hears
            // onTextChanged("") before onClear.
            editText.setText("");
            if (listener != null) {
                listener.onClear();
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // A null event means the keyboard sent the action without a key event, while a
            // hardware Enter arrives as a down event and then an up event.
            boolean search = actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            // Only the down event or a keyboard action without a key event searches, so one Enter
            // press reports once; returning search still consumes the up event too.
            if (search && listener != null && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                listener.onSearch(getSearchText());
            }
            return search;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onTextChanged(s.toString());
                }
            }
        });
    }

    public String getSearchText() {
        return editText.getText().toString();
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
    }
}
