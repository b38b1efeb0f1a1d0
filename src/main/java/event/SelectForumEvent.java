package event;

import com.pelmevex.app89296.entity.forum.ThemeTypeEntity;

/**
 * Posted on the app bus when a board is picked for the post being written: its id, name and
 * thread types.
 */
public class SelectForumEvent {
    private String fid;
    private String forumName;
    private ThemeTypeEntity themeType;

    public SelectForumEvent(String fid, String forumName, ThemeTypeEntity themeType) {
        this.fid = fid;
        this.forumName = forumName;
        this.themeType = themeType;
    }

    public String getFid() {
        return fid;
    }

    public String getForumName() {
        return forumName;
    }

    public ThemeTypeEntity getThemeType() {
        return themeType;
    }
}
