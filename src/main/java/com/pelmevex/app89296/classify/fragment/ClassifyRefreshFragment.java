/*
 * Holds the sheet's listing, display mode and pin choice in public fields. newInstance fills them
 * once from a Bundle, the setters overwrite them later, and refreshData only bumps a counter
 * without loading anything.
 */
package com.pelmevex.app89296.classify.fragment;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.pelmevex.app89296.classify.entity.ClassifyBottomEntity;

/**
 * The "显示中" page of the classify bottom sheet: its mode and pin selection; it reports to the
 * sheet through the handler.
 */
public class ClassifyRefreshFragment extends Fragment {
    public Handler handler;
    public ClassifyBottomEntity bottomEntity;
    public int showMode;
    /**
     * The 1 holds only for an instance built without newInstance, which always overwrites it from
     * the Bundle.
     */
    public int topLocation = 1;
    public int topPosition;
    public boolean isSelected;
    /** How many times the page was asked to reload. */
    public int refreshCount;

    /**
     * Needs a non-null bundle with Integer values under "topLocation" and "topPosition", because a
     * missing key gives null and unboxing it throws NullPointerException. showMode and isSelected
     * fall back to 0 and false when absent.
     */
    public static ClassifyRefreshFragment newInstance(Bundle bundle, Handler handler) {
        ClassifyRefreshFragment fragment = new ClassifyRefreshFragment();
        fragment.setArguments(bundle);
        fragment.handler = handler;
        fragment.bottomEntity = (ClassifyBottomEntity) bundle.getSerializable("bottomEntity");
        fragment.showMode = bundle.getInt("showMode");
        fragment.topLocation = (Integer) bundle.getSerializable("topLocation");
        fragment.topPosition = (Integer) bundle.getSerializable("topPosition");
        fragment.isSelected = bundle.getBoolean("isSelected");
        return fragment;
    }

    public void setBottomEntity(ClassifyBottomEntity bottomEntity) {
        this.bottomEntity = bottomEntity;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    /**
     * Stores the three pin values as given; nothing checks topPosition against topLocation.
     */
    public void setTopSelection(int topLocation, int topPosition, boolean isSelected) {
        this.topLocation = topLocation;
        this.topPosition = topPosition;
        this.isSelected = isSelected;
    }

    /**
     * Only counts calls: three calls after creation leave refreshCount at 3, and nothing here
     * resets it.
     */
    public void refreshData() {
        refreshCount++;
    }
}
