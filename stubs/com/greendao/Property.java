// Stands in for the DAO generator's column property: reads one column of a row, for where() conditions.
package com.greendao;

public class Property<T> {
    public interface Getter<T> {
        Object get(T row);
    }

    private final Getter<T> getter;

    public Property(Getter<T> getter) {
        this.getter = getter;
    }

    public WhereCondition<T> eq(final Object value) {
        return new WhereCondition<T>() {
            @Override
            public boolean matches(T row) {
                Object v = getter.get(row);
                return v == null ? value == null : v.equals(value);
            }
        };
    }
}
