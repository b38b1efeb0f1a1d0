/*
 * Shows push articles as grey title TextViews built in code, from its own copy of the list, which
 * setData replaces wholesale. A tap sends the article's direct link to AppNavigator.routeUrl with
 * the adapter's context. The nested ItemDivider stands apart from the adapter. It reserves a strip
 * under rows in getItemOffsets and paints that strip in onDraw. Both methods use the same position
 * test, so the space left and the line drawn always match.
 */
package com.pelmevex.app89296.activity.Chat.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.util.AppNavigator;
import com.qianfanyun.base.entity.chat.ServicePushMixedEntity;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles after the first of a service account's mixed push; a tap opens the article.
 */
public class MixedItemAdapter extends RecyclerView.Adapter<MixedItemAdapter.ArticleHolder> {
    private final Context context;
    private final List<ServicePushMixedEntity> articles = new ArrayList<>();

    public MixedItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ServicePushMixedEntity> data) {
        articles.clear();
        articles.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ArticleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView title = new TextView(context);
        title.setTextColor(Color.parseColor("#333333"));
        title.setPadding(0, 12, 0, 12);
        return new ArticleHolder(title);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleHolder holder, int position) {
        // The article is captured per bind. A recycled view's listener is replaced, so a tap
        // always opens the article the row now shows.
        final ServicePushMixedEntity article = articles.get(position);
        holder.title.setText(article.getTitle());
        holder.title.setOnClickListener(v -> AppNavigator.routeUrl(context, article.getDirect(), false));
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public static class ArticleHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ArticleHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }

    /** A hairline between the rows of a list, none after the last row. */
    public static class ItemDivider extends RecyclerView.ItemDecoration {
        /**
         * One paint object is reused for every line drawn.
         */
        private final Paint paint = new Paint();
        private final int height;

        public ItemDivider(Context context) {
            paint.setColor(Color.parseColor("#EEEEEE"));
            // Half a dp converted to pixels, with 1 pixel as the floor. If the conversion gives 0
            // on a low-density screen, the line is still 1 pixel thick.
            height = Math.max(1, DensityUtils.dp2px(context, 0.5f));
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Views being removed or not yet laid out have NO_POSITION and get no gap. The count
            // check leaves out the last item: with 5 items, positions 0 to 3 get the gap and
            // position 4 does not.
            int position = parent.getChildAdapterPosition(view);
            if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
                outRect.set(0, 0, 0, height);
            }
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Only the children attached right now are visited. Each line fills the gap left under
            // its child, from the child's bottom edge down by the divider height, across the
            // child's width.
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
