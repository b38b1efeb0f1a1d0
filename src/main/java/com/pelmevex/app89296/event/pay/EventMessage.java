package com.pelmevex.app89296.event.pay;

/** A payment result; code 9000 means the order was paid. */
public class EventMessage {
    private int code;
    private String orderId;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
