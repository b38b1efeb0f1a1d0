package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's user database: the main user table, and the table of the old version whose records
 * are moved into the main one when the app starts.
 */
public class DbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "qianfan_user.db";
    public static final int DB_VERSION = 1;

    private static DbHelper helper;
    private static UserDataDao mainDao;
    private static UserDataDao migrationDao;

    private DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    static synchronized void open(Context context) {
        if (helper == null) {
            helper = new DbHelper(context.getApplicationContext());
            mainDao = new UserDataDao(helper, "user_data");
            migrationDao = new UserDataDao(helper, "user_data_old");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(UserDataDao.createSql("user_data"));
        db.execSQL(UserDataDao.createSql("user_data_old"));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /** DbInitializer.init must have run. */
    public static UserDataDao mainDao() {
        return mainDao;
    }

    public static UserDataDao migrationDao() {
        return migrationDao;
    }
}
