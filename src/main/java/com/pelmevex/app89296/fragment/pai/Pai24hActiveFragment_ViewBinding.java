/*
 * Fills the fragment's swipe layout and list fields with views found by id in the inflated layout,
 * and clears them again on unbind. findRequiredViewAsType throws if an id is missing or its view
 * has the wrong type.
 */
package com.pelmevex.app89296.fragment.pai;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

public class Pai24hActiveFragment_ViewBinding
        implements Unbinder
{
    private Pai24hActiveFragment target;

    public Pai24hActiveFragment_ViewBinding( Pai24hActiveFragment target, View source )
    {
        this.target = target;

        target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        Pai24hActiveFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.swiperefreshlayout = null;
        target.recyclerView = null;
    }
}
