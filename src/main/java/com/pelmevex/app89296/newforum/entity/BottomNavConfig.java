/*
 * Holds formatting toolbar state: style, list and alignment flags, plus a font size and a colour
 * string. resetDate clears only the nine boolean flags. fontSize and color keep their current
 * values, and fontSize starts at 3 when an object is created.
 */
package com.pelmevex.app89296.newforum.entity;

public class BottomNavConfig {
    public boolean isBold;//加粗
    public boolean isItlia;//斜体
    public boolean isUnderline;//下划线
    public boolean isStrikethrough;//删除线
    public boolean isOrderedlist;//有序列表
    public boolean isunorderedlist;//无序列表
    public boolean isLeft;//左对齐
    public boolean isCenter;//居中对齐
    public boolean isRight;//右对齐
    public int fontSize = 3;//字体大小
    public String color;//颜色值
    public void resetDate(){
        isBold = false;
        isItlia = false;
        isUnderline = false;
        isStrikethrough = false;
        isLeft = false;
        isCenter = false;
        isRight = false;
        isOrderedlist = false;
        isunorderedlist = false;
    }
}
