// Stand-in for the maker's base library share listener: the share panel's actions beyond sharing.
package com.qianfanyun.base.wedgit.share;

public class ShareDialogListener {

    public void onRemoveFans() {
    }

    public void onBlacklistAdd() {
        onAddBlacklist();
    }

    public void onBlacklistRemove() {
        onRemoveBlacklist();
    }

    /** The same two actions under the names some pages listen with. */
    public void onAddBlacklist() {
    }

    public void onRemoveBlacklist() {
    }

    public void onReport() {
    }
}
