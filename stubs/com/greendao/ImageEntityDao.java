// Stands in for the generated DAO of the ImageEntity table (kept in memory).
package com.greendao;

import com.wangjing.dbhelper.model.ImageEntity;

public class ImageEntityDao extends AbstractDao<ImageEntity> {

    public static class Properties {
        public static final Property<ImageEntity> Pid = new Property<>(new Property.Getter<ImageEntity>() {
            @Override
            public Object get(ImageEntity row) {
                return row.getPid();
            }
        });
    }
}
