/*
 * A mutable event that holds the result of an avatar upload: the starting screen's tag, a success
 * flag and the file path. The three-argument constructor sets all of them, while the empty one
 * leaves the Strings null and success false until the setters run.
 */
package avatarevents;

/** An avatar file upload finished; fromType names the screen that started it. */
public class UploadAvatarEvent {
    private String fromType;
    private boolean success;
    private String path;

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public UploadAvatarEvent() {
    }

    public UploadAvatarEvent(String fromType, boolean success, String path) {
        this.fromType = fromType;
        this.success = success;
        this.path = path;
    }
}
