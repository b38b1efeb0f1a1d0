// Stands in for the maker's base library entity: the column tabs a channel page carries.
package com.qianfanyun.base.entity.home;

import com.wangjing.dbhelper.model.ColumnEditEntity;

import java.io.Serializable;
import java.util.List;

public class HomeColumnsEntity implements Serializable {
    private List<ColumnEditEntity> columns;

    public List<ColumnEditEntity> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnEditEntity> columns) {
        this.columns = columns;
    }
}
