package com.pelmevex.app89296.entity.infoflowmodule.base;

import java.util.List;

/**
 * The data of a module that shows a list of items under an optional heading. title, desc and
 * direct belong to the module (direct is its "more" link); items are its entries in display order.
 */
public class ModuleItemBaseData<T> {
    public String title;
    public String desc;
    public String direct;
    public List<T> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * One entry of a module: a picture with a title and a line of text, opening direct when
     * tapped.
     */
    public static class ItemsBean {
        public String title;
        public String desc;
        public String image;
        public String direct;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }
    }
}
