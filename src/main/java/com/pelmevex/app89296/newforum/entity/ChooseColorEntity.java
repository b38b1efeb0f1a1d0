/*
 * Pairs a colour string with a selection flag; both are set through the constructor.
 */
package com.pelmevex.app89296.newforum.entity;

public class ChooseColorEntity {
    public boolean isSelect;
    public String color;

    public ChooseColorEntity(boolean isSelect, String color) {
        this.isSelect = isSelect;
        this.color = color;
    }
}
