// Stands in for the ffmpeg wrapper's shell callback: the lines the command prints, then its exit value.
package org.ffmpeg.android;

public class ShellUtils {

    public interface ShellCallback {
        void shellOut(String shellLine);

        void processComplete(int exitValue);
    }
}
