package event;

/** The viewer's own profile review status: 0 under review, 1 passed, 2 rejected, -1 unknown. */
public class ReviewStatusEvent {
    private int reviewStatus;

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public ReviewStatusEvent() {
    }

    public ReviewStatusEvent(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }
}
