// Stand-in for the maker's skin library: holds the app's layout/skin config, read once from the asset config.json.
package com.qianfanyun.skinlibrary;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.skinlibrary.bean.config.Config;
import com.qianfanyun.skinlibrary.bean.config.Module;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ConfigProvider {
    public static final String CONFIG_FILE = "config.json";
    private static ConfigProvider instance;
    private Config config;
    private boolean showReadStatus;

    private boolean loaded;

    /** The provider, with the config read from the app's assets the first time a context is at hand. */
    public static synchronized ConfigProvider getInstance(Context context) {
        ConfigProvider provider = getInstance();
        if (!provider.loaded) {
            String json = getJson(context.getApplicationContext().getAssets(), CONFIG_FILE);
            if (!json.isEmpty()) {
                provider.config = JSON.parseObject(json, Config.class);
            }
            provider.loaded = true;
        }
        return provider;
    }

    public static synchronized ConfigProvider getInstance() {
        if (instance == null) {
            instance = new ConfigProvider();
            instance.config = new Config();
        }
        return instance;
    }

    /** The asset's text, or "" when it is missing. */
    public static String getJson(AssetManager assets, String fileName) {
        try (InputStream in = assets.open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return "";
        }
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /** The first module of the layout whose type is the given one, or null. */
    public Module getModuleByType(String type) {
        if (config == null || config.getLayout_setting() == null || config.getLayout_setting().getModules() == null) {
            return null;
        }
        for (Module module : config.getLayout_setting().getModules()) {
            if (module != null && type.equals(module.getType())) {
                return module;
            }
        }
        return null;
    }

    public boolean getShowReadStatus() {
        return showReadStatus;
    }

    public void setShowReadStatus(boolean showReadStatus) {
        this.showReadStatus = showReadStatus;
    }
}
