package com.pelmevex.app89296.wedgit.dialog.gift;

import com.pelmevex.app89296.entity.gift.GiftDialogEntity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The gift dialog's selection: which gift and how many (at least 1). Views listen for count and
 * selection changes; reset() clears everything when the dialog closes.
 */
public class GiftCountController {
    private static final GiftCountController INSTANCE = new GiftCountController();

    public interface CountListener {
        void onCountChanged(int count);

        void onMinReached();
    }

    public interface GiftSelectListener {
        void onGiftSelected(GiftDialogEntity gift);

        void onNoGift();
    }

    private GiftDialogEntity selectedGift;
    private int count = 1;
    private CountListener countListener;
    private final Map<Integer, GiftSelectListener> selectListeners = new LinkedHashMap<>();

    public static GiftCountController getInstance() {
        return INSTANCE;
    }

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    /** Listeners are kept by key, so a page registering again replaces its earlier listener. */
    public void setSelectListener(int key, GiftSelectListener listener) {
        selectListeners.put(key, listener);
    }

    public GiftDialogEntity getSelectedGift() {
        return selectedGift;
    }

    public int getCount() {
        return count;
    }

    /** Selects the gift with a count of 1; null clears the selection. */
    public void selectGift(GiftDialogEntity gift) {
        selectedGift = gift;
        count = 1;
        for (GiftSelectListener listener : selectListeners.values()) {
            if (gift == null) {
                listener.onNoGift();
            } else {
                listener.onGiftSelected(gift);
            }
        }
        notifyCount();
    }

    public void increase() {
        if (selectedGift == null) {
            return;
        }
        count++;
        notifyCount();
    }

    public void decrease() {
        if (selectedGift == null) {
            return;
        }
        if (count > 1) {
            count--;
            notifyCount();
        }
        if (count <= 1 && countListener != null) {
            countListener.onMinReached();
        }
    }

    private void notifyCount() {
        if (countListener != null) {
            countListener.onCountChanged(count);
        }
    }

    public void reset() {
        selectedGift = null;
        count = 1;
        countListener = null;
        selectListeners.clear();
    }
}
