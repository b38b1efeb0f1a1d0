package callback;

/**
 * Hands one result back to the caller.
 */
public interface Callback<T> {
    void getData(T data);
}
