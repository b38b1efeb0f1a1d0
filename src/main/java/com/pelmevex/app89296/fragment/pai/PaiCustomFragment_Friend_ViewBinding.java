/*
 * Fills the fragment's RecyclerView field with the view of that id in the inflated layout, and
 * clears it on unbind. The first unbind clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.pelmevex.app89296.fragment.pai;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app89296.R;

public class PaiCustomFragment_Friend_ViewBinding
        implements Unbinder
{
    private PaiCustomFragment_Friend target;

    public PaiCustomFragment_Friend_ViewBinding( PaiCustomFragment_Friend target, View source )
    {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        PaiCustomFragment_Friend target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
