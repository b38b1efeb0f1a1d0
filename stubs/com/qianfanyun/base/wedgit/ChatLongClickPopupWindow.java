// Stands in for the maker's base library long-press menu of a chat row: a popup with one button per menu item.
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ChatLongClickPopupWindow {

    /** One entry of the menu: its label and what a tap on it does. */
    public interface MenuItem {
        String getText();

        View.OnClickListener getClickListener();
    }

    private final Context context;
    private final List<MenuItem> items = new ArrayList<>();
    private int type;
    private int gravity;
    private PopupWindow popupWindow;

    private ChatLongClickPopupWindow(Context context) {
        this.context = context;
    }

    public static ChatLongClickPopupWindow create(Context context) {
        return new ChatLongClickPopupWindow(context);
    }

    public static ChatLongClickPopupWindow with(Context context) {
        return new ChatLongClickPopupWindow(context);
    }

    /** The menu's look: 1 a dark bar, 2 a light one. */
    public ChatLongClickPopupWindow setType(int type) {
        this.type = type;
        return this;
    }

    public ChatLongClickPopupWindow setMode(int mode) {
        return setType(mode);
    }

    public ChatLongClickPopupWindow setStyle(int style) {
        return setType(style);
    }

    /** Where the menu stands beside the row: 1 on the left, 2 on the right. */
    public ChatLongClickPopupWindow setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ChatLongClickPopupWindow addItem(MenuItem item) {
        items.add(item);
        return this;
    }

    public ChatLongClickPopupWindow setListener(MenuItem item) {
        return addItem(item);
    }

    public List<MenuItem> getItems() {
        return items;
    }

    public void show(View anchor) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(type == 2 ? Color.parseColor("#F2F2F2") : Color.parseColor("#4C4C4C"));
        for (final MenuItem item : items) {
            TextView button = new TextView(context);
            button.setText(item.getText());
            button.setTextColor(type == 2 ? Color.parseColor("#333333") : Color.WHITE);
            button.setPadding(24, 16, 24, 16);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    View.OnClickListener listener = item.getClickListener();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
            bar.addView(button);
        }
        popupWindow = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor, 0, 0, gravity == 2 ? Gravity.END : Gravity.START);
    }

    public void showAt(View anchor) {
        show(anchor);
    }
}
