package com.pelmevex.app89296.event.uploadevent;

/**
 * Publishing a post failed.
 */
public class PublishFailedEvent {
}
