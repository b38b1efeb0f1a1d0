/*
 * A plain holder for a user id and a relation type. It can be filled field by field through the
 * empty constructor and setters, or set in one step with the two-argument constructor.
 */
package relation;

/** A change of relation with a user, for the profile header. */
public class UserRelationEvent {
    private int userId;
    private int relationType;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public UserRelationEvent() {
    }

    public UserRelationEvent(int userId, int relationType) {
        this.userId = userId;
        this.relationType = relationType;
    }
}
