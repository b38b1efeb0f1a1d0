/*
 * Builds, on demand, a seven-column grid of the type-0 emojis from EmojiManager and passes a
 * tapped emoji to a callback. initView has to be called before anything is shown. It creates the
 * grid the first time, and each call replaces the grid's adapter and click listener, so the latest
 * callback is the one that gets taps.
 */
package com.pelmevex.app89296.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.util.EmojiManager;

import java.util.List;

import callback.Callback;

/**
 * The emoji panel under a post being written: a grid of the built-in emojis; a tap hands the emoji
 * to the callback.
 */
public class ExpressionView extends LinearLayout {
    private GridView gridView;

    public ExpressionView(Context context) {
        this(context, null);
    }

    public ExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initView(FragmentManager fragmentManager, final Callback<Emojicon> callback) {
        // The list is read once per initView call and shared by the adapter and the click
        // listener, so a tapped position always maps to the emoji shown there.
        final List<Emojicon> emojis = EmojiManager.getEmojisByType(0);
        // Each cell is a 40dp square, about 120px at a density of 3.
        final int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        // The grid is added only once, so calling initView again does not stack more grids.
        if (gridView == null) {
            gridView = new GridView(getContext());
            gridView.setNumColumns(7);
            gridView.setGravity(Gravity.CENTER);
            addView(gridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojis.size();
            }

            @Override
            public Object getItem(int position) {
                return emojis.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position doubles as the id.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Emojicon emojicon = emojis.get(position);
                View view;
                // An emoji with a drawable resource is shown as an image. One whose resource id is
                // 0 is shown as its text.
                if (emojicon.getResId() != 0) {
                    ImageView imageView = new ImageView(parent.getContext());
                    imageView.setImageResource(emojicon.getResId());
                    view = imageView;
                } else {
                    TextView textView = new TextView(parent.getContext());
                    textView.setText(emojicon.getEmojiStr());
                    textView.setGravity(Gravity.CENTER);
                    view = textView;
                }
                view.setLayoutParams(new GridView.LayoutParams(size, size));
                return view;
            }
        });
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (callback != null) {
                // The emoji is taken from the same list the adapter draws, by the tapped position.
                callback.getData(emojis.get(position));
            }
        });
    }
}
