// Stands in for the generated DAO of the ImagePathEntity table (kept in memory).
package com.greendao;

import com.wangjing.dbhelper.model.ImagePathEntity;

public class ImagePathEntityDao extends AbstractDao<ImagePathEntity> {

    public static class Properties {
        public static final Property<ImagePathEntity> PaiPublish = new Property<>(new Property.Getter<ImagePathEntity>() {
            @Override
            public Object get(ImagePathEntity row) {
                return row.getPaiPublish();
            }
        });
    }
}
