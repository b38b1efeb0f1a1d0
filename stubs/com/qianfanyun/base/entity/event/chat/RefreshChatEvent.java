// Stand-in for the maker's base library event: the chat list should reload.
package com.qianfanyun.base.entity.event.chat;

public class RefreshChatEvent {
}
