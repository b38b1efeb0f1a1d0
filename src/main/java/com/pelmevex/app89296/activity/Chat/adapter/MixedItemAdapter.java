package com.pelmevex.app89296.activity.Chat.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.utilslibrary.DensityUtils;

/**
 * Pieces shared by the lists that mix several kinds of rows.
 */
public class MixedItemAdapter {

    /** A hairline between the rows of a list, none after the last row. */
    public static class ItemDivider extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();
        private final int height;

        public ItemDivider(Context context) {
            paint.setColor(Color.parseColor("#EEEEEE"));
            height = Math.max(1, DensityUtils.dp2px(context, 0.5f));
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
                outRect.set(0, 0, 0, height);
            }
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
                    canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
                }
            }
        }
    }
}
