package novel;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import video.ContentPageFragment;

/**
 * Stand-in for the content SDK's novel part (ByteDance content acceleration, not served):
 * starting it keeps the site's settings; no content service is reached. Its novel page is a
 * ContentPageFragment, and the reading records are the books recorded as read.
 */
public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();
    public static final String NOVEL_PAGE_TAG = "novel";

    private Context context;
    private String appId;
    private String siteId;
    private boolean agreedPrivacy;
    private final List<RecordItem> readRecords = new ArrayList<>();

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public static RecordManager instance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, boolean agreedPrivacy, String siteId, String appName, String debug,
                     String configFile, String appNamePinyin, int versionCode) {
        this.context = context;
        this.appId = appId;
        this.agreedPrivacy = agreedPrivacy;
        this.siteId = siteId;
    }

    public boolean isInited() {
        return context != null;
    }

    /** The novel store page. */
    public Fragment createNovelFragment() {
        return ContentPageFragment.newInstance(NOVEL_PAGE_TAG, "小说");
    }

    public Fragment getNovelFragment() {
        return createNovelFragment();
    }

    /** Keeps a book the reader opened, newest first, once per book. */
    public synchronized void recordRead(RecordItem item) {
        for (int i = readRecords.size() - 1; i >= 0; i--) {
            if (readRecords.get(i).getBookId().equals(item.getBookId())) {
                readRecords.remove(i);
            }
        }
        readRecords.add(0, item);
    }

    public void getReadRecords(DataCallback<List<RecordItem>> callback) {
        List<RecordItem> records;
        synchronized (this) {
            records = new ArrayList<>(readRecords);
        }
        callback.onResult(records);
    }
}
