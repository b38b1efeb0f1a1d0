package imageviewer;

/**
 * Told when the shown picture is tapped.
 */
public interface TapListener {
    void onTap();
}
