// Stand-in for the maker's base library loading view: one overlay that shows loading, failure or empty states.
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingView extends FrameLayout {
    public static final String LOADING = "加载中...";
    public static final String FAILED = "加载失败，点击重试";
    public static final String EMPTY = "暂无数据";

    private final TextView messageView;
    private OnClickListener onFailedClickListener;
    private OnClickListener onEmptyClickListener;
    private String state = "";
    private int failedCode;
    private final TextView backView;
    private OnClickListener onBackClickListener;
    private boolean showNavigation = true;
    private final TextView shareView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        messageView.setOnClickListener(v -> {
            if ("failed".equals(state) && onFailedClickListener != null) {
                onFailedClickListener.onClick(v);
            } else if ("empty".equals(state) && onEmptyClickListener != null) {
                onEmptyClickListener.onClick(v);
            }
        });
        backView = new TextView(context);
        backView.setText("返回");
        backView.setTextColor(Color.DKGRAY);
        backView.setPadding(40, 40, 40, 40);
        backView.setVisibility(View.GONE);
        backView.setOnClickListener(v -> {
            if (onBackClickListener != null) {
                onBackClickListener.onClick(v);
            }
        });
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        shareView = new TextView(context);
        shareView.setText("分享");
        shareView.setTextColor(Color.DKGRAY);
        shareView.setPadding(40, 40, 40, 40);
        shareView.setVisibility(View.GONE);
        addView(shareView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    private void show(String newState, String message) {
        if (!"unavailable".equals(newState)) {
            shareView.setVisibility(View.GONE);
        }
        state = newState;
        messageView.setText(message);
        setVisibility(View.VISIBLE);
        bringToFront();
    }

    public void showLoading() {
        showLoading(false);
    }

    /** Keeps the messages clear of a bar of the page above them. */
    public void setPaddingTop(int top) {
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    /** @param transparent whether the content stays visible behind the loading text */
    public void showLoading(boolean transparent) {
        setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
        show("loading", LOADING);
    }

    public void showFailed(int code) {
        showFailed(false, code);
    }

    public void showFailed(boolean transparent, int code) {
        failedCode = code;
        show("failed", FAILED + (code == 0 ? "" : " (" + code + ")"));
    }

    /** The failed view for an answer whose ret is an error code. */
    public void showErrorCode(boolean transparent, int code) {
        showFailed(transparent, code);
    }

    public void showEmpty() {
        showEmpty(false);
    }

    public void showEmpty(boolean transparent) {
        show("empty", EMPTY);
    }

    public void showEmpty(boolean transparent, String message) {
        show("empty", message);
    }

    public void showEmpty(String message, boolean transparent) {
        showEmpty(transparent, message);
    }

    /** The empty state with a picture above its message, as the logged-out prompt shows it. */
    public void showEmpty(android.graphics.drawable.Drawable image, String message, boolean transparent) {
        showEmpty(transparent, message);
        messageView.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
    }

    public void showEmptyWithImage(android.graphics.drawable.Drawable image, String message, boolean transparent) {
        showEmpty(image, message, transparent);
    }

    /** The failed state with the page's own message instead of the code. */
    public void showFailedMessage(boolean transparent, String message) {
        failedCode = 0;
        show("failed", message);
    }

    public void showFailedCode(boolean transparent, int code) {
        showFailed(transparent, code);
    }

    public void showEmptyMessage(String message, boolean transparent) {
        showEmpty(transparent, message);
    }

    public void showLoadingView(boolean transparent) {
        showLoading(transparent);
    }

    public void dismissLoadingView() {
        state = "";
        setVisibility(View.GONE);
    }

    /** A view model's request came back: the content shows. */
    public void showSuccess(boolean transparent) {
        dismissLoadingView();
    }

    /** A view model's request ended: a spinner still up goes; a failed or empty view stays. */
    public void showComplete(boolean transparent) {
        if ("loading".equals(state)) {
            dismissLoadingView();
        }
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    /** True while the loading state shows. */
    public boolean isLoadingShowing() {
        return isShowing() && "loading".equals(state);
    }

    /** True while the failed state shows. */
    public boolean isShowFailed() {
        return isShowing() && "failed".equals(state);
    }

    public String getState() {
        return state;
    }

    public int getFailedCode() {
        return failedCode;
    }

    public String getMessage() {
        return messageView.getText().toString();
    }

    public void setOnFailedClickListener(OnClickListener listener) {
        onFailedClickListener = listener;
    }

    public void setOnEmptyClickListener(OnClickListener listener) {
        onEmptyClickListener = listener;
    }

    /** Empty state with the page's own message, or the default one when it gives none. */
    public void showNoData(String message) {
        showEmpty(false, message == null || message.isEmpty() ? EMPTY : message);
    }

    public void showLoadingView() {
        showLoading(false);
    }

    public void dismiss() {
        dismissLoadingView();
    }

    /** The view that covers the page. */
    public View getLoadingRootView() {
        return this;
    }

    /** Whether the back button shows over the failed and empty states. */
    public void setShowNavigation(boolean showNavigation) {
        this.showNavigation = showNavigation;
        updateBackView();
    }

    public void setOnBackClickListener(OnClickListener listener) {
        onBackClickListener = listener;
        updateBackView();
    }

    /** Shows the back button; top is the space above it, in pixels. */
    public void showBackButton(OnClickListener listener, int top) {
        LayoutParams params = (LayoutParams) backView.getLayoutParams();
        params.topMargin = top;
        backView.setLayoutParams(params);
        setOnBackClickListener(listener);
    }

    public void hideBackButton() {
        setOnBackClickListener(null);
    }

    private void updateBackView() {
        backView.setVisibility(showNavigation && onBackClickListener != null ? View.VISIBLE : View.GONE);
    }

    public void dismissLoading() {
        dismissLoadingView();
    }

    public void hide() {
        dismissLoadingView();
    }

    public void beginLoading() {
        showLoading(false);
    }

    /** A failure or other message in place of the page. */
    public void showMessage(boolean transparent, String message) {
        show("failed", message == null || message.isEmpty() ? FAILED : message);
    }

    /** The page has no user to show. */
    public void showNoUser(boolean transparent) {
        show("empty", "该用户不存在");
    }

    /**
     * A user page that cannot be shown (ret 10006): the server's message, with a back button and a
     * share entry.
     */
    public void showUnavailableUser(String uid, boolean followed, boolean transparent, boolean showShare, String message) {
        show("unavailable", message == null || message.isEmpty() ? "该用户暂不可见" : message);
        shareView.setVisibility(showShare ? View.VISIBLE : View.GONE);
    }

    /** The share entry of the unavailable-user state. */
    public View getShareIv() {
        return shareView;
    }

    public void setOnFailedClickListener(OnClickListener listener, int code) {
        setOnFailedClickListener(listener);
    }
    /** The same states under the names a column page's state layout uses. */
    public void showEmptyWithMessage(String message, boolean transparent) {
        showEmpty(transparent, message);
    }

    public void showRetFailed(boolean transparent, int ret) {
        showFailed(transparent, ret);
    }

    public void showMessage(String message, boolean transparent) {
        showMessage(transparent, message);
    }

    public void showEmpty(int imageRes, String message, boolean transparent) {
        showEmpty(getResources().getDrawable(imageRes), message, transparent);
    }

    public void showEmpty(int imageRes, String message) {
        showEmpty(getResources().getDrawable(imageRes), message, false);
    }

    public void showEmptyOrContent(boolean transparent) {
        showEmpty(transparent);
    }

    public void hideState() {
        dismissLoadingView();
    }

    public void showFailed(boolean transparent, String message) {
        showFailedMessage(transparent, message);
    }

    /** The failed state for a request that failed with this error code. */
    public void showError(int code) {
        showFailed(code);
    }

    /** The failed state for an answer whose ret was not 0; success hides the view. */
    public void showResult(boolean success, int ret) {
        if (success) {
            dismissLoadingView();
        } else {
            showRetFailed(false, ret);
        }
    }

    /** Hides the view so the page's content shows. */
    public void showContent() {
        dismissLoadingView();
    }

    /** The failed state, whose tap runs the listener. */
    public void showFailed(OnClickListener listener, int code) {
        setOnFailedClickListener(listener);
        showFailed(code);
    }

    /** Hides the view if it shows the failed state. */
    public void dismissFailedView() {
        if ("failed".equals(state)) {
            dismissLoadingView();
        }
    }

    public boolean isShowingState() {
        return isShowing();
    }
}
