package listener;

/**
 * Told which picture of an album was tapped, by its position.
 */
public interface OnAlbumClickListener {
    void onClick(int position);
}
