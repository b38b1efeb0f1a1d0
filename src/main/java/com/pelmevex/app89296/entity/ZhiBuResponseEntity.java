/*
 * Pairs a title with a list of ZhiBuEntity items.
 */
package com.pelmevex.app89296.entity;

import java.util.List;

public class ZhiBuResponseEntity {
    public String title;
    public List<ZhiBuEntity> list;
}
