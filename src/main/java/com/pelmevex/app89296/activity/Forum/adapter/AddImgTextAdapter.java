/*
 * Binds a list of text-and-picture blocks into rows, each with an editable text and a row of
 * thumbnails rebuilt on every bind. The entities are shared with the caller: the adapter edits
 * their text, at-text and picture lists in place and appends the add tile. Picked pictures come
 * back to the screen through startActivityForResult, and removals are reported through the
 * handler. Mentions inserted with insertAt are kept per block, so every later text change rewrites
 * that block's at-text, and focusPosition, updated by the rows' focus listener, picks the block
 * insertAt writes into.
 */
package com.pelmevex.app89296.activity.Forum.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.R;
import com.pelmevex.app89296.activity.Forum.PostPublicActivity;
import com.pelmevex.app89296.activity.photo.PhotoActivity;
import com.pelmevex.app89296.entity.forum.AddImgTextEntity;
import com.pelmevex.app89296.entity.forum.ForumQiNiuKeyEntity;
import com.pelmevex.app89296.event.publish.UploadEvent;
import com.pelmevex.app89296.wedgit.AtInputObject;
import com.pelmevex.app89296.wedgit.PasteEditText;
import com.qianfanyun.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import config.ConfigManager;

/**
 * The blocks of the old publish screen, each an input with its pictures. A block's pictures end
 * with an "add" tile (until the most that may be picked), which opens the picker for that block;
 * tapping a picture takes it out. Focus changes are posted as UploadEvents for the screen.
 */
public class AddImgTextAdapter extends RecyclerView.Adapter<AddImgTextAdapter.BlockHolder> {
    private final Activity activity;
    private final List<AddImgTextEntity> items;
    private final Handler handler;
    /** The users mentioned in each block, kept to write its text with their ids. */
    private final Map<AddImgTextEntity, List<AtInputObject>> mentions = new HashMap<>();
    /**
     * When set, each bind of the first row focuses it and posts a TYPE_FIRST_ITEM event; the flag
     * is not cleared here.
     */
    private boolean focusFirst;
    /**
     * The last row that gained focus; losing focus leaves it unchanged, so insertAt still writes
     * into that block. It starts at 0.
     */
    private int focusPosition;

    /** type is the screen's kind (2: a reply); handler gets PostPublicActivity.MSG_REFRESH_IMAG. */
    public AddImgTextAdapter(Activity activity, List<AddImgTextEntity> items, int type, Handler handler) {
        this.activity = activity;
        this.items = items;
        this.handler = handler;
        // Every block gets its add tile before the first bind.
        for (AddImgTextEntity item : items) {
            addTile(item);
        }
    }

    public void setFocusFirst(boolean focusFirst) {
        this.focusFirst = focusFirst;
    }

