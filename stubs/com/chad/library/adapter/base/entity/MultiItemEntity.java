// Stand-in for the multi-type list adapter library's item interface (not served): an item says which
// row layout it takes.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
