/*
 * Holds one block of a post in progress: its typed text, hint, mention text, place in the post and
 * an ordered list of pictures. inputContent and imagePath start as an empty string and an empty
 * list, so a new block reads as blank text with no pictures.
 */
package com.pelmevex.app89296.entity.forum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One text block of a post being written: what was typed, its hint, the users it mentions, its
 * pictures and its place in the post.
 */
public class AddImgTextEntity implements Serializable {
    private String inputContent = "";
    private String hintName;
    private String atContent;
    private int position;
    /**
     * Keeps pictures in the order they were added, with no check for duplicates; setImagePath
     * swaps in the caller's own list, and addImage then appends to that list.
     */
    private List<ForumQiNiuKeyEntity> imagePath = new ArrayList<>();

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public String getHintName() {
        return hintName;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    public String getAtContent() {
        return atContent;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<ForumQiNiuKeyEntity> getImagePath() {
        return imagePath;
    }

    public void setImagePath(List<ForumQiNiuKeyEntity> imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Appends at the end of the current list; if setImagePath stored null, this throws
     * NullPointerException.
     */
    public void addImage(ForumQiNiuKeyEntity image) {
        imagePath.add(image);
    }
}
