// Stands in for the generated DAO of the PublishVideoEntity table (kept in memory).
package com.greendao;

import com.wangjing.dbhelper.model.PublishVideoEntity;

public class PublishVideoEntityDao extends AbstractDao<PublishVideoEntity> {

    public static class Properties {
        public static final Property<PublishVideoEntity> Id = new Property<>(new Property.Getter<PublishVideoEntity>() {
            @Override
            public Object get(PublishVideoEntity row) {
                return row.getId();
            }
        });
    }
}
