package com.pelmevex.app89296.util.log;

import android.content.Context;

import com.wangjing.utilslibrary.ActivityUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the app's event log (IM connection events and the like) to a file in the app's files
 * folder, which LogUploader sends to the site on request.
 */
public class FileLogger {
    public static final FileLogger instance = new FileLogger();

    /** The log is started afresh once it grows past this size. */
    private static final long MAX_SIZE = 1024 * 1024;

    public File getLogFile() {
        Context context = ActivityUtils.getAppContext();
        File dir = new File(context.getFilesDir(), "logs");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "qf_log.txt");
    }

    /** Appends one entry: the time, the title and the message. */
    public synchronized void info(String msg, String title) {
        File file = getLogFile();
        boolean append = file.length() < MAX_SIZE;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(time + " [" + title + "]\n" + msg + "\n\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
