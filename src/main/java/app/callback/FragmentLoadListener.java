package app.callback;

/**
 * Told by a page's fragment when its first content has loaded, so the host can drop its loading
 * view.
 */
public interface FragmentLoadListener {
    void onLoadFinished();
}
