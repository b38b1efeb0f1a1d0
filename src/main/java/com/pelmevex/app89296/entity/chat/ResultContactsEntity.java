/*
 * Models the contacts page's payload for the generic BaseEntity wrapper: one ContactsDataEntity
 * with two lists that share the ContactsEntity shape, the fixed entries and the user's contacts.
 * Both lists start empty, so code that reads a new object gets empty lists rather than null, until
 * a setter is given null.
 */
package com.pelmevex.app89296.entity.chat;

import com.qianfanyun.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The contacts page of the chat home: the fixed entries on top and the user's contacts.
 */
public class ResultContactsEntity extends BaseEntity<ResultContactsEntity.ContactsDataEntity> {

    public static class ContactsDataEntity implements Serializable {
        /**
         * The setters store the given list reference as it is, so later changes a caller makes to
         * that list show up here; the same holds for list below.
         */
        private List<ContactsEntity> fixed = new ArrayList<>();
        private List<ContactsEntity> list = new ArrayList<>();

        public List<ContactsEntity> getFixed() {
            return fixed;
        }

        public void setFixed(List<ContactsEntity> fixed) {
            this.fixed = fixed;
        }

        public List<ContactsEntity> getList() {
            return list;
        }

        public void setList(List<ContactsEntity> list) {
            this.list = list;
        }

        /**
         * Used by both lists alike; a new entry has uid 0 and null text fields until each setter
         * runs.
         */
        public static class ContactsEntity implements Serializable {
            private int uid;
            private String nickname;
            private String avatar;
            private String direct;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getDirect() {
                return direct;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }
        }
    }
}
