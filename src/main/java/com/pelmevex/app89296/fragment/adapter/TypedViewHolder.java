/*
 * Holds a RecyclerView row whose child views depend on the view type. Type 0 fills firstText and
 * firstView from tv and view, and type 1 fills secondText and secondView from tv2 and view2. The
 * other pair stays null, and for any other type all four fields stay null.
 */
package com.pelmevex.app89296.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.R;

public class TypedViewHolder extends RecyclerView.ViewHolder {

    public TextView firstText;

    public View firstView;

    public TextView secondText;

    public View secondView;

    public TypedViewHolder(View itemView, int viewType) {
        super(itemView);
        switch (viewType) {
            case 0:
                firstText = itemView.findViewById(R.id.tv);
                firstView = itemView.findViewById(R.id.view);
                break;
            case 1:
                secondText = itemView.findViewById(R.id.tv2);
                secondView = itemView.findViewById(R.id.view2);
                break;
        }
    }
}
