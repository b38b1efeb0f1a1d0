// Stands in for the DAO library's base DAO: a table kept in memory for the life of the process.
package com.greendao;

import java.util.ArrayList;
import java.util.List;

public class AbstractDao<T> {
    private final List<T> rows = new ArrayList<>();

    public synchronized void insert(T row) {
        rows.add(row);
    }

    public synchronized void delete(T row) {
        rows.remove(row);
    }

    public synchronized List<T> loadAll() {
        return new ArrayList<>(rows);
    }

    public QueryBuilder<T> queryBuilder() {
        return new QueryBuilder<>(this);
    }
}
