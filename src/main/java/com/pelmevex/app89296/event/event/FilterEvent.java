/*
 * One mutable bean serves several kinds of board filter message, and type picks the kind. Any
 * field a sender does not set stays null for objects or 0 for numbers, so a receiver should read
 * only the fields its kind uses.
 */
package com.pelmevex.app89296.event.event;

import com.pelmevex.app89296.entity.forum.ForumListActivityEntity;
import com.pelmevex.app89296.entity.forum.ThemeTypeEntity;

import java.util.List;

/**
 * Posted on the app bus about a board's filters: type "fliter_image" carries its sort list,
 * "is_sort" its types and sort flag, "fliter_confirm" a filter picked on the page at position.
 */
public class FilterEvent {
    private String type;
    private List<ForumListActivityEntity.DataEntity.SortEntity> sortList;
    private ThemeTypeEntity themeTypeEntity;
    /**
     * An int flag rather than a boolean. It also holds 0 when never set, so an unset flag cannot
     * be told apart from an explicit 0.
     */
    private int isSort;
    /**
     * Used with filterId and filterValue for a picked filter. Until setPosition is called it stays
     * 0, which is also the first position.
     */
    private int position;
    private int filterId;
    private String filterValue;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ForumListActivityEntity.DataEntity.SortEntity> getSortList() {
        return sortList;
    }

    public void setSortList(List<ForumListActivityEntity.DataEntity.SortEntity> sortList) {
        this.sortList = sortList;
    }

    public ThemeTypeEntity getThemeTypeEntity() {
        return themeTypeEntity;
    }

    public void setThemeTypeEntity(ThemeTypeEntity themeTypeEntity) {
        this.themeTypeEntity = themeTypeEntity;
    }

    public int getIsSort() {
        return isSort;
    }

    public void setIsSort(int isSort) {
        this.isSort = isSort;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }
}
