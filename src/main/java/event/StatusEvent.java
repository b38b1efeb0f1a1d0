package event;

/**
 * The identification status a finished check hands back to the pages that wait for it (0: the
 * check page closed).
 */
public class StatusEvent {
    private int status;

    public StatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
