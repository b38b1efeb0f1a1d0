// Stands in for the maker's core library event: an operation (type) done on a classify listing at a list place.
package common.app.core.classify.event;

public class ClassifyOperateEvent {
    private final int type;
    private final int infoId;
    private final int position;
    private final int index;

    public ClassifyOperateEvent(int type, int infoId, int position, int index) {
        this.type = type;
        this.infoId = infoId;
        this.position = position;
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public int getInfoId() {
        return infoId;
    }

    public int getPosition() {
        return position;
    }

    public int getIndex() {
        return index;
    }
}
