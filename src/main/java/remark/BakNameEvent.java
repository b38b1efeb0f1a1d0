package remark;

/** A new remark (backup) name for the user shown. */
public class BakNameEvent {
    private String remarkName;

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public BakNameEvent() {
    }

    public BakNameEvent(String remarkName) {
        this.remarkName = remarkName;
    }
}
