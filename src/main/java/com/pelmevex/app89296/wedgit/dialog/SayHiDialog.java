/*
 * Builds the whole dialog in code on each call: a user row with avatar and name, then a scrollable
 * column with one tappable line per greeting. Tapping a line posts the event on the app bus with
 * the dialog's tag, the uid and the greeting's id, then closes the dialog. showGreetings does the
 * work; show, showDialog and showHiList only delegate to it.
 */
package com.pelmevex.app89296.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.entity.pai.PaiHiEntity;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.util.ImageLoader;

import java.util.List;

/**
 * Lets the user pick a greeting for another user. The pick is posted as a PaiGreetEvent carrying
 * the tag of the screen that showed the dialog, so only that screen sends it.
 */
public class SayHiDialog extends Dialog {
    public Context context;
    public String tag;

    public SayHiDialog(Context context, String tag) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.tag = tag;
    }

    /**
     * Shows the greetings for user uid under the user's avatar and name; a VIP gets a mark after
     * the name.
     */
    public void showGreetings(final int uid, List<PaiHiEntity.PaiHiData> greetings, String avatar, String username, boolean isVip) {
        // Sizes are in dp scaled by the display density: at 2.0, the padding is 32 px, the avatar
        // 80 px square and the dialog 600 px wide.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * density);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout userRow = new LinearLayout(context);
        userRow.setGravity(Gravity.CENTER_VERTICAL);
        ImageView avatarView = new ImageView(context);
        // A null or empty avatar URL falls back to the bundled default avatar instead of a load.
        if (avatar != null && !avatar.isEmpty()) {
            ImageLoader.INSTANCE.loadImage(avatarView, avatar);
        } else {
            avatarView.setImageResource(R.mipmap.icon_default_avatar);
        }
        userRow.addView(avatarView, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        TextView nameView = new TextView(context);
        nameView.setText(isVip ? username + " VIP" : username);
        nameView.setTextColor(Color.parseColor("#333333"));
        nameView.setPadding(padding / 2, 0, 0, 0);
        userRow.addView(nameView);
        root.addView(userRow);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // Null greetings leave the list empty, so the dialog still shows with just the user row.
        if (greetings != null) {
            for (final PaiHiEntity.PaiHiData greeting : greetings) {
                TextView item = new TextView(context);
                item.setText(greeting.getText());
                item.setTextColor(Color.parseColor("#333333"));
                item.setPadding(0, padding / 2, 0, padding / 2);
                // uid and greeting are captured per item, so each line sends its own greeting id.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApplication.getBus().post(new PaiGreetEvent(tag, uid, greeting.getId()));
                        dismiss();
                    }
                });
                list.addView(item);
            }
        }
        // The list sits in a ScrollView so a long set of greetings scrolls inside the dialog
        // instead of growing it past the screen.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // setContentView replaces any earlier content, so calling again rebuilds the dialog for
        // the new user instead of stacking views.
        setContentView(root, new ViewGroup.LayoutParams((int) (300 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        show();
    }

    public void show(int uid, List<PaiHiEntity.PaiHiData> greetings, String avatar, String username, boolean isVip) {
        showGreetings(uid, greetings, avatar, username, isVip);
    }

    public void showDialog(int uid, List<PaiHiEntity.PaiHiData> greetings, String avatar, String username, boolean isVip) {
        showGreetings(uid, greetings, avatar, username, isVip);
    }

    public void showHiList(int uid, List<PaiHiEntity.PaiHiData> greetings, String avatar, String username, boolean isVip) {
        showGreetings(uid, greetings, avatar, username, isVip);
    }
}
