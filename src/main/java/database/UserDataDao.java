/*
 * Wraps one SQLite table whose name is given at construction; DbHelper builds one instance per
 * table and runs createSql for each in onCreate. Records are stored as fastjson text keyed by user
 * id and read back by parsing that text, and writes go through insertWithOnConflict, so a repeated
 * id overwrites the earlier record.
 */
package database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One table of user records, one row per user id, each kept as the entity's JSON.
 */
public class UserDataDao {
    private final SQLiteOpenHelper helper;
    private final String table;

    UserDataDao(SQLiteOpenHelper helper, String table) {
        this.helper = helper;
        this.table = table;
    }

    static String createSql(String table) {
        return "CREATE TABLE IF NOT EXISTS " + table + " (user_id INTEGER PRIMARY KEY, data TEXT NOT NULL)";
    }

    public List<UserDataEntity> queryAll() {
        List<UserDataEntity> list = new ArrayList<>();
        // Ordered by user_id, so the list comes back in ascending id order; an empty table gives
        // an empty list.
        Cursor cursor = helper.getReadableDatabase().query(table, new String[]{"data"}, null, null, null, null, "user_id");
        try {
            while (cursor.moveToNext()) {
                list.add(JSON.parseObject(cursor.getString(0), UserDataEntity.class));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The record of the user, or null. */
    public UserDataEntity query(int userId) {
        Cursor cursor = helper.getReadableDatabase().query(table, new String[]{"data"}, "user_id = ?",
                new String[]{String.valueOf(userId)}, null, null, null);
        try {
            // user_id is the primary key, so at most one row matches; moveToFirst returns false
            // when there is none.
            return cursor.moveToFirst() ? JSON.parseObject(cursor.getString(0), UserDataEntity.class) : null;
        } finally {
            cursor.close();
        }
    }

    /** Adds the user, or replaces the record with the same user id. */
    public void insert(UserDataEntity entity) {
        ContentValues values = new ContentValues();
        values.put("user_id", entity.getUser_id());
        values.put("data", JSON.toJSONString(entity));
        // CONFLICT_REPLACE deletes the row with the same primary key and then inserts the new one.
        helper.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void insertAll(List<UserDataEntity> entities) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // All rows go in one transaction: each insert gets the same writable database, and if any
        // insert throws, endTransaction runs without setTransactionSuccessful and every row is
        // rolled back.
        db.beginTransaction();
        try {
            for (UserDataEntity entity : entities) {
                insert(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void delete(int userId) {
        helper.getWritableDatabase().delete(table, "user_id = ?", new String[]{String.valueOf(userId)});
    }

    public void clearAll() {
        helper.getWritableDatabase().delete(table, null, null);
    }
}