    public void addItem(AddImgTextEntity item) {
        // The tile is added before the insert, so the new row binds with it already in place.
        addTile(item);
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /** Puts "@nickname " at start into the focused block's text. */
    public void insertAt(String nickname, int userId, int start) {
        AddImgTextEntity item = items.get(focusPosition);
        AtInputObject object = new AtInputObject();
        object.setSymbol("@");
        object.setNickname(nickname);
        object.setUserId(userId);
        List<AtInputObject> list = mentions.get(item);
        if (list == null) {
            list = new ArrayList<>();
            mentions.put(item, list);
        }
        // Each call adds a mention, even for a nickname already in the list; setText uses the
        // first one for each name.
        list.add(object);
        String text = item.getInputContent();
        // The position is clamped into the text: with "hi", a start of 5 becomes 2 and nickname
        // bob gives "hi@bob ", while a negative start becomes 0.
        start = Math.min(Math.max(start, 0), text.length());
        setText(item, text.substring(0, start) + "@" + nickname + " " + text.substring(start));
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /** Shows block position's pictures again after they changed, with its add tile. */
    public void refreshImages(int position) {
        addTile(items.get(position));
        notifyItemChanged(position);
    }

    private void addTile(AddImgTextEntity item) {
        List<ForumQiNiuKeyEntity> images = item.getImagePath();
        // The tile is the last entry with url "add"; checking for it first keeps repeated calls
        // from adding a second one.
        boolean hasTile = !images.isEmpty() && "add".equals(images.get(images.size() - 1).getUrl());
        // The list size is compared with the configured most: with 9 pictures and a most of 9
        // there is no tile, and after one removal refreshImages brings the tile back.
        if (!hasTile && images.size() < ConfigManager.getInstance().getMaxSelectCount()) {
            ForumQiNiuKeyEntity tile = new ForumQiNiuKeyEntity();
            tile.setUrl("add");
            images.add(tile);
        }
    }

    /** Keeps the text and, when it names mentioned users, the text with their ids. */
    private void setText(AddImgTextEntity item, String text) {
        item.setInputContent(text);
        String atContent = text;
        List<AtInputObject> list = mentions.get(item);
        if (list != null) {
            // Each distinct @nickname is wrapped only once, with the id of its first mention,
            // because replace already covers every occurrence: "@bob hi @bob" with id 7 becomes
            // "[at=7]@bob[/at] hi [at=7]@bob[/at]"; a second pass would wrap it again.
            Set<String> done = new HashSet<>();
            for (AtInputObject object : list) {
                String name = object.getSymbol() + object.getNickname();
                if (!done.add(name)) {
                    continue;
                }
                atContent = atContent.replace(name, "[at=" + object.getUserId() + "]" + name + "[/at]");
            }
        }
        // When no mention occurs in the text, the at-text is null rather than a copy of the text.
        item.setAtContent(atContent.equals(text) ? null : atContent);
    }

    @Override
    public BlockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BlockHolder(LayoutInflater.from(activity).inflate(R.layout.item_add_img_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final BlockHolder holder, int position) {
        final AddImgTextEntity item = items.get(position);
        // holder.item is set before setText below, so the watcher sees text equal to the item's
        // and does not write into the block.
        holder.item = item;
        holder.content.setText(item.getInputContent());
        holder.content.setHint(item.getHintName());
        // The thumbnail row is rebuilt from the picture list on every bind.
        holder.images.removeAllViews();
        List<ForumQiNiuKeyEntity> images = item.getImagePath();
        for (int i = 0; i < images.size(); i++) {
            final ForumQiNiuKeyEntity image = images.get(i);
            ImageView view = new ImageView(activity);
            int size = activity.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
            view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            if ("add".equals(image.getUrl())) {
                view.setImageResource(android.R.drawable.ic_input_add);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder's current position is read at click time, so the click goes
                        // to the right block after rows move.
                        pickImages(holder.getAdapterPosition());
                    }
                });
            } else {
                String url = image.getUrl();
                ImageLoader.load(view, url.startsWith("/") ? "file://" + url : url, size, size);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeImage(holder.getAdapterPosition(), image);
                    }
                });
            }
            holder.images.addView(view);
        }
        if (position == 0 && focusFirst) {
            holder.content.requestFocus();
            UploadEvent event = new UploadEvent("TYPE_FIRST_ITEM");
            event.setEditText(holder.content);
            MyApplication.getBus().post(event);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The picker starts with the block's pictures picked and answers with BACK_POSITION. */
    private void pickImages(int position) {
        // The shared selection is cleared and refilled with only this block's pictures, skipping
        // the tile, before the picker opens.
        List<String> selected = MyApplication.getmSeletedImg();
        selected.clear();
        for (ForumQiNiuKeyEntity image : items.get(position).getImagePath()) {
            if (!"add".equals(image.getUrl())) {
                selected.add(image.getUrl());
            }
        }
        Intent intent = new Intent(activity, PhotoActivity.class);
        // The block's position travels with the picker so its result can be applied to the right
        // block.
        intent.putExtra("BACK_POSITION", position);
        activity.startActivityForResult(intent, PostPublicActivity.REQUEST_CODE_ADD_PHOTO);
    }

    private void removeImage(int position, ForumQiNiuKeyEntity image) {
        // The picture leaves the block and both shared lists, the add tile is not touched here,
        // and the screen's handler receives MSG_REFRESH_IMAG with the block position in arg1.
        items.get(position).getImagePath().remove(image);
        MyApplication.getmSeletedImg().remove(image.getUrl());
        MyApplication.getAllImageList().remove(image.getUrl());
        Message message = handler.obtainMessage(PostPublicActivity.MSG_REFRESH_IMAG, position, 0);
        handler.sendMessage(message);
    }

    class BlockHolder extends RecyclerView.ViewHolder {
        final PasteEditText content;
        final LinearLayout images;
        AddImgTextEntity item;

        BlockHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.et_content);
            images = itemView.findViewById(R.id.ll_images);
            content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only a real change rewrites the block: the text set during a bind matches
                    // the stored text and is skipped, and item stays null until the first bind.
                    if (item != null && !s.toString().equals(item.getInputContent())) {
                        setText(item, s.toString());
                    }
                }
            });
            content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                    }
                    // The event is posted on both gaining and losing focus, and carries the row,
                    // the new focus state and the EditText for bus subscribers.
                    UploadEvent event = new UploadEvent("type_focus");
                    event.setPosition(getAdapterPosition());
                    event.setFocus(hasFocus);
                    event.setEditText(content);
                    MyApplication.getBus().post(event);
                }
            });
        }
    }
}
