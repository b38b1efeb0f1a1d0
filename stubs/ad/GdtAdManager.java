// Stand-in for the Tencent (GDT) ad SDK manager: no ad service is reached here, so every slot reports that no ad came.
package ad;

import android.content.Context;
import android.view.ViewGroup;

public class GdtAdManager {
    private static final GdtAdManager instance = new GdtAdManager();
    /** The slot that asked last; released when its row leaves the screen. */
    private ViewGroup container;

    public static GdtAdManager getInstance() {
        return instance;
    }

    /** Asks for the ad adId into container; with no ad service the listener hears loadFail at once. */
    public void loadAd(Context context, String adId, ViewGroup container, AdLoadListener listener) {
        this.container = container;
        listener.loadFail();
    }

    public void release() {
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }
}
