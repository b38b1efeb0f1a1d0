package com.pelmevex.app89296.entity.baiduflow;

/**
 * A tag of a feed item.
 */
public class Tag {
    public String name;
}
