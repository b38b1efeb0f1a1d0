// Stands in for the DAO library's where condition: tests one row.
package com.greendao;

public interface WhereCondition<T> {
    boolean matches(T row);
}
