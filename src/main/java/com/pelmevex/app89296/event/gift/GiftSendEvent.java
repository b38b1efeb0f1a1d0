/*
 * Reports how a gift dialog ended in one mutable bean filled through setters. getTag and
 * getFunctionName return the trackTag and trackExtra fields, and getGift returns displayEntity.
 * Each of these pairs of getters therefore always agrees, and a sender sets the page tag and
 * callback through setTrackTag and setTrackExtra.
 */
package com.pelmevex.app89296.event.gift;

/** A gift dialog closed: status 1 a gift was sent (with its order and display), 0 nothing was sent. */
public class GiftSendEvent {
    /**
     * Defaults to 0, the nothing-sent value, so an event posted without setStatus reads as no gift
     * sent.
     */
    private int status;
    private String orderId;
    private com.pelmevex.app89296.entity.gift.GiftDisplayEntity displayEntity;
    private com.qianfanyun.base.entity.gift.GiftSourceEntity giftSource;
    private String trackTag;
    private String trackExtra;

    /** The page that opened the gift dialog: its tag and the callback for the result. */
    public String getTag() {
        return trackTag;
    }

    /**
     * Returns trackExtra, so the callback name reaches the page only if the sender stored it with
     * setTrackExtra.
     */
    public String getFunctionName() {
        return trackExtra;
    }

    /**
     * The same field as getDisplayEntity; it stays null until setDisplayEntity is called.
     */
    public com.pelmevex.app89296.entity.gift.GiftDisplayEntity getGift() {
        return displayEntity;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public com.pelmevex.app89296.entity.gift.GiftDisplayEntity getDisplayEntity() {
        return displayEntity;
    }

    public void setDisplayEntity(com.pelmevex.app89296.entity.gift.GiftDisplayEntity displayEntity) {
        this.displayEntity = displayEntity;
    }

    public com.qianfanyun.base.entity.gift.GiftSourceEntity getGiftSource() {
        return giftSource;
    }

    public void setGiftSource(com.qianfanyun.base.entity.gift.GiftSourceEntity giftSource) {
        this.giftSource = giftSource;
    }

    public String getTrackTag() {
        return trackTag;
    }

    public void setTrackTag(String trackTag) {
        this.trackTag = trackTag;
    }

    public String getTrackExtra() {
        return trackExtra;
    }

    public void setTrackExtra(String trackExtra) {
        this.trackExtra = trackExtra;
    }
}
