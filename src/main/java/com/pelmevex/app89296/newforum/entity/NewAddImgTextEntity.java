/*
 * Holds one text-and-images block: typed text, mention text and ids, image files, a cursor
 * position and a hint. The mention ids exist in two forms, a comma-joined string and an int array.
 * setAtUidsArray fills both together, while setAtUids and setAtUidsInt each set only one, so
 * callers using those two must keep the forms matching themselves.
 */
package com.pelmevex.app89296.newforum.entity;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewAddImgTextEntity implements Serializable{
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1889161524672752794L;
    private String inputContent = "";     //输入文字
    private String atContent;//艾特人
    private String atUids;//艾特用户id(单个)
    private List<FileEntity> imagePath = new ArrayList<>();//用于保存的图片路径
    /**
     * -1 is the starting value before any position is stored.
     */
    private int position = -1;  //光标位置
    private String hintName;  //hint显示
    private int[] atUidsInt;//艾特用户id(多个)

    public String getAtContent() {
        return atContent;
    }

    public String getAtUids() {
        return atUids;
    }

    public int[] getAtUidsInt() {
        return atUidsInt;
    }

    public String getHintName() {
        return hintName;
    }

    public List<FileEntity> getImagePath() {
        return imagePath;
    }

    public String getInputContent() {
        return inputContent;
    }

    public int getPosition() {
        return position;
    }

    public void setAtContent(String atContent) {
        this.atContent = atContent;
    }

    public void setAtUids(String atUids) {
        this.atUids = atUids;
    }

    public void setAtUidsArray(int[] array) {
        // Example: [3, 7, 9] gives "3,7,9", and an empty array gives an empty string. A null array
        // throws NullPointerException at the loop, after atUids has been cleared and atUidsInt set
        // to null.
        atUids = "";
        this.atUidsInt = array;
        for (int i = 0; i<array.length;i++){
            // Appends a comma after every element except the last, so the string never ends with a
            // separator.
            if (i!=array.length - 1){
                atUids = atUids + array[i] + ",";
            }else {
                atUids = atUids + array[i];
            }
        }
    }

    public void setAtUidsInt(int[] atUidsInt) {
        this.atUidsInt = atUidsInt;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    /**
     * Stores the given list itself, so later changes by the caller show through here. A null
     * argument replaces the empty default.
     */
    public void setImagePath(List<FileEntity> imagePath) {
        this.imagePath = imagePath;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "NewAddImgTextEntity{" +
                "inputContent='" + inputContent + '\'' +
                ", atContent='" + atContent + '\'' +
                ", atUids='" + atUids + '\'' +
                ", imagePath=" + imagePath +
                ", position=" + position +
                ", hintName='" + hintName + '\'' +
                ", atUidsInt=" + Arrays.toString(atUidsInt) +
                '}';
    }
}
