// Stand-in for the maker's base library share listener: the share panel's actions beyond sharing.
package com.qianfanyun.base.wedgit.share;

public class ShareDialogListener {

    public void onRemoveFans() {
    }

    public void onBlacklistAdd() {
    }

    public void onBlacklistRemove() {
    }

    public void onUnfollow() {
    }

    public void onReport() {
    }
}
