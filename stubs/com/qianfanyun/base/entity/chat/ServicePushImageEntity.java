// Stands in for the maker's base library entity: a service account's picture push (the picture and its size).
package com.qianfanyun.base.entity.chat;

public class ServicePushImageEntity {
    private String icon;
    private int width;
    private int height;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
