package draft;

import com.wangjing.dbhelper.model.MyDraftEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.dbhelper.model.SongEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user's drafts for the life of the process. A draft is saved with a state (0 waiting to
 * publish) and a type (2 new-style forum post); ids start at 1 and are never reused.
 */
public class UploadDraftManager {
    private static final List<NewDraftEntity> drafts = new ArrayList<>();
    private static long nextId = 1;
    /** Songs chosen for posts, most recent first, one entry per file. */
    private static final List<SongEntity> songs = new ArrayList<>();

    /** Keeps a chosen song with the drafts, moving it to the front when it is already kept. */
    public static synchronized void saveSong(SongEntity song) {
        if (song == null) {
            return;
        }
        for (int i = songs.size() - 1; i >= 0; i--) {
            String path = songs.get(i).getFilePath();
            if (songs.get(i) == song || (path != null && path.equals(song.getFilePath()))) {
                songs.remove(i);
            }
        }
        songs.add(0, song);
    }

    /**
     * Saves a draft; a draftId of -1 (or one no longer stored) makes a new draft, any other
     * replaces that draft's contents. Returns the draft's id.
     */
    public static synchronized long insertDraft(Long draftId, int targetId, String uid, String title, String content,
                                                int state, String fid, String forumName, int showType, String filePath,
                                                String publishJson, int type) {
        NewDraftEntity entity = draftId == null ? null : findDraft(draftId);
        if (entity == null) {
            entity = new NewDraftEntity();
            entity.setDraftId(nextId++);
            drafts.add(0, entity);
        }
        entity.setTargetId(targetId);
        entity.setUid(uid);
        entity.setTitle(title);
        entity.setContent(content);
        entity.setState(state);
        entity.setFid(fid);
        entity.setForumName(forumName);
        entity.setShowType(showType);
        entity.setFilePath(filePath);
        entity.setPublishJson(publishJson);
        entity.setType(type);
        entity.setUnread(true);
        entity.setTime(System.currentTimeMillis());
        return entity.getDraftId();
    }

    /** The drafts in this state, newest first. */
    public static synchronized List<NewDraftEntity> getDraftList(int state) {
        List<NewDraftEntity> list = new ArrayList<>();
        for (NewDraftEntity entity : drafts) {
            if (entity.getState() == state) {
                list.add(entity);
            }
        }
        return list;
    }

    public static synchronized void clearUnread(int state) {
        for (NewDraftEntity entity : drafts) {
            if (entity.getState() == state) {
                entity.setUnread(false);
            }
        }
    }

    public static synchronized NewDraftEntity findDraft(Long draftId) {
        for (NewDraftEntity entity : drafts) {
            if (entity.getDraftId().equals(draftId)) {
                return entity;
            }
        }
        return null;
    }

    /** The entity of a post being uploaded: the draft saved under this id, or null. */
    public static synchronized NewDraftEntity getUploadEntity(long id) {
        return findDraft(id);
    }

    /** The draft row of this id, or null when no draft has it. */
    public static synchronized MyDraftEntity getDraftById(Long draftId) {
        if (findDraft(draftId) == null) {
            return null;
        }
        MyDraftEntity entity = new MyDraftEntity();
        entity.setId(draftId);
        return entity;
    }

    public static synchronized void deleteDraft(Long draftId) {
        NewDraftEntity entity = findDraft(draftId);
        if (entity != null) {
            drafts.remove(entity);
        }
    }

    /** Removes a draft once it has been published. */
    public static void removeDraft(Long draftId) {
        deleteDraft(draftId);
    }
}
