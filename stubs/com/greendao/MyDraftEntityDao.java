// Stands in for the generated DAO of the MyDraftEntity table (kept in memory).
package com.greendao;

import com.wangjing.dbhelper.model.MyDraftEntity;

public class MyDraftEntityDao extends AbstractDao<MyDraftEntity> {

    public static class Properties {
        public static final Property<MyDraftEntity> Id = new Property<>(new Property.Getter<MyDraftEntity>() {
            @Override
            public Object get(MyDraftEntity row) {
                return row.getId();
            }
        });
    }
}
