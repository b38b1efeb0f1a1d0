// Stand-in for the maker's base library event: the unread message count changed.
package com.qianfanyun.base.entity.event.chat;

public class UpdateUnreadLabelEvent {
}
