// Stand-in for ActiveAndroid's Model, which no registry serves: the rows of each table are kept in memory for the
// process (save() adds a row and gives it the next id; delete() removes it), read back through query.Select.
package com.activeandroid;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Model {
    private static final Map<Class<?>, List<Model>> TABLES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong();

    private Long id;

    public final Long getId() {
        return id;
    }

    public final Long save() {
        if (id == null) {
            id = NEXT_ID.incrementAndGet();
            rows(getClass()).add(this);
        }
        return id;
    }

    public final void delete() {
        rows(getClass()).remove(this);
    }

    /** The saved rows of table, oldest first. */
    public static List<Model> rows(Class<?> table) {
        return TABLES.computeIfAbsent(table, key -> new CopyOnWriteArrayList<>());
    }
}
