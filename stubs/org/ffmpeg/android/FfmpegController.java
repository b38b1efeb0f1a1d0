// Stands in for the ffmpeg binary wrapper that cuts videos: no ffmpeg can run here, so a cut
// writes the whole chosen file to the output and reports the command it stands for.
package org.ffmpeg.android;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class FfmpegController {
    private final File binaryDir;

    /** The ffmpeg binary would be unpacked into binaryDir; it must be a folder that exists. */
    public FfmpegController(Context context, File binaryDir) throws IOException {
        if (!binaryDir.isDirectory()) {
            throw new IOException("no folder " + binaryDir);
        }
        this.binaryDir = binaryDir;
    }

    /** Cuts length ms from start ms of input into output. */
    public void cropVideo(String input, String output, long start, long length, ShellUtils.ShellCallback callback) {
        run(String.format(Locale.US, "%s/ffmpeg -y -ss %.3f -t %.3f -i %s -c copy %s",
                binaryDir, start / 1000f, length / 1000f, input, output), input, output, callback);
    }

    /** Cuts length ms from start ms of input into output, scaled to width x height. */
    public void cropVideo(String input, String output, long start, long length, int width, int height, ShellUtils.ShellCallback callback) {
        run(String.format(Locale.US, "%s/ffmpeg -y -ss %.3f -t %.3f -i %s -s %dx%d %s",
                binaryDir, start / 1000f, length / 1000f, input, width, height, output), input, output, callback);
    }

    /** Scales input into output at width x height. */
    public void compressVideo(String input, String output, int width, int height, ShellUtils.ShellCallback callback) {
        run(String.format(Locale.US, "%s/ffmpeg -y -i %s -s %dx%d %s", binaryDir, input, width, height, output), input, output, callback);
    }

    private void run(String command, String input, String output, ShellUtils.ShellCallback callback) {
        callback.shellOut(command);
        int exitValue = 0;
        try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            callback.shellOut(e.getMessage());
            exitValue = 1;
        }
        callback.processComplete(exitValue);
    }
}
