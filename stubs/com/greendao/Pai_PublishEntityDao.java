// Stands in for the generated DAO of the Pai_PublishEntity table (kept in memory).
package com.greendao;

import com.pelmevex.app89296.entity.pai.Pai_PublishEntity;

public class Pai_PublishEntityDao extends AbstractDao<Pai_PublishEntity> {

    public static class Properties {
        public static final Property<Pai_PublishEntity> Id = new Property<>(new Property.Getter<Pai_PublishEntity>() {
            @Override
            public Object get(Pai_PublishEntity row) {
                return row.getId();
            }
        });
    }
}
