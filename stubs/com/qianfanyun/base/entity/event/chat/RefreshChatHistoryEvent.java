// Stand-in for the maker's base library event: the conversation history should reload.
package com.qianfanyun.base.entity.event.chat;

public class RefreshChatHistoryEvent {
}
