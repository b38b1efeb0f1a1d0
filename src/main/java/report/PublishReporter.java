package report;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each publish (user, target, content, title, kind) so that it can be reported; kept in
 * memory.
 */
public class PublishReporter {
    private static PublishReporter instance;
    public final List<String[]> reports = new ArrayList<>();

    public static PublishReporter getInstance() {
        if (instance == null) {
            instance = new PublishReporter();
        }
        return instance;
    }

    public void reportPublish(String uid, String targetId, String content, String title, String type) {
        reports.add(new String[]{uid, targetId, content, title, type});
    }
}
