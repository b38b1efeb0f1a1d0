package imageviewer;

import java.io.File;

/**
 * Told once the picture's file is at hand, with the source it came from.
 */
public interface FileReadyListener {
    void onFileReady(File imageFile, String source);
}
