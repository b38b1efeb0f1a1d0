/*
 * Lays out a post being written as an optional header row, one row per item, and a final "add
 * content" row, so the adapter position is the item index plus the header count. Items of type 7
 * get an editable text box with a picture strip below it, and every other item gets a grey
 * one-line label. Picking, uploading and receiving pictures are tied together by pickingItem and
 * uploadingItem. Emojis, mentions and topics go through insertText, which uses editingIndex, the
 * index the focus listener records.
 */
package com.pelmevex.app89296.newforum.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app89296.MyApplication;
import com.pelmevex.app89296.activity.Forum.PostPublicActivity;
import com.pelmevex.app89296.activity.photo.PhotoActivity;
import com.pelmevex.app89296.entity.chat.ContactsDetailEntity;
import com.pelmevex.app89296.newforum.activity.AccessorySelectActivity;
import com.pelmevex.app89296.newforum.widget.AddPostItemPopupWindow;
import com.pelmevex.app89296.newforum.widget.ChooseImagesWithDragRecycleView;
import com.pelmevex.app89296.service.UpLoadService;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a post being written, under a header (title and thread types), and a last row that
 * adds an item (AddPostItemPopupWindow). Text items (type 7) are edited in place with their pictures
 * below (picked through PhotoActivity, then uploaded by UpLoadService type 5); emojis, mentions and
 * topics go into the text item last edited, or the last text item. An attachment (type 2) opens
 * AccessorySelectActivity to edit it.
 */
