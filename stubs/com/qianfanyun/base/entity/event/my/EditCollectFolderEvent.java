// Stand-in for the maker's base library event: A collect folder was made or renamed.
package com.qianfanyun.base.entity.event.my;

public class EditCollectFolderEvent {
}
