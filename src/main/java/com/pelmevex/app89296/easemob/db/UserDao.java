/*
 * Keeps the IM contacts and robot users in two static maps keyed by user name, so every UserDao
 * instance shares the same entries for the life of the process. Saving a user whose name is
 * already present replaces the earlier one.
 */
package com.pelmevex.app89296.easemob.db;

import android.content.Context;

import com.pelmevex.app89296.easemob.domain.EaseUser;
import com.pelmevex.app89296.easemob.domain.RobotUser;

import java.util.HashMap;
import java.util.Map;

/**
 * The IM contacts and robot users of the signed-in account, kept for the process.
 */
public class UserDao {
    private static final Map<String, EaseUser> contacts = new HashMap<>();
    private static final Map<String, RobotUser> robotUsers = new HashMap<>();

    public UserDao(Context context) {
    }

    public void saveContact(EaseUser user) {
        synchronized (contacts) {
            contacts.put(user.getUsername(), user);
        }
    }

    public Map<String, EaseUser> getContactList() {
        synchronized (contacts) {
            // The copy is made while the lock is held, so callers can iterate or change it without
            // racing a concurrent save or touching the shared map.
            return new HashMap<>(contacts);
        }
    }

    public void saveRobotUser(RobotUser user) {
        synchronized (robotUsers) {
            robotUsers.put(user.getUsername(), user);
        }
    }

    public Map<String, RobotUser> getRobotUsers() {
        synchronized (robotUsers) {
            return new HashMap<>(robotUsers);
        }
    }
}
