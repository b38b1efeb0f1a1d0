package database;

import android.content.Context;

/**
 * Opens the app's database when the app starts, before anything reads it.
 */
public class DbInitializer {

    public static void init(Context context) {
        DbHelper.open(context);
    }
}
