package player;

/**
 * The one video player of the video pages: its speed and whether it is paused.
 */
public class VideoPlayerManager {
    public static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    public float speed = 1.0f;
    public boolean paused;

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
