package dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Makes the app's loading dialogs: a spinner that the back key does not close.
 */
public class LoadingDialogFactory {

    public static ProgressDialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static ProgressDialog createProgressDialog(Context context) {
        return create(context);
    }
}
