package com.pelmevex.app89296.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.qianfanyun.base.entity.gold.AffairEntity;
import com.wangjing.utilslibrary.ActivityUtils;

/**
 * Tells the user of a reward affair the server pushed (e.g. gold for a task), on the screen in front.
 */
public class AffairHandler {
    private static AffairEntity lastAffair;

    /** hasAffair 1: the affair is shown; any other value: nothing to show. */
    public static void handleAffair(int hasAffair, final AffairEntity affair) {
        if (hasAffair != 1 || affair == null) {
            return;
        }
        lastAffair = affair;
        final Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String text = TextUtils.isEmpty(affair.getTitle()) ? "" + affair.getText() : affair.getTitle() + " " + affair.getText();
                if (affair.getGold() > 0) {
                    text = text + " +" + affair.getGold();
                }
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static AffairEntity getLastAffair() {
        return lastAffair;
    }
}
