// Stands in for the maker's base library free text selection on a chat text row: a long press selects the
// whole text and asks the listener for its menu (no selection handles are drawn).
package com.qianfanyun.base.wedgit.freecopy;

import android.view.View;
import android.widget.TextView;

public class FreeCopy extends FreeCopyPopup {

    public interface OnSelectListener {
        void onShowCustomPop();

        void onDismissCustomPop();

        void onClickUrl(String url);

        void onTextSelected(String text);

        void onSelectAllShowCustomPop();

        void onLongClick(View view, FreeCopy freeCopy);

        void onScrolling();

        void onReset();

        void onClick(View view, String text);

        void onDismiss();
    }

    private final TextView textView;
    private OnSelectListener selectListener;

    private FreeCopy(TextView textView) {
        this.textView = textView;
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (selectListener == null) {
                    return false;
                }
                setShowing(true);
                selectListener.onLongClick(v, FreeCopy.this);
                selectListener.onTextSelected(String.valueOf(FreeCopy.this.textView.getText()));
                selectListener.onShowCustomPop();
                return true;
            }
        });
    }

    public void setSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (selectListener != null) {
            selectListener.onDismissCustomPop();
        }
    }

    public static class Builder {
        private final TextView textView;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setCursorHandleColor(int color) {
            return this;
        }

        public Builder setCursorHandleSizeInDp(float size) {
            return this;
        }

        public Builder setSelectedColor(int color) {
            return this;
        }

        public Builder setSelectedAllNoPop(boolean noPop) {
            return this;
        }

        public Builder setScrollShow(boolean show) {
            return this;
        }

        public Builder setMagnifierShow(boolean show) {
            return this;
        }

        public Builder setAutoHide(boolean autoHide) {
            return this;
        }

        public Builder setPopSpanCount(int count) {
            return this;
        }

        public FreeCopy build() {
            return new FreeCopy(textView);
        }
    }
}
