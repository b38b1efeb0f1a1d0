package report;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each like or unlike (user, target, content, action, source) so that it can be reported;
 * kept in memory.
 */
public class ReportManager {
    private static ReportManager instance;
    public final List<String[]> likes = new ArrayList<>();

    public static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public void reportLike(String uid, String targetId, String content, int action, String source) {
        likes.add(new String[]{uid, targetId, content, String.valueOf(action), source});
    }
}
