/*
 * Builds a PopupWindow in stages, with the subclass supplying its layout and size in
 * initAttributes and wiring its views in initViews. The self-typed parameter T lets every setter
 * return the concrete subclass, so calls chain without casts. mPopupWindow exists only after
 * apply(); showAsDropDown and setOnDismissListener use it without a check, so apply() must run
 * before them, while dismiss() tolerates a popup that was never built.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built in steps: setContext, then apply() runs initAttributes (content, size,
 * focus) and builds the window, then hands the content view to initViews.
 */
public abstract class BasePopup<T extends BasePopup<T>> {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mLayoutId;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusAndOutsideEnable = true;

    protected abstract void initAttributes();

    protected abstract void initViews(View view, T popup);

    /**
     * The unchecked cast holds only while each subclass names itself as T, as MeetFilterPopup does
     * with BasePopup<MeetFilterPopup>.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setContext(Context context) {
        this.mContext = context;
        return self();
    }

    /**
     * Clearing the view makes the next apply() inflate this layout rather than reuse a view
     * inflated from an earlier one.
     */
    public T setContentView(int layoutId) {
        this.mLayoutId = layoutId;
        this.mContentView = null;
        return self();
    }

    public T setWidth(int width) {
        this.mWidth = width;
        return self();
    }

    public T setHeight(int height) {
        this.mHeight = height;
        return self();
    }

    /** Focusable, and a touch outside closes it. */
    public T setFocusAndOutsideEnable(boolean enable) {
        this.mFocusAndOutsideEnable = enable;
        return self();
    }

    public T apply() {
        initAttributes();
        // A layout id of 0 skips inflation, so the window gets a null content view and initViews
        // receives null.
        if (mContentView == null && mLayoutId != 0) {
            // With no parent, the root's own layout params are ignored; the window's size comes
            // only from mWidth and mHeight.
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        // One flag drives both focus and outside touch, so they are always switched on or off
        // together.
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews(mContentView, self());
        return self();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Needs apply() to have run first, since mPopupWindow is null until then.
     */
    public void showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mPopupWindow.setOnDismissListener(listener);
    }
}
