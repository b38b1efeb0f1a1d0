package com.pelmevex.app89296.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qianfanyun.base.BaseFragment;

/**
 * A fragment holding one list: initViews() sets the list up once its views are bound; reload()
 * loads it again, refreshFromTop() scrolls it to the top and reloads.
 */
public abstract class BaseListFragment extends BaseFragment {

    protected abstract void initViews();

    public abstract void reload();

    public abstract void refreshFromTop();

    public abstract View getScrollableView();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }
}
