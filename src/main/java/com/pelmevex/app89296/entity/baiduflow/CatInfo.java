package com.pelmevex.app89296.entity.baiduflow;

/**
 * The category a feed item belongs to: its id and name.
 */
public class CatInfo {
    public int id;
    public String name;
}
