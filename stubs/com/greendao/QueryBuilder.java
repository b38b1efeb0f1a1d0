// Stands in for the DAO library's query builder over an in-memory table.
package com.greendao;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the DAO's in-memory rows through all where() conditions.
 */
public class QueryBuilder<T> {
    private final AbstractDao<T> dao;
    private final List<WhereCondition<T>> conditions = new ArrayList<>();

    public QueryBuilder(AbstractDao<T> dao) {
        this.dao = dao;
    }

    public QueryBuilder<T> where(WhereCondition<T> condition) {
        conditions.add(condition);
        return this;
    }

    public List<T> list() {
        List<T> result = new ArrayList<>();
        for (T row : dao.loadAll()) {
            boolean ok = true;
            for (WhereCondition<T> c : conditions) {
                ok &= c.matches(row);
            }
            if (ok) {
                result.add(row);
            }
        }
        return result;
    }

    /** The one matching row, or null. */
    public T unique() {
        List<T> result = list();
        // greenDAO throws on several matches; this returns the first.
        return result.isEmpty() ? null : result.get(0);
    }

    public DeleteQuery buildDelete() {
        return new DeleteQuery();
    }

    public class DeleteQuery {
        public void executeDelete() {
            for (T row : list()) {
                dao.delete(row);
            }
        }
    }
}
