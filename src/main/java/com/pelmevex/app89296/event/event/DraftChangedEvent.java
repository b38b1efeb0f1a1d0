package com.pelmevex.app89296.event.event;

/**
 * Posted on the app bus when a draft was saved, changed or removed.
 */
public class DraftChangedEvent {
}
