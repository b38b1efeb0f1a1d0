package novel;

/**
 * Receives the answer of a content SDK query; it may be called off the main thread.
 */
public interface DataCallback<T> {
    void onResult(T data);
}
