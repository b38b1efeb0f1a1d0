package com.pelmevex.app89296.event.chat;

/**
 * Posted on the app bus when messages were sent outside a chat page (a share), so chat lists reload.
 */
public class ChatRefreshEvent {
}
