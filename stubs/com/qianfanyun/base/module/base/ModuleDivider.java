// Stand-in for the maker's module library divider: draws each module's "line" under its last row
// (1 a thin line, 2 a wide grey gap, 0 nothing).
package com.qianfanyun.base.module.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ModuleDivider extends RecyclerView.ItemDecoration {
    private final List<? extends QfModuleAdapter> adapters;
    private final Paint paint = new Paint();
    private final int thin;
    private final int wide;

    public ModuleDivider(Context context, List<? extends QfModuleAdapter> adapters) {
        this.adapters = adapters;
        float density = context.getResources().getDisplayMetrics().density;
        thin = Math.max(1, Math.round(0.5f * density));
        wide = Math.round(10 * density);
        paint.setColor(Color.parseColor("#F2F2F2"));
    }

    /** The divider height under the row at position: non-zero only for a module's last row. */
    private int dividerAt(int position) {
        if (adapters == null || position < 0) {
            return 0;
        }
        int start = 0;
        for (QfModuleAdapter adapter : adapters) {
            int count = adapter.getItemCount();
            if (position < start + count) {
                if (position != start + count - 1) {
                    return 0;
                }
                return adapter.getLine() == 1 ? thin : adapter.getLine() == 2 ? wide : 0;
            }
            start += count;
        }
        return 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerAt(parent.getChildAdapterPosition(view)));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int height = dividerAt(parent.getChildAdapterPosition(child));
            if (height > 0) {
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
            }
        }
    }
}
