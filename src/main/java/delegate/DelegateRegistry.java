package delegate;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

/**
 * Where the app registers how the module lists are made (a delegate adapter per list); the
 * module screens make and fill their lists through it.
 */
public class DelegateRegistry {
    public static final DelegateRegistry instance = new DelegateRegistry();

    public interface Callback {
        DelegateResult createDelegate(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager manager);

        /** adapter must be one that createDelegate made. */
        void cleanData(RecyclerView.Adapter<?> adapter);

        void addData(RecyclerView.Adapter<?> adapter, List<ModuleItemEntity> items);
    }

    private Callback callback;

    public void register(Callback callback) {
        this.callback = callback;
    }

    public boolean isRegistered() {
        return callback != null;
    }

    public DelegateResult createDelegate(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager manager) {
        return callback.createDelegate(context, viewPool, manager);
    }

    public void cleanData(RecyclerView.Adapter<?> adapter) {
        callback.cleanData(adapter);
    }

    public void addData(RecyclerView.Adapter<?> adapter, List<ModuleItemEntity> items) {
        callback.addData(adapter, items);
    }
}
