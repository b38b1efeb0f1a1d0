// Stand-in for the maker's base library entity: the answer to saving the make-friends profile.
package com.qianfanyun.base.entity.my;

public class PhotoBackEntity implements java.io.Serializable {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements java.io.Serializable {
        private java.util.List<PhotoBackData> all_photos;
        private String share_txt;

        public java.util.List<PhotoBackData> getAll_photos() {
            return all_photos;
        }

        public void setAll_photos(java.util.List<PhotoBackData> all_photos) {
            this.all_photos = all_photos;
        }

        /** Text offered for sharing the update to the pai feed. */
        public String getShare_txt() {
            return share_txt;
        }

        public void setShare_txt(String share_txt) {
            this.share_txt = share_txt;
        }
    }
}
