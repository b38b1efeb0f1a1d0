package com.pelmevex.app89296.event.publish;

import android.widget.EditText;
import android.widget.GridView;

import com.pelmevex.app89296.entity.forum.ForumQiNiuKeyEntity;

import java.util.List;

/**
 * What happens on the old publish screen, by type: "qiniu_image_key" a file was uploaded (its key
 * entity), "comment_image_fail" an upload failed, "type_focus"/"TYPE_FIRST_ITEM" a block's input
 * took the focus (position, edit text), "type_emoji" an emoji cell was tapped (grid, list,
 * position), "type_hide_emoji" the emoji panel is to close.
 */
public class UploadEvent {
    private String type;
    private int position;
    private boolean focus;
    private EditText editText;
    private ForumQiNiuKeyEntity qiNiuKeyEntity;
    private List<?> emojiList;
    private GridView gridView;

    public UploadEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean hasFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public ForumQiNiuKeyEntity getQiNiuKeyEntity() {
        return qiNiuKeyEntity;
    }

    public void setQiNiuKeyEntity(ForumQiNiuKeyEntity qiNiuKeyEntity) {
        this.qiNiuKeyEntity = qiNiuKeyEntity;
    }

    public List<?> getEmojiList() {
        return emojiList;
    }

    public void setEmojiList(List<?> emojiList) {
        this.emojiList = emojiList;
    }

    public GridView getGridView() {
        return gridView;
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }
}
