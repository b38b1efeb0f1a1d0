package audio;

import android.app.Activity;
import android.media.MediaPlayer;

/**
 * The one voice clip playing in the chats; starting another stops it.
 */
public class VoicePlayManager {
    public static final VoicePlayManager INSTANCE = new VoicePlayManager();

    private MediaPlayer player;
    private String playingId;

    public synchronized void start(String messageId, MediaPlayer mediaPlayer) {
        stopPlaying(null);
        player = mediaPlayer;
        playingId = messageId;
    }

    public synchronized String getPlayingId() {
        return playingId;
    }

    /** Stops the playing clip, if any; the activity is the screen asking. */
    public synchronized void stopPlaying(Activity activity) {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // Never started.
            }
            player.release();
        }
        player = null;
        playingId = null;
    }
}
