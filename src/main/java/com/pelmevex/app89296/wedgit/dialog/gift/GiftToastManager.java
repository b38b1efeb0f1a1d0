package com.pelmevex.app89296.wedgit.dialog.gift;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.pelmevex.app89296.entity.gift.GiftDisplayEntity;
import com.wangjing.utilslibrary.ActivityUtils;

/**
 * Announces a sent gift to the sender.
 */
public class GiftToastManager {
    private static final GiftToastManager INSTANCE = new GiftToastManager();

    public static GiftToastManager getInstance() {
        return INSTANCE;
    }

    /** Shows "送出 name × count" over the current screen. */
    public void showToast(GiftDisplayEntity display, FragmentManager fragmentManager) {
        Toast.makeText(ActivityUtils.getAppContext(), "送出 " + display.getGiftName() + " × " + display.getGiftCount(), Toast.LENGTH_SHORT).show();
    }
}
