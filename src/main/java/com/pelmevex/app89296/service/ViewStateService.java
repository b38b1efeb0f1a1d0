package com.pelmevex.app89296.service;

import com.pelmevex.app89296.callback.AppPaths;
import com.pelmevex.app89296.entity.forum.DiscoverViewStateEntity;
import com.pelmevex.app89296.entity.pai.TempVideoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the scroll position of the pages left in this run, by url.
 */
public class ViewStateService {
    private static final Map<String, DiscoverViewStateEntity> states = new HashMap<>();
    /** The videos recorded in this app and not yet published, newest first; one list, read again by refreshTempVideos(). */
    private static final List<TempVideoEntity> tempVideos = new ArrayList<>();

    public static synchronized DiscoverViewStateEntity getViewState(String url) {
        return states.get(url);
    }

    /** The scroll position of thread tid's page. */
    public static DiscoverViewStateEntity getViewState(int tid) {
        return getViewState(String.valueOf(tid));
    }

    public static void saveViewState(int tid, int scrollY, int type) {
        saveViewState(String.valueOf(tid), scrollY, type);
    }

    public static void saveViewState(String url, int scrollY, int type) {
        save(new DiscoverViewStateEntity(url, scrollY, type));
    }

    public static synchronized void save(DiscoverViewStateEntity state) {
        states.put(state.getUrl(), state);
    }

    /** Reads the recorded videos (.mp4 files of AppPaths.BASE_PATH/video/) again, newest first. */
    public static synchronized void refreshTempVideos() {
        tempVideos.clear();
        File[] files = new File(AppPaths.BASE_PATH + "video/").listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".mp4")) {
                tempVideos.add(new TempVideoEntity(file.getAbsolutePath(), file.lastModified()));
            }
        }
        java.util.Collections.sort(tempVideos, (a, b) -> Long.compare(b.getTime(), a.getTime()));
    }

    public static synchronized List<TempVideoEntity> getTempVideos() {
        return tempVideos;
    }
}
