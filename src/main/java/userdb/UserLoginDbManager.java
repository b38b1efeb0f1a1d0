/*
 * The list lives only in memory behind one shared instance, and every method is synchronized on
 * it; saveUser drops any entry with the same uid before inserting the new one at index 0.
 */
package userdb;

import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts signed in on this device, newest first, one per uid.
 */
public class UserLoginDbManager {
    private static final UserLoginDbManager INSTANCE = new UserLoginDbManager();

    private final List<UserLoginEntity> users = new ArrayList<>();

    public static UserLoginDbManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<UserLoginEntity> getUsers() {
        // This returns a copy, so callers can iterate or change it without touching the stored
        // list.
        return new ArrayList<>(users);
    }

    public synchronized UserLoginEntity getUser(int uid) {
        for (UserLoginEntity user : users) {
            if (user.getUid() == uid) {
                return user;
            }
        }
        return null;
    }

    public synchronized void saveUser(UserLoginEntity entity) {
        UserLoginEntity old = getUser(entity.getUid());
        if (old != null) {
            users.remove(old);
        }
        users.add(0, entity);
    }

    public synchronized void deleteUser(UserLoginEntity entity) {
        if (entity != null) {
            // For a uid that isn't stored, getUser returns null, and removing null leaves the list
            // unchanged.
            users.remove(getUser(entity.getUid()));
        }
    }
}
