// Stand-in for ActiveAndroid's query builder, which no registry serves: the one query the code makes, the users
// stored on this device, answers from the signed-in user.
package com.activeandroid.query;

import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.ArrayList;
import java.util.List;

import account.UserManager;

public class Select {
    private Class<?> table;

    public Select from(Class<?> table) {
        this.table = table;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> execute() {
        List<T> rows = new ArrayList<>();
        if (table == UserDataEntity.class && UserManager.getInstance().getUserData() != null) {
            rows.add((T) UserManager.getInstance().getUserData());
        }
        return rows;
    }
}
