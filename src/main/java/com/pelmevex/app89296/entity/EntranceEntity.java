/*
 * Pairs an Entrance object with a cancel flag; isCancel is false on a new instance until
 * setCancel(true) is called.
 */
package com.pelmevex.app89296.entity;

import com.qianfanyun.skinlibrary.bean.config.Entrance;

public class EntranceEntity {

    private Entrance entrance;
    private boolean isCancel;

    public Entrance getEntrance() {
        return entrance;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public void setEntrance(Entrance entrance) {
        this.entrance = entrance;
    }
}
