/*
 * Holds a vertical RecyclerView filled by PaiCustomFragment_New_Adapter to meet the
 * BaseScrollHomeFragment contract. init only builds the list. The refresh, scroll, tab and
 * lazy-load callbacks have empty bodies, so after init nothing here reloads or moves the list.
 * getScrollableView hands the bound RecyclerView to callers that need it.
 */
package com.pelmevex.app89296.fragment.pai;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.fragment.pai.adapter.PaiCustomFragment_New_Adapter;
import com.pelmevex.app89296.base.BaseScrollHomeFragment;

/**
 * 自定义的话 还要是继承BaseScrollHomeFragment
 * 有些接口需要实现
 */
public class PaiCustomFragment_New extends BaseScrollHomeFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        //设置layoutManger
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built from the context alone; no data is passed to it here.
        RecyclerView.Adapter adapter = new PaiCustomFragment_New_Adapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void init() {
        initRecycler();
    }

    @Override
    public void scrollToTopAndRefresh() {

    }

    @Override
    public void refresh() {
    }

    @Override
    public void scrollToTop() {
    }

    public static PaiCustomFragment_New newInstance() {
        PaiCustomFragment_New pcfn = new PaiCustomFragment_New();
        Bundle bundle = new Bundle();
        // The bundle is empty, and this class reads no arguments.
        pcfn.setArguments(bundle);
        return pcfn;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paicustom_new;
    }

    @Override
    public View getScrollableView() {
        // Returns the bound field, which is null before binding and after unbind.
        return recyclerView;
    }

    @Override
    public void onTabSelected() {

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onTabUnselected() {

    }
}
