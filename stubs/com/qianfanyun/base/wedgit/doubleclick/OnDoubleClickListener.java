// Stands in for the maker's base library listener: told when a bar is tapped twice in quick succession.
package com.qianfanyun.base.wedgit.doubleclick;

public interface OnDoubleClickListener {
    void onDoubleClick();
}
