package basedialog;

import android.app.Dialog;
import android.content.Context;

import com.pelmevex.app89296.R;

import butterknife.ButterKnife;

/**
 * A plain dialog built from getLayoutID(). The subclass's bound views are set in the constructor,
 * so its chainable setters work before show(); then init, initListener, initData and
 * setDialogAttributes run in that order.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(getLayoutID());
        ButterKnife.bind(this);
        init();
        initListener();
        initData();
        setDialogAttributes(this);
    }

    public abstract int getLayoutID();

    public abstract void init();

    public abstract void initListener();

    public abstract void initData();

    public abstract void setDialogAttributes(Dialog dialog);
}
