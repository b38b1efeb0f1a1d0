/*
 * Converts between dp and pixels and reads display sizes from the application context. getInstance
 * creates one shared instance from the first context it gets and returns that instance afterwards,
 * ignoring later contexts; getStatusBarHeight works on any context without the instance.
 */
package com.pelmevex.app89296.wedgit;

import android.content.Context;

public class ScreenUtil {
    public static ScreenUtil instance;
    public Context appContext;
    public ScreenUtil(Context context){
        // The application context is kept so the long-lived singleton holds no activity.
        this.appContext = context.getApplicationContext();
    }
    /**
     * The status bar's height in px, 0 when the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static ScreenUtil getInstance(Context context){
        if(instance == null){
            instance = new ScreenUtil(context);
        }
        return instance;
    }

    /**
     * 将px值转换为dp值
     */
    public int pxToDp(float pxValue) {
        // Adds half a dp to round: 30 px at density 3 gives 10 + 0.5 = 10.5, so 10.
        final float scale = getDensity(appContext);
        return (int) (pxValue / scale + 0.5);
    }
    public int pxToDpInt(int pxValue) {
        final float scale = getDensity(appContext);
        return (int) (pxValue / scale + 0.5);
    }

    /**
     * 将dp值转换为px值，保证尺寸大小不变
     */
    public int dpToPx(float dpValue) {
        final float scale = getDensity(appContext);
        // Adding 0.5 before truncating rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5);
    }
    public int dpToPxInt(int dpValue) {
        final float scale = getDensity(appContext);
        return (int) (scale * dpValue + 0.5);
    }

    /**
     * 以480为设计宽度，按屏幕宽度缩放
     */
    public int scaleWidth(int designWidth){
        // Multiplies before dividing so integer division loses less: 100 on a 1080 px screen gives
        // 108000 / 480 = 225.
        return designWidth * getScreenWidth() / 480;
    }

    /**
     * 获得设备的密度
     */
    public float getDensity(Context context) {
        // Reads density from the given context rather than appContext, so callers may pass any
        // context.
        return context.getResources().getDisplayMetrics().density;
    }
    /**
     * 以屏幕宽度为基准 分成480份  返回份数
     */
    public int getScreenWidthPercent(){
        // The same ratio scaled by 100: a 1080 px screen gives 108000 / 480 = 225.
        return getScreenWidth() * 100 /480 ;
    }
    /**
     * 获得设备密度
     */
    public int getDensityDpi() {
        return appContext.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * 获得屏幕高度
     */
    public int getScreenHeight() {
        return appContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获得屏幕宽度
     */
    public int getScreenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获得屏幕X方向每英寸的像素数
     */
    public float getXDpi() {
        return appContext.getResources().getDisplayMetrics().xdpi;
    }

    /**
     * 获得屏幕Y方向每英寸的像素数
     */
    public float getYDpi() {
        return appContext.getResources().getDisplayMetrics().ydpi;
    }

    /** dp to px, rounded to the nearest pixel. */
    public int dp2px(float dpValue) {
        // Delegates to dpToPx, so results match it exactly.
        return dpToPx(dpValue);
    }
}
