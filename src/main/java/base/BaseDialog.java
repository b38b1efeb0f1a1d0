package base;

import android.app.Dialog;
import android.content.Context;

/**
 * The same plain dialog as basedialog.BaseDialog under the older member names: getLayoutId,
 * onInitViews, bindListeners, initData and configWindow, run in that order from the constructor.
 */
public abstract class BaseDialog extends basedialog.BaseDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract int getLayoutId();

    public abstract void onInitViews();

    public abstract void bindListeners();

    public abstract void configWindow(Dialog dialog);

    @Override
    public int getLayoutID() {
        return getLayoutId();
    }

    @Override
    public void init() {
        onInitViews();
    }

    @Override
    public void initListener() {
        bindListeners();
    }

    @Override
    public void setDialogAttributes(Dialog dialog) {
        configWindow(dialog);
    }
}
