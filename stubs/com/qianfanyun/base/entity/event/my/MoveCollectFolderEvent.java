// Stand-in for the maker's base library event: A collected item moved to another folder.
package com.qianfanyun.base.entity.event.my;

public class MoveCollectFolderEvent {
}
