package com.pelmevex.app89296.entity.forum;

import java.io.Serializable;

/**
 * One text block of a post being written: what was typed, its hint, the users it mentions and
 * its place in the post.
 */
public class AddImgTextEntity implements Serializable {
    private String inputContent = "";
    private String hintName;
    private String atContent;
    private int position;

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
}
