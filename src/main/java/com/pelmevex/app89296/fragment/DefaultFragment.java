/*
 * Shows one title for a column: newInstance puts it in the arguments, init copies it into the
 * inherited title field and the tab label, and getColumnTitle returns that same field.
 */
package com.pelmevex.app89296.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.pelmevex.app89296.R;
import com.pelmevex.app89296.base.BaseColumnFragment;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;

/**
 * The column shown for a column type this version does not know: it shows the given title.
 */
public class DefaultFragment extends BaseColumnFragment {

    public static DefaultFragment newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        DefaultFragment fragment = new DefaultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_simple;
    }

    @Override
    public void init() {
        super.init();
        // A null Bundle or a missing key gives "", so the label and getColumnTitle get an empty
        // string rather than null.
        title = getArguments() == null ? "" : getArguments().getString("title", "");
        ((TextView) rootView.findViewById(R.id.tv_tab_name)).setText(title);
    }

    @Override
    public int getColumnType() {
        return 0;
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        // Returns the inherited field as it stands; nothing here sets it.
        return floatEntrance;
    }

    @Override
    public String getColumnTitle() {
        return title;
    }
}
