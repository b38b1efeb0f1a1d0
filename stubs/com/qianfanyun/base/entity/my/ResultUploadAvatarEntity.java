// Stand-in for the maker's base library entity: the answer to an avatar upload.
package com.qianfanyun.base.entity.my;

public class ResultUploadAvatarEntity implements java.io.Serializable {
    private AvatarEntity data;

    public AvatarEntity getData() {
        return data;
    }

    public void setData(AvatarEntity data) {
        this.data = data;
    }

    public static class AvatarEntity implements java.io.Serializable {
        private String avatar;
        private int is_avatar_verify;
        private String share_txt;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIs_avatar_verify() {
            return is_avatar_verify;
        }

        public void setIs_avatar_verify(int is_avatar_verify) {
            this.is_avatar_verify = is_avatar_verify;
        }

        public String getShare_txt() {
            return share_txt;
        }

        public void setShare_txt(String share_txt) {
            this.share_txt = share_txt;
        }
    }
}
