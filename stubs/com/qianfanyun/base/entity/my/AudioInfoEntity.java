// Stand-in for the maker's base library entity: the make-friends voice intro.
package com.qianfanyun.base.entity.my;

/** attach_time is the length in seconds; status 0 under review, 1 passed, 2 rejected; is_delete 1 removes it. */
public class AudioInfoEntity implements java.io.Serializable {
    private int id;
    private String url;
    private String txt;
    private int attach_time;
    private int status;
    private int is_delete;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public int getAttach_time() {
        return attach_time;
    }

    public void setAttach_time(int attach_time) {
        this.attach_time = attach_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }
}
