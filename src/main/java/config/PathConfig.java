package config;

import com.pelmevex.app89296.callback.AppPaths;

/**
 * Folders the app caches files in, each ending with "/".
 */
public class PathConfig {
    public static String CACHE_PATH = AppPaths.BASE_PATH + "cache/";
}
