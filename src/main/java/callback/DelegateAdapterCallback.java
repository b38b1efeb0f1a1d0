package callback;

/**
 * What a module row asks of the list that holds it: drop a pai post, drop every row of a user (after
 * blocking them), or redraw.
 */
public interface DelegateAdapterCallback {
    void deletePai(int id);

    void deleteUserWithId(int userId);

    void delegateNotifyDataSetChanged();
}
