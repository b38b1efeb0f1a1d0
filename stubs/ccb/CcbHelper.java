// Stands in for the China Construction Bank SDK helper: a plain stand-in that keeps the application it was
// initialised with and opens no bank page (the bank SDK and its service can't be had here).
package ccb;

import android.app.Application;
import android.content.Context;

import com.wangjing.dbhelper.model.UserDataEntity;

public class CcbHelper {
    private static final CcbHelper INSTANCE = new CcbHelper();

    private Application application;

    public static CcbHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    /** The bank's pages for the signed-in user; the stand-in opens nothing. */
    public void launch(Context context, UserDataEntity user) {
    }
}
