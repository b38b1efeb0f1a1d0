package com.pelmevex.app89296.qfim.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * The answer of chatgroup/im-group-ids: each old (easemob) group id with the group's id on the chat server.
 */
public class GroupIdsEntity {
    private Map<String, String> group_ids = new HashMap<>();

    public Map<String, String> getGroup_ids() {
        return group_ids;
    }

    public void setGroup_ids(Map<String, String> group_ids) {
        this.group_ids = group_ids;
    }
}
