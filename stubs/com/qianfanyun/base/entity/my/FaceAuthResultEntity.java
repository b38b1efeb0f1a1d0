// Stands in for the maker's base library entity: the result of the user's real-name (face) check.
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

public class FaceAuthResultEntity implements Serializable {
    /** -1 not yet submitted, 1 approved; other values are under review or refused. */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
