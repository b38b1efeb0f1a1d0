/*
 * Holds one DAO per draft table as static fields created when the class loads and returned by
 * static getters. The singleton's updateUser writes a user record through DbHelper's main user
 * table.
 */
package db;

import com.greendao.ImageEntityDao;
import com.greendao.ImagePathEntityDao;
import com.greendao.MyDraftEntityDao;
import com.greendao.Pai_PublishEntityDao;
import com.greendao.PublishVideoEntityDao;

/**
 * The app's draft tables, one DAO each.
 */
public class DbManager {
    private static final DbManager INSTANCE = new DbManager();
    private static final Pai_PublishEntityDao paiPublishDao = new Pai_PublishEntityDao();
    private static final PublishVideoEntityDao publishVideoDao = new PublishVideoEntityDao();
    private static final ImagePathEntityDao imagePathDao = new ImagePathEntityDao();
    private static final ImageEntityDao imageDao = new ImageEntityDao();
    private static final MyDraftEntityDao myDraftDao = new MyDraftEntityDao();

    public static Pai_PublishEntityDao getPaiPublishDao() {
        return paiPublishDao;
    }

    public static PublishVideoEntityDao getPublishVideoDao() {
        return publishVideoDao;
    }

    public static ImagePathEntityDao getImagePathDao() {
        return imagePathDao;
    }

    public static ImageEntityDao getImageDao() {
        return imageDao;
    }

    public static MyDraftEntityDao getMyDraftDao() {
        return myDraftDao;
    }

    public static DbManager getInstance() {
        return INSTANCE;
    }

    /** Stores the user's record, replacing the one with the same id. */
    public void updateUser(com.wangjing.dbhelper.model.UserDataEntity user) {
        // Does nothing for a null user, or while mainDao is still null because DbHelper.open has
        // not run yet (DbInitializer.init calls it); otherwise the record with the same user id is
        // replaced.
        if (user != null && database.DbHelper.mainDao() != null) {
            database.DbHelper.mainDao().insert(user);
        }
    }
}
