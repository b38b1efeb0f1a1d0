// Stand-in for the maker's base library event: the result of a payment (9000 = paid), posted on the app bus.
package com.qianfanyun.base.entity.event.my;

public class PayResultEvent {
    private int resultCode;

    public PayResultEvent() {
    }

    public PayResultEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
