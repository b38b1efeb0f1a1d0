// Stands in for the maker's base library entity: whether this user has collected an expression (status 1) or not (0).
package com.qianfanyun.base.wedgit.expression.entity;

public class ExpressionCollectionState {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
