// Stand-in for the maker's skin library config bean.
package com.qianfanyun.skinlibrary.bean.config;

public class Cloud {
    private int target_id;
    private int content_type;

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }
}
