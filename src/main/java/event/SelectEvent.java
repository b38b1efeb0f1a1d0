package event;

import com.qianfanyun.base.entity.forum.SortTypeEntity;

/**
 * A choice made on the single-choice list, posted on the bus for the publishing screen.
 * kindId is the classification it belongs to, optionId and content the chosen option.
 */
public class SelectEvent {
    private String type;
    private String content;
    private int optionId;
    private int kindId;
    private SortTypeEntity.DataBean sortType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public int getKindId() {
        return kindId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public SortTypeEntity.DataBean getSortType() {
        return sortType;
    }

    public void setSortType(SortTypeEntity.DataBean sortType) {
        this.sortType = sortType;
    }
}
