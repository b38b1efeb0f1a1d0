package events;

/** The result of a greeting sent to a user. */
public class GreetResultEvent {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public GreetResultEvent() {
    }

    public GreetResultEvent(int result) {
        this.result = result;
    }
}
