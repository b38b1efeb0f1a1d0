package com.pelmevex.app89296.event;

/**
 * The contact picker closed without a choice: the reply input takes the keyboard back.
 */
public class ClearReplyEvent {
}
