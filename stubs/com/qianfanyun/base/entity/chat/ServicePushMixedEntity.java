// Stands in for the maker's base library entity: one article of a service account's mixed push.
package com.qianfanyun.base.entity.chat;

public class ServicePushMixedEntity {
    private int id;
    private String title;
    private String icon;
    /** The address a tap opens. */
    private String direct;
    private String service_message_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getService_message_id() {
        return service_message_id;
    }

    public void setService_message_id(String service_message_id) {
        this.service_message_id = service_message_id;
    }
}
