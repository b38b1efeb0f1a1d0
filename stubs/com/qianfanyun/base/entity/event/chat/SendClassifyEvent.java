// Stands in for the maker's base library event: the chat screen is asked to send the classified-info card.
package com.qianfanyun.base.entity.event.chat;

public class SendClassifyEvent {
}
