package media;

import java.io.Serializable;

/**
 * A video picked from the album: its file path and its length in milliseconds.
 */
public class VideoItem implements Serializable {
    private String path;
    private long duration;

    public VideoItem(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }
}
