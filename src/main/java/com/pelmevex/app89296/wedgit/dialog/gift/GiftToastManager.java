package com.pelmevex.app89296.wedgit.dialog.gift;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.pelmevex.app89296.entity.gift.GiftDisplayEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Announces a sent gift: a GiftDisplayDialog at the screen's left for DISPLAY_MILLIS, each one in
 * the topmost row that no toast still showing holds.
 */
public class GiftToastManager {
    private static final long DISPLAY_MILLIS = 3000;
    private static final GiftToastManager INSTANCE = new GiftToastManager();
    private final List<GiftDisplayDialog> showing = new ArrayList<>();
    private final Map<GiftDisplayDialog, Integer> rows = new HashMap<>();

    private int freeRow() {
        int row = 0;
        while (rows.containsValue(row)) {
            row++;
        }
        return row;
    }

    public static GiftToastManager getInstance() {
        return INSTANCE;
    }

    /** Shows who sent which gift and how many over the screen that the fragment manager belongs to. */
    public void showToast(GiftDisplayEntity display, FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        final GiftDisplayDialog dialog = new GiftDisplayDialog();
        final int row = freeRow();
        dialog.setDisplayData(display, row);
        dialog.showDialog(fragmentManager);
        showing.add(dialog);
        rows.put(dialog, row);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            dialog.dismiss();
            showing.remove(dialog);
            rows.remove(dialog);
        }, DISPLAY_MILLIS);
    }
}
