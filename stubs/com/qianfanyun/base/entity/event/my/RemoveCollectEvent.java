// Stand-in for the maker's base library event: A collected item was removed.
package com.qianfanyun.base.entity.event.my;

public class RemoveCollectEvent {
}
