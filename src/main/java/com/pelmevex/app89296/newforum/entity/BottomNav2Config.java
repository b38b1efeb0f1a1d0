/*
 * Holds on/off flags for a formatting toolbar. resetDate turns every style flag off but sets
 * hasFocus to true, so after a reset the focus-control state is on. All fields are public and have
 * no guards, so any caller can change them.
 */
package com.pelmevex.app89296.newforum.entity;

public class BottomNav2Config {
    public boolean isBold;//加粗
    public boolean isItlia;//斜体
    public boolean isOrderedlist;//有序列表
    public boolean isUnorderedlist;//无序列表
    public boolean isQuote;//引用
    public boolean isH1;//h1
    public boolean isH2;//h2
    public boolean isH3;//h3
    public boolean hasFocus;//左右控制状态按钮
    /**
     * After this call, all eight style flags are false and hasFocus is true.
     */
    public void resetDate(){
        isBold = false;
        isItlia = false;
        isOrderedlist = false;
        isUnorderedlist = false;
        isQuote = false;
        isH1 = false;
        isH2 = false;
        isH3 = false;
        hasFocus = true;

    }
}
