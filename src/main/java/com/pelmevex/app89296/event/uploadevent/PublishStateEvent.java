package com.pelmevex.app89296.event.uploadevent;

/**
 * Publishing a "pai" post failed.
 */
public class PublishStateEvent {
}
