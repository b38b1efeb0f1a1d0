/*
 * Builds one seven-column grid per row of PAGES and returns that grid as the page object, which is
 * why isViewFromObject compares by identity and destroyItem removes that same view. The input
 * given to the constructor picks how a tap works. With an input, a tap edits its text directly.
 * Without one, a tap becomes a bus event that carries the grid, its item list and the tapped
 * index, and a subscriber does the editing.
 */
package com.pelmevex.app89296.activity.Forum.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.emoji.entity.EmojiItem;
import com.pelmevex.app89296.event.publish.UploadEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of emoji, seven a row; a tap puts the emoji into the input at its cursor. Without an input
 * (a page of several inputs) each page ends with a delete cell and a tap is posted as an
 * UploadEvent "type_emoji" for the page to apply to its focused input.
 */
public class EmojiPagerAdapter extends PagerAdapter {
    private static final String[][] PAGES = {
            {"😀", "😂", "😊", "😍", "😘", "😜", "😎", "😭", "😡", "😱", "👍", "👎", "👏", "🙏"},
            {"❤", "💔", "🌹", "🎉", "🔥", "☀", "🌙", "⭐", "☕", "🍺", "🎂", "🎁", "⚽", "🐶"}
    };
    /**
     * Null when built with the one-argument constructor; instantiateItem branches on it for every
     * page.
     */
    private final EditText input;

    public EmojiPagerAdapter(FragmentManager fragmentManager, EditText input) {
        this.input = input;
    }

    public EmojiPagerAdapter(FragmentManager fragmentManager) {
        this(fragmentManager, null);
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final String[] emoji = PAGES[position];
        final GridView grid = new GridView(container.getContext());
        // Each page holds 14 emoji, so two full rows of seven. The page without an input adds the
        // delete cell as a 15th, alone on a third row.
        grid.setNumColumns(7);
        if (input == null) {
            final List<EmojiItem> items = new ArrayList<>();
            for (String text : emoji) {
                items.add(new EmojiItem(text));
            }
            // The delete cell is always the last item, at index emoji.length (14 here), so a
            // subscriber can tell it from an emoji by the posted position.
            items.add(new EmojiItem("⌫"));
            grid.setAdapter(new ArrayAdapter<>(container.getContext(), android.R.layout.simple_list_item_1, items));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    UploadEvent event = new UploadEvent("type_emoji");
                    event.setGridView(grid);
                    event.setEmojiList(items);
                    event.setPosition(index);
                    MyApplication.getBus().post(event);
                }
            });
            container.addView(grid);
            return grid;
        }
        grid.setAdapter(new ArrayAdapter<>(container.getContext(), android.R.layout.simple_list_item_1, emoji));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // getSelectionStart() gives -1 when the field has no cursor, and clamping to 0
                // then inserts at the start. Text goes in at the selection start, and any selected
                // text stays.
                input.getText().insert(Math.max(input.getSelectionStart(), 0), emoji[index]);
            }
        });
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
