package com.pelmevex.app89296.entity.pai;

import java.io.File;
import java.io.Serializable;

/**
 * A video recorded in the app and not yet published: its file and when it was recorded.
 */
public class TempVideoEntity implements Serializable {
    private String path;
    private long time;

    public TempVideoEntity(String path, long time) {
        this.path = path;
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return new File(path).getName();
    }
}
