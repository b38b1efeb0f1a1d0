package com.pelmevex.app89296.entity;

import java.util.List;

/**
 * A page of "my encounters": the rows, meet_type (1 when the viewer may chat and see who is
 * online) and status, the like-time filter the rows were picked by.
 */
public class MeetRecordListEntity {
    private int meet_type;
    private int status;
    private List<MeetRecordListUserEntity> list;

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
}
