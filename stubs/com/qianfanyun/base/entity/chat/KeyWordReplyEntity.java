// Stands in for the maker's base library entity: one keyword a service account offers as a quick reply.
package com.qianfanyun.base.entity.chat;

public class KeyWordReplyEntity {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
