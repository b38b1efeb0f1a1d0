/*
 * Holds a category's name and logo as plain strings; the setters store values directly with no
 * checks, so either may be null.
 */
package com.pelmevex.app89296.classify.entity;

/**
 * A classify category: its name and logo image.
 */
public class CategoryDetailEntity {
    private String name;
    private String logo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
