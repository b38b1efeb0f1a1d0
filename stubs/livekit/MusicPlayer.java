// Stand-in for the live kit's background-music player (playing audio is a device's work): keeps its playing state.
package livekit;

public class MusicPlayer {
    public static final MusicPlayer instance = new MusicPlayer();

    private String path;
    private boolean playing;

    public void play(String path) {
        this.path = path;
        playing = path != null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getPath() {
        return path;
    }

    public void stop() {
        playing = false;
        path = null;
    }
}