public class ForumPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_TEXT = 7;
    private static final int TYPE_OTHER = 0;
    private static final int TYPE_ADD = -2;
    public static final int REQUEST_CODE_PICK_IMAGES = PostPublicActivity.REQUEST_CODE_ADD_PHOTO;

    private final List<ForumItemEntity> items;
    private final RecyclerView recyclerView;
    private View headerView;
    /**
     * Index into items of the text item that last gained focus, or -1 before any has. insertText
     * range-checks it because items can shrink or be reordered after focus was taken.
     */
    private int editingIndex = -1;
    /** The text item whose pictures are being picked. */
    private ForumItemEntity pickingItem;
    /** The text item whose pictures are being uploaded. */
    private ForumItemEntity uploadingItem;

    public ForumPublishAdapter(List<ForumItemEntity> items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView = recyclerView;
    }

    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add row, which is always last. With a header and three items the
        // count is 5: the header at 0, items at 1 to 3 and the add row at 4.
        return getHeaderCount() + items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1) {
            return TYPE_ADD;
        }
        // Only item type 7 is told apart, and every other type shares one plain label layout.
        return items.get(position - getHeaderCount()).getItemType() == 7 ? TYPE_TEXT : TYPE_OTHER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A view may have only one parent, so the header is detached from wherever it was
            // before RecyclerView attaches it again.
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            // RecyclerView needs its own LayoutParams on an item view, so the header's old params
            // are replaced.
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        // 14dp turned into pixels for the screen's density, for example 42px at a density of 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
        if (viewType == TYPE_TEXT) {
            EditText editText = new EditText(parent.getContext());
            editText.setGravity(Gravity.TOP | Gravity.START);
            editText.setMinLines(5);
            editText.setBackgroundColor(Color.TRANSPARENT);
            editText.setPadding(padding, padding, padding, padding);
            editText.setTextSize(16);
            editText.setHint("说点什么吧...");
            LinearLayout block = new LinearLayout(parent.getContext());
            block.setOrientation(LinearLayout.VERTICAL);
            block.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            block.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The picture strip must be the block's second child, because TextHolder finds it with
            // getChildAt(1).
            block.addView(new ChooseImagesWithDragRecycleView(parent.getContext()));
            return new TextHolder(block, editText);
        }
        TextView textView = new TextView(parent.getContext());
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == TYPE_ADD) {
            textView.setText("+ 添加内容");
            textView.setOnClickListener(v -> {
                AddPostItemPopupWindow popup = new AddPostItemPopupWindow(v.getContext());
                // The chosen item is appended after the existing items, so it lands just above the
                // add row.
                popup.setCallBack(item -> {
                    items.add(item);
                    notifyDataSetChanged();
                });
                popup.showAsDropDown(v);
            });
        }
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header and the add row are fully set up in onCreateViewHolder and have nothing to
        // bind.
        if (position < getHeaderCount() || position == getItemCount() - 1) {
            return;
        }
        final ForumItemEntity item = items.get(position - getHeaderCount());
        if (holder instanceof TextHolder) {
            ((TextHolder) holder).bind(item);
        } else {
            ((TextView) holder.itemView).setText(TextUtils.isEmpty(item.content) ? item.url : item.content);
            // The listener is set to null for types other than 2 because holders are reused, and a
            // reused label would otherwise keep the attachment editor of an earlier item. After an
            // edit in AccessorySelectActivity, every row is rebound.
            holder.itemView.setOnClickListener(item.getItemType() != 2 ? null
                    : v -> AccessorySelectActivity.navToActivity(v.getContext(), true, item, data -> notifyDataSetChanged()));
        }
    }

    /** The pictures the picker answered go up, for the item they were picked for. */
    public void uploadPickedImages() {
        // With no item recorded by the add-picture click, or with nothing selected, nothing is
        // uploaded.
        if (pickingItem == null || MyApplication.getmSeletedImg().isEmpty()) {
            return;
        }
        // The selection is copied before it is cleared just below, so the upload keeps its paths.
        uploadImages(pickingItem, new ArrayList<>(MyApplication.getmSeletedImg()));
        MyApplication.getmSeletedImg().clear();
    }

    /** The pictures at paths go up, for item. */
    public void uploadImages(ForumItemEntity item, ArrayList<String> paths) {
        // Only one item is remembered. If a second upload starts before the first one's pictures
        // arrive, those pictures join the second item.
        uploadingItem = item;
        Intent intent = new Intent(recyclerView.getContext(), UpLoadService.class);
        intent.putExtra("type", 5);
        intent.putExtra("PUBLISHPICORVIDEOLIST", paths);
        recyclerView.getContext().startService(intent);
    }

    /** An uploaded picture (a video: type 2) joins the pictures of the item it was picked for. */
    public void addUploadedImage(PhotoInfoEntity photo) {
        if (uploadingItem == null) {
            return;
        }
        CommonAttachEntity attach = new CommonAttachEntity();
        // A local path such as "/x/clip.mp4" gives type 2, and any other or missing local path
        // gives type 0.
        attach.setType(photo.getLoaclUrl() != null && photo.getLoaclUrl().endsWith(".mp4") ? 2 : 0);
        attach.setUrl(photo.getUrl());
        attach.setWidth(photo.getWidth());
        attach.setHeight(photo.getHeight());
        uploadingItem.attaches.add(attach);
        notifyDataSetChanged();
    }

    public void addEmojicon(Emojicon emojicon) {
        insertText(emojicon.getEmojiStr());
    }

    public void addAtPerson(ContactsDetailEntity contact) {
        insertText("@" + contact.getNickname() + " ");
    }

    public void addTopic(InfoFlowTopicEntity topic) {
        insertText("#" + topic.getName() + "#");
    }

    /** Appends to the text item last edited, else the last text item, else a new text item. */
    private void insertText(String text) {
        // The recorded index is used only when it still points at a type-7 item. Otherwise the
        // list is scanned from the end, so with items [text, image, text] the text at index 2 is
        // chosen.
        int index = editingIndex >= 0 && editingIndex < items.size() && items.get(editingIndex).getItemType() == 7 ? editingIndex : -1;
        if (index < 0) {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i).getItemType() == 7) {
                    index = i;
                    break;
                }
            }
        }
        // With no text item at all, an empty one is appended with an empty attachment list, since
        // TextHolder's picture strip and addUploadedImage both work on that list.
        if (index < 0) {
            ForumItemEntity item = new ForumItemEntity();
            item.setType(7);
            item.attaches = new ArrayList<>();
            items.add(item);
            index = items.size() - 1;
            notifyItemInserted(index + getHeaderCount());
        }
        ForumItemEntity item = items.get(index);
        // A null content counts as "", so adding "@Ann " to an empty item gives "@Ann ".
        setContent(item, (item.content == null ? "" : item.content) + text);
        notifyItemChanged(index + getHeaderCount());
        recyclerView.scrollToPosition(index + getHeaderCount());
    }

    private static void setContent(ForumItemEntity item, String content) {
        item.content = content;
        // The copy without markup drops every tag, so "<b>hi</b> there" becomes "hi there".
        item.contentWithOutHtml = content.replaceAll("<[^>]*>", "");
    }

    private class TextHolder extends RecyclerView.ViewHolder {
        private final EditText editText;
        private final ChooseImagesWithDragRecycleView images;
        /**
         * The item this holder currently shows. It is null while bind runs, so the listeners skip
         * updates during that time.
         */
        private ForumItemEntity bound;

        TextHolder(LinearLayout block, EditText editText) {
            super(block);
            this.editText = editText;
            images = (ChooseImagesWithDragRecycleView) block.getChildAt(1);
            images.setOnAddClickListener(v -> {
                // The strip's item is recorded so uploadPickedImages knows where the returned
                // pictures belong. The global selection is emptied so the picker starts from
                // nothing.
                pickingItem = bound;
                MyApplication.getmSeletedImg().clear();
                // The cast needs the RecyclerView to sit directly in an Activity context, because
                // the picker's result must come back to that Activity.
                Activity activity = (Activity) recyclerView.getContext();
                activity.startActivityForResult(new Intent(activity, PhotoActivity.class), REQUEST_CODE_PICK_IMAGES);
            });
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (bound != null) {
                        // Every keystroke writes the whole text back into the item, keeping
                        // content and the markup-free copy in step.
                        setContent(bound, s.toString());
                    }
                }
            });
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && bound != null) {
                        // indexOf looks the item up again instead of keeping the adapter position,
                        // because dragging can change positions.
                        editingIndex = items.indexOf(bound);
                    }
                }
            });
        }

        void bind(ForumItemEntity item) {
            // Clearing bound first stops setText below from firing afterTextChanged into the item
            // this recycled holder showed before, which would overwrite it with the new item's
            // text.
            bound = null;
            editText.setText(item.content);
            // The cursor is put at the end of the text.
            editText.setSelection(editText.getText().length());
            if (item.attaches == null) {
                item.attaches = new ArrayList<>();
            }
            // A missing attachment list is replaced by an empty one before the strip reads it,
            // because uploaded pictures are later added to that same list.
            images.dealWithData(item, 0);
            bound = item;
        }
    }
}
