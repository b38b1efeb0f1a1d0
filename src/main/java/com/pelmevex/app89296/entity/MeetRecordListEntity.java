package com.pelmevex.app89296.entity;

import com.pelmevex.app89296.entity.home.DatingHomeHeaderEntity;

import java.util.List;

/**
 * A page of "my encounters": the rows, meet_type (1 when the viewer may chat and see who is
 * online) and status, the like-time filter the rows were picked by.
 */
public class MeetRecordListEntity {
    private int meet_type;
    private int status;
    private List<MeetRecordListUserEntity> list;
    /** A visitor row of the footprint list: the visitor, how often and when they came. */
    private UserData user;
    private String times_desc;
    private String last_access_desc;

    public int getMeet_type() {
        return meet_type;
    }

    public void setMeet_type(int meet_type) {
        this.meet_type = meet_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<MeetRecordListUserEntity> getList() {
        return list;
    }

    public void setList(List<MeetRecordListUserEntity> list) {
        this.list = list;
    }

    public UserData getUser() {
        return user;
    }

    public void setUser(UserData user) {
        this.user = user;
    }

    public String getTimes_desc() {
        return times_desc;
    }

    public void setTimes_desc(String times_desc) {
        this.times_desc = times_desc;
    }

    public String getLast_access_desc() {
        return last_access_desc;
    }

    public void setLast_access_desc(String last_access_desc) {
        this.last_access_desc = last_access_desc;
    }

    public static class UserData {
        private DatingHomeHeaderEntity data;

        public DatingHomeHeaderEntity getData() {
            return data;
        }

        public void setData(DatingHomeHeaderEntity data) {
            this.data = data;
        }
    }
}
