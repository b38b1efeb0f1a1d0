// Stands in for the maker's base library text-selection popup of a chat text row.
package com.qianfanyun.base.wedgit.freecopy;

public class FreeCopyPopup {
    private boolean showing;

    protected void setShowing(boolean showing) {
        this.showing = showing;
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        showing = false;
    }
}
