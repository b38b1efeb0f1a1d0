// Stand-in for ActiveAndroid's query builder, which no registry serves: the users stored on this device answer
// from the signed-in user; the rows saved through com.activeandroid.Model are matched on "column = ?" terms joined
// by "and" and ordered by "id desc" (or oldest first).
package com.activeandroid.query;

import com.activeandroid.Model;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import account.UserManager;

/**
 * Unlike ActiveAndroid, which runs SQL, this stub filters in-memory rows and answers
 * UserDataEntity with the signed-in user alone.
 */
public class Select {
    private Class<?> table;
    private String where;
    private Object[] args = new Object[0];
    private boolean descending;

    public Select from(Class<?> table) {
        this.table = table;
        return this;
    }

    public Select where(String clause, Object... args) {
        this.where = clause;
        this.args = args;
        return this;
    }

    public Select orderBy(String order) {
        // Any text ending in "desc" reverses insertion order, whatever column it names.
        descending = order.trim().toLowerCase().endsWith("desc");
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> execute() {
        List<T> rows = new ArrayList<>();
        if (table == UserDataEntity.class && UserManager.getInstance().getUserData() != null) {
            rows.add((T) UserManager.getInstance().getUserData());
        }
        if (Model.class.isAssignableFrom(table)) {
            for (Model row : Model.rows(table)) {
                if (matches(row)) {
                    rows.add((T) row);
                }
            }
            if (descending) {
                Collections.reverse(rows);
            }
        }
        return rows;
    }

    private boolean matches(Model row) {
        if (where == null) {
            return true;
        }
        // Only "column = ?" terms joined by "and" are read, and their values are compared as
        // strings.
        String[] terms = where.trim().split("(?i)\\s+and\\s+");
        for (int i = 0; i < terms.length; i++) {
            String column = terms[i].split("=")[0].trim();
            Object value = column.equals("id") ? row.getId() : field(row, column);
            if (!String.valueOf(value).equals(String.valueOf(args[i]))) {
                return false;
            }
        }
        return true;
    }

    private static Object field(Object row, String column) {
        for (Class<?> type = row.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(column);
                field.setAccessible(true);
                return field.get(row);
            } catch (NoSuchFieldException e) {
                // a column of the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no column " + column + " in " + row.getClass().getSimpleName());
    }
}
