/*
 * Carries the listing the sheet acts on and the Handler it reports through. newInstance sets both,
 * and setBottomEntity can later replace the listing without touching the argument Bundle.
 */
package com.pelmevex.app89296.classify.fragment;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.pelmevex.app89296.classify.entity.ClassifyBottomEntity;

/**
 * The "审核中" page of the classify bottom sheet; it reports to the sheet through the handler.
 */
public class ClassifyManagerFragment extends Fragment {
    public Handler handler;
    public ClassifyBottomEntity bottomEntity;

    /**
     * The bundle must be non-null. A missing "bottomEntity" key leaves bottomEntity null, and a
     * value of another type there throws ClassCastException.
     */
    public static ClassifyManagerFragment newInstance(Bundle bundle, Handler handler) {
        ClassifyManagerFragment fragment = new ClassifyManagerFragment();
        fragment.setArguments(bundle);
        fragment.handler = handler;
        fragment.bottomEntity = (ClassifyBottomEntity) bundle.getSerializable("bottomEntity");
        return fragment;
    }

    public void setBottomEntity(ClassifyBottomEntity bottomEntity) {
        this.bottomEntity = bottomEntity;
    }
}
