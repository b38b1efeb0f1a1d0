/*
 * Builds the pages of a gift-picker pager from a flat gift list, eight per page in rows of four,
 * and keeps each cell's highlight in step with the gift chosen in the shared GiftCountController.
 * The constructor registers a listener with the controller, so a selection made anywhere,
 * including a tap on a cell here, comes back through markSelected. Cells from every page are
 * collected in one list, and markSelected repaints each of them by comparing its tag with the
 * selected gift. Each new page is repainted as soon as it is built so it shows the current choice.
 */
package com.pelmevex.app89296.wedgit.dialog.gift;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelmevex.app89296.entity.gift.GiftDialogEntity;
import com.qianfanyun.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift pages of eight gifts (two rows of four). Tapping a gift selects it in GiftCountController;
 * the selected gift is outlined.
 */
public class GiftPagerAdapter extends PagerAdapter {
    private static final int PAGE_SIZE = 8;
    private static final int COLUMNS = 4;

    private final Context context;
    private final List<GiftDialogEntity> gifts;
    /**
     * Grows by one entry for each cell createCell builds, on any page; destroyItem takes a page
     * out of the container but leaves its cells here, so markSelected also repaints cells of pages
     * no longer attached.
     */
    private final List<View> cells = new ArrayList<>();

    public GiftPagerAdapter(Context context, List<GiftDialogEntity> gifts) {
        this.context = context;
        this.gifts = gifts;
        // Registered with the argument 1. onNoGift clears every highlight by matching against
        // null, which no cell tag equals because createCell dereferences its gift before tagging
        // it.
        GiftCountController.getInstance().setSelectListener(1, new GiftCountController.GiftSelectListener() {
            @Override
            public void onGiftSelected(GiftDialogEntity gift) {
                markSelected(gift);
            }

            @Override
            public void onNoGift() {
                markSelected(null);
            }
        });
    }

    public int getPageCount() {
        // Ceiling division: 17 gifts give (17 + 7) / 8 = 3 pages, 16 give 2, and an empty list
        // gives 0 pages.
        return (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public int getCount() {
        return getPageCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        // Clamps the last page to the list end: with 17 gifts, page 2 starts at 16 and ends at
        // min(17, 24) = 17, so it holds one gift.
        int end = Math.min(gifts.size(), (position + 1) * PAGE_SIZE);
        for (int i = position * PAGE_SIZE; i < end; i++) {
            // A new row starts at page offsets 0 and 4; row is always set before use because each
            // page's loop begins at offset 0.
            if ((i - position * PAGE_SIZE) % COLUMNS == 0) {
                row = new LinearLayout(context);
                page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View cell = createCell(gifts.get(i));
            // Zero width with weight 1 splits the row equally among the cells present, so a last
            // row of one gift stretches that cell across the row.
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        container.addView(page);
        // Repaints right after building so a page created later still shows the gift selected
        // earlier.
        markSelected(GiftCountController.getInstance().getSelectedGift());
        return page;
    }

    private View createCell(final GiftDialogEntity gift) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (6 * density);
        cell.setPadding(padding, padding, padding, padding);
        cell.setTag(gift);
        ImageView cover = new ImageView(context);
        ImageLoader.INSTANCE.loadImage(cover, gift.getCover());
        cell.addView(cover, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));
        TextView name = new TextView(context);
        name.setText(gift.getName());
        name.setTextColor(Color.parseColor("#333333"));
        cell.addView(name);
        TextView price = new TextView(context);
        price.setText(String.valueOf(gift.getGold()));
        price.setTextColor(Color.parseColor("#999999"));
        cell.addView(price);
        // The tap only tells the controller; the highlight changes when the controller calls the
        // listener registered in the constructor.
        cell.setOnClickListener(v -> GiftCountController.getInstance().selectGift(gift));
        cells.add(cell);
        return cell;
    }

    private void markSelected(GiftDialogEntity selected) {
        for (View cell : cells) {
            // Reference comparison, so a cell lights up only when the controller holds the very
            // object from this list, not an equal copy.
            cell.setBackgroundColor(cell.getTag() == selected ? Color.parseColor("#FFE5E5") : Color.TRANSPARENT);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
