package com.pelmevex.app89296.util;

import android.content.Context;

import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The "my" page's module: the configured one, or a plain one when the config has none. Tells the
 * caller whether its status bar icons are dark ("black").
 */
public class MyModuleHelper {
    public static final MyModuleHelper INSTANCE = new MyModuleHelper();

    public Module getMyModule(Context context, Function1<Boolean, Unit> statusBarIconDark) {
        Module configured = ConfigProvider.getInstance(context).getModuleByType("my");
        Module module = configured != null ? configured.clone() : new Module();
        if (configured == null) {
            module.setType("my");
        }
        statusBarIconDark.invoke("black".equals(module.getStatusbar_icon_color()));
        return module;
    }
}
