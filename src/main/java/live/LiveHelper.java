package live;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app89296.activity.live.StartLiveActivity;

/**
 * Opens the live-streaming pages.
 */
public class LiveHelper {
    public static final LiveHelper instance = new LiveHelper();

    /** The page where the user sets up and starts a live stream. */
    public void openCreateLive(Context context) {
        context.startActivity(new Intent(context, StartLiveActivity.class));
    }
}
