// Stand-in for the maker's base library entity: a user's authentication badges.
package com.qianfanyun.base.entity.my;

public class UserTagEntity implements java.io.Serializable {
    private java.util.List<GroupsBean> groups;

    public java.util.List<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(java.util.List<GroupsBean> groups) {
        this.groups = groups;
    }

    public static class GroupsBean implements java.io.Serializable {
        private int id;
        private String name;
        private String icon;
        private String color;
        private String direct;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }
    }
}
