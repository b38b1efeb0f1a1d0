// Stand-in for the maker's base library event: a gift was sent.
package com.qianfanyun.base.entity.event.gift;

/** The result of sending a gift (isSuccess 1 on success). */
public class GiftResultEvent {
    private int isSuccess;

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public GiftResultEvent() {
    }

    public GiftResultEvent(int isSuccess) {
        this.isSuccess = isSuccess;
    }
}
