/*
 * Carries what createDelegate returns: the delegate adapter for the RecyclerView and the list of
 * module adapters it shows, both stored as given and only read afterwards.
 */
package delegate;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A made delegate adapter and the module adapters it shows.
 */
public class DelegateResult {
    private final RecyclerView.Adapter<?> adapter;
    private final List<? extends RecyclerView.Adapter> adapters;

    public DelegateResult(RecyclerView.Adapter<?> adapter, List<? extends RecyclerView.Adapter> adapters) {
        this.adapter = adapter;
        this.adapters = adapters;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public List<? extends RecyclerView.Adapter> getAdapters() {
        return adapters;
    }
}
