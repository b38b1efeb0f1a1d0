// Stand-in for the maker's skin library helper: reads colours and names from the skin config.
package com.qianfanyun.skinlibrary.helper;

import android.content.Context;
import android.graphics.Color;

import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Base_setting;
import com.qianfanyun.skinlibrary.bean.config.Login;

public class ConfigHelper {
    public static final String DEFAULT_COLOR_MAIN = "#4C9EE8";

    /** The skin's main colour, or the default blue when the config has none. */
    public static int getColorMainInt(Context context) {
        String color = ConfigProvider.getInstance(context).getConfig().getColor_main();
        return Color.parseColor(color == null || color.isEmpty() ? DEFAULT_COLOR_MAIN : color);
    }

    /**
     * Whether the sign-in pages set their own status bar: when the config names a login style, the
     * pages draw under a see-through bar, whose icons then follow the page (dark on the plain
     * style "1", light over a background picture).
     */
    public static boolean isLoginStatusWhite(Context context) {
        Base_setting baseSetting = ConfigProvider.getInstance(context).getConfig().getBase_setting();
        Login login = baseSetting == null ? null : baseSetting.getLogin();
        return login != null && login.getStyle() != null && !login.getStyle().isEmpty();
    }

    /** The picture above the "log in to see this" prompt: a plain disc in the skin's main colour. */
    public static android.graphics.drawable.Drawable getGoLoginDrawable(Context context) {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        drawable.setColor(getColorMainInt(context));
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        drawable.setSize(size, size);
        return drawable;
    }

    /** The picture above an empty list's message: a plain grey disc. */
    public static android.graphics.drawable.Drawable getEmptyDrawable(Context context) {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        drawable.setColor(0xFFDDDDDD);
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        drawable.setSize(size, size);
        return drawable;
    }

    /** The name shown for a user who posts anonymously. */
    public static String getAnonymous(Context context) {
        return "匿名用户";
    }

    /** The site's name for its "pai" feed. */
    public static String getPaiName(Context context) {
        return context.getString(com.pelmevex.app89296.R.string.pai_name);
    }
}
